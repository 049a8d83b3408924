package com.yb.ballworld.baselib.base.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder of BaseRecyclerAdapter: inflates its layout, finds views by id (cached), binds one
 * item (onBindData) and hands a click on the row to onItemClick with that item.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final Context context;
    private final SparseArray<View> views = new SparseArray<>();
    private T data;

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        this(context, LayoutInflater.from(context != null ? context : parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context != null ? context : itemView.getContext();
        itemView.setOnClickListener(v -> onItemClick(getData()));
        onBindView(this.context);
    }

    /** Once, when the holder is built: set up the row's views (inner lists, listeners). */
    protected void onBindView(Context context) {
    }

    /** Keeps the item and binds it. */
    public final void bind(T item) {
        this.data = item;
        onBindData(item);
    }

    public abstract void onBindData(T data);

    /** A click on the row; the item bound last. */
    protected void onItemClick(T data) {
    }

    /**
     * The item shown: the one given to bind, else the adapter's item at this row (an adapter with a
     * getItemData(int) method, as BaseRecyclerAdapter has).
     */
    @SuppressWarnings("unchecked")
    public T getData() {
        if (data != null) {
            return data;
        }
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        int position = getBindingAdapterPosition();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            try {
                return (T) adapter.getClass().getMethod("getItemData", int.class).invoke(adapter, position);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /** Marks the view selected or not and returns the state set. */
    public boolean setViewSelectedStatus(int id, boolean selected) {
        View view = findView(id);
        if (view != null) {
            view.setSelected(selected);
        }
        return selected;
    }

    public void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public void setGone(int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void setVisible(int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
