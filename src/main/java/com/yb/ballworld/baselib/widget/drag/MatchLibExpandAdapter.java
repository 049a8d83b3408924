/*
 * Feeds a StickyExpandListview with MatchLibGroup groups and their MatchLib children. An esport
 * group is shown as a selectable row with a fallback name and a date range. Any other group is
 * shown as an expandable header with an arrow and a child count. In edit mode, selector icons show
 * on esport groups and on children; tapping an editable one calls OnChildSelectClickListener, with
 * childPosition -1 for a group, then recolours the title from the follow state. As a
 * HeaderAdapter, getHeaderState and configureHeader drive the floating header. setNewData and
 * setEditMode both trigger a redraw.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.StickyExpandListview;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchLibExpandAdapter extends BaseExpandableListAdapter implements StickyExpandListview.HeaderAdapter {

    /**
     * Null until setNewData is first called, so every accessor checks for null.
     */
    private List<MatchLibGroup> list;
    private OnChildSelectClickListener onChildSelectClickListener;
    private boolean isEditMode;
    /**
     * Used to read which groups are expanded, and passed as the parent in selector callbacks.
     */
    private StickyExpandListview listview;
    private int dp_30;

    public interface OnChildSelectClickListener {
        void onClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
    }

    public MatchLibExpandAdapter(StickyExpandListview listview) {
        this.listview = listview;
        dp_30 = (int) AppUtils.getDimension(R.dimen.dp_30);
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 获取分组中子项总数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a negative position, an out-of-range position, missing data or a null
        // group.
        if (groupPosition < 0 || list == null || list.isEmpty() || list.size()<=groupPosition||null==list.get(groupPosition)) {
            return 0;
        }
        List<MatchLib> objects = list.get(groupPosition).getList();
        return objects == null ? 0 : objects.size();
    }

    /**
     * 获取分组对象
     */
    @Override
    public Object getGroup(int groupPosition) {
        return list == null || list.size() <= groupPosition ? null : list.get(groupPosition);
    }

    /**
     * 获取子项对象
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (list == null || list.size() <= groupPosition || groupPosition < 0) {
            return null;
        }
        List<MatchLib> objects = list.get(groupPosition).getList();
        // A null child list or a position past its end gives null, which getChildView handles.
        if (objects == null || objects.size() <= childPosition) {
            return null;
        }
        return objects.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its position inside the group, so the same id appears in every group.
        return childPosition;
    }

    /**
     * 每次返回true
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 一级状态栏，即create group视图
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_lib_group, parent, false);
            ImageView selector = (ImageView) convertView.findViewById(R.id.iv_selector);
            // The drawable from the layout is kept in the view's tag when it is inflated. A
            // recycled view that was switched to the can-not-edit icon can then get it back when
            // rebound to an editable entry.
            selector.setTag(R.id.iv_selector, selector.getDrawable());
        }
        MatchLibGroup group = (MatchLibGroup) getGroup(groupPosition);
        if (group == null) {
            // A null group returns the view without rebinding it.
            return convertView;
        }
        RelativeLayout rlMatch = (RelativeLayout) convertView.findViewById(R.id.rl_match);
        ConstraintLayout clESport = (ConstraintLayout) convertView.findViewById(R.id.cl_esport);
        // Both layouts live in one inflated view, and only the one matching isESport is shown.
        rlMatch.setVisibility(group.isESport ? View.GONE : View.VISIBLE);
        clESport.setVisibility(group.isESport ? View.VISIBLE : View.GONE);
        if (group.isESport) {
            String cnName = group.getCnName();
            // Name fallback: cnName, then enName, then cnAlias, then enAlias. Example: cnName ""
            // and enName "X" give "X".
            if( TextUtils.isEmpty(cnName)) {
                cnName = group.enName;
            }
            if( TextUtils.isEmpty(cnName)) {
                cnName = group.cnAlias;
            }
            if( TextUtils.isEmpty(cnName)) {
                cnName = group.enAlias;
            }
            ImageView iv_selector = (ImageView) convertView.findViewById(R.id.iv_selector);
            ImageView iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            TextView title = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            title.setText(cnName);
            // An empty end time shows as "?", giving for example "start - ?".
            tvTime.setText(group.startTime + " - " + (TextUtils.isEmpty(group.endTime) ? "?" : group.endTime ));
            ImgLoadUtil.loadWrap(title.getContext(), group.logoUrl ,iv_logo, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
            iv_selector.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            iv_selector.setSelected(group.isFollow());
            // A non-editable group gets the can-not-edit icon, and its selector is marked not
            // clickable.
            if(!group.getIsEdit()) {
                iv_selector.setClickable(false);
                iv_selector.setImageDrawable(SkinCompatResources.getDrawable(title.getContext(), R.drawable.ic_can_not_edit));
            } else {
                iv_selector.setImageDrawable((Drawable) iv_selector.getTag(R.id.iv_selector));
                iv_selector.setOnClickListener(v -> {
                    if (onChildSelectClickListener != null) {
                        onChildSelectClickListener.onClick(listview, v, groupPosition, -1, -1);
                        // Reads the follow state after the listener returns, so any change the
                        // listener made shows at once: "#017efe" when followed, "#333333"
                        // otherwise.
                        title.setTextColor(Color.parseColor(group.isFollow() ? "#017efe" : "#333333"));
                    }
                });
            }
            // Colours the title on every bind, so a recycled view does not keep the last entry's
            // colour.
            title.setTextColor(Color.parseColor(group.isFollow() ? "#017efe" : "#333333"));
        } else {
            TextView title = (TextView) convertView.findViewById(R.id.title_text);
            ImageView iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avator);
            ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow_image);
            TextView tvMatchNum = (TextView)convertView.findViewById(R.id.tv_match_num);
            // Rotation is set on every bind because recycled views may carry the other state.
            if (listview.isGroupExpanded(groupPosition)) {
                arrow.setRotation(180f); //展開時的箭頭是指下的
            } else {
                arrow.setRotation(0f);//是指上的
            }
            title.setText(group.getCnName());
            ImgLoadUtil.loadWrap(iv_avatar.getContext(), group.getLogo() ,iv_avatar, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
            if(null != group.getList()){
                // Shows the number of children with a fixed suffix. If the list is null, the text
                // is cleared.
                tvMatchNum.setText(group.getList().size() + "个赛事");
            } else {
                tvMatchNum.setText("");
            }
        }

        return convertView;
    }

    /**
     * 子项状态栏
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_lib_child, parent, false);
            ImageView selector = (ImageView) convertView.findViewById(R.id.iv_selector);
            selector.setTag(R.id.iv_selector, selector.getDrawable());
        }
        final TextView title = (TextView) convertView.findViewById(R.id.title_text);
        ImageView iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avator);
        final ImageView iv_selector = (ImageView) convertView.findViewById(R.id.iv_selector);
        iv_selector.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // For a null child only the selector visibility is updated, and the other views keep their
        // recycled content.
        MatchLib child = (MatchLib) getChild(groupPosition, childPosition);
        if (null != child) {
            title.setText(child.getCnName());
            ImgLoadUtil.loadWrap(iv_avatar.getContext(), child.getLogo(),iv_avatar,R.mipmap.ic_placeholder_match_event,dp_30,dp_30);
            iv_selector.setSelected(child.isFollow());
            if(!child.getIsEdit()) {
                iv_selector.setClickable(false);
                iv_selector.setImageResource(R.drawable.ic_can_not_edit);
            } else {
                iv_selector.setImageDrawable((Drawable) iv_selector.getTag(R.id.iv_selector));
                iv_selector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the follow state as it is before the listener runs.
                        Log.d("",child.isFollow()+"");
                        if (onChildSelectClickListener != null) {
                            // A child click passes id 0, while a group click passes id -1 for both
                            // childPosition and id.
                            onChildSelectClickListener.onClick(listview, v, groupPosition, childPosition, 0);
                            title.setTextColor(Color.parseColor(child.isFollow() ? "#017efe" : "#333333"));
                        }
                    }
                });
            }
            title.setTextColor(Color.parseColor(child.isFollow() ? "#017efe" : "#333333"));
        }
        return convertView;
    }


    /**
     * 判断子项是否可点击,true为可点击
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //----------实现接口方法时候需要使用-----------//

    /**
     * 接口方法 返回某一个位置的HeaderView状态
     *
     * @param groupPosition 组所在位置
     * @param childPosition 子项所在位置
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Trace for a group with 3 children: childPosition 2 gives 2; -1 on a collapsed group
        // gives 0; -1 on an expanded group or positions 0 to 1 give 1. For a group with no
        // children, childCount-1 is -1, so childPosition -1 returns 2 before the collapsed check.
        final int childCount = getChildrenCount(groupPosition);
        // getChildrenCount is called before this check, and its own guard returns 0 for -1, so the
        // call does not throw.
        if (groupPosition == -1) {
            return 0;
        } else if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1 && !listview.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 接口方法，配置HeaderView状态并设置固定悬浮的HeaderView
     */
    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        // Fills the header from the group using the same view ids as the non-esport group layout.
        if (groupPosition > -1 && header != null) {
            TextView title = (TextView) header.findViewById(R.id.title_text);
            ImageView iv_avatar = (ImageView) header.findViewById(R.id.iv_avator);
            ImageView arrow = (ImageView) header.findViewById(R.id.arrow_image);
            MatchLibGroup group = (MatchLibGroup) getGroup(groupPosition);

            if (listview.isGroupExpanded(groupPosition)) {
                arrow.setRotation(180f); //展開時的箭頭是指下的
            } else {
                arrow.setRotation(0f);//是指上的
            }
            if (group!=null){
                title.setText(group.getCnName());
                ImgLoadUtil.loadWrap(iv_avatar.getContext(), group.getLogo(),iv_avatar,R.mipmap.ic_placeholder_match_event,dp_30,dp_30);
            }
        }
    }

    public void setNewData(List<MatchLibGroup> list) {
        // A null argument becomes an empty list, so after the first call getData never returns
        // null.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<MatchLibGroup> getData() {
        return this.list;
    }

    public void setEditMode(boolean isEditMode) {
        // When the mode does not change, no redraw happens.
        if (this.isEditMode == isEditMode) {
            return;
        }
        this.isEditMode = isEditMode;
        // With no groups there is nothing to redraw.
        if (null != list && !list.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setOnChildSelectClickListener(OnChildSelectClickListener onChildSelectClickListener) {
        this.onChildSelectClickListener = onChildSelectClickListener;
    }
}
