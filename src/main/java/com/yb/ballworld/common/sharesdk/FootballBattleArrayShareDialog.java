/*
 * Bottom sheet that offers share targets for an image file and hands the stored file path to
 * ShareImgProvider for the chosen target. The constructor keeps the activity and path and builds
 * the provider; onCreate sizes the window and fills a five-column grid from getShareList. The
 * numeric id of each item picks both its icon in FootballBattleShareAdapter and its action in
 * bindEvent. A tap on an item's root view closes the dialog after the share call and after the
 * optional listener is told the id.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.R;

import java.util.ArrayList;
import java.util.List;

public class FootballBattleArrayShareDialog extends Dialog {
    private Context context;
    private RecyclerView rvShareItem;
    private TextView tvCancel;
    private FootballBattleShareAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Path of the image that every share action sends; set once in the constructor.
     */
    private String filePath;
    private ShareImgProvider shareImgProvider;

    public FootballBattleArrayShareDialog(@NonNull Activity activity, String filePath) {
        super(activity, R.style.common_dialog);
        this.context = activity;
        this.filePath = filePath;
        this.shareImgProvider = new ShareImgProvider(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_football_battle_array);
        // Window setup and view binding share one try, so an exception is only printed and the
        // remaining steps of the block, including initView, are skipped.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        rvShareItem = findViewById(R.id.rv_share_item);
        tvCancel = findViewById(R.id.tv_cancel);
        // Five columns per row; the four items from getShareList fit in a single row.
        rvShareItem.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareList = getShareList();
        adapter = new FootballBattleShareAdapter(shareList);
        rvShareItem.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object o = adapter.getItem(position);
                if (o instanceof InfoShareBean) {
                    InfoShareBean bean = (InfoShareBean) o;
                    int id = bean.getId();
                    // Ids match those built in getShareList and drawn by the adapter; id 6 matches
                    // no case, so a tap on it only reaches the listener and the dismiss below.
                    switch (id) {
                        case 1:
                            shareImgProvider.shareToWeChat(filePath);
                            break;
                        case 2:
                            shareImgProvider.shareToMoments(filePath);
                            break;
                        case 3:
                            shareImgProvider.shareToQQ(filePath);
                            break;
                        case 4:
                            shareImgProvider.shareToZone(filePath);
                            break;
                        case 5:
                            shareImgProvider.shareToWeiBo(filePath);
                            break;
                    }
                    // The listener receives the id whether or not a share case matched, and runs
                    // before the dialog closes.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(id);
                    }
                }
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> beanList = new ArrayList<>();
        // Produces ids 1, 2, 5 and 6 in that order, skipping 3 and 4.
        for (int i = 1; i <= 6; i++) {
            if(i==3||i==4) continue;
            InfoShareBean shareBean = new InfoShareBean();
            shareBean.setId(i);
            beanList.add(shareBean);
        }
        return beanList;
    }
    /**
     * Optional; when it is null, taps still share and dismiss.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onClick(int action);
    }
}
