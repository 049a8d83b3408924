package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq15.backend.BackendServer;
import com.google.gson.JsonObject;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.helper.AnchorApplyInfoHelper;
import com.yb.ballworld.main.anchor.activity.AnchorApplyJsInterface;
import com.yb.ballworld.main.anchor.activity.AnchorApplyWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Applying to be an anchor: the result page shows the stand-in's verdict, "update" opens the H5
 * apply page with its bridge, and the page's back() brings the result page up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossAnchorApplyTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        JsonObject user = new JsonObject();
        user.addProperty("uid", "30001");
        user.addProperty("nickname", "申请人");
        user.addProperty("token", "tok-30001");
        backend.array("users").add(user);
        UserInfo info = new UserInfo();
        info.setUid(30001L);
        info.setUserName("申请人");
        info.setToken("tok-30001");
        LoginManager.setUserInfo(info);
        LoginManager.setToken("tok-30001");
    }

    @After
    public void stopBackend() {
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    private JsonObject apply(String type, String reason) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", "30001");
        a.addProperty("type", type);
        a.addProperty("reason", reason);
        a.addProperty("remark", "请补充资料");
        return a;
    }

    private static Activity route(String path) throws Exception {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras()));
    }

    @Test
    public void aRefusedApplicationIsRenewedThroughTheApplyPage() throws Exception {
        backend.array("anchorApplies").add(apply("2", "照片不清晰"));
        Activity result = route("/LIVE/AnchorApplyResultActivity");
        AppRunner.settle(1000);
        assertEquals("审核失败", ((TextView) result.findViewById(R.id.tvState)).getText().toString());
        assertEquals("失败原因：照片不清晰", ((TextView) result.findViewById(R.id.tvMsg)).getText().toString());

        result.findViewById(R.id.btnUpdate).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(204, next.getIntExtra("KEY_WEB_JS_TYPE", -1));
        Activity web = AppRunner.start(next);
        assertTrue(web instanceof AnchorApplyWebActivity);
        WebView webView = findWebView(web.getWindow().getDecorView());
        assertEquals(BaseHttpApi.getH5url() + "/PendingAnchor", shadowOf(webView).getLastLoadedUrl());
        AnchorApplyJsInterface bridge = (AnchorApplyJsInterface) shadowOf(webView).getJavascriptInterface("anchorApplyJs");
        assertTrue(bridge.getAnchorApplySaveParams().contains("tok-30001"));

        // the page sends the application again, then calls back(): the result page asks once more
        backend.array("anchorApplies").set(0, apply("3", ""));
        bridge.back();
        AppRunner.settle(1000);
        assertTrue(web.isFinishing());
        assertEquals("审核中", ((TextView) result.findViewById(R.id.tvState)).getText().toString());
    }

    @Test
    public void withoutAnApplicationTheApplyPageOpensAndSignedOutTheResultFails() throws Exception {
        Activity result = route("/LIVE/AnchorApplyResultActivity");
        AppRunner.settle(1000);
        assertTrue(result.isFinishing());
        assertTrue(shadowOf(result).getNextStartedActivity().getComponent().getClassName().endsWith("AnchorApplyWebActivity"));

        LoginManager.logout();
        LoginManager.setToken("");
        result = route("/LIVE/AnchorApplyResultActivity");
        AppRunner.settle(1000);
        assertTrue(!result.isFinishing());
        assertEquals(View.GONE, result.findViewById(R.id.rlState).getVisibility());
    }

    @Test
    public void theMeTabHandsItselfToTheAnchorApplyProvider() throws Exception {
        // the me tab looks the provider up by route; from then on the anchor status is asked of the stand-in
        UserAccountTest.logIn(backend);
        UserAccountTest.openMeTab();
        String[] answer = new String[1];
        AnchorApplyInfoHelper.getInstance().getAnchorApplyInfo(new AnchorApplyInfoHelper.OnCallback() {
            @Override
            public void success(boolean isAnchor) {
                answer[0] = "anchor " + isAnchor;
            }

            @Override
            public void fail(String msg) {
                answer[0] = msg;
            }
        });
        AppRunner.settle(1000);
        assertEquals("anchor false", answer[0]);
    }

    static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
