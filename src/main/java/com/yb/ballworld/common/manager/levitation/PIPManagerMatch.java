/*
 * Manages one floating small window for a match, holding either a DKVideoView player or a
 * MatchWebView animation, each kept weakly in its own map under the match id. Both show overloads
 * share vId and isShowing, so only one piece of content shows at a time. dismiss looks the id up
 * in both maps and removes whatever it finds, releasing only the video player. The constructor
 * registers an observer that dismisses the window when any other video starts, and release
 * unregisters it. onResume, onPause and release read only the video map, so they leave the
 * animation view alone.
 */
package com.yb.ballworld.common.manager.levitation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.observable.VideoPlayObservable;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.webview.MatchWebView;
import com.yb.ballworld.window.FloatView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 视频画中画（小窗）管理器
 */
public class PIPManagerMatch {
    private final String TAG = "0xPIPManager";
    //悬浮小窗口
    private final FloatView floatView;
    //本地播放的视频
    private final Map<String, WeakReference<DKVideoView>> videoViewMap = new HashMap<>();
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile PIPManagerMatch instance;
    //当前播放的视频id
    private String vId;
    private boolean isShowing;
    private final VideoObserver<View> dismissVideoObserver;//自动释放Observer
    //显示动画Map
    private final Map<String, WeakReference<MatchWebView>> animationViewMap = new HashMap<>();

    private PIPManagerMatch() {
        int width = FloatView.WIDTH;
        // Same starting spot as the other manager: right edge flush with the screen, two window
        // heights above its bottom.
        int x = ScreenUtils.getScreenWidth() - width;
        int y = ScreenUtils.getScreenHeight(AppUtils.getApplication()) - (2 * FloatView.HEIGHT);
        floatView = new FloatView(AppUtils.getApplication(), x, y);
        dismissVideoObserver = new VideoObserver<View>() {
            @Override
            public void onStart(View video) {
                // Any start other than the floating player's own closes the window, including
                // while an animation web view is shown and no video is stored under vId.
                if (getVideoView(vId) != null) {
                    DKVideoView videoView = getVideoView(vId);
                    if (videoView != null && videoView == video) {
                        //小窗口的视频开始播放
                        return;
                    }
                }
                dismiss();
            }
        };
        VideoPlayObservable.register(dismissVideoObserver);
    }

    public static PIPManagerMatch getInstance() {
        if (instance == null) {
            synchronized (PIPManagerMatch.class) {
                if (instance == null) {
                    instance = new PIPManagerMatch();
                }
            }
        }
        return instance;
    }

    /**
     * 显示画中画
     *
     * @param matchId
     */
    public void show(String matchId, DKVideoView videoView) {
        // Ignored while anything is showing, video or animation; the caller must dismiss first.
        if (isShowing) {
            return;
        }
        removePlayerFormParent(videoView);
        floatView.addView(videoView);
        // Stretches the player to fill the float window by setting MATCH_PARENT on its existing
        // FrameLayout params (selfP is the same object as lpSelf); params of any other type are
        // left as they are.
        ViewGroup.LayoutParams lpSelf = videoView.getLayoutParams();
        if (lpSelf instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams selfP = (FrameLayout.LayoutParams) lpSelf;
            if (selfP == null) {
                selfP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            lpSelf.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpSelf.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(selfP);
        }
        floatView.addToWindow();
        videoViewMap.put(matchId, new WeakReference<>(videoView));
        // Resumes the player once it sits in the window; the animation overload has no such step.
        videoView.resume();
        this.vId = matchId;
        isShowing = true;
    }

    public void show(String matchId, MatchWebView videoView) {
        if (isShowing) {
            return;
        }
        // The web view is set up through these calls before it leaves its old parent, then
        // attached and stretched the same way as a video player.
        videoView.setEnableOrientation(false, null);
        removePlayerFormParent(videoView);
        videoView.hideBackView();
        videoView.showSignalNameView(false);
        floatView.addView(videoView);
        ViewGroup.LayoutParams lpSelf = videoView.getLayoutParams();
        if (lpSelf instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams selfP = (FrameLayout.LayoutParams) lpSelf;
            if (selfP == null) {
                selfP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            lpSelf.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpSelf.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(selfP);
        }
        floatView.addToWindow();
        // Stored only in animationViewMap, so getVideoView under this id finds nothing, and the
        // observer's next start event dismisses it.
        animationViewMap.put(matchId, new WeakReference<>(videoView));
        this.vId = matchId;
        isShowing = true;
    }


    /**
     * dismiss
     */
    public void dismiss() {
        dismiss(true);
    }

    /**
     * dismiss
     *
     * @param release
     */
    public void dismiss(boolean release) {
        if (!isShowing) {
            return;
        }
        floatView.removeFromWindow();
        DKVideoView videoView = getVideoView(vId);
        if (videoView != null) {
            floatView.removeView(videoView);
            if (release) {
                releaseVideoView(videoView);
                videoViewMap.remove(vId);
            }
        }
        // Both maps are checked because the id may name either kind; the animation view is only
        // removed from the window and, with release, from the map, never released.
        MatchWebView animationWebView = getAnimationWebView(vId);
        if (animationWebView != null) {
            floatView.removeView(animationWebView);
            if (release) {
                animationViewMap.remove(vId);
            }
        }
        vId = "";
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public DKVideoView getVideoView(String vid) {
        WeakReference<DKVideoView> playerViewWeakReference = videoViewMap.get(vid);
        if (playerViewWeakReference != null) {
            return playerViewWeakReference.get();
        } else {
            return null;
        }
    }

    public MatchWebView getAnimationWebView(String matchId) {
        WeakReference<MatchWebView> animationWebReference = animationViewMap.get(matchId);
        if (animationWebReference != null) {
            return animationWebReference.get();
        } else {
            return null;
        }
    }

    /**
     * Only the video player is resumed; an animation web view has no entry in videoViewMap and is
     * just shown with the window.
     */
    public void onResume() {
        Logan.i(TAG, "resume");
        floatView.setVisibility(View.VISIBLE);
        if (isShowing) {
            resumeVideoView(getVideoView(vId));
        }
    }

    public void onPause() {
        Logan.i(TAG, "pause");
        floatView.setVisibility(View.INVISIBLE);
        if (isShowing) {
            pauseVideoView(getVideoView(vId));
        }
    }

    public void release() {
        if (isShowing()) {
            dismiss();
        }
        // Only the video map is drained; a non-current animation entry stays in animationViewMap.
        Iterator<Map.Entry<String, WeakReference<DKVideoView>>> iterator = videoViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, WeakReference<DKVideoView>> next = iterator.next();
            if (next != null) {
                WeakReference<DKVideoView> value = next.getValue();
                if (value != null && value.get() != null) {
                    removePlayerFormParent(value.get());
                    releaseVideoView(value.get());
                }
                iterator.remove();
            }
        }
        // No method in this class registers the observer again, so after release other videos
        // starting no longer dismiss the window.
        VideoPlayObservable.unregister(dismissVideoObserver);
    }

    private void removePlayerFormParent(View video) {
        if (video != null) {
            ViewParent parent = video.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(video);
            }
        }
    }

    /**
     * Player errors are printed and swallowed so cleanup, pause and resume never throw to the
     * caller.
     */
    private void releaseVideoView(DKVideoView videoView) {
        if (videoView != null) {
            try {
                videoView.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void pauseVideoView(DKVideoView videoView) {
        if (videoView != null) {
            try {
                videoView.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void resumeVideoView(DKVideoView videoView) {
        if (videoView != null) {
            try {
                videoView.resume();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
