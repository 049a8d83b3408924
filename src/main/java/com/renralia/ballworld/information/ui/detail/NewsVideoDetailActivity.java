/*
 * Plays one video news item. The news id and an optional start offset come from the intent, and
 * NewsDetailVM loads the detail. The observer fills the text views and starts the VideoView when a
 * play URL is present. Each playback completion sends the read report. On finish, the position,
 * URL and id go back to the caller so a list can resume from there; pause and destroy stop the
 * player along with the activity.
 */
package com.renralia.ballworld.information.ui.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

/**
 * 视频资讯详情: 播放 playUrl, 标题、作者与简介; 播放完即为看完, 上报阅读奖励
 * <p>
 * extra: NEWS_ID
 */
@Route(path = "/INFORMATION/NewsVideoDetailActivity")
public class NewsVideoDetailActivity extends SystemBarActivity {

    private String newsId;
    /**
     * Millisecond offset from the CurrentPosition extra, 0 when absent; seekTo takes an int, so it
     * is narrowed there.
     */
    private long startPosition;
    /**
     * Set only when the detail carries a non-empty play URL; finish uses it to decide whether to
     * return a result.
     */
    private String playUrl;
    private NewsDetailVM detailVM;

    private VideoView videoView;
    private PlaceholderView placeholder;
    private TextView tvTitle;
    private TextView tvAuthor;
    private TextView tvDate;
    private TextView tvContent;

    @Override
    protected void getIntentData() {
        newsId = getIntent().getStringExtra("NEWS_ID");
        startPosition = getIntent().getLongExtra("CurrentPosition", 0L);
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(NewsDetailVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_video_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        videoView = findView(R.id.videoView_news);
        tvTitle = findView(R.id.tv_news_title);
        tvAuthor = findView(R.id.tv_news_author);
        tvDate = findView(R.id.tv_news_date);
        tvContent = findView(R.id.tv_news_content);
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void bindEvent() {
        // Called each time playback completes, so a replay to the end reports again.
        videoView.setOnCompletionListener(mp -> detailVM.newsLook(newsId));
        detailVM.detailData.observe(this, new LiveDataObserver<InfoNews>() {
            @Override
            public void onSuccess(InfoNews data) {
                hidePageLoading();
                // A null detail shows the empty page and leaves the player untouched.
                if (data == null) {
                    showPageEmpty();
                    return;
                }
                tvTitle.setText(data.getTitle());
                tvAuthor.setText(data.getUser().getNickname());
                tvDate.setText(data.getShowDate());
                tvContent.setText(data.getPreview());
                // Without a play URL the texts still show, but the player never starts and finish
                // returns no result.
                if (!TextUtils.isEmpty(data.getPlayUrl())) {
                    playUrl = data.getPlayUrl();
                    videoView.setVideoURI(Uri.parse(playUrl));
                    // The seek comes after the URI and before start, so playback begins at the
                    // handed-over offset; e.g. 15000 starts 15 s in, while 0 starts from the
                    // beginning.
                    if (startPosition > 0) {
                        videoView.seekTo((int) startPosition);
                    }
                    videoView.start();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hidePageLoading();
                showPageError(errorMsg);
            }
        });
        setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(newsId)) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        detailVM.loadDetail(newsId);
    }

    /**
     * 返回列表时带回播放进度, 列表从该位置接着播
     */
    @Override
    public void finish() {
        if (!TextUtils.isEmpty(playUrl)) {
            Intent data = new Intent();
            // Read at finish time, in milliseconds, so it reflects how far the user actually
            // watched.
            data.putExtra("CurrentPosition", (long) videoView.getCurrentPosition());
            data.putExtra("KEY_PLAYER_URL_", playUrl);
            data.putExtra("KEY_PLAYER_NEWS_ID", newsId);
            // The result code is Integer.MAX_VALUE, not RESULT_OK, so the caller must match on
            // that value.
            setResult(Integer.MAX_VALUE, data);
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
