/*
 * Deprecated floating-window content that hosts a video player or live web view with close, mute,
 * full-screen and login controls, and moves itself through WindowManager. It intercepts every
 * touch: a drag rewrites mParams and calls updateViewLayout, while a tap within the touch slop is
 * hit-tested by coordinates and reported through OnControlClickListener. anchorToSide works out a
 * move back inside the screen margins, and AnchorAnimRunnable plays it in 15 ms steps. setParams
 * must supply the window's params before dragging or anchoring does anything, and
 * setIsShowing(true) is needed for animation steps to be applied.
 */
package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.webview.LiveWebview;

@Deprecated
public class VideoFloatView extends FrameLayout {
    private SuperPlayerView videoView;
    private FrameLayout videoContainerFl;
    private FrameLayout loginContainerFl;
    private LiveWebview webView;
    private ImageView closeIv;
    private ImageView muteIv;
    private ImageView fullScreenIv;
    private Button loginBtn;
    /**
     * True while an anchor animation runs; onTouchEvent swallows all touches during that time.
     */
    private boolean isAnchoring = false;
    /**
     * Set from outside through setIsShowing; animation steps are applied only while it is true.
     */
    private boolean isShowing = false;
    private boolean isLoginViewVisible = false;//登录视图是否可见

    //用于更新小悬浮窗的位置
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    /**
     * Finger offset inside the view at ACTION_DOWN, so dragging keeps the same point of the window
     * under the finger.
     */
    private float xInView;
    private float yInView;

    private WindowManager windowManager = null;
    /**
     * The params this window was added with, supplied by setParams and changed in place by
     * dragging and anchoring.
     */
    private WindowManager.LayoutParams mParams = null;

    private OnControlClickListener controlClickListener;

    public VideoFloatView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        View contentView = inflate(getContext(), R.layout.layout_float_window, null);
        closeIv = contentView.findViewById(R.id.iv_float_close);
        muteIv = contentView.findViewById(R.id.iv_float_mute);
        videoContainerFl = contentView.findViewById(R.id.fl_float_video_container);
        fullScreenIv = contentView.findViewById(R.id.iv_float_full_screen);

        loginContainerFl = contentView.findViewById(R.id.fl_float_login_container);
        loginBtn = contentView.findViewById(R.id.btn_float_login);
        this.addView(contentView);
    }

    /**
     * Claims every touch, so child buttons never get clicks; controls are hit-tested by position
     * in onTouchEvent instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnchoring) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The screen position is also copied into xInScreen and yInScreen, so a tap with
                // no move measures as zero distance.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // The top-left becomes the finger's screen position minus the down offset, e.g. a
                // touch at x 30 dragged to raw x 500 puts mParams.x at 470.
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // Counts as a tap only if the finger stayed within the scaled touch slop of its
                // down point on both axes; larger moves were drags and fire nothing.
                if (Math.abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // Regions are coarse and tried in order, the first match winning: mute is left
                    // of the mute icon's right edge and below its top, close is right of the close
                    // icon's left edge and above its bottom, full screen is right of and below its
                    // icon. Login needs a hit inside the button and only counts while the overlay
                    // shows.
                    if (event.getX() < muteIv.getRight() && event.getY() > muteIv.getTop() && !isLoginViewVisible) {
                        if (controlClickListener != null) {
                            controlClickListener.clickMute();
                        }
                    } else if (event.getX() > closeIv.getLeft() && event.getY() < closeIv.getBottom()) {
                        if (controlClickListener != null) {
                            controlClickListener.clickDismiss();
                        }
                    } else if (event.getX() > fullScreenIv.getLeft() && event.getY() > fullScreenIv.getTop()
                            && !isLoginViewVisible) {
                        if (controlClickListener != null) {
                            controlClickListener.clickFullScreen();
                        }
                    } else if (event.getX() > loginBtn.getLeft() && event.getX() < loginBtn.getRight()
                            && event.getY() > loginBtn.getTop() && event.getY() < loginBtn.getBottom()
                            && isLoginViewVisible) {
                        if (controlClickListener != null) {
                            controlClickListener.clickLogin();
                        }
                    } else {
                        if (!isLoginViewVisible) {
                            if (controlClickListener != null) {
                                controlClickListener.onClick();
                            }
                        }
                    }
                }
                break;
        }
        return true;
    }

    public void setOnControlClickListener(OnControlClickListener controlClickListener) {
        this.controlClickListener = controlClickListener;
    }

    public ImageView getMuteIv() {
        return muteIv;
    }

    public void changeLoginView(boolean isVisible) {
        // The flag also gates onTouchEvent, so mute, full screen and plain taps are ignored while
        // the overlay is visible.
        isLoginViewVisible = isVisible;
        if (isVisible) {
            loginContainerFl.setVisibility(VISIBLE);
        } else {
            loginContainerFl.setVisibility(INVISIBLE);
        }
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    public void setIsShowing(boolean showing) {
        isShowing = showing;
    }

    /**
     * The reference is kept so removeVideoView can take it out later; a view that still has a
     * parent cannot be added, so callers detach it first.
     */
    public void addVideoView(SuperPlayerView videoView) {
        if (videoContainerFl != null && videoView != null) {
            this.videoView = videoView;
            videoContainerFl.addView(videoView);
        }
    }

    public void addWebView(LiveWebview webView) {
        if (videoContainerFl != null && webView != null) {
            this.webView = webView;
            videoContainerFl.addView(webView);
        }
    }

    public void removeVideoView() {
        if (videoContainerFl != null && videoView != null) {
            videoContainerFl.removeView(videoView);
        }
    }

    public void removeWebView() {
        if (videoContainerFl != null && webView != null) {
            videoContainerFl.removeView(webView);
        }
    }

    /**
     * Moves the window to x = 15 dp margin if its centre is in the left half, otherwise to screen
     * width minus its width minus margin; vertically it moves only when within the margin of the
     * top or bottom. Duration scales with the longer move, 600 ms per full width or 900 ms per
     * full height, e.g. -540 px on a 1080 px screen gives -300, used as 300 ms.
     */
    private void anchorToSide() {
        isAnchoring = true;
        Point windowSize = new Point();
        windowManager.getDefaultDisplay().getSize(windowSize);
        int windowWidth = windowSize.x;
        int windowHeight = windowSize.y;

        //估算 animTime
        int animTime;
        //需要移动的x距离
        int needMoveX;
        //需要移动的y距离
        int needMoveY;

        //距离边界的最小间距
        int minEdgeDp = 15;
        int minEdgePx = dp2px(minEdgeDp);
        // Centre x of the window: its left edge from mParams plus half its own width.
        int floatWindowCenterX = mParams.x + VideoFloatView.this.getWidth() / 2;
        //左侧
        if (floatWindowCenterX <= VideoFloatView.this.getWidth() / 2 + minEdgePx) {
            needMoveX = minEdgePx - mParams.x;
        } else if (floatWindowCenterX > windowWidth / 2) { //右侧
            if (floatWindowCenterX >= windowWidth - VideoFloatView.this.getWidth() / 2 - minEdgePx) {
                needMoveX = windowWidth - mParams.x - VideoFloatView.this.getWidth() - minEdgePx;
            } else {
                needMoveX = windowWidth - mParams.x - VideoFloatView.this.getWidth() - minEdgePx;
            }
        } else {
            needMoveX = minEdgePx - mParams.x;
        }
        //防止在顶部、底部、异形屏幕导致显示不全
        if (mParams.y < minEdgePx) {
            needMoveY = minEdgePx - mParams.y;
        } else if (mParams.y + VideoFloatView.this.getHeight() + minEdgePx >= windowHeight) {
            needMoveY = windowHeight - minEdgePx - mParams.y - VideoFloatView.this.getHeight();
        } else {
            needMoveY = 0;
        }
        //時間和移動距離成正比
        if (Math.abs(needMoveX) > Math.abs(needMoveY)) {
            animTime = (int) (600 * ((float) needMoveX / (float) windowWidth));
        } else {
            animTime = (int) (900 * ((float) needMoveY / (float) windowHeight));
        }

        // View.post runs the animation on the UI thread with distance and start time fixed now;
        // the sign is dropped because leftward or upward moves give negative times.
        VideoFloatView.this.post(new AnchorAnimRunnable(Math.abs(animTime), needMoveX, needMoveY, System.currentTimeMillis()));
    }

    /**
     * Each run takes the elapsed share of animTime, eases it, moves mParams that far from the
     * start and reposts itself after 15 ms until the time is up.
     */
    private class AnchorAnimRunnable implements Runnable {
        private int animTime;
        private int startX;
        private int startY;
        private int xDistance;
        private int yDistance;
        private long currentStartTime;
        private Interpolator interpolator;

        private AnchorAnimRunnable(int animTime, int xDistance, int yDistance, long currentStartTime) {
            this.animTime = animTime;
            this.currentStartTime = currentStartTime;
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.xDistance = xDistance;
            this.yDistance = yDistance;
            // The start position is captured once; with no params it stays 0.
            if (mParams != null) {
                startX = mParams.x;
                startY = mParams.y;
            }
        }

        @Override
        public void run() {
            // The final step snaps to the exact target, since truncated intermediate steps can
            // stop a pixel short, and ends anchoring.
            if (System.currentTimeMillis() >= currentStartTime + animTime && mParams != null) {
                if (mParams.x != startX + xDistance || mParams.y != startY + yDistance) {
                    mParams.x = startX + xDistance;
                    mParams.y = startY + yDistance;
                    windowManager.updateViewLayout(VideoFloatView.this, mParams);
                }
                isAnchoring = false;
                return;
            }

            //根据插值器计算当前进度
            float currentValue = interpolator.getInterpolation((float) (System.currentTimeMillis() - currentStartTime) / animTime);

            // E.g. 150 ms into a 300 ms run gives 0.5, which this interpolator keeps at 0.5, so a
            // -540 px move stands at -270.
            int nextX = (int) (xDistance * currentValue);
            int nextY = (int) (yDistance * currentValue);

            if (mParams != null) {
                mParams.x = startX + nextX;
                mParams.y = startY + nextY;
            }

            // When not showing, the params are updated but neither applied nor reposted, so the
            // animation stops here.
            if (!isShowing) {
                return;
            }

            if (mParams != null) {
                windowManager.updateViewLayout(VideoFloatView.this, mParams);
                VideoFloatView.this.postDelayed(this, 15);
            }
            // Passes the current params to FloatWindowManager after each applied step.
            FloatWindowManager.getInstance().setFloatViewParams(mParams);
        }
    }

    /**
     * Adds 0.5 before truncating, so positive values round to the nearest pixel: 15 dp at density
     * 2.5 gives 37.5 + 0.5, which becomes 38.
     */
    public int dp2px(float dpVal) {
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void updateViewPosition() {
        // Dragging does nothing until setParams has supplied the window params.
        if (mParams == null) {
            return;
        }
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * Callbacks for the tap regions resolved in onTouchEvent; onClick is a tap outside every
     * control.
     */
    public interface OnControlClickListener {
        void clickDismiss();

        void clickMute();

        void clickFullScreen();

        void clickLogin();

        void onClick();
    }
}
