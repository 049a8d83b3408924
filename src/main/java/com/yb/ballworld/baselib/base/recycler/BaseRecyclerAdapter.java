/*
 * A list adapter for one section of a vlayout DelegateAdapter, holding its items in a private
 * ArrayList. Subclasses create the view holders, and binding hands the item at each position to
 * holder.onBindData. Each mutator changes the list inside a lock on mLock and then, if
 * mNotifyOnChange is set, sends the matching fine-grained RecyclerView notification. By default
 * the section is laid out linearly.
 */
package com.yb.ballworld.baselib.base.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder<T>> {

    /**
     * 上下文
     */
    private Context mContext = null;

    /**
     * 内容
     */
    private ArrayList<T> mDatas = null;

    /**
     * One pool is created per adapter and shared only through the package-private getter.
     */
    private RecyclerView.RecycledViewPool mViewPool;
    /**
     * 当数据改变时，是否通知更新数据
     */
    private boolean mNotifyOnChange = true;

    /**
     * 线程锁
     */
    private Object mLock = new Object();

    public BaseRecyclerAdapter(Context context) {
        init(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        init(context, dataList);
    }

    /**
     * 初始化方法
     *
     * @param context
     * @param dataList
     */
    private void init(Context context, List<T> dataList) {
        this.mContext = context;
        // Copying means later changes to the caller's list do not reach the adapter. A null list
        // throws NullPointerException from the ArrayList constructor.
        this.mDatas = new ArrayList<>(dataList);
        this.mViewPool = new RecyclerView.RecycledViewPool();
    }

    int getCount() {
        return this.mDatas.size();
    }

    int getLastPosition() {
        // Returns -1 when the adapter is empty.
        return getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return this.mDatas.size();
    }

    RecyclerView.RecycledViewPool getRecyclerViewPool() {
        return this.mViewPool;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.onBindData(getItemData(position));
    }

    /**
     * 子类实现创建ViewHolder方法
     *
     * @param parent   ViewGroup
     * @param viewType int
     * @return BaseViewholder<T>
     */
    public abstract BaseViewHolder<T> onCreateHolder(ViewGroup parent, int viewType);

    /**
     * 返回当前的内容集合
     *
     * @return List<T>
     */
    public List<T> getAllData() {
        return new ArrayList<>(this.mDatas);
    }

    /**
     * 根据指定位置返回内容
     *
     * @param index 指定位置
     * @return T
     */
    public T getItemData(int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException.
        return this.mDatas.get(index);
    }

    /**
     * 返回指定对象在集合中的位置[没有则为-1]
     *
     * @param item T
     * @return int
     */
    int getPosition(T item) {
        return this.mDatas.indexOf(item);
    }

    /**
     * 获取上下文
     *
     * @return Context
     */
    public Context getContext() {
        return this.mContext;
    }

    /**
     * 设置当数据集改变时，是否通知其他类更新数据
     *
     * @param mNotifyOnChange boolean
     */
    public void setNotifyOnChange(Boolean mNotifyOnChange) {
        this.mNotifyOnChange = mNotifyOnChange;
    }

    /**
     * 添加一个新的内容到集合中，同时允许通知更新数据
     *
     * @param object T
     */
    public void add(T object) {
        if (object != null) {
            synchronized (this.mLock) {
                this.mDatas.add(object);
            }
        }
        // Null items are ignored and send no notification. Example: with 3 items, adding one makes
        // the count 4, so position 3 is notified.
        if (object != null && this.mNotifyOnChange)
            notifyItemInserted(getCount() - 1);
    }

    /**
     * 添加新的内容集合到原有集合中，同时允许通知更新数据
     *
     * @param collection Collection<T>
     */
    public void addAll(Collection<T> collection) {
        if (collection != null && !collection.isEmpty()) {
            synchronized (this.mLock) {
                this.mDatas.addAll(collection);
            }
        }
        // Example: with 5 items, adding 2 makes the count 7, so the range starts at 7-2=5 with a
        // length of 2. For a null or empty collection the range length is 0.
        int addCount = (collection != null) ? collection.size() : 0;
        if (this.mNotifyOnChange)
            notifyItemRangeInserted(getCount() - addCount, addCount);
    }


    public void setData(Collection<T> collection) {
        // clear runs inside the lock and notifies a full data-set change on its own before the
        // insert range below. A null or empty collection leaves the existing items in place.
        if (collection != null && !collection.isEmpty()) {
            synchronized (this.mLock) {
                clear();
                this.mDatas.addAll(collection);
            }
        }
        int addCount = (collection != null) ? collection.size() : 0;
        if (this.mNotifyOnChange)
            notifyItemRangeInserted(0, addCount);
    }

    /**
     * 根据指定位置插入一个新的元素在集合中，同时允许通知更新数据
     *
     * @param object T
     * @param index  int
     */
    public void insert(T object, int index) {
        // The index must be between 0 and the current size, or ArrayList throws.
        synchronized (this.mLock) {
            this.mDatas.add(index, object);
        }
        if (this.mNotifyOnChange)
            notifyItemInserted(index);
    }

    /**
     * 根据指定位置更新一个新的元素在集合中，同时允许通知更新数据
     *
     * @param object T
     * @param index  int
     */
    public void update(T object, int index) {
        synchronized (this.mLock) {
            this.mDatas.set(index, object);
        }
        if (this.mNotifyOnChange)
            notifyItemChanged(index);
    }

    /**
     * 从原集合中删除指定元素，同时允许更新数据
     *
     * @param object T
     */
    public void remove(T object) {
        // The index is read before removal so the notification names the position the item held.
        // indexOf and remove both match the first equal item, and an absent item makes remove
        // return false, so no notification is sent.
        int index = this.mDatas.indexOf(object);
        synchronized (this.mLock) {
            if (this.mDatas.remove(object) && this.mNotifyOnChange)
                notifyItemRemoved(index);
        }
    }

    /**
     * 本地集合中删除指定位置的元素，同时允许更新数据
     *
     * @param index int
     */
    public void remove(int index) {
        synchronized (this.mLock) {
            this.mDatas.remove(index);
        }
        if (this.mNotifyOnChange)
            notifyItemRemoved(index);
    }


    /**
     * 清空本地集合，同时允许更新数据
     */
    public void removeAll() {
        // The size is captured before clearing so the removed range covers every former item.
        int removeCount = this.mDatas.size();
        synchronized (this.mLock) {
            this.mDatas.clear();
        }
        if (this.mNotifyOnChange)
            notifyItemRangeRemoved(0, removeCount);
    }

    /**
     * 清空本地集合，同时允许更新数据
     */
    public void clear() {
        // Unlike removeAll, this sends a whole data-set change rather than a removed range.
        synchronized (this.mLock) {
            this.mDatas.clear();
        }
        if (this.mNotifyOnChange)
            notifyDataSetChanged();
    }

    /**
     * 自定义排序
     *
     * @param comparator Comparator<T>
     */
    public void sort(Comparator<T> comparator) {
        synchronized (this.mLock) {
            // Collections.sort is stable, and a null comparator sorts by the items' natural
            // ordering.
            Collections.sort(this.mDatas, comparator);
        }
        if (this.mNotifyOnChange)
            notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper =  new LinearLayoutHelper();
        return linearLayoutHelper;
    }
}
