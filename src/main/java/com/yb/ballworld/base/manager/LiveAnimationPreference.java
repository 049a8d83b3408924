/*
 * Builds and shows a small popup that lists animation and message toggles for a live room, and
 * stores each toggle as a boolean preference keyed by item id plus the current user id. Whenever
 * update runs, createData rebuilds the list from the stored values; show calls update before it
 * measures the popup and places it above its anchor view. Tapping a row flips its flag, writes it
 * at once and notifies the optional listener, which update also does. The static isShowAnimation
 * lets other code read a toggle without an instance, and a toggle that was never set reads as
 * true.
 */
package com.yb.ballworld.base.manager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.AnimationPreference;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveAnimationPreference {


    /**
     * These ids serve both as row ids and as the prefix of the preference keys, so renaming one
     * makes values already stored under the old key unreachable.
     */
    public final static String ID_SHOW_LUCKY_PKG_DIALOG = "ID_SHOW_LUCKY_PKG_DIALOG";
    public final static String ID_SHOW_ENTER_ROOM_ANIMATION = "ID_show_enter_room_animation";
    public final static String ID_SHOW_GIFT_ANIMATION = "ID_show_gift_animation";
    public final static String ID_SHOW_ENTER_MSG = "ID_SHOW_ENTER_MSG";
    public final static String ID_SHOW_TOURIST_ENTER_MSG = "ID_SHOW_TOURIST_ENTER_MSG";

    private Context context;

    /**
     * Only changes which fourth row the next createData builds; the visible list changes on the
     * next update or show.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    private boolean isAnchor;
    private PopupWindow popupWindow;
    private LiveAnimationPrefenceAdapter adapter;
    private RecyclerView recyclerView;
    private ViewGroup conentView;

    private OnPreferenceChangeListener listener;

    /**
     * The popup and adapter are built here, so isAnchor must be assigned first for the first list
     * to carry the right fourth row.
     */
    public LiveAnimationPreference(Context context,boolean isAnchor) {
        this.context = context;
        this.isAnchor = isAnchor;

        initView();
        bindEvent();
    }

    private void initView() {
        popupWindow = new PopupWindow(context);
        conentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pop_window_live_animation_layout, null);
        recyclerView = conentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveAnimationPrefenceAdapter(createData());
        recyclerView.setAdapter(adapter);

        popupWindow.setContentView(conentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable together with outside touchable lets taps outside the
        // popup dismiss it. Because the popup is not focusable, key input stays with the window
        // below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
    }


    private void bindEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions outside the current list.
                if (adapter.getData() == null || adapter.getData().size() <= position) {
                    return;
                }
                AnimationPreference item = (AnimationPreference) adapter.getData().get(position);
                if (item != null) {
                    // The order is flip, persist, redraw, then notify, so a listener that reads
                    // isShowAnimation already sees the new value.
                    item.setShow(!item.isShow());
                    setShowAniamtion(item.getId(), item.isShow());
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onChange();
                    }
                }

            }
        });
    }

    public void show(View v) {
        if (v == null) {
            return;
        }

        // Dismisses any window already showing and reloads the flags before measuring, so the
        // popup is sized to the fresh list.
        dismiss();
        update();

        // Width and height are both WRAP_CONTENT, so measuring runs with UNSPECIFIED specs and
        // yields the content's natural size, which the offsets below need.
        this.conentView.measure(makeDropDownMeasureSpec(this.popupWindow.getWidth()), makeDropDownMeasureSpec(this.popupWindow.getHeight()));
        final int measuredH = popupWindow.getContentView().getMeasuredHeight();
        final int measuredW = popupWindow.getContentView().getMeasuredWidth();

        int dp15 = (int) context.getResources().getDimension(R.dimen.dp_15);
        // The offsets centre the popup over the anchor and lift it above it. With content 300x400,
        // an anchor of 100x100 and dp15 at 45 px, xoff is (300-100)*-1/2 = -100 and yoff is
        // -(400+100-45) = -455, so the popup's bottom sits 45 px below the anchor's top.
        PopupWindowCompat.showAsDropDown(popupWindow,
                v, (measuredW - v.getWidth())
                        * -1 / 2, ((measuredH + v.getHeight() -dp15) * -1), Gravity.BOTTOM);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Maps a LayoutParams size to a measure spec: WRAP_CONTENT becomes UNSPECIFIED, and any other
     * value is treated as an exact size.
     */
    private int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * A missing key defaults to true. Every toggle therefore starts as shown for each user, and
     * also for the shared "default" key used when no one is logged in.
     */
    public static boolean isShowAnimation(String id) {
        return SpUtil.getBoolean(DefaultV.stringV(id) + getUserId(), true);
    }

    /**
     * Writes under the same id plus user key that isShowAnimation reads, so one id can hold a
     * different value for each account.
     */
    public static void setShowAniamtion(String id, boolean isShow) {
        SpUtil.put(DefaultV.stringV(id) + getUserId(), isShow);
    }


    /**
     * Replaces the adapter data with a freshly built list and always notifies the listener, even
     * when no value changed.
     */
    public void update() {
        if (adapter != null) {
            adapter.setNewData(createData());
            adapter.notifyDataSetChanged();
            if(listener != null){
                listener.onChange();
            }
        }
    }

    /**
     * 是否有设置过动画为隐藏
     */
    public boolean hasSetting() {
        boolean hasSetting = false;
        // Prefers the adapter's current rows, and falls back to a newly built list when the
        // adapter is missing or its data is null or empty.
        List<AnimationPreference> animations = adapter != null && adapter.getData() != null && !adapter.getData().isEmpty() ? adapter.getData() : createData();
        for (AnimationPreference animationPreference : animations) {
            if (animationPreference != null) {
                // A single hidden item is enough to return true; a list with no hidden items
                // returns false.
                if (!animationPreference.isShow()) {
                    hasSetting = true;
                    break;
                }
            }
        }
        return hasSetting;
    }

    public void setListener(OnPreferenceChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Falls back to "default" when the user is logged out or when the user info or its uid is
     * null, so all logged-out sessions share one set of keys.
     */
    private static String getUserId() {
        String userId = "default";
        if (LoginManager.isLogin()) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && userInfo.getUid() != null) {
                userId = "" + userInfo.getUid();
            }
        }
        return userId;
    }

    /**
     * Builds three fixed rows, then one more chosen by isAnchor: the entry message row for
     * non-anchors, or the tourist entry message row for anchors. Each row's flag is read from
     * storage at build time.
     */
    private List<AnimationPreference> createData() {
        List<AnimationPreference> data = new ArrayList<>();

        AnimationPreference item2 = new AnimationPreference();
        item2.setId(ID_SHOW_LUCKY_PKG_DIALOG);
        item2.setShow(isShowAnimation(ID_SHOW_LUCKY_PKG_DIALOG));
        item2.setName("屏蔽领取红包弹窗");
        data.add(item2);

        AnimationPreference item3 = new AnimationPreference();
        item3.setId(ID_SHOW_ENTER_ROOM_ANIMATION);
        item3.setShow(isShowAnimation(ID_SHOW_ENTER_ROOM_ANIMATION));
        item3.setName("屏蔽贵族特效");
        data.add(item3);

        AnimationPreference item4 = new AnimationPreference();
        item4.setId(ID_SHOW_GIFT_ANIMATION);
        item4.setShow(isShowAnimation(ID_SHOW_GIFT_ANIMATION));
        item4.setName("屏蔽礼物特效");
        data.add(item4);

        if (!isAnchor) {
            AnimationPreference item5 = new AnimationPreference();
            item5.setId(ID_SHOW_ENTER_MSG);
            item5.setShow(isShowAnimation(ID_SHOW_ENTER_MSG));
            item5.setName("屏蔽入场消息");
            data.add(item5);
        } else {
            AnimationPreference item6 = new AnimationPreference();
            item6.setId(ID_SHOW_TOURIST_ENTER_MSG);
            item6.setShow(isShowAnimation(ID_SHOW_TOURIST_ENTER_MSG));
            item6.setName("屏蔽游客入场消息");
            data.add(item6);
        }

        return data;
    }

    public interface OnPreferenceChangeListener {
        void onChange();
    }
}
