/*
 * Shows a bottom-anchored, full-width dialog with a list of strings and a cancel text. A tapped
 * row briefly turns to a highlight colour, then goes back and reports its string and position to a
 * DialogInterface. Cancel reports onCancel and dismisses. The list comes from the constructor or
 * from setList. The adapter, the cancel view and the click wiring exist only after onCreate.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewDialog extends Dialog {
    private Context context;
    /**
     * Starts as an empty list so that the one-argument constructor still hands the adapter a list.
     * The other constructor and setList store the caller's list by reference.
     */
    private List<String> list = new ArrayList<>();
    private TextView tvCancel;
    private DialogInterface<String> dialogInterface;
    private MyAdapter adapter;

    public RecyclerViewDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    public RecyclerViewDialog(@NonNull Context context, List<String> list) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.list = list;
    }

    /**
     * The adapter is created in onCreate, so this must be called after the dialog has been
     * created, or adapter is still null.
     */
    public void setList(List<String> list) {
        this.list = list;
        adapter.setNewData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recycler_view_layout);
        // The window is pinned to the bottom at full width, with a transparent background and the
        // dialog_bottom enter and exit animations.
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.setBackgroundDrawableResource(R.color.transparent);
        win.setWindowAnimations(R.style.dialog_bottom); // 添加动画
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_share_item_info);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAdapter(list);
        recyclerView.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        // MyAdapter calls this listener from its own row click, 200 ms after the tap. Items are
        // cast to String because the adapter holds only strings.
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            if (dialogInterface != null) {
                dialogInterface.onItemClick((String) adapter.getItem(position), position);
            }
        }));

        // onCancel is called before dismiss. Without a DialogInterface the dialog still closes.
        tvCancel.setOnClickListener(v -> {
            if (dialogInterface != null) {
                dialogInterface.onCancel();
            }
            dismiss();
        });
    }

    /**
     * This only has an effect after onCreate has set tvCancel. A bad colour id throws, the
     * exception is ignored, and the colour stays unchanged.
     */
    public void setTvCancelColor(@ColorRes int color) {
        if (tvCancel != null) {
            try {
                tvCancel.setTextColor(ContextCompat.getColor(context, color));
            } catch (Exception e) {
            }
        }
    }

    public void setDialogInterface(DialogInterface<String> dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public List<String> getList() {
        return list;
    }

    static class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_tip_off_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item, final int position) {
            final TextView tvInfo = helper.getView(R.id.tv_reason);
            tvInfo.setText(item);
            tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF333333));
            tvInfo.setOnClickListener(v -> {
                // If no item listener is set, a tap does nothing, not even the highlight.
                // Otherwise the row is highlighted for 200 ms, its colour is restored, and the
                // listener is called.
                final OnItemClickListener listener = getOnItemClickListener();
                if (listener != null) {
                    tvInfo.setTextColor(tvInfo.getResources().getColor(R.color.color_ffff6b00));
                    tvInfo.postDelayed(() -> {
                        tvInfo.setTextColor(tvInfo.getResources().getColor(R.color.color_ff333333));
                        listener.onItemClick(MyAdapter.this, v, position);
                    }, 200);
                }
            });

        }
    }
}
