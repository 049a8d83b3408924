/*
 * Drives ShareSdkUtils' share sheets against a BackendServer started for each test, with an
 * Activity host built in @Before. A live-room share is expected to get its URL replaced by a short
 * link from the server. It should start the chosen platform's app only if the package manager
 * resolves that app, and raise the room's shareNum on the server after a successful share. A
 * systemShare switch in the server's settings, re-read through SystemShareManager.init, swaps the
 * app's sheet for the system chooser. Two more tests check an image share's content URI and that
 * the QR-code cell shows a code that decodes to the shared page.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonObject;
import com.yb.ballworld.baselib.utils.IntentUtils;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.QrCodeDialog;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.sharesdk.system.SystemShareManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a live room: the short link from the stand-in, the platform's app or the system share
 * sheet, and the share count sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossShareTest {
    private BackendServer backend;
    private Activity activity;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /**
     * Builds a fresh bean on each call, since showShare rewrites the bean's URL to the short link.
     */
    private ShareSdkParamBean room() {
        ShareSdkParamBean bean = new ShareSdkParamBean();
        bean.setId("9001");
        bean.setUrlType("live");
        bean.setTitle("英超焦点战");
        bean.setUrl("https://h5.example/live/9001");
        return bean;
    }

    /**
     * The first live room in the server's data; a counted share adds or raises its shareNum field.
     */
    private JsonObject liveRoom() {
        return backend.array("liveRooms").get(0).getAsJsonObject();
    }

    /** Taps the cell of the share sheet that shows label. */
    private void tap(Dialog sheet, String label) {
        // Looks only at the grid's attached children, so the wanted cell must be laid out. A cell
        // is matched by its label text and clicked on its root view.
        RecyclerView grid = sheet.findViewById(R.id.rv_share_item_info);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView type = grid.getChildAt(i).findViewById(R.id.tv_info_share_type);
            if (label.equals(type.getText().toString())) {
                grid.getChildAt(i).findViewById(R.id.ll_share_root_view).performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + label);
    }

    @Test
    public void aShareToWeChatCarriesTheShortLinkAndIsCounted() {
        Intent weChat = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "com.tencent.mm.ShareActivity";
        // Registers a resolvable text-share activity for the WeChat package, so the share treats
        // that app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(weChat, info);

        ShareSdkParamBean bean = room();
        ShareSdkUtils.showShare(activity, bean);
        // Lets the short-link request return before the bean's URL is checked.
        AppRunner.settle(1500);
        assertTrue(bean.getUrl().startsWith("https://h5.example/s/"));
        tap(ShadowDialog.getLatestDialog(), "微信好友");
        AppRunner.settle(500);

        // The share goes out as an intent started from the host activity, targeted at the package,
        // with the short link in its text.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(bean.getUrl()));
        // Exactly one share is counted on the room's record on the server.
        assertEquals(1, liveRoom().get("shareNum").getAsInt());
    }

    @Test
    public void withoutTheAppNothingIsCountedAndTheSwitchPicksTheSystemSheet() {
        // QQ is not installed: the share fails and is not counted
        ShareSdkUtils.showShare(activity, room());
        AppRunner.settle(500);
        tap(ShadowDialog.getLatestDialog(), "QQ好友");
        AppRunner.settle(500);
        // With nothing registered for QQ, a toast replaces any started activity, and the room
        // never gains a shareNum field.
        assertEquals("未安装应用", ShadowToast.getTextOfLatestToast());
        assertTrue(!liveRoom().has("shareNum"));

        // the stand-in's switch turns on the system share sheet, with the same short link
        backend.object("settings").addProperty("systemShare", "1");
        // init re-reads the switch from the server; settle lets that request finish before the
        // next share.
        SystemShareManager.getInstance().init();
        AppRunner.settle(300);
        ShareSdkUtils.showShare(activity, room());
        AppRunner.settle(500);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real text intent in EXTRA_INTENT, and its text must equal the
        // short link stored for the room's path.
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(backend.object("shortUrls").get("live/9001").getAsString(), text.getStringExtra(Intent.EXTRA_TEXT));

        // switched off again, the app's own sheet comes back
        backend.object("settings").addProperty("systemShare", "0");
        SystemShareManager.getInstance().init();
        AppRunner.settle(300);
        // Remembering the latest dialog lets the check below show that showShare built a new sheet
        // instead of a chooser.
        Dialog last = ShadowDialog.getLatestDialog();
        ShareSdkUtils.showShare(activity, room());
        assertTrue(ShadowDialog.getLatestDialog() != last);
    }

    @Test
    public void anImageFileIsSharedByItsProviderUri() throws Exception {
        File image = new File(activity.getCacheDir(), "share.png");
        // An empty file is enough, since only the intent's URI is checked.
        new FileOutputStream(image).close();
        Intent share = IntentUtils.INSTANCE.getShareImageIntent("", image);
        // A content scheme means the file is handed out through a provider URI rather than a file
        // path.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void theQrCodeCellShowsTheCodeOfTheSharedPage() throws Exception {
        // An AppCompatActivity host is needed because the QR code appears as a DialogFragment in
        // its support fragment manager.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareSdkParamBean bean = room();
        bean.setShareUrl("https://h5.example/live/9001");
        bean.setQrCodeStatus(true);
        // With QR-code status on, the sheet is expected to offer the QR cell; the share-type
        // callback does nothing here.
        ShareSdkUtils.showTopicDetailShare(host, bean, type -> { });
        AppRunner.settle(500);
        tap(ShadowDialog.getLatestDialog(), "扫描二维码");
        AppRunner.settle(500);

        QrCodeDialog qr = null;
        // Keeps the last QrCodeDialog found; if none was added, qr stays null and the next line
        // fails.
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof QrCodeDialog) qr = (QrCodeDialog) f;
        }
        ImageView code = ((DialogFragment) qr).getDialog().findViewById(R.id.iv_dialog_qr_code);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Copies the drawable's pixels into an ARGB array, which ZXing's luminance source reads so
        // the reader can decode the code back to text.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.Result read = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
        assertEquals("https://h5.example/live/9001", read.getText());
    }
}
