/*
 * Shows a string list in a drop-down popup with a partial shadow and highlights one chosen row.
 * onViewCreated creates the adapter and list; setData and scrollToPosition both need those
 * objects, so they only work after onViewCreated has run. The adapter draws the row at
 * defaultSelectPos in the highlight color. A click updates that index, reports the index and its
 * text to the listener, dismisses when autoDismiss is set, and redraws all rows. initPopupContent
 * changes the container background only when no shadow background is used.
 */
package com.renralia.ballworld.match.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.xpopup.impl.PartShadowPopupView;
import com.yb.ballworld.common.widget.xpopup.interfaces.OnSelectListener;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

public class CompetetionDropDownDialog extends PartShadowPopupView {
    private RecyclerView recyclerView;
    private EasyAdapter<String> adapter;
    private OnSelectListener selectListener;
    /**
     * Index of the highlighted row, shared by bind, the click handler and setData; it is not
     * range-checked, so an index outside the list just highlights nothing.
     */
    private int defaultSelectPos = 0;

    public CompetetionDropDownDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_dropdown_list, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        recyclerView = rootView.findViewById(R.id.rv_item_contents);
        adapter = new EasyAdapter<String>(new ArrayList<String>(), R.layout.item_dialog_drop_down) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull String data, int position) {
                TextView textView = holder.getView(R.id.tv_content);
                textView.setText(data);
                textView.setTextColor(AppUtils.getColor(defaultSelectPos == position ? R.color.color_skin_item_txt_dialog : R.color.color_main_black));
                // The divider is hidden only on the last row; with 3 items, position 2 has no line
                // under it.
                holder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stored before the redraw below so bind moves the highlight to the clicked row.
                defaultSelectPos = position;
                if (selectListener != null) {
                    selectListener.onSelect(position, adapter.getData().get(position));
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                // Rebinds every row because the old highlighted row also has to lose its color,
                // not just the new one.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (!popupInfo.hasShadowBg) {
            // On Lollipop and later, a missing popup background falls back to white and elevation
            // is cleared; older versions take the branch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (getPopupBackground() == null) {
                    attachPopupContainer.setBackgroundColor(Color.WHITE);
                } else {
                    attachPopupContainer.setBackgroundDrawable(getPopupBackground());
                }
                attachPopupContainer.setElevation(0);
            } else {
                if (getPopupImplView().getBackground() == null) {
                    // With no background drawable on older versions, the offsets are moved back by
                    // bgDrawableMargin.
                    defaultOffsetX -= bgDrawableMargin;
                    defaultOffsetY -= bgDrawableMargin;
                    attachPopupContainer.setBackgroundResource(0);
                } else {
                    attachPopupContainer.setBackgroundDrawable(getPopupBackground());
                }
            }
        }
    }

    public CompetetionDropDownDialog setData(List<String> datas, int defalutSelectPos) {
        defaultSelectPos = defalutSelectPos;
        adapter.setData(datas);
        // Scrolls so the preselected row is visible when the list is longer than the popup.
        recyclerView.scrollToPosition(defalutSelectPos);
        return this;
    }

    public CompetetionDropDownDialog setOffsetXAndY(int offsetX, int offsetY) {
        // Adds to the current offsets, so calling this twice with 10 moves the popup by 20.
        defaultOffsetX += offsetX;
        defaultOffsetY += offsetY;
        return this;
    }

    public CompetetionDropDownDialog setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

}
