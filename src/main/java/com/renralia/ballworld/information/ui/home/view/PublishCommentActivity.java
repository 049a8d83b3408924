/*
 * Sends one comment or reply. The ids come from the intent, and the text is trimmed and checked
 * before sending. The send button stays disabled while the request runs. On success, a toast
 * shows, the returned bean goes into the result extra, and the screen finishes, in that order. On
 * failure, the button is re-enabled and the server message or a default is shown.
 */
package com.renralia.ballworld.information.ui.home.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.renralia.ballworld.information.http.InfoHttpApi;
import com.renralia.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.R;

/**
 * 发表评论 (extra news_id) 或回复 (extra reply_id); 成功后以 resultCode 1001 返回 return_data (PublishCommentResBean)
 */
public class PublishCommentActivity extends SystemBarActivity {

    /**
     * Callers compare against this; NewsTextDetailActivity, for example, reloads comments only on
     * this code.
     */
    public static final int RESULT_PUBLISHED = 1001;

    private final InfoHttpApi infoHttpApi = new InfoHttpApi();
    private String newsId;
    private String replyId;

    private EditText etContent;
    private TextView tvSend;

    @Override
    protected void getIntentData() {
        // Either id may be null; both are passed to saveComment unchanged.
        newsId = getIntent().getStringExtra("news_id");
        replyId = getIntent().getStringExtra("reply_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_comment;
    }

    @Override
    protected void initView() {
        etContent = findView(R.id.et_comment_content);
        tvSend = findView(R.id.tv_comment_send);
        // A non-empty replyId marks a reply, and the hint changes to match.
        etContent.setHint(TextUtils.isEmpty(replyId) ? "写评论…" : "写回复…");
    }

    @Override
    protected void bindEvent() {
        tvSend.setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {
    }

    private void send() {
        // Trimming makes whitespace-only input count as empty, so it is rejected before any
        // request.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        // Disabled until the request answers, so repeated taps cannot send the same text twice.
        tvSend.setEnabled(false);
        infoHttpApi.saveComment(newsId, content, replyId, new ApiCallback<PublishCommentResBean>() {
            @Override
            public void onSuccess(PublishCommentResBean data) {
                ToastUtils.showToast("发表成功");
                Intent intent = new Intent();
                intent.putExtra("return_data", data);
                setResult(RESULT_PUBLISHED, intent);
                finish();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                tvSend.setEnabled(true);
                // Falls back to a fixed message when the server gives none.
                ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? "发表失败" : errMsg);
            }
        });
    }
}
