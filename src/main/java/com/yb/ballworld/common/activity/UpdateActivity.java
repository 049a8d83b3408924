/*
 * Runs the in-app update flow for a PkgInfo: an UpdateDialog asks to install or download, then an
 * UpdateProgressDialog follows a download started through UpdateManager.downloadApk. callbackList
 * is the list handed to that call, and the activity switches its two callbacks inside it: the
 * foreground one drives the progress dialog, the background one only toasts and installs. In force
 * mode back is ignored, cancel buttons do nothing, and success or failure leaves the screen open
 * with a retry or install button. finish() and onDestroy() both run onActivityFinish to detach the
 * foreground callback and dismiss any open dialog.
 */
package com.yb.ballworld.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bfw.util.ToastUtils;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.update.PkgInfo;
import com.yb.ballworld.common.update.UpdateManager;
import com.yb.ballworld.common.widget.dialog.UpdateDialog;
import com.yb.ballworld.common.widget.dialog.UpdateProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Progress;

public class UpdateActivity extends BaseRefreshActivity {
  private boolean isForceUpdate;
  private UpdateDialog dialog;
  private UpdateProgressDialog progressDialog;
  /**
   * 1 marks a prompt shown at launch; only then are cancel clicks counted toward the delay between
   * prompts.
   */
  private int from;
  private PkgInfo pkgInfo;
  /**
   * The same list instance is passed to every downloadApk call, so adding or removing callbacks
   * here changes who receives the download events.
   */
  private List<LifecycleDownloadCallback<String>> callbackList;

  /**
   * Does nothing if either argument is null; the PkgInfo travels as a Serializable extra and is
   * read back with getSerializableExtra.
   */
  public static void startActivity(Context context, PkgInfo pkg, boolean isForceUpdate, int from) {
    if (context == null || pkg == null) return;
    Intent it = new Intent(context, UpdateActivity.class);
    it.putExtra("isForceUpdate", isForceUpdate);
    it.putExtra("pkgInfo", pkg);
    it.putExtra("from", from);
    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(it);
  }

  @Override
  protected void doBeforeSetcontentView() {
    super.doBeforeSetcontentView();
    // Wrapped so an exception from fixing the orientation does not stop the activity from being
    // created.
    try {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void getIntentData() {
    super.getIntentData();
    Intent intent = getIntent();
    if (intent == null) {
      finish();
      return;
    }
    Serializable sArraySetExt = intent.getSerializableExtra("pkgInfo");
    isForceUpdate = intent.getBooleanExtra("isForceUpdate", false);
    from = intent.getIntExtra("from", 0);
    // A missing extra or one of another type closes the screen before any dialog is built.
    if (sArraySetExt == null || !(sArraySetExt instanceof PkgInfo)) {
      finish();
      return;
    }
    pkgInfo = (PkgInfo) sArraySetExt;
    // After more than five install clicks (the sixth onward) the saved APK is deleted and the
    // count reset, so the next confirm downloads a fresh file instead of retrying the same one.
    if (UpdateManager.getInstance().getClickInstallCount(pkgInfo) > 5) {
      UpdateManager.getInstance().deleteDownloadAPk(pkgInfo);
      UpdateManager.getInstance().saveClickInstallCount(pkgInfo, 0);
    }
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_update_layout;
  }

  @Override
  protected void initView() {
    // Created before the first dialog so every later download path has a list to register
    // callbacks in.
    callbackList = new ArrayList<>();
    showUpdateDialog();
  }

  @Override
  protected void bindEvent() {
  }

  @Override
  protected void processClick(View v) {
  }

  @Override
  protected void initData() {
  }

  @Override
  protected boolean onBeforeCreate(@Nullable Bundle bundle) {
    return false;
  }

  private void showUpdateDialog() {
    if (null == dialog) {
      dialog = new UpdateDialog(this, pkgInfo, isForceUpdate);
    }
    // Returning early here also skips re-registering the listeners and resetting the confirm
    // label.
    if (dialog.isShowing()) {
      return;
    }
    dialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
      @Override
      public void sure() {
        //如果已经下载，则安装
        if (UpdateManager.getInstance().hasDownalod(pkgInfo)) {
          UpdateManager.getInstance().installApk(UpdateManager.getInstance().getSavePath(pkgInfo));
          UpdateManager.getInstance().recordInstallCount(pkgInfo);
          if (!isForceUpdate) {
            finish();
          }
        } else {
          if (null != dialog) {
            dialog.dismiss();
          }
          if (isForceUpdate) {
            showProgressDialog();
          } else if (UpdateManager.getInstance().isDownloading()) {
            showToastMsgShort(mContext.getString(R.string.is_download_new_version));
            finish();
          } else {
            showProgressDialog();
          }
        }
      }

      @Override
      public void cancel() {
        // In force mode cancel does nothing, so the prompt can only be left by installing.
        if (!isForceUpdate) {
          if (from == 1) {
            //弹框类型为启动时弹出，记录取消点击次数
            UpdateManager.getInstance().recordCancelCount(pkgInfo);
            //取消次数达到2次时，记录本次弹框时间
            if (UpdateManager.getInstance().getClickCancelCount(pkgInfo) == 2) {
              UpdateManager.getInstance().setLastPopDialogTime(pkgInfo, System.currentTimeMillis());
            }
          }
          finish();
        }
      }
    });
    // Cancelling the dialog itself closes the activity in either mode.
    dialog.setOnCancelListener(d -> finish());
    dialog.show();
    // Run after show() so the install label replaces the dialog's default confirm text whenever
    // the APK is already saved.
    if (UpdateManager.getInstance().hasDownalod(pkgInfo)) {
      dialog.setConfirmText(mContext.getString(R.string.install));
    }
  }

  /**
   * Used after the user moves a download to the background: ignores progress, toasts on completion
   * and installs; an empty path is turned into a failure with code -100.
   */
  private LifecycleDownloadCallback<String> backgroudCallback = new LifecycleDownloadCallback<String>(null) {
    @Override
    public void progress(Progress progress) {
    }

    @Override
    public void onSuccess(String s) {
      try {
        ToastUtils.showToast(UpdateActivity.this.mContext.getString(R.string.download_complete));
        if (TextUtils.isEmpty(s)) {
          onFailed(-100, UpdateActivity.this.mContext.getString(R.string.download_error_try_again));
        } else {
          UpdateManager.getInstance().installApk(s);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
      try {
        ToastUtils.showToast(UpdateActivity.this.mContext.getString(R.string.download_error_try_again));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
  /**
   * Bound to the open progress dialog: success installs and either closes (non-force) or sets 100%
   * with an install button, and failure either closes or offers a re-download button.
   */
  private LifecycleDownloadCallback<String> foregroudCallback = new LifecycleDownloadCallback<String>(null) {
    @Override
    public void progress(Progress progress) {
      try {
        if (progress != null)
          progressDialog.updateProgress(progress.getProgress());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onSuccess(String s) {
      try {
        ToastUtils.showToast(UpdateActivity.this.mContext.getString(R.string.download_complete));
        if (TextUtils.isEmpty(s)) {
          onFailed(-100, UpdateActivity.this.mContext.getString(R.string.download_error_try_again));
        } else {
          UpdateManager.getInstance().installApk(s);
          if (!isForceUpdate) {
            UpdateActivity.this.finish();
          } else {
            if (progressDialog != null) {
              progressDialog.updateProgress(100);
              progressDialog.setLayoutButtonViisble(true);
              progressDialog.setConfirmText(UpdateActivity.this.mContext.getString(R.string.install));
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
      try {
        ToastUtils.showToast(UpdateActivity.this.mContext.getString(R.string.download_error_try_again));
        if (!isForceUpdate) {
          UpdateActivity.this.finish();
        } else {
          if (progressDialog != null) {
            progressDialog.setLayoutButtonViisble(true);
            progressDialog.setConfirmText(UpdateActivity.this.mContext.getString(R.string.re_download));
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * If the dialog is already showing, this returns without starting another download.
   */
  private void showProgressDialog() {
    if (null == progressDialog) {
      progressDialog = new UpdateProgressDialog(this, pkgInfo, isForceUpdate);
    }
    if (progressDialog.isShowing()) {
      return;
    }
    progressDialog.show();
    progressDialog.updateProgress(0);
    // In force mode the buttons stay hidden while downloading and appear only from the foreground
    // callback's success or failure.
    progressDialog.setLayoutButtonViisble(!isForceUpdate);
    progressDialog.setSureOrCancelListener(new UpdateProgressDialog.SureOrCancelListener() {
      @Override
      public void sure() {
        final boolean hasDownload = UpdateManager.getInstance().hasDownalod(pkgInfo);
        // Force mode reuses this button for retries: install again if the file exists, otherwise
        // reset the progress, hide the buttons and download again.
        if (isForceUpdate) {
          if (hasDownload) {
            UpdateManager.getInstance().installApk(UpdateManager.getInstance().getSavePath(pkgInfo));
            UpdateManager.getInstance().recordInstallCount(pkgInfo);
          } else {
            //处理按钮，重新下载状态
            if (null != progressDialog && progressDialog.isShowing()) {
              progressDialog.updateProgress(0);
              progressDialog.setLayoutButtonViisble(!isForceUpdate);
            }
            downlaod();
          }
        } else {
          //强制更新false
          if (hasDownload) {
            UpdateManager.getInstance().installApk(UpdateManager.getInstance().getSavePath(pkgInfo));
            UpdateManager.getInstance().recordInstallCount(pkgInfo);
            finish();
          } else {
            // Moving to the background swaps the foreground callback for the background one and
            // closes, leaving the download running.
            if (callbackList != null) {
              if (!callbackList.contains(backgroudCallback)) {
                callbackList.add(backgroudCallback);
              }
              callbackList.remove(foregroudCallback);
            }
            finish();
          }
        }
      }

      @Override
      public void cancel() {
        if (null != callbackList) {
          // Clearing the list drops both callbacks, so a cancelled download produces no toast or
          // install.
          callbackList.clear();
        }
        if (!isForceUpdate) {
          UpdateManager.getInstance().cancelDownload();
          finish();
        }
      }
    });
    // The download begins as soon as the progress dialog first appears.
    downlaod();
  }

  @Override
  public void onBackPressed() {
    if (!isForceUpdate) {
      super.onBackPressed();
    }
  }

  @Override
  public void finish() {
    // Detaches the foreground callback before the activity goes away; the zero transition removes
    // the exit animation.
    onActivityFinish();
    super.finish();
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Covers destruction without an explicit finish(); repeating the cleanup is harmless because
    // each step checks state first.
    onActivityFinish();
  }

  private void onActivityFinish() {
    try {
      // Only the foreground callback is removed, so a background callback still installs the APK
      // after this screen has closed.
      if (callbackList != null && callbackList.contains(foregroudCallback)) {
        callbackList.remove(foregroudCallback);
      }
      if (null != dialog && dialog.isShowing()) {
        dialog.dismiss();
      }
      if (null != progressDialog && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Adds the foreground callback at most once, then passes the whole shared list, including any
   * background callback, to UpdateManager.
   */
  private void downlaod() {
    if (callbackList == null) {
      callbackList = new ArrayList<>();
    }
    if (!callbackList.contains(foregroudCallback)) {
      callbackList.add(foregroudCallback);
    }
    UpdateManager.getInstance().downloadApk(pkgInfo, callbackList);
  }
}
