/*
 * Extends list autoplay so a page can learn which position starts playing and read the playback
 * position. onPlay first lets the parent start playback, then passes the position to the observer
 * if one is set; getCurrentPosition returns 0 unless a video view exists and mCurPos is not -1.
 */
package com.renralia.ballworld.information.ui.community.presenter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.information.ui.community.bean.PlayInfo;

/**
 * 首页资讯视频列表的自动播放: 告知当前播放的位置, 并可取播放进度 (进详情后接着播)
 */
public class HomeAutoPlayPresenter extends AutoPlayPresenter {

    public interface CurrentPlayingObserver {
        void onCurrentPlayingItem(int pos);
    }

    private CurrentPlayingObserver currentPlayingObserver;

    public HomeAutoPlayPresenter(PlayInfo playInfo) {
        super(playInfo);
    }

    public void setCurrentPlayingObserver(CurrentPlayingObserver observer) {
        this.currentPlayingObserver = observer;
    }

    @Override
    protected void onPlay(BaseViewHolder viewHolder, Object o, int position) {
        super.onPlay(viewHolder, o, position);
        if (currentPlayingObserver != null) {
            currentPlayingObserver.onCurrentPlayingItem(position);
        }
    }

    /**
     * 当前播放进度 (ms), 没有在播放时为 0
     */
    public long getCurrentPosition() {
        if (mVideoView == null || mCurPos == -1) {
            return 0;
        }
        return mVideoView.getCurrentPosition();
    }
}
