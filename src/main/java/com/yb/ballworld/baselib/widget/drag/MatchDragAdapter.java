/*
 * Binds MatchLib items with BaseQuickAdapter for a list the user can sort by dragging, and adds an
 * edit mode. In edit mode the delete icon shows on editable items, and views shake when they
 * attach. Outside edit mode a long press goes to OnDragAdapterListener.onLongPress. In edit mode a
 * move that comes more than 100 ms after touch-down goes to onPress. A tap on the delete icon goes
 * to the item-child click listener. When the drag callback reports a move, onItemMove reorders the
 * backing list and notifies the views.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.List;

public class MatchDragAdapter extends BaseQuickAdapter<MatchLib, DragViewHolder> implements OnItemMoveListener {

    /**
     * Each listener reads this flag when its event fires, not when the view was bound. setEditMode
     * rebinds all views so icons and animations follow the new value.
     */
    private boolean isEditMode;
    private int dp_30;
    private OnDragAdapterListener dragAdapterListener;
    /**
     * One timestamp is shared by every item. It is set on touch-down and reset to 0 on up or
     * cancel.
     */
    private long startTime;

    public MatchDragAdapter(Context context) {
        super(R.layout.item_match_drag_layout);
        // Pixel size used as both width and height for each logo load.
        dp_30 = (int) AppUtils.getDimension(R.dimen.dp_30);

    }

    @Override
    protected void convert(final DragViewHolder helper, MatchLib item, int pos) {
        // A null item leaves the recycled view showing whatever it was bound to before.
        if (item == null) {
            return;
        }
        ImageView anchor = (ImageView) helper.itemView.findViewById(R.id.iv_anchor);
        final ImageView delete = (ImageView) helper.itemView.findViewById(R.id.iv_delete);


        boolean isEdit = item.getIsEdit();
        // The delete icon shows only when the item is editable and edit mode is on. INVISIBLE
        // keeps its space in the layout.
        if (!isEdit) {
            delete.setVisibility(View.INVISIBLE);
        } else {
            delete.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) delete.getLayoutParams();
        // The left margin is the sum of two dimension resources and is set again on every bind.
        layoutParams.leftMargin = (int) (AppUtils.getDimension(R.dimen.dp_m_12) + AppUtils.getDimension(R.dimen.dp_m_2));
        delete.setLayoutParams(layoutParams);
        TextView textView = (TextView) helper.itemView.findViewById(R.id.tv_name);
        ImgLoadUtil.loadWrap(mContext, item.getLogo(), anchor, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
        // The alias is cut to 5 characters by SubStringUtil.subStringWithEnd before display.
        textView.setText(SubStringUtil.subStringWithEnd(item.getCnAlias(), 5));
        // The listener captures pos from this bind, so a click reports the position the view had
        // when it was last bound.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getOnItemChildClickListener()) {
                    getOnItemChildClickListener().onItemChildClick(MatchDragAdapter.this, v, pos);
                }
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false in edit mode leaves the long press unconsumed. The touch
                // listener below handles pressing in that mode.
                if (isEditMode) {
                    return false;
                } else {
                    if (null != dragAdapterListener) {
                        dragAdapterListener.onLongPress(helper, pos);
                    }
                    return true;
                }
            }
        });
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // This listener always returns false, so the view's own click and long-click
                // handling still run.
                if (isEditMode) {
                    int action = MotionEventCompat.getActionMasked(ev);
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            startTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Example: touch-down at t=0; a move at 80 ms is ignored, and a move
                            // at 120 ms calls onPress. Every later move in the same gesture calls
                            // it again.
                            if (System.currentTimeMillis() - startTime > 100) {
                                if (null != dragAdapterListener) {
                                    dragAdapterListener.onPress(helper, pos);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            startTime = 0;
                            break;
                        default:
                    }
                }
                return false;
            }
        });

        // A recycled view may still be shaking from its last bind, so any running animation is
        // stopped first.
        helper.itemView.clearAnimation();
        // The attach listener from the last bind is kept in a tag keyed by R.id.iv_delete.
        // Removing it here keeps listeners from piling up on a recycled view.
        Object oldShakeListener = helper.itemView.getTag(R.id.iv_delete);
        if (oldShakeListener instanceof View.OnAttachStateChangeListener) {
            helper.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldShakeListener);
        }
        View.OnAttachStateChangeListener shakeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v != null) {
                    if (isEditMode) {
                        // The shake starts only when the view attaches while edit mode is on.
                        v.startAnimation(shakeAnimation());
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        helper.itemView.setTag(R.id.iv_delete, shakeListener);
        helper.itemView.addOnAttachStateChangeListener(shakeListener);
    }

    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
        // With no data there is nothing to rebind, so no notify is sent.
        if (getData() != null && !getData().isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setDragAdapterListener(OnDragAdapterListener dragAdapterListener) {
        this.dragAdapterListener = dragAdapterListener;
    }

    /**
     * Rocks the view between -2 and +2 degrees around its centre. Each pass takes 150 ms and
     * reverses without end, so one back-and-forth takes 300 ms.
     */
    public static Animation shakeAnimation() {
        RotateAnimation rotate = new RotateAnimation(
                -2f, 2f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(150);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setRepeatMode(RotateAnimation.REVERSE);
        return rotate;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            List<MatchLib> array = this.getData();
            // Example: moving from 1 to 3 in [A,B,C,D] removes B to give [A,C,D], then inserts it
            // at 3 to give [A,C,D,B].
            MatchLib data = array.get(fromPosition);
            array.remove(fromPosition);
            array.add(toPosition, data);
            this.notifyItemMoved(fromPosition, toPosition);
            // Rebinding both positions refreshes the pos captured by the click and touch
            // listeners, so they report the new places.
            this.notifyItemChanged(fromPosition, false);
            this.notifyItemChanged(toPosition, false);
        } catch (Exception e) {
            // Positions outside the list throw, and the exception is only printed.
            e.printStackTrace();
        }
    }
}
