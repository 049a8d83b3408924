/*
 * Shows a popup of report reasons next to an anchor view and sends the chosen reason to the server
 * for a post or comment. The reason list is fetched when the object is built, gets a local cancel
 * entry added last, and is reused by every popup. If the list is still empty when a popup is
 * requested, the fetch is retried and no popup appears. The popup opens below the anchor, or flips
 * above it when it would run past the screen bottom, and it dims either a supplied overlay or the
 * whole window until it is dismissed.
 */
package com.renralia.ballworld.information.ui.community.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.renralia.ballworld.information.http.PersonalHttpApi;
import com.renralia.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.renralia.ballworld.information.ui.personal.adapter.TipOffAdapter;
import com.renralia.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.BlockToast;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * 举报评论
 */
public class NewsCommentBlockProvider {

    private Activity mActivity;
    /**
     * Chooses which reason list is fetched (3 selects the information-comment list, any other
     * value the topic list) and is sent unchanged with every report.
     */
    private int mIdType;
    private LifecycleOwner mLifecycleOwner;
    private PersonalHttpApi mHttpApi;
    /**
     * Filled asynchronously by getReportReason and read by showBlockPop and the item listener. It
     * starts empty, so a popup requested before the first fetch finishes takes the retry branch.
     */
    private List<ReportAuthorReason> mBlockReasons;

    public NewsCommentBlockProvider(Activity activity, LifecycleOwner owner, int idType) {
        this.mActivity = activity;
        this.mLifecycleOwner = owner;
        this.mIdType = idType;
        this.mHttpApi = new PersonalHttpApi();
        this.mBlockReasons = new ArrayList<>();
        // The fetch starts at construction, so the reasons have usually arrived by the time the
        // user opens the popup.
        getReportReason();
    }

    /**
     * 显示屏蔽弹窗
     */
    public void showBlockPop(View blockRootView, View blockContentView, View anchor, String postId) {

        if (mActivity == null) return;

        PopupWindow mPopupWindow = new PopupWindow(mActivity);
        View contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.view_news_comment_pop_win, null);
        RecyclerView mBlockRecyclerView = contentView.findViewById(R.id.rvBlockReason);

        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        // The popup is configured before this check, but with no reasons it is never shown; the
        // toast informs the user and a new fetch runs for the next attempt.
        if (mBlockReasons.isEmpty()) {
            getReportReason();//再请求一次
            ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
            return;
        }
        TipOffAdapter mBlockAdapter = new TipOffAdapter(mBlockReasons);
        mBlockRecyclerView.setAdapter(mBlockAdapter);
        mBlockAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // A fetch that completes while the popup is open replaces the list contents, so pos is
            // checked against the current size before it is read.
            if (mBlockReasons.size() > pos) {
                ReportAuthorReason reportAuthorReason = mBlockReasons.get(pos);
                // The cancel entry is recognised by its text, so choosing it only closes the
                // popup; any other reason sends a report.
                if (!reportAuthorReason.getReason().equals(AppUtils.getString(R.string.info_cancel))) {
                    blockPost(postId, reportAuthorReason);
                }
            }
            mPopupWindow.dismiss();
        });
        mPopupWindow.setOnDismissListener(() -> {
            // Undoes the dimming chosen at show time. The overlay pair gets its dismissed
            // background and is hidden; otherwise the window alpha goes back to 1.0.
            if (blockRootView != null && blockContentView != null) {
                blockRootView.setBackgroundColor(Color.parseColor("#aa000000"));
                blockContentView.setVisibility(View.GONE);
            } else {
                backgroundAlpha(mActivity, 1.0f);
            }
        });
        // The content is measured before it is shown so its height is known when choosing the
        // direction; the anchor is measured at its current size to get its height.
        contentView.measure(makeDropDownMeasureSpec(mPopupWindow.getWidth()),
                makeDropDownMeasureSpec(mPopupWindow.getHeight()));
        int measuredHeight = mPopupWindow.getContentView().getMeasuredHeight();
        anchor.measure(makeDropDownMeasureSpec(anchor.getWidth()),
                makeDropDownMeasureSpec(anchor.getHeight()));
        int measuredHeight1 = anchor.getMeasuredHeight();
        int[] locations = new int[2];
        anchor.getLocationOnScreen(locations);
        int y = locations[1];
        int screenHeight = ScreenUtils.getScreenHeight(mActivity);
        int dp_18 = (int) mActivity.getResources().getDimension(R.dimen.dp_18);
        int dp_17 = (int) mActivity.getResources().getDimension(R.dimen.dp_17);
        int dp_7 = (int) mActivity.getResources().getDimension(R.dimen.dp_7);
        int yOff;
        // Compares the popup height with the space from the anchor's top to the screen bottom. If
        // it does not fit, the popup flips upward. Example: a 400 px popup and a 60 px anchor give
        // yOff 460, so it is shifted up by 460 px.
        if (measuredHeight > screenHeight - y) {
            // The upward and downward cases use different background drawables and swap the dp_7
            // padding between the bottom and top edges.
            mBlockRecyclerView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.icon_pop_top));
            mBlockRecyclerView.setPadding(dp_18, 0, dp_17, dp_7);
            yOff = mPopupWindow.getContentView().getMeasuredHeight() + measuredHeight1;
        } else {
            mBlockRecyclerView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.icon_pop_bottom));
            mBlockRecyclerView.setPadding(dp_18, dp_7, dp_17, 0);
            yOff = 0;
        }
        // A negative yOff lifts the popup from below the anchor to above it, and Gravity.RIGHT
        // lines it up with the anchor's right edge.
        PopupWindowCompat.showAsDropDown(mPopupWindow, anchor, 0, -yOff, Gravity.RIGHT);
        // Dims the caller's overlay pair, or, when either of those views is null, dims the whole
        // window to alpha 0.6.
        if (blockRootView != null && blockContentView != null) {
            blockRootView.setBackgroundColor(Color.parseColor("#cc000000"));
            blockContentView.setVisibility(View.VISIBLE);
        } else {
            backgroundAlpha(mActivity, 0.6f);  //传入参数，调整背景透明度
        }
    }

    private int makeDropDownMeasureSpec(int param) {
        int measureSpec;
        int mode;
        // WRAP_CONTENT becomes UNSPECIFIED so the view takes its natural size. Any other value is
        // used as an exact size; for example, an anchor 120 px tall is measured at exactly 120.
        if (param == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        measureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(param), mode);
        return measureSpec;
    }

    /**
     * 评论屏蔽原因列表
     */
    private void getReportReason() {
        if (mIdType == 3) {
            mHttpApi.getReportReasonOfInformationComment(new ApiCallback<List<ReportAuthorReason>>() {
                @Override
                public void onSuccess(List<ReportAuthorReason> data) {
                    // Each success replaces the whole list and appends one cancel entry, so
                    // repeated fetches do not duplicate reasons. A failure leaves the old list as
                    // it was.
                    mBlockReasons.clear();
                    mBlockReasons.addAll(data);
                    ReportAuthorReason reason = new ReportAuthorReason();
                    reason.setReason(AppUtils.getString(R.string.info_cancel));
                    mBlockReasons.add(reason);
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        } else {
            mHttpApi.getReportReasonOfTopic(new ApiCallback<List<ReportAuthorReason>>() {
                @Override
                public void onSuccess(List<ReportAuthorReason> data) {
                    mBlockReasons.clear();
                    mBlockReasons.addAll(data);
                    ReportAuthorReason reason = new ReportAuthorReason();
                    reason.setReason(AppUtils.getString(R.string.info_cancel));
                    mBlockReasons.add(reason);
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }

    }

    /**
     * 屏蔽
     */
    private void blockPost(String quoteId, ReportAuthorReason reportReason) {
        // With no logged-in user and an Activity present, the login screen opens and nothing is
        // sent.
        if (LoginManager.getUserInfo() == null) {
            if (mActivity != null) {
                NavigateToDetailUtil.toLogin(mActivity);
                return;
            }
        }
        if (mLifecycleOwner == null || reportReason == null) return;

        mHttpApi.reportAuthorOrPost(reportReason.getReason(), quoteId, reportReason.getId(), mIdType, new LifecycleCallback<Response>(mLifecycleOwner) {
            @Override
            public void onSuccess(Response data) {
                // Only response code 200 shows the success toast; other codes finish silently.
                if (data.getCode() == 200) { //屏蔽成功
                    BlockToast.show(mActivity, 1);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
            }
        });
    }

    private void backgroundAlpha(Activity context, float bgAlpha) {
        try {
            // Changes the alpha of the whole Activity window; any exception is printed instead of
            // thrown.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            context.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
