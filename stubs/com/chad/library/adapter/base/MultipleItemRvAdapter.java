// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (private fork, not served by any registry): an adapter that hands
// each item to the BaseItemProvider registered for its view type. Subclasses register the providers in
// registerItemProvider() and call finishInitialize() from their constructor.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;
    private SparseArray<BaseItemProvider> mItemProviders;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
    }

    /** The view type of an item; a provider with that viewType() must be registered. */
    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    private BaseItemProvider provider(int viewType) {
        BaseItemProvider provider = mItemProviders == null ? null : mItemProviders.get(viewType);
        if (provider == null) {
            // An unregistered view type, or a call made before finishInitialize(), throws
            // IllegalStateException in this stub; the library reads the provider straight from its
            // SparseArray and fails later with a NullPointerException.
            throw new IllegalStateException("no ItemProvider for view type " + viewType + " (call finishInitialize())");
        }
        return provider;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, provider(viewType).layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item, int position) {
        BaseItemProvider provider = provider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        provider.convert(helper, item, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindViewClickListener(final BaseViewHolder holder) {
        super.bindViewClickListener(holder);
        if (getOnItemClickListener() == null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (position >= 0 && position < mData.size()) {
                    provider(holder.getItemViewType()).onClick(holder, mData.get(position), position);
                }
            });
        }
        if (getOnItemLongClickListener() == null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                return position >= 0 && position < mData.size()
                        && provider(holder.getItemViewType()).onLongClick(holder, mData.get(position), position);
            });
        }
    }
}
