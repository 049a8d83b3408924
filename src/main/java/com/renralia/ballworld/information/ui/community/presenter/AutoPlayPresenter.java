/*
 * Plays one inline video at a time inside a RecyclerView whose adapter is a BaseQuickAdapter. init
 * must run first: it builds a single DKVideoView with its NewsVideoController and components, then
 * attaches scroll and detach listeners to the list. When scrolling settles, the first row whose
 * player_container is fully visible is played if Wi-Fi is connected. play moves the one video view
 * into that row's container, registers it with DKVideoViewManager and stores the row's data
 * position in mCurPos. Detaching the playing row, or the manager releasing the player, tears
 * playback down and resets mCurPos to -1, which onResume checks before restarting. Subclasses hook
 * in through addExtraView, onPlay and setMute.
 */
package com.renralia.ballworld.information.ui.community.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsGestureView;
import com.dueeeke.videocontroller.component.news.NewsListTitleView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.player.DKVideoViewManager;
import com.renralia.ballworld.information.ui.community.bean.PlayInfo;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;

public class AutoPlayPresenter {

    protected Activity activity;
    protected RecyclerView recyclerView;
    protected DKVideoView mVideoView;
    private NewsVideoController mController;
    private NewsListTitleView mTitleView;
    protected NewsPrepareView mNewsPrepareView;
    private CompleteView mCompleteView;
    private NewsErrorView mErrorView;
    private NewsVodControlView newsVodControlView;
    /**
     * Gates only the scroll-idle auto-play; startPlay plays regardless of this flag.
     */
    private boolean isAutoPlay = true;
    /**
     * Data position of the row holding the player (layout position minus adapter header count), or
     * -1 when nothing is playing; play returns early when asked for this same position.
     */
    protected int mCurPos = -1;

    /**
     * Maps an adapter item to its video URL, title and cover URL for play; play calls it without a
     * null check.
     */
    protected PlayInfo playInfo;

    private AutoPlayPresenter() {

    }

    public AutoPlayPresenter(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * If activity is null, mVideoView is never created and bindListener returns early, so no
     * scroll-based playback happens.
     */
    public void init(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        initVideoView();
        bindListener();
    }

    private void initVideoView() {
        // Any exception while building the player is printed and swallowed, so fields created
        // after the failing step stay null.
        try {
            if(activity != null) {
                mVideoView = new DKVideoView<>(activity);
                mVideoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        if (activity != null) {
                            //全屏状态隐藏悬浮窗
                            if (11 == playerState) {
                                SuspensionWindow.getInstance().hide(activity);
                            } else {
                                SuspensionWindow.getInstance().show(activity);
                            }
                        }
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        //监听VideoViewManager释放，重置状态
                        if (playState == 0) {
                            // The video view is detached from the row so a later play can add it
                            // to another container; resetting mCurPos lets the same row be started
                            // again, because play skips a position equal to mCurPos.
                            removeViewFormParent(mVideoView);
                            mCurPos = -1;
                        }
                    }
                });
                mController = new NewsVideoController(activity);
                mNewsPrepareView = new NewsPrepareView(activity);
                mNewsPrepareView.setClickStart();
                // This prepare view belongs to the controller itself; play later adds the row's
                // own NewsPrepareView as well.
                mController.addControlComponent(mNewsPrepareView);
                mErrorView = new NewsErrorView(activity);

                mCompleteView = new CompleteView(activity);
                mController.addControlComponent(mCompleteView);
                mTitleView = new NewsListTitleView(activity);
                mController.addControlComponent(mTitleView);
                newsVodControlView = new NewsVodControlView(activity);
                mController.addControlComponent(newsVodControlView);
                mController.addControlComponent(new NewsGestureView(activity));
                mController.setSimplePortraitMode(false);
                mController.setEnableOrientation(true);
                mVideoView.setVideoController(mController);
                mNewsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                    @Override
                    public void onLoadThumb(ImageView ivThumb, String thumbURL) {
                        // Thumbnails requested by the prepare view are loaded through ImgLoadUtil
                        // with the activity as context.
                        ImgLoadUtil.loadWrapRectangle(activity, thumbURL,  ivThumb);
                    }
                });
                // Runs after the default components are added, so a subclass can append its own
                // controls to the same controller.
                addExtraView(mController);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置滚动监听事件
    private void bindListener() {
        if (recyclerView == null || activity == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is evaluated once when scrolling comes to rest, not on every scrolled
                // frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (recyclerView == null) {
                    return;
                }
                if (!isAutoPlay) {
                    return;
                }

                // Children are scanned top to bottom and the loop returns after the first match,
                // so the topmost fully visible row wins.
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View itemView = recyclerView.getChildAt(i);
                    if (itemView != null) {
                        try {
                            // Each item view's tag is cast to BaseViewHolder; if that cast fails
                            // or the row has no player_container, the exception is caught and the
                            // child is skipped.
                            BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
                            Rect rect = new Rect();
                            viewHolder.getView(R.id.player_container).getLocalVisibleRect(rect);

                            int viewHeight = viewHolder.getView(R.id.player_container).getHeight();
                            // The container counts as fully visible only when its visible rect
                            // covers its whole height, e.g. a 200 px container clipped 50 px at
                            // the top gives rect.top 50 and is skipped; a height of 0 is excluded
                            // so an unmeasured container never matches.
                            if (rect.top == 0 && viewHeight != 0 && rect.bottom == viewHeight) {
                                autoPlay(viewHolder);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View itemView) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View itemView) {

                FrameLayout container = itemView.findViewById(R.id.player_container);
                if (container != null) {
                    View playerView = container.getChildAt(0);
                    // Only the row that currently holds the shared video view is released;
                    // playback in full screen keeps running when its row scrolls off.
                    if (playerView != null && playerView == mVideoView && !mVideoView.isFullScreen()) {
                        releaseVideoView();
                    }
                }
            }

        });
        // Scrolling one pixel down and back ends in SCROLL_STATE_IDLE, which runs the auto-play
        // check once for the rows already on screen.
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.smoothScrollBy(0, -1);
    }

    protected void addExtraView(NewsVideoController controller) {

    }

    private void autoPlay(BaseViewHolder viewHolder) {
        // Auto-play only starts on Wi-Fi; other connections leave the row idle until startPlay is
        // called.
        if (NetWorkUtils.isWifiConnected()) {
            play(viewHolder, 0);
        }
    }

    private void play(BaseViewHolder viewHolder, long skipPosition) {
        if (viewHolder == null) {
            return;
        }
        try {
            BaseQuickAdapter newsAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            //减去头部布局数量得到数据位置
            int position = viewHolder.getLayoutPosition() - newsAdapter.getHeaderLayoutCount();
            // E.g. with one header, layout position 3 gives data position 2; if position 2 is
            // already playing nothing changes.
            if (mCurPos == position) {
                return;
            }
            // The previous row's playback is stopped before switching, which also forces portrait
            // and sets mCurPos to -1.
            if (mCurPos != -1) {
                releaseVideoView();
            }
            NewsPrepareView newsPrepareView = viewHolder.getView(R.id.newsPrepareView);
            if (newsPrepareView == null) {
                return;
            }
            Object object = newsAdapter.getItem(position);
            String playUrl = playInfo.getVideoUrl(object);
            String title = playInfo.getTitle(object);
            String coverUrl = playInfo.getThumbUrl(object);
            // Null fields become empty strings so the player, title and image loaders never
            // receive null.
            if (playUrl == null) {
                playUrl = "";
            }
            if (title == null) {
                title = "";
            }
            if(coverUrl == null){
                coverUrl = "";
            }
            mVideoView.setUrl(playUrl);
            mTitleView.setTitle(title);
            //把列表中预置的NewsPrepareView添加到控制器中
            mController.addControlComponent(newsPrepareView,true);
            mController.setEnableOrientation(true);
            // A view can have only one parent in Android, so the video view is removed from its
            // old container before addView puts it into the new row.
            removeViewFormParent(mVideoView);
            newsPrepareView.setThumbURL(coverUrl);
            if(mNewsPrepareView != null){
                mNewsPrepareView.setThumbURL(coverUrl);
            }
            ImageView videoBgView = mVideoView.getVideoBgView();
            if(videoBgView != null){
                ImgLoadUtil.loadPlayerBgImageBlur(activity, coverUrl, videoBgView);
            }
            FrameLayout frameLayout = viewHolder.getView(R.id.player_container);
            //把DKVideoView添加到item中
            frameLayout.addView(mVideoView, 0);
            //然后再把DKVideoView添加到VideoViewManager中
            getVideoViewManager().add(mVideoView, "list");
            //开始播放
            mVideoView.setLooping(true);
            // A positive skipPosition resumes from that offset; 0 starts from the beginning.
            if (skipPosition > 0) {
                mVideoView.skipPositionWhenPlay(skipPosition);
            }
            mVideoView.start();
            // Called after start so a subclass can override the audio state; the default here
            // unmutes.
            setMute();
            // mCurPos is set only after playback has started; an exception earlier in the method
            // leaves it as it was after the release above.
            mCurPos = position;
            onPlay(viewHolder, object, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPlay(BaseViewHolder viewHolder, Object o, int position) {

    }

    public void startPlay(int position) {
        startPlay(position, 0);
    }

    /**
     * position is a data position; the header count is added to find the laid-out row, so a row
     * that is not currently laid out yields no holder and nothing plays. Unlike auto-play, this
     * path has no Wi-Fi or isAutoPlay check.
     */
    public void startPlay(int position, long skipPosition) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = null;
            try {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null && adapter instanceof BaseQuickAdapter) {
                    BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
                    int headCount = baseQuickAdapter.getHeaderLayoutCount();
                    viewHolder = recyclerView.findViewHolderForLayoutPosition(headCount + position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                play(baseViewHolder, skipPosition);
            }
        }
    }

    private void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        // Only FrameLayout parents are handled, which matches the player_container rows the view
        // is added to.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * Orientation handling is turned off first, then the player is released, full screen is left,
     * the activity is forced back to portrait and mCurPos is reset; any exception is printed and
     * swallowed.
     */
    public void releaseVideoView() {
        try {
            if(mController != null) {
                mController.setEnableOrientation(false);
            }
            if (mVideoView != null) {
                mVideoView.release();
                if (mVideoView.isFullScreen()) {
                    mVideoView.stopFullScreen();
                }
            }
            // Orientation is requested only when it differs, avoiding a redundant request.
            if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mCurPos = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared singleton manager; play registers the video view with it under the tag "list".
     */
    private DKVideoViewManager getVideoViewManager() {
        return DKVideoViewManager.instance();
    }

    public void onResume() {
        // Resumes only when a row was playing before the pause, i.e. mCurPos was not reset by a
        // release.
        if (mCurPos != -1 && mVideoView != null) {
            mVideoView.start();
        }
    }

    public void onPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    public void onDestroy() {
        releaseVideoView();
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    /**
     * Default unmutes; subclasses override this to change the audio state after each start.
     */
    protected void setMute() {
        if (mVideoView != null) {
            mVideoView.setMute(false);
        }
    }

}
