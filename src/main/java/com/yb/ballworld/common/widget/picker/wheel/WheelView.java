/*
 * Draws a list as a vertical wheel and turns drags into a selection. Drawing and touch share two
 * values, selectedPosition and scrollOffset. onTouchEvent adds finger movement to scrollOffset,
 * onDraw places rows relative to selectedPosition shifted by that offset, and settle folds the
 * offset into a new selectedPosition and sets it back to 0. Row height is text size plus line
 * spacing, and the measured height is that times visibleItems unless the parent fixes or caps it.
 * The style setters store a value and redraw, calling requestLayout as well where row height or
 * row count changes.
 */
package com.yb.ballworld.common.widget.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the middle row is the selected one, drawn in the selected colour
 * between two divider lines; dragging scrolls the rows and letting go settles on the nearest one.
 * Items are shown by their toString(). With cyclic set, the rows wrap around.
 */
public class WheelView<T> extends View {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    /**
     * The wheel's own list: setData copies the items in, so later changes to the caller's list are
     * not seen here.
     */
    private final List<T> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float textSize;
    private boolean autoFitTextSize;
    private float lineSpacing;
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean showDivider;
    private float dividerHeight = 1f;
    private int selectedTextColor = 0xff000000;
    private int normalTextColor = 0xff999999;

    /**
     * Index into data of the row resting in the middle; setData, setSelectedItemPosition and
     * settle keep it in range.
     */
    private int selectedPosition;
    /**
     * Scroll offset in pixels, 0 when the selected row is in the middle; positive moves the rows up.
     */
    private float scrollOffset;
    /**
     * Y of the previous touch event, so each move adds only the change since then.
     */
    private float lastY;
    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults of 15sp text and 10dp spacing are converted to pixels here; the rest of the
        // class works in pixels.
        textSize = sp(15);
        lineSpacing = dp(10);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xffe7f0fc);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Keeps the old selection when it still fits, otherwise clamps it to the last item; for
        // example, selection 7 with a new list of 5 gives 4. No listener call is made.
        selectedPosition = data.isEmpty() ? 0 : Math.min(selectedPosition, data.size() - 1);
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public void setTextSize(float size, boolean isSp) {
        textSize = isSp ? sp(size) : size;
        requestLayout();
        invalidate();
    }

    public void setAutoFitTextSize(boolean autoFit) {
        autoFitTextSize = autoFit;
        invalidate();
    }

    public void setSelectedItemTextColorRes(@ColorRes int colorRes) {
        selectedTextColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setNormalItemTextColorRes(@ColorRes int colorRes) {
        normalTextColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = isDp ? dp(spacing) : spacing;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        // An odd count keeps the selected row in the middle.
        visibleItems = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColorRes(@ColorRes int colorRes) {
        setDividerColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setDividerHeight(float height, boolean isDp) {
        dividerHeight = isDp ? dp(height) : height;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    public void setSelectedItemPosition(int position) {
        // Out-of-range positions are ignored. Unlike a drag, this never calls the listener.
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedPosition = position;
        scrollOffset = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * The selected item, or null when there are none.
     */
    public T getSelectedItemData() {
        if (selectedPosition < 0 || selectedPosition >= data.size()) {
            return null;
        }
        return data.get(selectedPosition);
    }

    private float itemHeight() {
        return textSize + lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 15sp text at density 2 and default font scale is 30px; with 20px spacing,
        // rows are 50px, so five visible rows ask for 250px.
        int height = (int) (itemHeight() * visibleItems);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // Draws one row beyond half the visible count on each side, so a row sliding in at an edge
        // is drawn before it is fully in view; 5 visible rows give half = 3, rows -3 to 3.
        int half = visibleItems / 2 + 1;
        // Splits the offset into whole rows and a remainder in [0, itemHeight). Floor keeps the
        // remainder non-negative for negative offsets: -70 with 50px rows gives shift -2 and rest
        // 30.
        int shift = (int) Math.floor(scrollOffset / itemHeight);
        float rest = scrollOffset - shift * itemHeight;
        for (int i = -half; i <= half; i++) {
            int index = selectedPosition + shift + i;
            if (cyclic) {
                // Wraps negative and too-large indices into range; index -1 with 5 items becomes
                // 4.
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            // Whichever row is within half a row of the middle takes the selected colour, so the
            // colour moves during a drag before settle runs.
            boolean selected = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(selected ? selectedTextColor : normalTextColor);
            String text = String.valueOf(data.get(index));
            float size = textSize;
            textPaint.setTextSize(size);
            // Shrinks the text one pixel at a time until it fits the width, stopping at 1px. The
            // size is reset for each row, so each row is fitted on its own.
            if (autoFitTextSize && getWidth() > 0) {
                while (textPaint.measureText(text) > getWidth() && size > 1) {
                    size -= 1;
                    textPaint.setTextSize(size);
                }
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent centres the text vertically on y,
            // instead of using y as the baseline.
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        if (showDivider) {
            // One line runs along the top edge of the middle row and one along its bottom edge;
            // each is dividerHeight thick and drawn inside the row.
            float top = centerY - itemHeight / 2;
            float bottom = centerY + itemHeight / 2;
            canvas.drawRect(0, top, getWidth(), top + dividerHeight, dividerPaint);
            canvas.drawRect(0, bottom - dividerHeight, getWidth(), bottom, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the wheel does not claim touches, so settle never runs on an empty list.
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parent views, such as a scrolling container, from taking over the drag
                // once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers event Y, which raises the offset and moves the rows
                // up.
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    // Without cyclic, the offset is clamped so the middle row stops at the first
                    // or last item; selection 2 of 5 with 50px rows gives a range of -100 to 100.
                    float min = -selectedPosition * itemHeight();
                    float max = (data.size() - 1 - selectedPosition) * itemHeight();
                    scrollOffset = Math.max(min, Math.min(max, scrollOffset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the selection to the row nearest the middle and tells the listener.
     */
    private void settle() {
        // Rounds to the nearest row: an offset of 70 with 50px rows moves 1, and 80 moves 2.
        int moved = Math.round(scrollOffset / itemHeight());
        int position = selectedPosition + moved;
        if (cyclic) {
            position = ((position % data.size()) + data.size()) % data.size();
        } else {
            position = Math.max(0, Math.min(data.size() - 1, position));
        }
        scrollOffset = 0;
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        invalidate();
        // Fires only when the position actually changed, and only after the new state is stored
        // and a redraw is requested.
        if (changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
        }
    }
}
