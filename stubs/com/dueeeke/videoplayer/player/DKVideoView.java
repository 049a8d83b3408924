// Stand-in for the DKPlayer fork's (com.dueeeke) video view. Nothing is decoded: it keeps the URL,
// headers, mute and full-screen flags, and walks the play states (preparing, playing, paused,
// idle, error for an empty URL) that its controller and listeners switch on.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.observable.VideoPlayObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DKVideoView<P> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final int PLAYER_TINY_SCREEN = 12;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    protected String mUrl;
    protected Map<String, String> mHeaders;
    protected boolean mute;
    protected int currentPlayState = STATE_IDLE;
    protected int currentPlayerState = PLAYER_NORMAL;
    protected BaseVideoController videoController;
    protected PlayerFactory playerFactory;
    protected final List<OnStateChangeListener> stateChangeListeners = new ArrayList<>();

    public DKVideoView(Context context) {
        super(context);
    }

    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        this.mUrl = url;
        this.mHeaders = headers;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        this.playerFactory = playerFactory;
    }

    public PlayerFactory getPlayerFactory() {
        return playerFactory;
    }

    public void start() {
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARING);
        VideoPlayObservable.notifyStart(this);
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (currentPlayState == STATE_PLAYING || currentPlayState == STATE_BUFFERING
                || currentPlayState == STATE_BUFFERED) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (currentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void replay(boolean resetPosition) {
        start();
    }

    public void release() {
        if (currentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return currentPlayState == STATE_PLAYING;
    }

    public boolean isInPlaybackState() {
        return currentPlayState != STATE_ERROR && currentPlayState != STATE_IDLE
                && currentPlayState != STATE_PREPARING;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isFullScreen() {
        return currentPlayerState == PLAYER_FULL_SCREEN;
    }

    public void startFullScreen() {
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        setPlayerState(PLAYER_NORMAL);
    }

    public boolean isTinyScreen() {
        return currentPlayerState == PLAYER_TINY_SCREEN;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    public int getCurrentPlayerState() {
        return currentPlayerState;
    }

    public void setVideoController(BaseVideoController controller) {
        if (videoController != null) {
            removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            if (controller.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller);
            controller.setPlayerState(currentPlayerState);
            controller.setPlayState(currentPlayState);
        }
    }

    public BaseVideoController getVideoController() {
        return videoController;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListeners.clear();
        if (listener != null) {
            stateChangeListeners.add(listener);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (listener != null && !stateChangeListeners.contains(listener)) {
            stateChangeListeners.add(listener);
        }
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListeners.remove(listener);
    }

    public void clearOnStateChangeListeners() {
        stateChangeListeners.clear();
    }

    protected void setPlayState(int playState) {
        currentPlayState = playState;
        if (videoController != null) {
            videoController.setPlayState(playState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(stateChangeListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        currentPlayerState = playerState;
        if (videoController != null) {
            videoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(stateChangeListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }
    // ---- added for the news list player (AutoPlayPresenter)
    protected boolean looping;
    protected long skipPosition;
    protected android.widget.ImageView videoBgView;

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    /** The position (ms) the next start() begins at. */
    public void skipPositionWhenPlay(long position) {
        this.skipPosition = position;
    }

    /** Nothing is decoded, so the position is the one playback was asked to begin at. */
    public long getCurrentPosition() {
        return skipPosition;
    }

    /** The background image behind the video (the blurred cover). */
    public android.widget.ImageView getVideoBgView() {
        if (videoBgView == null) {
            videoBgView = new android.widget.ImageView(getContext());
            addView(videoBgView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return videoBgView;
    }
}
