/*
 * Shows a full-screen prompt to download another app described by a VersionSQ, using either a
 * loaded image or an SVGA animation as its picture. start() packs the display mode and the
 * VersionSQ into the intent, getIntentData() reads them back, and initData() picks which picture
 * view to show from showType. The download button hands the VersionSQ URL to an external view
 * intent. A force flag of 1 hides the close button and ignores back, and every resume closes the
 * screen once SQDialogManager.isSqInstall reports true.
 */
package com.yb.ballworld.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.VersionSQ;
import com.yb.ballworld.common.update.SQDialogManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class SQDownloadActivity extends BaseRefreshActivity {
  private SVGAImageView svgaImageView;
  private ImageView bgIv;
  private ImageView downloadIv;
  private ImageView closeIv;
  /**
   * Display mode from the intent: 1 loads imgPath as a plain image, 2 decodes imgPath as an SVGA
   * animation, and any other value shows only the background view.
   */
  private int showType = 0;
  private VersionSQ versionSQ;
  /**
   * Copied from the VersionSQ so onBackPressed can check it without touching versionSQ; 1 means
   * the prompt cannot be dismissed.
   */
  private int forceFlag;

  /**
   * A null context makes this a no-op; FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity
   * context such as the application.
   */
  public static void start(Context context, int showType, VersionSQ versionSQ) {
    if(context == null) {
      return;
    }
    Intent intent = new Intent(context, SQDownloadActivity.class);
    intent.putExtra("showType", showType);
    intent.putExtra("versionSQ", versionSQ);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    Logan.w3("start");
  }

  @Override
  protected void getIntentData() {
    super.getIntentData();
    Intent intent = getIntent();
    if (intent == null) {
      finish();
      return;
    }
    showType = intent.getIntExtra("showType", 0);
    versionSQ = intent.getParcelableExtra("versionSQ");
    if (versionSQ == null) {
      finish();
      return;
    }
    forceFlag = versionSQ.getForceFlag();
  }

  @Override
  public int getLayoutId() {
    return R.layout.common_activity_sq_download;
  }

  @Override
  protected void initView() {
    bgIv = findView(R.id.iv_common_dialog_sq_bg);
    downloadIv = findView(R.id.iv_common_dialog_sq_download);
    closeIv = findView(R.id.iv_common_dialog_sq_close);
    svgaImageView = findView(R.id.siv_common_dialog_sq_svg);
  }

  @Override
  protected void bindEvent() {
    downloadIv.setOnClickListener(v -> {
      if(versionSQ != null && !TextUtils.isEmpty(versionSQ.getDownloadUrl())) {
        openWeb(getContext(), versionSQ.getDownloadUrl());
      }
    });
    closeIv.setOnClickListener(view -> {
      finish();
    });
  }

  @Override
  protected void processClick(View v) {
  }

  @Override
  protected void initData() {
    // Covers the case where getIntentData found no VersionSQ and only asked the activity to
    // finish.
    if (versionSQ == null) {
      bgIv.setVisibility(View.VISIBLE);
      return;
    }
    if (versionSQ.getForceFlag() == 1) {
      // INVISIBLE rather than GONE keeps the close button's space in the layout.
      closeIv.setVisibility(View.INVISIBLE);
    }
    switch (showType) {
      case 1:
        ImgLoadUtil.loadOrigin(getContext(), versionSQ.getImgPath(), bgIv);
        bgIv.setVisibility(View.VISIBLE);
        svgaImageView.setVisibility(View.INVISIBLE);
        break;
      case 2:
        loadSvg();
        break;
      default:
        bgIv.setVisibility(View.VISIBLE);
        svgaImageView.setVisibility(View.INVISIBLE);
        break;
    }
  }

  @Override
  public void onBackPressed() {
    if(forceFlag == 1) return;
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, for example after the user comes back from the download
    // page, so the prompt closes itself once the app is reported installed.
    if(SQDialogManager.isSqInstall(getContext())) {
      finish();
    }
  }

  private void loadSvg() {
    if (versionSQ == null) {
      return;
    }
    bgIv.setVisibility(View.INVISIBLE);
    svgaImageView.setVisibility(View.VISIBLE);
    SVGAParser parser = SVGAParser.Companion.shareParser();
    SVGAParser.Companion.shareParser().init(AppContext.getAppContext());
    try {
      // Decoding is asynchronous: success swaps the drawable in and starts playback, while failure
      // falls back to the background view, which in this mode has no image loaded by this class.
      parser.decodeFromURL(new URL(versionSQ.getImgPath()), new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(@NotNull SVGAVideoEntity item) {
          SVGADrawable drawable = new SVGADrawable(item);
          if (null == svgaImageView) return;
          svgaImageView.setImageDrawable(drawable);
          svgaImageView.startAnimation();
        }

        @Override
        public void onError() {
          bgIv.setVisibility(View.VISIBLE);
          svgaImageView.setVisibility(View.INVISIBLE);
        }
      });
    } catch (Exception e) {
      // A malformed imgPath makes new URL throw before any callback runs, so the SVGA view stays
      // visible but empty.
      e.printStackTrace();
    }
  }

  /**
   * Starts a view intent for the URL in a new task; any failure, such as no app able to handle it,
   * is only printed.
   */
  private void openWeb(Context context, String url) {
    try {
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(BaseCommonConstant.Android_Intent_Action_View);
      intent.setData(Uri.parse(url));
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
