/*
 * Provides a full-screen dimmed overlay that shows a grid of filter items for subclasses to
 * specialise through getColumnCount and getDefaultData. Each constructor runs init before
 * bindEvent, because bindEvent attaches a listener to the adapter that init creates. Both
 * overridable hooks are called during construction, before any subclass constructor body runs, so
 * their results must not depend on subclass fields. A tap on the dim area reports a dismissal
 * without a change. Picking a different item moves the selection and reports a change, and
 * getCurrentSelect reads the selection back.
 */
package com.renralia.ballworld.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renralia.ballworld.material.model.entity.MaterialFilter;
import com.renralia.ballworld.material.view.ui.adapter.MaterialFilterAdapter;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主Tab下子Tab的底层View
 */
public class BaseFilterView extends FrameLayout {
    protected RecyclerView recyclerView;
    protected MaterialFilterAdapter filterAdapter;
    protected ViewGroup containerView;
    protected int screenWidth;
    protected float dp_1;
    protected OnDismissListener listener;
    /**
     * Because this starts at 0, a first tap on item 0 counts as no change and is ignored.
     */
    protected int lastPosition = 0;

    public BaseFilterView(@NonNull Context context) {
        super(context);
        init(context);
        bindEvent();
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        bindEvent();
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        bindEvent();
    }

    protected void init(Context context) {
        // The colour is black with alpha 0x66, about 40% opacity, so the content behind stays
        // visible.
        setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils.getScreenWidth(context);
        dp_1 = getResources().getDimension(R.dimen.dp_1);

        // Inflating without attaching and then calling addView keeps the layout params declared on
        // the XML root.
        containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.material_filter_base_layout, this, false);
        addView(containerView);
        recyclerView = findViewById(R.id.rv_sub_tab);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        filterAdapter = new MaterialFilterAdapter(R.layout.item_material_sub_tab_layout1);
        recyclerView.setAdapter(filterAdapter);
        //计算边距
        int space = (int) (12 * dp_1);
        // The gap is the width left after each item takes 70dp and 32dp of side padding, shared
        // among the spaces between columns. For example, with 1080px width, dp_1 of 3 and 4
        // columns, 1080 minus (840 plus 96) is 144, split into 3 gaps of 48px each.
        int horizontalSpace = (int) ((screenWidth - (70 * getColumnCount() * dp_1 + 32 * dp_1)) / (getColumnCount() - 1));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), space, horizontalSpace));
        // The adapter is filled last, after the layout manager and decoration are in place.
        filterAdapter.setNewData(getDefaultData());
    }

    protected void bindEvent() {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss(false);
                }
            }
        });

        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<MaterialFilter> data = filterAdapter.getData();
                    MaterialFilter everyFilter = data.get(position);
                    // Tapping the item that is already selected does nothing, so a tap can never
                    // leave the grid with nothing selected.
                    if(position != lastPosition) {
                        // lastPosition is bounds-checked because the list may have changed size
                        // since it was stored.
                        if (lastPosition >= 0 && lastPosition < data.size()) {
                            MaterialFilter lastFilter = data.get(lastPosition);
                            if (lastFilter != null) {
                                lastFilter.setSelected(false);
                            }
                        }
                        // For an item that was not selected, this toggle turns it on.
                        everyFilter.setSelected(!everyFilter.isSelected());
                        filterAdapter.notifyDataSetChanged();
                        lastPosition = position;
                        // lastPosition is updated first, so an override of onSelectorChange sees
                        // the new selection.
                        onSelectorChange();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    protected void onSelectorChange() {
        if (listener != null) {
            listener.onDismiss(true);
        }
    }

    protected int getColumnCount() {
        return 4;
    }

    protected List<MaterialFilter> getDefaultData() {
        return new ArrayList<>();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前选中的ID
     */
    public String getCurrentSelect() {
        // Returns the league id of the first selected item in list order, or an empty string when
        // there is no adapter, no data or no selection.
        if(filterAdapter != null) {
            List<MaterialFilter> filters = filterAdapter.getData();
            if(filters != null) {
                for (MaterialFilter filter : filters) {
                    if(filter != null && filter.isSelected()) {
                        return filter.getLeagueId() ;
                    }
                }
            }
        }
        return "";
    }

    public interface OnDismissListener {
        void onDismiss(boolean changeData);
    }

    public static class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpanCount;
        private int mRowSpacing;
        private int mColumnSpacing;

        public GridSpaceItemDecoration(int SpanCount, int rowSpacing, int columnSpacing) {
            this.mSpanCount = SpanCount;
            this.mRowSpacing = rowSpacing;
            this.mColumnSpacing = columnSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int column = childAdapterPosition % mSpanCount;
            // The column gap is split so every item gives up the same total width. With a gap of
            // 48 and 4 columns, the left/right offsets are 0/36, 12/24, 24/12 and 36/0, so
            // neighbours add up to 48 (for example 36 plus 12).
            outRect.left = column * mColumnSpacing / mSpanCount;
            outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
            // Only items after the first row get top spacing, so the grid starts flush with its
            // top edge.
            if (childAdapterPosition >= mSpanCount) {
                outRect.top = mRowSpacing;
            }
        }
    }
}
