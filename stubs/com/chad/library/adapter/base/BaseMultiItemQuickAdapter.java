// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (private fork, not served by any registry): an adapter whose
// items name their view type (MultiItemEntity.getItemType) and each type its layout (addItemType).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int TYPE_NOT_FOUND = -404;
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * The fork's hook for a list shown inside a dialog: subclasses call it when an item is
     * picked, so the dialog can close.
     */
    protected com.yb.ballworld.common.widget.DialogInterface customDialogInterface;

    public void setCustomDialogInterface(com.yb.ballworld.common.widget.DialogInterface customDialogInterface) {
        this.customDialogInterface = customDialogInterface;
    }

    public com.yb.ballworld.common.widget.DialogInterface getCustomDialogInterface() {
        return customDialogInterface;
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : TYPE_NOT_FOUND;
    }

    protected void setDefaultViewTypeLayout(@LayoutRes int layoutResId) {
        addItemType(TYPE_NOT_FOUND, layoutResId);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    private int getLayoutId(int viewType) {
        int id = layouts == null ? 0 : layouts.get(viewType, 0);
        if (id == 0) {
            throw new IllegalStateException("no layout registered for item type " + viewType + " (addItemType)");
        }
        return id;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }
}
