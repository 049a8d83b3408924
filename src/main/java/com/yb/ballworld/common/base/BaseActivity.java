/*
 * Base activity that runs a fixed creation sequence. onCreate lets onBeforeCreate take over,
 * registers for connectivity broadcasts and reads the intent. onAfterCreate then sets up the
 * theme, screen listening, view models and the layout, before initView, bindEvent, observeEvent
 * and initData. The layout is set either directly or after an async inflate, and both paths end in
 * the same calls. Each resume hands the activity to the score helper, and onDestroy undoes what
 * onCreate registered. It also pins font scale to 1, relaunches the app on a UI mode change, and
 * offers helpers for loading dialogs, placeholder pages, toasts and orientation.
 */
package com.yb.ballworld.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.core.view.LayoutInflaterCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bfw.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.ActivityHelper;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.dialog.LoadingDialog;
import com.yb.ballworld.common.receiver.NetWorkStateReceiver;
import com.yb.ballworld.common.receiver.ScreenStatusController;
import com.yb.ballworld.common.receiver.ScreenStatusListener;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.ScoreManager;

/**
 * Activity父类
 */
public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, NetWorkStateReceiver.NetworkLisener, ScreenStatusListener {
    /**
     * Set true by onConfigurationChanged and reset to false on each onAfterCreate, so it tells
     * whether a configuration change has reached this instance since it was created.
     */
    protected boolean isConfigChange = false;//配置是否有变化

    protected Context mContext; /*当前Activity上下文*/

    /**
     * Returns null here, which turns every page loading, empty and error helper below into a
     * no-op; subclasses that host a placeholder return it.
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

    /**
     * Created and registered in onCreate, then unregistered in onDestroy.
     */
    private NetWorkStateReceiver netWorkStateReceiver;

    private LoadingDialog loadingDialog;

    /**
     * Override to return true to inflate the layout off the main thread; initViewData then runs
     * only once the inflate callback arrives, not inside onCreate.
     */
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    protected void initVM(){}

    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Each call builds a new provider, but it is scoped to this activity's ViewModelStore, so
        // the same class returns the same instance for the activity's lifetime, rotation included.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(modelClass);
    }

    protected void observeEvent() {

    }

    /**
     * view添加点击事件
     */
    protected void bindClick(int id) {
        // Looks the id up in the current content view, so it must be called after the layout is
        // set; an id not in the layout makes F return null, and this call then throws a
        // NullPointerException.
        F(id).setOnClickListener(this);
    }

    protected void bindClick(View v) {
        v.setOnClickListener(this);
    }

    private boolean openMonitor(){
        return false;
    }

    /**
     * Runs before super.onCreate. Returning true makes onCreate stop right after super.onCreate,
     * skipping receiver registration, getIntentData and onAfterCreate; the base version returns
     * false.
     */
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        if(openMonitor()){
            setFactory2();
        }
        return false;
    }

    /**
     * Installs a view factory that times each view the delegate creates and logs the tag name with
     * its cost in milliseconds. It is reached from onBeforeCreate, before super.onCreate, because
     * an inflater accepts only one Factory2 and the delegate would otherwise install its own
     * first.
     */
    private void setFactory2() {
        LayoutInflaterCompat.setFactory2(getLayouInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                // Returns null, so this variant adds nothing; timing happens only in the variant
                // that receives a parent.
                return null;
            }

            @Override
            public View onCreateView(@Nullable View parent, @NonNull String name,
                                     @NonNull Context context, @NonNull AttributeSet attrs) {
                long startTime = System.currentTimeMillis();
                AppCompatDelegate delegate = getDelegate();
                View view = delegate.createView(parent, name, context, attrs);
                long cost = System.currentTimeMillis() - startTime;
                Logan.d(BaseActivity.class.getSimpleName(),name +", cost=" + cost+"ms");
                return view;
            }
        });
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Every delegate lookup, including createView in the timing factory, goes through the skin
        // delegate for this activity.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    protected void setWindowAlpha(float bgAlpha) {
        // Sets the alpha of the whole window, where 0 is fully transparent and 1 opaque; the
        // attributes must be written back for the change to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    protected  void doAfterSetcontentView(){

    }

    protected void onAfterCreate(@Nullable Bundle savedInstanceState){
        // Order matters: doBeforeSetcontentView applies the theme before any view is inflated, and
        // initVM runs before initViewData so that views and observers can use the view models.
        mContext = this;
        isConfigChange = false;
        DisplayUtil.setFontScale(this);
        doBeforeSetcontentView();
        initVM();
        if (!openAsyncLoadLayout()) {
            setContentView(getLayoutId());
            doAfterSetcontentView();
            initViewData();
        }else {
            // In this branch setContentView and initViewData run later, when the inflater calls
            // back, so this method returns with no content view set yet.
            doBeforeAsyncLoad();
            AsyncLayoutInflatePlus asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(this);
            asyncLayoutInflatePlus.inflate(getLayoutId(), null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    asyncInflateFinished(view, resid, parent);
                }
            });
        }
    }

    protected void doBeforeAsyncLoad(){

    }

    private void asyncInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent){
        // Mirrors the synchronous branch of onAfterCreate with the inflated view, so subclasses
        // see the same doAfterSetcontentView then initViewData sequence either way.
        setContentView(view);
        doAfterSetcontentView();
        initViewData();
    }

    //字体不随系统设置缩放
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                // Writes fontScale back to 1.0 on the shared Resources whenever it differs, so sp
                // sizes render as at 100% system font scale; at 1.3, for example, 14sp text would
                // otherwise draw 30% larger. The check avoids calling updateConfiguration on every
                // access.
                if (configuration.fontScale != 1.0f) {
                    configuration.fontScale = 1.0f;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        }
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the score helper always points at the
        // activity now in front.
        initScoreManager();
    }
    protected void initScoreManager(){
        // Skipped when no score helper exists or when initScore() returns false; subclasses opt
        // out by overriding initScore.
        if (ScoreManager.getScoreHelper() != null && initScore()) {
            ScoreManager.getScoreHelper().switchActivity(this);
        }
    }
    protected boolean initScore(){
        return initScore;
    }

    private boolean initScore = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        // Receiver setup failures are caught on their own, so they can't stop getIntentData and
        // onAfterCreate. Any other failure is logged, then rethrown unless the build is in release
        // mode, where the activity stays up with whatever was created.
        boolean handled = false;
        try {
            // A failure in onBeforeCreate is printed and treated as not handled, so normal
            // creation continues.
            handled = onBeforeCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            super.onCreate(savedInstanceState);
            if (handled) return;

            try {
                ActivityHelper.add(this);
                // An existing receiver is reused, and this activity is added as its listener
                // before registering, so a broadcast delivered on registration already reaches
                // onNetworkChanger.
                if (netWorkStateReceiver == null) {
                    netWorkStateReceiver = new NetWorkStateReceiver();
                }
                netWorkStateReceiver.addNetworkLisener(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(netWorkStateReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getIntentData();
            onAfterCreate(savedInstanceState);
        } catch (Exception e) {
            Logan.e(e.toString());
            if (!DebugUtils.isReleaseModel()) {
                throw e;
            }
        }
    }

    @Override
    public void onNetworkChanger(boolean connected) {

    }

    protected Context getContext() {
        return this;
    }

    /**
     * 设置layout前配置
     */
    protected  void doBeforeSetcontentView(){
        initTheme();
        // The screen status controller is started here and stopped in onDestroy; if starting it
        // fails, the failure is printed and layout setup still goes on.
        try {
            mScreenStatusController = new ScreenStatusController(this);
            mScreenStatusController.setScreenStatusListener(this);
            mScreenStatusController.startListen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initTheme(){}

    protected LayoutInflater getLayouInflater() {
        return LayoutInflater.from(this);
    }

    static Configuration originalConfig;


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //配置改变
        isConfigChange = true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All teardown steps share one try block, so an exception in one skips the steps after it;
        // the unregisterReceiver call pairs with the registerReceiver in onCreate.
        try {
            if (mScreenStatusController != null)
                mScreenStatusController.stopListen();
            if (netWorkStateReceiver != null) {
                netWorkStateReceiver.removeNetworkLisener(this);
                this.unregisterReceiver(netWorkStateReceiver);
            }
            ActivityHelper.remove(this);
            //隐藏分页loading
            hidePageLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static, so it holds the UI mode last seen by any activity in the process; -1 means it has
     * not been read yet.
     */
    static  int uiMode = -1;
    public static boolean isReStart;
    @Override
    public boolean isChangingConfigurations() {
        // The first call only records the application's uiMode. When a later call sees a different
        // value, for example after a switch between light and dark mode, it records the new value,
        // sets isReStart, starts the launch activity with CLEAR_TOP, and reports this activity as
        // not changing configuration.
        if (uiMode ==-1){
            uiMode = getApplicationContext().getResources().getConfiguration().uiMode;
        }else if(uiMode!= getApplicationContext().getResources().getConfiguration().uiMode){
            isReStart = true;
            uiMode = getApplicationContext().getResources().getConfiguration().uiMode;
            Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return  false;
        }
        return super.isChangingConfigurations();
    }

    protected void getIntentData(){};

    public abstract int getLayoutId();

    protected abstract void initData();

    /**
     * view相关初始化
     */
    protected abstract void initView();

    protected abstract void bindEvent();

    public void initViewData() {
        // Fixed order of views, listeners, observers, then data, so initData can rely on views and
        // observers already being in place.
        initView();
        bindEvent();
        observeEvent();
        initData();
    }

    /** The view of the id, typed as the caller needs (same as findView). */
    protected <E extends View> E findTypedView(@IdRes int id) {
        return findView(id);
    }

    protected <E extends View> E findView(@IdRes int id) {
        return findViewById(id);
    }

    /*点击事件*/
    protected void processClick(View view) {

    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E F(@IdRes int id) {
        // The unchecked cast lets callers assign to any View subtype without a cast; a wrong type
        // fails with ClassCastException at the caller's assignment, and a missing id returns null.
        return (E) super.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E F(@NonNull View view, @IdRes int id) {
        return (E) view.findViewById(id);
    }

    protected <E extends View> void C(@NonNull E view) {
        view.setOnClickListener(this);
    }

    protected void showDialogLoading(String tips, @DrawableRes int iconResId) {
        // One LoadingDialog is created lazily with its dim background off and then reused; each
        // call sets new text and icon before showing, and the overloads below pass 0 as the icon
        // resource.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.showBackground(false);
        }
        loadingDialog.setContentText(tips)
                .setIconResId(iconResId)
                .showDialog(getSupportFragmentManager());

    }

    public void showDialogLoading() {
        showDialogLoading("", 0);
    }

    public void showDialogLoading(String tips) {
        showDialogLoading(tips, 0);
    }

    public void hideDialogLoading() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets this run after the activity's state is saved without
            // throwing; before the first showDialogLoading there is no dialog and nothing happens.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showErrorTip(String msg) {
        showToastMsgShort(msg);
    }

    public void showPageLoading() {
        if (getPlaceholderView()!=null)
        getPlaceholderView().showLoading();
    }

    public void hidePageLoading() {
        if (getPlaceholderView()!=null)
        getPlaceholderView().hideLoading();
    }

    public void showPageEmpty(String tips) {
        if (getPlaceholderView()!=null)
        getPlaceholderView().showEmpty(tips);
    }

    public void showPageEmpty() {
        // Falls back to a fixed default tip.
        showPageEmpty("暂无数据");
    }

    public void showPageError(String tip) {
        if (getPlaceholderView()!=null)
            getPlaceholderView().showError(tip);
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        if(getPlaceholderView()==null)return;
        getPlaceholderView().setPageErrorRetryListener(listener);
    }

    public void showToastMsgShort(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showToastMsgLong(String msg) {
        ToastUtils.showLong(msg);
    }

    public void setVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }


    public void setText(TextView view, @StringRes int strRes) {
        if (view != null) {
            view.setText(strRes);
        }
    }

    public void setText(TextView view, String str) {
        if (view != null) {
            view.setText(str);
        }
    }

    protected void openActivity(Class<?> clz) {
        Intent cache = new Intent();
        cache.setClass(this, clz);
        startActivity(cache);
    }

    protected void openActivityByIntent(Intent intent) {
        startActivity(intent);
    }

    protected boolean isTouchHideSoftInput(){
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the soft input check runs once per gesture; subclasses
        // turn it off by overriding isTouchHideSoftInput.
        if (isTouchHideSoftInput() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInputUtils.isHideSoftInput(ev)) {
                SoftInputUtils.invokeOnTouchOutsideListener(this);
            }
        }
        // An exception while dispatching is printed and the event is reported as not consumed, so
        // the activity does not crash.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    boolean isPort() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    boolean isLand() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True for any orientation other than portrait, so both landscape and undefined count as full
     * screen.
     */
    public boolean isFullScreen() {
        return !isPortScreen();
    }


    boolean isPortScreen() {
        boolean isPort = isPort();
        return isPort;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void setFullScreen(boolean isFull) {
        // Locks the orientation rather than following the sensor: landscape for full screen,
        // portrait otherwise.
        if (isFull) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getStatusHeight() {
        // The status bar and notch helpers all delegate to ImmersionBar for this activity.
        return ImmersionBar.getStatusBarHeight(this);
    }

    public boolean hasNotchHeight() {
        return ImmersionBar.hasNotchScreen(this);
    }

    public int getNotchHeight() {
        return ImmersionBar.getNotchHeight(this);
    }

    public void setTextMarquee(TextView view) {
        if(view==null)return;
        // A limit of -1 makes the marquee repeat without end.
        view.setMarqueeRepeatLimit(-1);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    public void openMarquee(TextView view, String content) {
        if (view == null || TextUtils.isEmpty(content)) {
            return;
        }
        // Marquee is turned on only when the text, measured in pixels with the view's paint, is at
        // least 90dp wide; where 90dp converts to 270px, for example, 300px of text scrolls and
        // 200px is left as it is.
        float textWidth = view.getPaint().measureText(content);

        if (DensityUtil.dip2px(view.getContext(), 90f) <= textWidth) {
            setTextMarquee(view);
        }
    }

    @Override
    public void userPresent() {

    }

    @Override
    public void onScreenOn() {

    }

    @Override
    public void onScreenOff() {

    }

    /**
     * Created in doBeforeSetcontentView and stopped in onDestroy; stays null if creation was
     * handled early or failed before assignment.
     */
    private ScreenStatusController mScreenStatusController = null;

    protected float oldAlpha = 0;
}
