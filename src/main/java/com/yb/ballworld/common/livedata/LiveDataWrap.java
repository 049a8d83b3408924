/*
 * MutableLiveData whose value is a LiveDataResult wrapper. Every setter takes the current wrapper,
 * or a new one if there is none, changes its data, error or tag, and publishes that same object
 * again. The set methods deliver at once through setValue, which LiveData only allows on the main
 * thread. The post methods hand off through postValue and may be called from any thread. getData
 * reads back only the data of a successful result.
 */
package com.yb.ballworld.common.livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    /**
     * 表示设置data数据时不需要立即刷新界面
     * @param data 返回的数据
     */
    public void postData(T data){
        // The current wrapper is reused, not replaced, so a tag set earlier stays attached and
        // anyone holding the previous value sees it change too.
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setData(data);
        // postValue delivers later on the main thread, and several posts made before that delivery
        // reach observers only as the last one.
        super.postValue(response);
    }
    /**
     * 表示设置data数据时需要立即刷新界面
     * @param data 返回的数据
     */
    public void setData(T data){
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setData(data);
        super.setValue(response);
    }

    /**
     * 表示设置data数据时需要立即刷新界面
     * @param data 返回的数据
     * @param tag 标记
     */
    public void setData(T data, Object tag){
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setTag(tag);
        response.setData(data);
        super.setValue(response);
    }

    /**
     * 表示设置Error时不需要立即刷新界面
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public void postError(int errorCode, String errorMsg){
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setError(errorCode, errorMsg);
        super.postValue(response);
    }

    /**
     * 表示设置Error时需要立即刷新界面
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public void setError(int errorCode, String errorMsg){
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setError(errorCode, errorMsg);
        super.setValue(response);
    }

    /**
     * 表示设置Error时需要立即刷新界面
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     * @param tag 标记
     */
    public void setError(int errorCode, String errorMsg, Object tag){
        LiveDataResult<T> response = getValue();
        if(response == null){
            response = new LiveDataResult<>();
        }
        response.setTag(tag);
        response.setError(errorCode, errorMsg);
        super.setValue(response);
    }

    /**
     * 获取成功的数据
     * @return T
     */
    @Nullable
    public T getData(){
        LiveDataResult<T> response = getValue();
        // Null both when nothing has been published yet and when the latest result is a failure.
        if (response != null && response.isSuccessed()) {
            return response.getData();
        }
        return null;
    }
}
