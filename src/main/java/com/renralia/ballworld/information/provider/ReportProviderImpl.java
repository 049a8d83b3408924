/*
 * Router-registered report service. init stores the page context, show fetches report reasons and
 * opens a TipOffDialog listing them, and a tapped reason calls report, which posts it against the
 * given user id with the caller's type. init must run before show, and the context must also be a
 * LifecycleOwner, because report casts it for the request callback.
 */
package com.renralia.ballworld.information.provider;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.util.ToastUtils;
import com.renralia.ballworld.information.http.PersonalHttpApi;
import com.renralia.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.renralia.ballworld.information.widget.TipOffDialog;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.information.R;
import com.yb.ballworld.routerApi.IReportProvider;

import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * 举报服务 (直播间、比赛详情经 ARouter 取得, init 传入当前页面): 取举报原因, 选一项后举报 userId,
 * 类型 type 随举报发出 (4 直播间, 7 比赛)。
 */
@Route(path = "/INFORMATION/ireport_provider")
public class ReportProviderImpl implements IReportProvider {

    private final PersonalHttpApi httpApi = new PersonalHttpApi();
    /**
     * Set by init and used both as the dialog's context and, after a cast, as the request's
     * lifecycle owner; it is null until init runs.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void show(String userId, int type) {
        // The topic reason list (type 2) is requested whatever the type argument is; type only
        // travels with the final report.
        httpApi.getReportReasonOfTopic(new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                TipOffDialog dialog = new TipOffDialog(context);
                dialog.setDate(data);
                dialog.setDialogInterface(new DialogInterface<ReportAuthorReason>() {
                    @Override
                    public void onItemClick(ReportAuthorReason reason, int position) {
                        // The dialog is closed before the request starts, so no further reason can
                        // be tapped in it.
                        dialog.dismiss();
                        report(reason, userId, type);
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Any failure, network or server, shows the same no-network message; errCode and
                // errMsg are ignored.
                ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
            }
        });
    }

    private void report(ReportAuthorReason reason, String userId, int type) {
        httpApi.reportAuthorOrPost(reason.getReason(), userId, reason.getId(), type,
                new LifecycleCallback<Response>((LifecycleOwner) context) {
                    @Override
                    public void onSuccess(Response data) {
                        ToastUtils.showToast("举报成功");
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        ToastUtils.showToast(errMsg);
                    }
                });
    }
}
