/*
 * Base AndroidViewModel that also acts as an RxLife Scope, so every subscription it starts, and
 * each one RxLife binds to it, goes into one lazily created CompositeDisposable that is disposed
 * in onCleared. The public get/post helpers all funnel into queryEntityList or queryEntity. Those
 * show a LoadingNewDialog and run the matching BaseHttpApi query, GET when isGet is true and POST
 * otherwise. On success they hide the dialog and pass the result to the optional callback and the
 * optional LiveDataWrap. Failures go to handler objects built from the same dialog, error callback
 * and wrap; the static error methods hide the dialog and report the ErrorInfo the same way.
 */
package com.yb.ballworld.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.Scope;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.dialog.LoadingNewDialog;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rxhttp.RxHttp;

public class BaseViewModel extends AndroidViewModel  implements Scope {

    protected LifecycleOwner owner;

    public LifecycleOwner getOwner() {
        return owner;
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    protected BaseHttpApi baseHttpApi;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        // One BaseHttpApi per ViewModel; every query helper and getRxHttp go through it.
        baseHttpApi = new BaseHttpApi();
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        // RxLife hands each subscription bound to this scope here, so it is cancelled together
        // with the ViewModel's own requests.
        addDisposable(disposable);
    }

    @Override
    public void onScopeEnd() {
    }

    /**
     * Stays null until the first disposable is added; dispose returns early in that case.
     */
    protected CompositeDisposable mDisposables;

    private void addDisposable(Disposable disposable){
        // Created on first use, so a ViewModel that never subscribes allocates no composite.
        if (mDisposables==null) {
            mDisposables = new CompositeDisposable();
        }
        //将所有disposable放入,集中处理
        mDisposables.add(disposable);
    }

    private void dispose() {
        if (mDisposables==null) {
            return;
        }
        //保证 ViewModel 清除时取消所有正在执行的订阅
        mDisposables.dispose();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels pending requests, so their success and error lambdas no longer run
        // once the ViewModel is cleared.
        dispose();
    }


    /**
     * 自定重写RxHttp
     *
     * @return RxHttp
     */
    protected RxHttp<?, ?> getRxHttp(RxHttp<?, ?> rxHttp) {
        // Subclasses route an RxHttp request through the shared BaseHttpApi; the result is
        // whatever getApi returns for it.
        return baseHttpApi.getApi(rxHttp);
    }


    /**
     * The overloads differ only in which outputs they pass: a null wrap, block or err skips that
     * delivery, so the wrap-only form reports both data and errors through the LiveDataWrap alone.
     */
    public <T> void getEntityList(Map<String, Object> paramMap, String url, LiveDataWrap<List<T>> wrap, Function1<List<T>, Unit> block, Function1<ErrorInfo, Unit> err, Class<T> clazz) {
        queryEntityList(true, paramMap, url, wrap, block, err, clazz);
    }

    public <T> void getEntityList(Map<String, Object> paramMap, String url, Function1<List<T>, Unit> block, Function1<ErrorInfo, Unit> err, Class<T> clazz) {
        queryEntityList(true, paramMap, url, null, block, err, clazz);
    }

    public <T> void getEntityList(Map<String, Object> paramMap, String url, LiveDataWrap<List<T>> wrap, Class<T> clazz) {
        queryEntityList(true, paramMap, url, wrap, null, null, clazz);
    }

    /**
     * Same as the full getEntityList form but with isGet false, so BaseHttpApi sends a POST.
     */
    public <T> void postEntityList(Map<String, Object> paramMap, String url, LiveDataWrap<List<T>> wrap, Function1<List<T>, Unit> block, Function1<ErrorInfo, Unit> err, Class<T> clazz) {
        queryEntityList(false, paramMap, url, wrap, block, err, clazz);
    }


    public <T> void getEntity(Map<String, Object> paramMap, String url, LiveDataWrap<T> wrap, Function1<T, Unit> block, Function1<ErrorInfo, Unit> err, Class<T> clazz) {
        queryEntity(true, paramMap, url, wrap, block, err, clazz);
    }

    public <T> void getEntity(Map<String, Object> paramMap, String url, LiveDataWrap<T> wrap, Class<T> clazz) {
        queryEntity(true, paramMap, url, wrap, null, null, clazz);
    }

    public <T> void post(Map<String, Object> paramMap, String url) {
        // The response is read as a String and, with no wrap or callbacks, is dropped once the
        // dialog is hidden.
        queryEntity(false, paramMap, url, null, null, null, String.class);
    }

    private <T> void queryEntityList(boolean isGet, Map<String, Object> paramMap, String url, LiveDataWrap<List<T>> wrap, Function1<List<T>, Unit> block, Function1<ErrorInfo, Unit> err, Class<T> clazz) {
        // Each call creates its own dialog and hands it to both the success lambda and the error
        // handler, so whichever path ends hides that same instance.
        LoadingNewDialog loadingDialog = new LoadingNewDialog();
        loadingDialog.showDialog();
        addDisposable(baseHttpApi.queryEntityList(isGet, paramMap, url, clazz)
                .subscribe(it -> {
                    // The dialog is hidden first, then block runs before wrap.setData, so a
                    // callback sees the data before the wrap receives it.
                    loadingDialog.hideDialog();
                    if (block != null) {
                        block.invoke(it);
                    }
                    if (wrap != null) {
                        wrap.setData(it);
                    }
                }, new BaseViewModelListErrorHandler(loadingDialog, err, wrap)));
    }

    private <T> void queryEntity(boolean isGet, Map<String, Object> paramMap, String url, LiveDataWrap<T> wrap, Function1<T, Unit> block, Function1<ErrorInfo, Unit> err, Class<T> clazz) {
        LoadingNewDialog loadingDialog = new LoadingNewDialog();
        loadingDialog.showDialog();
        addDisposable(baseHttpApi.queryEntity(isGet, paramMap, url, clazz)
                .subscribe(it -> {
                    loadingDialog.hideDialog();
                    if (block != null) {
                        block.invoke(it);
                    }
                    if (wrap != null) {
                        wrap.setData(it);
                    }
                }, new BaseViewModelEntityErrorHandler(loadingDialog, err, wrap)));
    }

    /**
     * Shared failure path: hides the dialog, calls err with the ErrorInfo, and pushes its code and
     * message into wrap; either output may be null and is then skipped.
     */
    static void onQueryEntityListError(LoadingNewDialog loadingDialog, Function1<ErrorInfo, Unit> err, LiveDataWrap<?> wrap, ErrorInfo it) {
        loadingDialog.hideDialog();
        if (err != null) {
            err.invoke(it);
        }
        if (wrap != null) {
            wrap.setError(it.getErrorCode(), it.getErrorMsg());
        }
    }

    static void onQueryEntityError(LoadingNewDialog loadingDialog, Function1<ErrorInfo, Unit> err, LiveDataWrap<?> wrap, ErrorInfo it) {
        // Single-entity failures are handled exactly like list failures.
        onQueryEntityListError(loadingDialog, err, wrap, it);
    }
}
