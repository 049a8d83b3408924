/*
 * Base fragment that inflates a subclass layout and runs a fixed setup sequence once the view
 * exists, either at once or deferred until the fragment has resumed. It also bundles helpers for
 * views, navigation, toasts, ViewModels, a loading dialog and a placeholder page. onCreate
 * registers a connectivity receiver that onDestroy unregisters, and screen-state listening starts
 * at the end of initViewData and stops in onDestroyView. With lazy loading on, onResume,
 * setUserVisibleHint and onHiddenChanged all call lazyLoad, which runs initViewData only when the
 * view exists, resume has happened and loading is not yet finished. onDestroyView clears these
 * flags so a recreated view loads again.
 */
package com.yb.ballworld.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bfw.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.dialog.LoadingDialog;
import com.yb.ballworld.common.receiver.NetWorkStateReceiver;
import com.yb.ballworld.common.receiver.ScreenStatusController;
import com.yb.ballworld.common.receiver.ScreenStatusListener;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, NetWorkStateReceiver.NetworkLisener, ScreenStatusListener {
    /**
     * Cached in onAttach and reused by the resource and inflater fields, so it is null before
     * attachment.
     */
    public Context mContext;
    protected View mConvertView;
    protected Resources mResources;
    protected LayoutInflater mInflater;
    /**
     * True from onCreateView and initViewData until onDestroyView resets it.
     */
    protected boolean active = false;

    private LoadingDialog loadingDialog;
    private NetWorkStateReceiver netWorkStateReceiver;
    private ScreenStatusController mScreenStatusController;

    /**
     * One of the three conditions lazyLoad checks; public setViewCreated can also change it.
     */
    private boolean isViewCreated = false;//View是否已经初始化
    private boolean isCreatedView = false;
    protected boolean isLazyLoadFinish() {//懒加载是否已完成
        return isLazyLoadFinish;
    }
    /**
     * Only lazyLoad sets this, so with lazy loading disabled it stays false and loadOnResume is
     * never called.
     */
    private boolean isLazyLoadFinish = false;//懒加载是否已完成
    private boolean mIsVisibleToUser = false;//fragment是否可见
    /**
     * Set on every onResume; lazyLoad waits for it, so deferred setup never runs before the first
     * resume.
     */
    private boolean isCallResume = false;//fragment是否已经激活
    /**
     * Once setUserVisibleHint has run, onResume stops deriving visibility from isHidden().
     */
    private boolean isCallUserVisibleHint = false;//是否调用过setUserVisibleHint

    protected boolean isActive() {
        return active;
    }

    public void setViewCreated(boolean isViewCreated) {
        this.isViewCreated = isViewCreated;
    }

    protected abstract int getLayoutId();

    protected void getIntentData() {}

    protected abstract void initView();

    protected void initVM() {}

    protected void observeEvent() {}

    protected abstract void bindEvent();

    protected abstract void initData();

    public void onNetworkChanger(boolean isConnected) {}

    public void onScreenOn() {}

    public void onScreenOff() {}

    public void userPresent() {}

   /**
    * Returning true makes the root view clickable, so touches on empty parts of this fragment are
    * consumed here instead of reaching views underneath.
    */
   protected boolean disableDispatchEvent() {
       return true;
   }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        mResources = mContext.getResources();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration failures are printed and swallowed; the receiver is created once per
        // instance with this fragment as its listener.
        try {
            if (netWorkStateReceiver == null) {
                netWorkStateReceiver = new NetWorkStateReceiver();
            }
            netWorkStateReceiver.addNetworkLisener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getContext().registerReceiver(netWorkStateReceiver, filter);//NetWorkStateReceiver extends BroadcastReceiver网络状态改变监听
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        mConvertView = inflater.inflate(getLayoutId(), container, false);
        if (disableDispatchEvent()) {
            mConvertView.setClickable(true);
        }
        isCreatedView = true;
        active = true;
        return mConvertView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Without lazy loading, setup runs immediately; with it, only onLazyLoadBefore runs now
        // and lazyLoad does the rest later.
        if (!enableLazyData()) {
            initViewData();
        } else {
            onLazyLoadBefore();
        }
    }

    /*
     *设置懒加载
     */
    public boolean enableLazyData() {
        return false;
    }

    /**
     * 最终调用该方法初始化fragment中资源
     */
    private void lazyLoad() {
        if (!enableLazyData()) {
            return;
        }
        // Example: view created, not yet loaded and resumed gives a single initViewData call; the
        // flag then blocks repeats until onDestroyView clears it.
        if (isViewCreated && !isLazyLoadFinish && isCallResume) {
            initViewData();
            isLazyLoadFinish = true;
        }
    }

    /**
     * 开启懒加载时，View创建后、懒加载开始前回调
     */
    protected void onLazyLoadBefore() {}

    /**
     * initView()后
     */
    protected void onLazyLoadAfter() {}


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        isCallUserVisibleHint = true;
        lazyLoad();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        isCallResume = true;
        // This covers fragments whose setUserVisibleHint is never called, for example fragments
        // that are shown and hidden through transactions.
        if(!isCallUserVisibleHint){
            mIsVisibleToUser = !isHidden();
        }
        // On the first resume this is still false, so the lazyLoad call below does the initial
        // load; from the second resume on, loadOnResume runs instead.
        if (isLazyLoadFinish) {
            //初始化后，每次恢复显示都刷新
           loadOnResume();
        }
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsVisibleToUser = !hidden;
        lazyLoad();
    }

    /**处理lazy load相关的代码*/
    public void initViewData() {
        // Order matters: intent data and ViewModels come before views, views before event binding,
        // and data loading last. Any exception is logged and rethrown unless the build is in
        // release mode.
        try {
            active = true;
            getIntentData();
            initVM();
            initView();
            bindEvent();
            observeEvent();
            onLazyLoadAfter();
            initData();
            addScreenStatusReceiver();
        } catch (Exception e) {
            Logan.e(e.toString());
            if (!DebugUtils.isReleaseModel()) {
                throw e;
            }
        }
    }

    /**
     * Re-runs only ViewModel setup and data loading, without touching views, events or the screen
     * receiver.
     */
    public void initDataExt(){
        initVM();
        initData();
    }

    /**
     * 懒加载完成后，每次onResume时回调
     */
    protected void loadOnResume() {}

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Re-applies the root click flag after view state is restored, as onCreateView does.
        if (mConvertView != null && disableDispatchEvent()) {
            mConvertView.setClickable(true);
        }
    }

    /**
     * 相应Fragment onDestroyView()  与 onCreateView()对应
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Resetting every flag here lets the next onCreateView and onResume cycle run setup
            // again from the start.
            active = false;
            isViewCreated = false;
            isCreatedView = false;
            isLazyLoadFinish = false;
            mIsVisibleToUser = false;
            isCallUserVisibleHint = false;
            isCallResume = false;
            removeScreenStatusReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The listener is removed before unregistering; an unregister failure is printed
            // rather than thrown.
            if (netWorkStateReceiver != null) {
                netWorkStateReceiver.removeNetworkLisener(this);
                getContext().unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void addScreenStatusReceiver() {
        try {
            // A new controller is created on each call, and removeScreenStatusReceiver stops only
            // the one held in this field.
            mScreenStatusController = new ScreenStatusController(getContext());
            mScreenStatusController.setScreenStatusListener(this);
            mScreenStatusController.startListen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeScreenStatusReceiver() {
        if (mScreenStatusController != null) {
            mScreenStatusController.stopListen();
        }
    }

    @Override
    public void onClick(View v) {
        // Views passed to setOnClickListener route here, and subclasses handle the clicks by
        // overriding processClick.
        processClick(v);
    }

    /**
     * The default null turns every page loading, empty and error helper below into a no-op.
     */
    public PlaceholderView getPlaceholderView(){
        return null;
    }

    protected void processClick(View view) {}

    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(@IdRes int id) {
        // Returns null before onCreateView; the unchecked cast means a wrong target type only
        // fails where the result is assigned.
        if (mConvertView == null) return null;
        return (E) mConvertView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E findViewById(@IdRes int id) {
        if (mConvertView == null) return null;
        return (E) mConvertView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(@NonNull View convertView, @IdRes int id) {
        return (E) convertView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E findViewById(@NonNull View convertView, @IdRes int id) {
        return (E) convertView.findViewById(id);
    }

    protected <E extends View> void setOnClickListener(@NonNull E view) {
        view.setOnClickListener(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // Builds an explicit intent from the host activity, so it needs the fragment to be
        // attached; extras are added only when the bundle is non-null.
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String text) {
        showToastMsgShort(text);
    }

    public void showToastMsgShort(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showToastMsgLong(String msg) {
        ToastUtils.showLong(msg);
    }

    protected <T extends ViewModel> T getViewModel(Class<T> t) {
        // Scoped to this fragment, so repeated calls with the same class return the same instance
        // while the fragment lives.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()))
                .get(t);
    }

    protected void showDialogLoading(String msg, @DrawableRes int resId) {
        // The dialog is created once with its background off, then reused and updated with the new
        // text and icon on each call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.showBackground(false);
        }
        loadingDialog.setContentText(msg).setIconResId(resId).showDialog(getChildFragmentManager());
    }

    protected void showDialogLoading() {
        showDialogLoading("", 0);
    }

    protected void showDialogLoading(String msg) {
        showDialogLoading(msg, 0);
    }

    protected void hideDialogLoading() {
        if (null != loadingDialog) {
            // Allowing state loss lets the dialog be dismissed even after the host state has been
            // saved.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showPageLoading() {
        if (null != getPlaceholderView()) {
            getPlaceholderView().showLoading();
        }
    }

    public void hidePageLoading() {
        if (null != getPlaceholderView()) {
            getPlaceholderView().hideLoading();
        }
    }

    public void showPageEmpty(String msg) {
        if (null != getPlaceholderView()) {
            getPlaceholderView().showEmpty(msg);
        }
    }

    public void hidePage() {
        if (null != getPlaceholderView()) {
            // INVISIBLE keeps the placeholder's layout space, unlike setGone.
            getPlaceholderView().setVisibility(View.INVISIBLE);
        }
    }

    public void showPageEmpty() {
        showPageEmpty("暂无数据");
    }

    public void showPageError(String msg) {
        if (null != getPlaceholderView()) {
            getPlaceholderView().showError(msg);
        }
    }

    public void setVisible(View view){
        if(view != null){
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setGone(View view){
        if(view != null){
            view.setVisibility(View.GONE);
        }
    }

    public Context getApplication() {
        // Returns the shared application context rather than this fragment's host activity.
        return AppContext.getAppContext();
    }

    public int getStatusHeight(){
        return ImmersionBar.getStatusBarHeight(this);
    }

}
