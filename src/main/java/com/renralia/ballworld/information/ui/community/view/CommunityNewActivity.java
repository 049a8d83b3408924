package com.renralia.ballworld.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.information.ui.community.CommunityHttpApi;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.widget.dialog.DialogListener;
import com.yb.ballworld.common.widget.dialog.VoteEditDialog;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;


/**
 * 发帖: 正文, 可带一个投票 (VoteEditDialog: 标题、至少两个选项、截止时间)。发布成功后广播 key_author_replay_tie, 社区热门列表插入新帖
 */
public class CommunityNewActivity extends SystemBarActivity {

    private final CommunityHttpApi communityHttpApi = new CommunityHttpApi();

    private EditText etContent;
    private TextView tvVote;
    private TextView tvPublish;
    private VoteEditDialog voteEditDialog;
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
    }

    @Override
    protected void bindEvent() {
        tvPublish.setOnClickListener(v -> publish());
        tvVote.setOnClickListener(v -> editVote());
    }

    /**
     * 添加/修改投票 (VoteEditDialog)
     */
    private void editVote() {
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
        voteEditDialog.show(vote);
    }

    @Override
    protected void initData() {
    }

    private void publish() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        CommunityPost post = new CommunityPost();
        post.content = content;
        post.vote = vote;
        tvPublish.setEnabled(false);
        showDialogLoading();
        communityHttpApi.communityPost(post, new LifecycleCallback<CommunityPost>(this) {
            @Override
            public void onSuccess(CommunityPost data) {
                hideDialogLoading();
                ToastUtils.showToast("发布成功");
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
