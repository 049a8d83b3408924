/*
 * Shows a draggable overlay button, drawn as a combined header image of the saved entries, that
 * opens the detail list when tapped. init builds the layout params once, re-inflates the view,
 * adds it to the WindowManager and loads the entries from SuspensionManager. initData also
 * registers a single forever observer on "key_suspension_window_data" that reloads the entries and
 * redraws whenever the stored set changes. show and hide toggle visibility; show refuses while the
 * list is empty or the detail activity is open.
 */
package com.yb.ballworld.common.manager.levitation.suspension;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.dialog.CommonTipDialog;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.utils.HeaderDrawingUtils;
import com.yb.ballworld.utils.DpUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SuspensionWindow{

    /**
     * volatile together with the double-checked lock in getInstance means one instance is created
     * and other threads see it fully built.
     */
    private static volatile SuspensionWindow instance = null;

    private SuspensionWindow() {
    }

    public static SuspensionWindow getInstance() {
        if (instance == null) {
            synchronized (SuspensionWindow.class) {
                if (instance == null) {
                    instance = new SuspensionWindow();
                }
            }
        }
        return instance;
    }

    private WindowManager windowManager;
    View floatView;
    WindowManager.LayoutParams floatViewParams;
    /**
     * Used to place the button against the right edge: if the 66f value converts to 198 pixels on
     * a 1080-wide screen, x starts at 882.
     */
    int width = DpUtil.dp2px(AppUtils.getContext(), 66f);
    int height = DpUtil.dp2px(AppUtils.getContext(), 62f);
    int y = height;
    int yDown = 0;
    int mLastY = 0;

    /**
     * Snapshot of SuspensionManager's entries, refilled before each redraw; its order follows
     * HashMap iteration, not save time.
     */
    List<SuspensionData> datas = new LinkedList<>();

    private boolean isInit = false;
    /**
     * Prevents registering the observer twice, since init can be called repeatedly and each call
     * runs initData.
     */
    private boolean observing = false;
    public boolean isInit() {
        return isInit;
    }

    void initData() {
        datas.clear();
        for (Map.Entry<String, SuspensionData> map : SuspensionManager.getInstance().getMapData().entrySet()) {
            datas.add(map.getValue());
        }
        if (!observing) {
        observing = true;
        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the process; it redraws only once a view exists.
        LiveEventBus.get("key_suspension_window_data", Boolean.class).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                datas.clear();
                for (Map.Entry<String, SuspensionData> map : SuspensionManager.getInstance().getMapData().entrySet()) {
                    datas.add(map.getValue());
                }
                if (floatView != null) {
                    initView(floatView);
                }
            }
        });
        }
    }

    /**
     * The SuspensionData objects changed here are the same ones held in SuspensionManager's map,
     * so a type 4 entry's image becomes the first character of its trimmed title there too.
     */
    void initView(View floatView){
        ImageView ivHeader = floatView.findViewById(R.id.ivHeader);
        for (int i = 0; i < datas.size(); i++) {
            SuspensionData data = datas.get(i);
            if (data.getType() == 4 && !TextUtils.isEmpty(data.getTitle().trim())) {
                data.setImg(data.getTitle().trim().substring(0, 1));
            }
        }
        // With entries the button is shown and a 50 by 50 composite bitmap is requested; the
        // result is applied through Utils.runOnUiThread so the ImageView is only touched on the UI
        // thread. With none the button is hidden.
        if (datas.size() > 0) {
            show();
            HeaderDrawingUtils.headerDrawing(datas, 50, 50, new Utils.Callback<Bitmap>() {
                @Override
                public void onCall(Bitmap data) {
                    if (data != null) {
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ivHeader != null) {
                                    ivHeader.setImageBitmap(data);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            hide();
        }
    }

    public void init(Context context) {
        // initData runs first so datas is filled before initView draws it below.
        initData();
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        int w = size.x;
        int h = size.y;
        // Only used when the layout params are created below; later calls keep the existing
        // params, and with them the last dragged position.
        this.y = DpUtil.dp2px(230);

        // Params are built once and reused, so dragging changes to y survive re-inflation.
        if (floatViewParams == null) {
            floatViewParams = new WindowManager.LayoutParams();
            floatViewParams.packageName = context.getPackageName();
            floatViewParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            floatViewParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            int flag = 0;
            // NOT_TOUCH_MODAL lets touches outside the button reach windows behind it, and
            // NOT_FOCUSABLE leaves key input with the app underneath.
            flag |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            flag |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            flag |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            flag |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            floatViewParams.flags = flag;
            // From Android O overlay windows must use TYPE_APPLICATION_OVERLAY; older versions
            // fall back to the system error type.
            floatViewParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            floatViewParams.format = PixelFormat.RGBA_8888;
            floatViewParams.gravity = Gravity.START | Gravity.TOP;
            // Starts flush with the right edge: x is screen width minus the button width.
            floatViewParams.x = w - width;
            floatViewParams.y = y;
        }
        // Removing the old view before inflating a new one keeps repeated init calls from stacking
        // overlays; any exception from removal is printed and ignored.
        if (floatView != null) {
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        floatView = View.inflate(AppUtils.getContext(), R.layout.suspension_window, null);
        // Returning false lets the click listener still receive taps, and mDraging lets that
        // listener ignore the release that ends a drag. Only y moves; x never changes.
        floatView.setOnTouchListener((v, event) -> {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchStartX = event.getX();
                    mTouchStartY = event.getY();
                    floatViewParams.alpha = 1.0f;
                    windowManager.updateViewLayout(floatView, floatViewParams);
                    mDraging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float mMoveStartY = event.getY();
                    // 如果移动量大于3才移动
                    if (Math.abs(mTouchStartY - mMoveStartY) > 3) {
                        mDraging = true;
                        floatViewParams.y = (int) (rawY - mTouchStartY);
                        windowManager.updateViewLayout(floatView, floatViewParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // mDraging is left as is until the next down, because the click fires after
                    // this up event and must still see it.
                    mTouchStartX = mTouchStartY = 0;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mTouchStartX = mTouchStartY = 0;
                    break;
            }
            return false;
        });

        floatView.setOnClickListener(view -> {
            if (!mDraging) {
                goSuspensionWindowDetail();
            }
        });
        floatView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // All-zero bounds are skipped; otherwise, in landscape, the button is hidden on
                // every layout change.
                if (left == 0 && right == 0 && top == 0 && bottom == 0) return;
                if (AppUtils.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hide();
                }
            }
        });
        try {
            // If addView throws, initView is skipped, yet isInit below still becomes true.
            windowManager.addView(floatView, floatViewParams);
            initView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        isInit = true;
    }

    private int mScreenWidth;
    private int mScreenHeight;
    private float mTouchStartX = 0;
    private float mTouchStartY = 0;
    private boolean mDraging = false;

    public void hide(Context context) {
        // Visibility changes only when the overlay permission check passes.
        if (checkFloatPermission(context)) {
            hide();
        }
    }

    public void hide() {
        try {
            // Before init both floatView and windowManager are null; the resulting exception is
            // caught and printed.
            floatView.setVisibility(View.GONE);
            windowManager.updateViewLayout(floatView, floatViewParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        // Refused with no entries or while the detail activity is open, so the button does not sit
        // over its own list.
        if (datas == null || datas.size() == 0) return;
        if (SuspensionWindowDetailActivity.open) return;
        try {
            if (View.GONE == floatView.getVisibility()) {
                floatView.setVisibility(View.VISIBLE);
            }
            windowManager.updateViewLayout(floatView, floatViewParams);
        } catch (Exception e) {
            Log.d("SuspensionWindow", e.toString());
        }
    }

    public void show(Context context) {
        if (checkFloatPermission(context)) {
            show();
        }
    }

    int lastY = 0;

    public static boolean checkFloatPermission(Context context) {
        return FloatWindowManager.getInstance().checkPermission(context);
    }

    /**
     * Returns the permission state at call time. When permission is missing it shows a dialog
     * whose confirm button asks FloatWindowManager to request it, so callers must check again
     * later instead of trusting this result.
     */
    public static boolean checkFloatPermissionTip(final Activity context) {
        boolean hasPermission = checkFloatPermission(context);
        if (!hasPermission) {
            CommonTipDialog dialog = new CommonTipDialog(context, "你的手机还没有授予悬浮窗权限，请开启后再试", new CommonTipDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        FloatWindowManager.getInstance().applyPermission(context);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setTitle("");
            dialog.setTitleVisible(false);
            dialog.setNegativeButton("暂不开启");
            dialog.setPositiveButton("现在去开启");
            dialog.show();
        }
        return hasPermission;
    }

    public void goSuspensionWindowDetail() {
        Intent intent = new Intent(AppUtils.getContext(), SuspensionWindowDetailActivity.class);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK; the
        // button is hidden while the list is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getContext().startActivity(intent);
        hide();
    }
}
