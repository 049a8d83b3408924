/*
 * Gives each item a long-press menu. Each child that attaches gets a long-click listener that
 * looks up its adapter position and calls openMenu. openMenu has the SwipeMenuCreator fill a fresh
 * left and right menu and uses the right one when it has buttons, otherwise the left. It then
 * either reports the only button at once or shows an AlertDialog listing the button texts. Nothing
 * happens unless the menu is enabled and both the creator and the click listener are set.
 */
package com.yb.ballworld.common.widget.swiperecyclerview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView whose items carry a menu built by a SwipeMenuCreator. The menu is opened by a long
 * press on the item: one button is pressed at once, several are offered in a list; the press
 * reaches the OnItemMenuClickListener with the item's adapter position.
 */
public class SwipeRecyclerView extends RecyclerView {
    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener onItemMenuClickListener;
    private boolean swipeItemMenuEnabled = true;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // This replaces any long-click listener already on the item view, and is set again
                // each time a recycled view reattaches.
                view.setOnLongClickListener(v -> openMenu(v));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.onItemMenuClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        this.swipeItemMenuEnabled = enabled;
    }

    public boolean isSwipeItemMenuEnabled() {
        return swipeItemMenuEnabled;
    }

    /**
     * Opens the menu of the item at adapterPosition, as a long press on it does.
     */
    public boolean openMenu(int adapterPosition) {
        // Returning false leaves the long click unhandled; a negative position covers a child with
        // no adapter position.
        if (!swipeItemMenuEnabled || swipeMenuCreator == null || onItemMenuClickListener == null || adapterPosition < 0) {
            return false;
        }
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        swipeMenuCreator.onCreateMenu(left, right, adapterPosition);
        // Only one side is offered: when both sides have buttons, the left ones are not shown.
        List<SwipeMenuItem> items = right.hasMenuItems() ? right.getMenuItems() : left.getMenuItems();
        int direction = right.hasMenuItems() ? SwipeMenuBridge.RIGHT_DIRECTION : SwipeMenuBridge.LEFT_DIRECTION;
        if (items.isEmpty()) {
            return false;
        }
        if (items.size() == 1) {
            onItemMenuClickListener.onItemClick(new SwipeMenuBridge(direction, 0), adapterPosition);
            return true;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getText();
        }
        new AlertDialog.Builder(getContext())
                .setItems(names, (dialog, which) -> onItemMenuClickListener.onItemClick(new SwipeMenuBridge(direction, which), adapterPosition))
                .show();
        return true;
    }

    private boolean openMenu(View child) {
        return openMenu(getChildAdapterPosition(child));
    }
}
