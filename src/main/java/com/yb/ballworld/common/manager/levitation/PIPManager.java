/*
 * Keeps one floating small window that hosts a single SuperPlayerView at a time, keyed by its url.
 * show moves the player from its current parent into the float window and records it weakly as the
 * current vId. dismiss undoes that and, by default, releases the player and forgets it. An
 * observer on VideoPlayObservable closes the window when any other video starts. onResume and
 * onPause toggle the window and forward resume or pause to the current player, and release tears
 * everything down and unregisters the observer.
 */
package com.yb.ballworld.common.manager.levitation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.observable.VideoPlayObservable;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.window.FloatView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 视频画中画（小窗）管理器
 */
public class PIPManager {
    private final String TAG = "0xPIPManager";
    //悬浮小窗口
    private final FloatView floatView;
    //本地播放的视频
    private final Map<String, WeakReference<SuperPlayerView>> videoViewMap = new HashMap<>();
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PIPManager instance;
    //当前播放的视频id
    private String vId;
    /**
     * True from a successful show until dismiss; both return early on the wrong state, so repeated
     * calls do nothing.
     */
    private boolean isShowing;
    private final VideoObserver<View> dismissVideoObserver;//自动释放Observer
    /**
     * Lets show know whether dismissVideoObserver must be registered again, so it is never
     * registered twice.
     */
    private boolean observerRegistered;

    private PIPManager() {
        int width = FloatView.WIDTH;
        // Places the window flush with the right screen edge and two window heights above the
        // bottom, e.g. a 1080 px screen and a 400 px width give x = 680.
        int x = ScreenUtils.getScreenWidth() - width;
        int y = ScreenUtils.getScreenHeight(AppUtils.getApplication()) - (2 * FloatView.HEIGHT);
        floatView = new FloatView(AppUtils.getApplication(), x, y);
        dismissVideoObserver = new VideoObserver<View>() {
            @Override
            public void onStart(View video) {
                // Keeps the window only when the view that started is the floating player itself;
                // any other start, or no reachable current player, dismisses and releases it.
                if (getVideoView(vId) != null) {
                    SuperPlayerView videoView = getVideoView(vId);
                    if (videoView != null && videoView == video) {
                        //小窗口的视频开始播放
                        return;
                    }
                }
                dismiss();
            }
        };
        // Registered here, removed by release(), and registered again by the next show().
        VideoPlayObservable.register(dismissVideoObserver);
        observerRegistered = true;
    }

    public static PIPManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from each building one.
        if (instance == null) {
            synchronized (PIPManager.class) {
                if (instance == null) {
                    instance = new PIPManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示画中画
     *
     * @param url
     */
    public void show(String url, SuperPlayerView videoView) {
        // A second show while one is visible is ignored and leaves the new player where it was;
        // dismiss first to swap players.
        if (isShowing) {
            return;
        }
        if (!observerRegistered) {
            VideoPlayObservable.register(dismissVideoObserver);
            observerRegistered = true;
        }
        // The player must be detached first, since Android throws when adding a view that still
        // has a parent.
        removePlayerFormParent(videoView);
        floatView.addView(videoView);
        floatView.addToWindow();
        videoViewMap.put(url, new WeakReference<>(videoView));
        this.vId = url;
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
     */
    public void dismiss(boolean release) {
        if (!isShowing) {
            return;
        }
        floatView.removeFromWindow();
        SuperPlayerView videoView = getVideoView(vId);
        if (videoView != null) {
            floatView.removeView(videoView);
            // With release false the player leaves the window but stays in the map, so
            // getVideoView with the old url can still return it for reuse.
            if (release) {
                releaseVideoView(videoView);
                videoViewMap.remove(vId);
            }
        }
        vId = "";
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public SuperPlayerView getVideoView(String vid) {
        WeakReference<SuperPlayerView> playerViewWeakReference = videoViewMap.get(vid);
        if (playerViewWeakReference != null) {
            return playerViewWeakReference.get();
        } else {
            return null;
        }
    }

    public void onResume() {
        Logan.i(TAG, "resume");
        // Visibility changes even when nothing is showing; only the player call depends on
        // isShowing.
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
        // Removal goes through the iterator, so the map can shrink during traversal without a
        // ConcurrentModificationException; entries whose player was already collected are just
        // dropped.
        Iterator<Map.Entry<String, WeakReference<SuperPlayerView>>> iterator = videoViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, WeakReference<SuperPlayerView>> next = iterator.next();
            if (next != null) {
                WeakReference<SuperPlayerView> value = next.getValue();
                if (value != null && value.get() != null) {
                    removePlayerFormParent(value.get());
                    releaseVideoView(value.get());
                }
                iterator.remove();
            }
        }
        VideoPlayObservable.unregister(dismissVideoObserver);
        observerRegistered = false;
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
     * Player failures are printed and swallowed so dismiss and release always finish their
     * cleanup; the pause and resume helpers below do the same.
     */
    private void releaseVideoView(SuperPlayerView videoView) {
        if (videoView != null) {
            try {
                videoView.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void pauseVideoView(SuperPlayerView videoView) {
        if (videoView != null) {
            try {
                videoView.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void resumeVideoView(SuperPlayerView videoView) {
        if (videoView != null) {
            try {
                videoView.resume();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
