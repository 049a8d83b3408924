/*
 * A bottom-anchored, full-width dialog listing report reasons above a 48dp cancel row. setDate
 * refills the dialog's list and notifies the adapter; tapping an item reports that reason and its
 * position to the DialogInterface, and cancel dismisses before calling onCancel. With no
 * DialogInterface set, item taps do nothing and cancel only dismisses.
 */
package com.renralia.ballworld.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.information.ui.personal.adapter.TipOffAdapter;
import com.renralia.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.yb.ballworld.common.widget.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报原因选择; 底部弹出, 点击一项回调 DialogInterface.onItemClick(项, 位置)
 */
public class TipOffDialog extends Dialog {

    /**
     * Created once and handed to the adapter at construction; setDate and getList work on this
     * same list object.
     */
    private final List<ReportAuthorReason> list = new ArrayList<>();
    private final TipOffAdapter adapter = new TipOffAdapter(list);
    private DialogInterface<ReportAuthorReason> dialogInterface;

    public TipOffDialog(Context context) {
        super(context);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(15);
        // 48dp in pixels, for example 144px at density 3.0.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        cancel.setOnClickListener(v -> {
            dismiss();
            if (dialogInterface != null) {
                dialogInterface.onCancel();
            }
        });
        setContentView(root);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The bounds check keeps a click on a stale position from reading past the end of the
            // list.
            if (dialogInterface != null && position < list.size()) {
                dialogInterface.onItemClick(list.get(position), position);
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with match-parent width pins the dialog to the bottom edge of the
            // screen at full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDialogInterface(DialogInterface<ReportAuthorReason> dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public void setDate(List<ReportAuthorReason> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the dialog's own list, not a copy, so it reflects the last setDate.
     */
    public List<ReportAuthorReason> getList() {
        return list;
    }
}
