/*
 * Lays out text items as clickable children of a LinearLayout and tracks one selected index. The
 * item layout and optional text color and background resources come from XML attributes. setItems
 * inflates one TextView per title, makes this view its click listener and appends it. onClick
 * moves the selected flag and lastSelected, then notifies the click listener or the re-click
 * listener. The setSelectItem variants change the selection by index, with or without firing
 * listeners. When skinChange is set, colors are resolved through the skin library so that
 * applySkin can recolor the items.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.widget.SkinCompatSupportable;
import com.yb.ballworld.baselib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择器
 */
public class Selector extends LinearLayout implements View.OnClickListener , SkinCompatSupportable {

    /**
     * 上次点击的位置
     */
    private int lastSelected = -1;
    /**
     * 点击事件监听
     */
    private OnItemClickListener listener;
    /**
     * Called instead of the normal click listener when the child that is already selected is
     * tapped again.
     */
    private OnItemReClickListener reClickListener;
    /**
     * Item texts in child order; getCurrentSelectedName and changeItemColor index into this list
     * by child position.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Integer.MIN_VALUE means the XML attribute was not given; the overloads without a layout
     * argument return early while it stays at this value.
     */
    private int mItemLayoutId = Integer.MIN_VALUE;
    /**
     * Color state list resource for the item text; MIN_VALUE means items keep the colors defined
     * in their layout.
     */
    private int skinTextColor = Integer.MIN_VALUE;
    private int skinDrawable = Integer.MIN_VALUE;
    /**
     * Chooses between SkinCompatResources and ContextCompat when resolving colors, and is the only
     * switch that lets applySkin do anything.
     */
    private boolean skinChange=false;

    public Selector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyleAttr(context, attrs, defStyleAttr);
    }

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void obtainStyleAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            // Any failure is printed and swallowed, so the fields keep their MIN_VALUE or false
            // defaults.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Selector, defStyleAttr, 0);
            mItemLayoutId = typedArray.getResourceId(R.styleable.Selector_itemLayoutId, Integer.MIN_VALUE);
            skinTextColor = typedArray.getResourceId(R.styleable.Selector_skinTextColor, Integer.MIN_VALUE);
            skinDrawable = typedArray.getResourceId(R.styleable.Selector_skinDrawable, Integer.MIN_VALUE);
            skinChange = typedArray.getBoolean(R.styleable.Selector_skinChange, false);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // indexOfChild returns -1 if v is not a child of this layout.
        int indexOfChild = indexOfChild(v);
        // While lastSelected is -1, getChildAt returns null, so the first click always takes the
        // normal selection path below.
        View selected = getChildAt(lastSelected);
        // A tap on the current item changes no state; it only reaches the re-click listener.
        if (selected != null && v == selected) {
            if (reClickListener != null) {
                reClickListener.onItemReClick(indexOfChild);
            }
            return;
        }

        // The old child is cleared before the new one is set, so only the tapped child keeps the
        // selected flag after a click.
        if (selected != null) {
            selected.setSelected(false);
        }
        v.setSelected(true);
        lastSelected = indexOfChild;
        if (listener != null) {
            listener.onItem(indexOfChild);
        }
    }

    /**
     * 获取当前选择的项目
     *
     * @return 选择的项目
     */
    public int getCurrentSelected() {
        return lastSelected;
    }

    /**
     * 装载项目
     *
     * @param layoutId     item的layout
     * @param items        条目显示
     */
    @Deprecated
    public void setItems(@LayoutRes int layoutId, List<String> items) {
        // This overload applies no text color or background and leaves titles untouched.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (String item : items) {
            TextView view = (TextView) getChildView(layoutId);
            view.setText(item);
            view.setOnClickListener(this);
            addView(view);
        }

    }

    /**
     * 装载项目
     *
     * @param layoutId     item的layout
     * @param items        条目显示
     */
    @Deprecated
    public void setItems(@LayoutRes int layoutId, String... items) {
        if (items == null || items.length == 0) {
            return;
        }

        // A layout whose root is not a TextView throws ClassCastException here; it is printed, and
        // views added before the failure stay in place.
        try {
            titles.clear();
            Collections.addAll(titles, items);
            for (String item : items) {
                TextView view = (TextView) getChildView(layoutId);
                view.setText(item);
                // The text color is applied only when skinTextColor is set, and the background
                // only when skinDrawable is set as well.
                if (skinTextColor != Integer.MIN_VALUE) {
                    if (skinChange) {
                        view.setTextColor(SkinCompatResources.getColorStateList(getContext(), skinTextColor));
                        if (skinDrawable != Integer.MIN_VALUE) {
                            view.setBackground(SkinCompatResources.getDrawable(getContext(), skinDrawable));
                        }
                    }else {
                        view.setTextColor(ContextCompat.getColorStateList(getContext(), skinTextColor));
                        if (skinDrawable != Integer.MIN_VALUE) {
                            view.setBackground(ContextCompat.getDrawable(getContext(), skinDrawable));
                        }
                    }
                }
                view.setOnClickListener(this);
                addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItems(List<String> items) {
        // Needs itemLayoutId from XML. Children are appended to any existing ones, and nothing is
        // removed.
        if (items == null || items.isEmpty() || mItemLayoutId == Integer.MIN_VALUE) {
            return;
        }
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // in titles.
        this.titles = items;
        for (String item : items) {
            TextView view = (TextView) getChildView(mItemLayoutId);
            view.setText(item);
            view.setOnClickListener(this);
            // Unlike the deprecated varargs overload, no background drawable is applied here.
            if (skinTextColor != Integer.MIN_VALUE) {
                if (skinChange) {
                    view.setTextColor(SkinCompatResources.getColorStateList(getContext(), skinTextColor));
                }else {
                    view.setTextColor(ContextCompat.getColorStateList(getContext(), skinTextColor));
                }
            }
            addView(view);
        }

    }

    public void setItems(String... items) {
        if (items == null || items.length == 0) {
            return;
        }
        if (mItemLayoutId == Integer.MIN_VALUE) {
            return;
        }
        try {
            titles.clear();
            Collections.addAll(titles, items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same inflation as the List overload. Here titles is refilled in place instead of being
        // replaced.
        for (String item : items) {
            TextView view = (TextView) getChildView(mItemLayoutId);
            view.setText(item);
            view.setOnClickListener(this);
            if (skinTextColor != Integer.MIN_VALUE) {
                if (skinChange) {
                    view.setTextColor(SkinCompatResources.getColorStateList(getContext(), skinTextColor));
                }else {
                    view.setTextColor(ContextCompat.getColorStateList(getContext(), skinTextColor));
                }
            }
            addView(view);
        }
    }

    public void changeItemColor(int skinTextColor){
        // The argument is a resource id. The loop below recolors titles.size() children, assuming
        // each is a TextView; an exception stops it silently, leaving earlier items recolored.
        ColorStateList colorStateList = getContext().getResources().getColorStateList(skinTextColor);
        if(titles!=null && titles.size()>0){
            try{
                for(int i=0;i<titles.size();i++){
                    TextView view = (TextView) getChildAt(i);
                    view.setTextColor(colorStateList);
                }
            }catch (Exception e){
            }
        }
    }

    public String getCurrentSelectedName(){
        try {
            // With nothing selected the index is -1, titles.get(-1) throws, and the catch falls
            // through to return "".
            int index = getCurrentSelected();
            if(titles.size()>index){
                return  titles.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private View getChildView(int layoutId) {
        // attachToRoot is false, so the caller must addView the result; passing this as parent
        // lets the root's layout params apply.
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void applySkin() {
        // With skinChange false, skin switches leave item colors as they are.
        if(!skinChange) return;
        int childCount = getChildCount();
        if(childCount<=0) return;
        for(int i=0;i<childCount;i++){
            View child = getChildAt(i);
            if(child!=null && child instanceof TextView) {
                if (skinTextColor != Integer.MIN_VALUE) {
                    if (skinChange) {
                        ((TextView) child).setTextColor(SkinCompatResources.getColorStateList(getContext(), skinTextColor));
                    }else {
                        ((TextView) child).setTextColor(ContextCompat.getColorStateList(getContext(), skinTextColor));
                    }
                }
            }
        }

    }

    public void setOnItemReClickListener(OnItemReClickListener listener) {
        this.reClickListener = listener;
    }

    public void setSelectItem(int index) {
        // An index equal to the child count passes this check, but getChildAt then returns null
        // and nothing happens.
        if (index < 0 || index > getChildCount()) {
            return;
        }
        View child = getChildAt(index);
        if (child != null) {
            // performClick goes through onClick, so the previous item is cleared and a listener
            // fires; the re-click listener fires if the index is already selected.
            child.performClick();
        }
    }

    public void setSelectItem2(int index) {
        if (index < 0 || index > getChildCount()) {
            return;
        }
        View child = getChildAt(index);
        if (child != null) {
            // Marks the child and records the index without clearing the previously selected child
            // and without notifying any listener.
            child.setSelected(true);
            lastSelected = index;
        }
    }

    public void setSelectItemNoAction(int index) {
        if (index < 0 || index > getChildCount()) {
            return;
        }
        View child = getChildAt(index);
        View lastSelectView = getChildAt(lastSelected);
        if (child != null) {
            // Clears the previous child and marks the new one like onClick does, but never calls
            // either listener.
            if (lastSelectView != null && child == lastSelectView) {
                return;
            }
            if (lastSelectView != null) {
                lastSelectView.setSelected(false);
            }
            child.setSelected(true);
            lastSelected = index;
        }
    }

    /**
     * Attaches this view as click listener to every current child, for example children declared
     * in XML rather than added through setItems.
     */
    public void bindItemClickListener() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }

    }

    /**
     * Changes only the stored index, not any child's selected flag; the next click treats the
     * child at this index as the one to clear or re-click.
     */
    public void setLastSelected(int lastSelected){
        this.lastSelected = lastSelected;
    }

    public interface OnItemClickListener {
        /**
         * 当条目点击时调用
         *
         * @param index
         */
        void onItem(int index);
    }

    public interface OnItemReClickListener {
        /**
         * 当已选中的条目再次点击时调用
         *
         * @param index
         */
        void onItemReClick(int index);
    }


}
