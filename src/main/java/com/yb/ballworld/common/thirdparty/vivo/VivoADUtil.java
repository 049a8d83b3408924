/*
 * Reports a conversion event to the backend's Vivo report endpoint, keyed by the device OAID.
 * uploadInfo takes the OAID from the static cache or, on first use, fetches it asynchronously from
 * DevicesIDsHelper. exeUploadInfo then builds a one-item payload with getDeviceInfo and posts it
 * with uploadDeviceInfo. Results and errors are only logged.
 */
package com.yb.ballworld.common.thirdparty.vivo;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.deviceinfo.oaid_tool.helpers.DevicesIDsHelper;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class VivoADUtil extends BaseHttpApi {
    private static final String URL_UPLOAD = "/qiutx-support/anonymous/VivoSystem/report";

    /**
     * Shared by all instances. Once the helper callback fills it, later uploadInfo calls skip the
     * OAID lookup.
     */
    private static String OAID_CACHE = "";

    private void uploadDeviceInfo(UploadDeviceInfo uploadDeviceInfo, ApiCallback<Object> callback) {
        Logan.i("VivoADUtil", "uploadDeviceInfo:" + JsonUtils.toJson(uploadDeviceInfo));
        // Posts the payload as a JSON body to the base URL plus URL_UPLOAD. The error lambda is
        // cast to OnError so failures arrive as a code and message for onFailed.
        getApi(RxHttp.postJson(getBaseUrl() + URL_UPLOAD))
                .setJsonParams(JsonUtils.toJson(uploadDeviceInfo))
                .asResponse(Object.class)
                .subscribe(callback::onSuccess, (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    private UploadDeviceInfo getDeviceInfo(String cvType, String oaid) {
        UploadDeviceInfo uploadDeviceInfo = new UploadDeviceInfo();
        uploadDeviceInfo.setPkgName("com.example.app");
        uploadDeviceInfo.setSrcType("APP");
        uploadDeviceInfo.setSrcId("YOUR_SRC_ID");
        uploadDeviceInfo.setClientId("YOUR_CLIENT_ID");
        uploadDeviceInfo.setAdvertiserId("YOUR_ADVERTISER_ID");
        List<UploadDeviceInfo.DataItem> dataList = new ArrayList<>();
        UploadDeviceInfo.DataItem dataItem = new UploadDeviceInfo.DataItem();
        dataItem.setCvType(cvType);
        // Conversion time is the current epoch milliseconds as a decimal string, taken when the
        // payload is built. On a first call that is after the OAID lookup finishes.
        dataItem.setCvTime(String.valueOf(System.currentTimeMillis()));
        dataItem.setUserIdType("OAID");
        dataItem.setUserId(oaid);
        dataList.add(dataItem);
        uploadDeviceInfo.setDataList(dataList);
        return uploadDeviceInfo;
    }

    public void uploadInfo(Context context, String cvType) {
        if (!TextUtils.isEmpty(OAID_CACHE)) {
            exeUploadInfo(cvType);
            return;
        }
        // With no cached OAID the upload is deferred. It runs from OnIdsAvalid after the OAID is
        // stored, and does not run at all if the helper never calls back.
        DevicesIDsHelper devicesIDsHelper = new DevicesIDsHelper(new DevicesIDsHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(@NonNull String ids) {
                OAID_CACHE = ids;
                Logan.i("VivoADUtil", "ids:" + ids);
                exeUploadInfo(cvType);
            }
        });
        devicesIDsHelper.getOAID(context);
    }

    private void exeUploadInfo(String cvType) {

        // Reads OAID_CACHE at call time. The callback only logs, so a failed report is not
        // retried.
        uploadDeviceInfo(getDeviceInfo(cvType, OAID_CACHE), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                Logan.i("VivoADUtil", "data:" + data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                Logan.i("VivoADUtil", "errCode:" + errCode + ", errMsg:" + errMsg);
            }
        });
    }
}
