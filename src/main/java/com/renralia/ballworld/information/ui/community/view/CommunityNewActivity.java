/*
 * Composes and publishes a community post with text, up to nine pictures and an optional vote.
 * Pictures picked in the Matisse album come back in onActivityResult, and each path is uploaded
 * through CommonVM. The upLoadPictrueResult observer collects the returned URLs into images, while
 * pendingUploads counts the uploads still outstanding so the loading dialog can be hidden. The
 * vote is edited in a reused VoteEditDialog and kept in vote. publish builds a CommunityPost from
 * these three pieces, sends it, broadcasts the result on the event bus and closes the screen.
 */
package com.renralia.ballworld.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.information.ui.community.CommunityHttpApi;
import com.yb.ballworld.baselib.utils.Glide4Engine;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.UploadResult;
import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.vm.CommonVM;
import com.yb.ballworld.common.widget.dialog.DialogListener;
import com.yb.ballworld.common.widget.dialog.VoteEditDialog;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;


/**
 * 发帖: 正文, 可带图片 (相册选图, 逐张经 CommonVM.upLoadPictrue 上传, 帖子带回上传后的地址) 和一个投票 (VoteEditDialog: 标题、至少两个选项、截止时间)。发布成功后广播 key_author_replay_tie, 社区热门列表插入新帖
 */
public class CommunityNewActivity extends SystemBarActivity {

    /**
     * Ties the album launch in openAlbum to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_ALBUM_RESULT = 1003;
    /**
     * Caps the images list; both the album's selection limit and the button's counter text are
     * derived from it.
     */
    private static final int MAX_IMAGES = 9;
    private final CommunityHttpApi communityHttpApi = new CommunityHttpApi();
    /**
     * Holds the uploaded image URLs in the order their results arrive, which need not be the order
     * they were picked.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Counts uploads sent but not yet answered; the loading dialog hides when it reaches zero.
     */
    private int pendingUploads;
    private CommonVM commonVM;
    private TextView tvImage;

    private EditText etContent;
    private TextView tvVote;
    private TextView tvPublish;
    private VoteEditDialog voteEditDialog;
    /**
     * Stays null until a vote is confirmed in the dialog, and is put into the post as it is.
     */
    private Vote vote;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommunityNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_new;
    }

    @Override
    protected void initView() {
        etContent = findView(R.id.et_post_content);
        tvVote = findView(R.id.tv_post_vote_edit);
        tvPublish = findView(R.id.tv_post_publish);
        tvImage = findView(R.id.tv_post_add_image);
        commonVM = getViewModel(CommonVM.class);
    }

    @Override
    protected void bindEvent() {
        tvPublish.setOnClickListener(v -> publish());
        tvVote.setOnClickListener(v -> editVote());
        tvImage.setOnClickListener(v -> openAlbum());
        commonVM.upLoadPictrueResult.observe(this, new LiveDataObserver<UploadResult>() {
            @Override
            public void onSuccess(UploadResult data) {
                // The counter is decremented on success and on failure alike, so the dialog closes
                // after the last outstanding result. Example: picking three photos sets it to 3,
                // and the third result brings it to 0 and hides the dialog.
                if (--pendingUploads <= 0) {
                    hideDialogLoading();
                }
                images.add(data.getImgUrl());
                // Shows how many uploads have finished, for example "(4/9)" after four successes.
                tvImage.setText("+ 添加图片 (" + images.size() + "/" + MAX_IMAGES + ")");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (--pendingUploads <= 0) {
                    hideDialogLoading();
                }
                ToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "上传失败" : errorMsg);
            }
        });
    }

    private void openAlbum() {
        // The check counts only finished uploads held in images.
        if (images.size() >= MAX_IMAGES) {
            ToastUtils.showToast("最多" + MAX_IMAGES + "张图片");
            return;
        }
        // Offers only JPEG and PNG, numbers the picks, and limits the selection to the free slots:
        // with 3 images uploaded, up to 6 more can be picked.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .theme(com.yb.ballworld.baselib.R.style.Matisse_Zhihu)
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(MAX_IMAGES - images.size())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.8f)
                .originalEnable(false)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_ALBUM_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a missing intent.
        if (requestCode != REQUEST_CODE_ALBUM_RESULT || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> paths = Matisse.obtainSelectPathResult(data);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The count is added to rather than set, so a batch picked while another batch is still
        // uploading keeps both counted.
        pendingUploads += paths.size();
        showDialogLoading();
        for (String path : paths) {
            // images.size() is read when each upload is sent. It is the same value for the whole
            // batch, because images only grows in the observer.
            commonVM.upLoadPictrue(path, images.size());
        }
    }

    /**
     * 添加/修改投票 (VoteEditDialog)
     */
    private void editVote() {
        // The dialog is built once and reused. Its listener writes the confirmed vote into the
        // field and shows its title on the button.
        if (voteEditDialog == null) {
            voteEditDialog = new VoteEditDialog(this);
            voteEditDialog.setDialogListener(new DialogListener<Vote>() {
                @Override
                public void confirm(Vote v) {
                    vote = v;
                    tvVote.setText("投票: " + v.getVoteTitle());
                    voteEditDialog.dismiss();
                }

                @Override
                public void cancel() {
                    voteEditDialog.dismiss();
                }
            });
        }
        // Passes the current vote so the dialog reopens with it; it is null the first time.
        voteEditDialog.show(vote);
    }

    @Override
    protected void initData() {
    }

    private void publish() {
        // The text is trimmed, so whitespace-only content is rejected. Pictures or a vote on their
        // own cannot be published.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        CommunityPost post = new CommunityPost();
        post.content = content;
        post.vote = vote;
        // Sends null rather than an empty list when there are no pictures. The list is a copy, so
        // later changes to images do not alter the post.
        post.postImgLists = images.isEmpty() ? null : new ArrayList<>(images);
        // Disabled so a second submit cannot start while the request runs. It is re-enabled only
        // on failure, because success finishes the screen.
        tvPublish.setEnabled(false);
        showDialogLoading();
        communityHttpApi.communityPost(post, new LifecycleCallback<CommunityPost>(this) {
            @Override
            public void onSuccess(CommunityPost data) {
                hideDialogLoading();
                ToastUtils.showToast("发布成功");
                // Broadcasts the post the server returned, or the locally built one when the
                // response has no body.
                LiveEventBus.get("key_author_replay_tie", CommunityPost.class).post(data != null ? data : post);
                finish();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                tvPublish.setEnabled(true);
                ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? "发布失败" : errMsg);
            }
        });
    }
}
