/*
 * Connects callers to a LiveChatNewLayout input bar. It keeps the text colour list and horn list,
 * which may arrive before or after the layout, and pushes them into the layout whenever both are
 * present. Once the layout is attached, it puts a listener on each button that first updates the
 * layout's selected state and then forwards the view to one OnClickListener. The getters read
 * input state from the layout and fall back to fixed defaults while no layout is attached, so
 * callers can query at any time.
 */
package com.yb.ballworld.baselib.utils.utils;

import android.view.View;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.live.HornBean;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.chat.LiveChatNewLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveChatLayoutHelper {
    /**
     * Null until setChatLayout gets a non-null layout; every method checks it before use.
     */
    private LiveChatNewLayout layout;
    /**
     * An explicitly chosen horn package. When set, it wins over the first horn entry in
     * getHornArticleId.
     */
    private LivePackData selectPackageHorn = null;
    private List<ChatTxtColor.ColorList> colors = new ArrayList<>();
    private List<HornBean> hornList = new ArrayList<>();

    private OnClickListener clickListener;

    /**
     * Null or empty lists are ignored and the previous colours are kept. An accepted list is
     * stored by reference.
     */
    public void setChatTextColors(List<ChatTxtColor.ColorList> list){
        if(list != null && !list.isEmpty()) {
            if(this.colors == null) {
                colors = new ArrayList<>();
            }
            colors = list;
            if(layout != null) {
                layout.setTextColors(list);
            }
        }
    }

    /**
     * Unlike colours, an empty list is accepted, and an attached layout is then given a horn count
     * of 0.
     */
    public void setHornList(List<HornBean> list) {
        if(list != null) {
            if(this.hornList == null) {
                hornList = new ArrayList<>();
            }
            this.hornList = list;
            if(layout != null) {
                layout.setHornCount(getHornCount());
            }
        }
    }

    /**
     * Type 5 preselects horn and type 2 preselects barrage; any other type does nothing. Selection
     * is set here directly because onViewClick skips the per-button listeners' own selection
     * updates, with text selected first and then horn or barrage.
     */
    public void showPreSelect(int type){
        if(layout != null) {
            if(5 == type){
                layout.setTextSelected();
                layout.setHornSelected();
                View view = layout.findViewById(R.id.ivHorn);
                if(view != null) {
                    onViewClick(view);
                }
            } else if(2 == type) {
                layout.setTextSelected();
                layout.setBarrageSelected();
                View view = layout.findViewById(R.id.tvBarrage);
                if(view != null) {
                    onViewClick(view);
                }
            }
        }
    }

    /**
     * Replays the cached colours and horn count into the new layout, then wires its listeners.
     * Colours or horns set later still reach the layout through their setters.
     */
    public void setChatLayout(final LiveChatNewLayout layout) {
        if(layout != null) {
            this.layout = layout;
            if(colors != null && !colors.isEmpty()) {
                this.layout.setTextColors(colors);
            }
            if(hornList != null && !hornList.isEmpty()) {
                this.layout.setHornCount(getHornCount());
            }
            initListener();
        }
    }

    public void setSelectBarrage(LivePackData livePackData){
       if(layout != null) {
           layout.setBarrageSelected();
           layout.setSelectBarrage(livePackData);
       }
    }

    public void cancelSelectBarrage(){
        if(layout != null) {
            layout.cancelSelectBarrage();
        }
    }

    private void initListener() {
        layout.setOnSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        layout.setOnVipListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        layout.setOnTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to plain text drops any chosen horn package, so getHornArticleId falls
                // back to the first horn in the list.
                setSelectPackageHorn(null);
                if(LiveChatLayoutHelper.this.layout != null) {
                    LiveChatLayoutHelper.this.layout.setTextSelected();
                }
                onViewClick(v);
            }
        });
        layout.setOnColorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LiveChatLayoutHelper.this.layout != null) {
                    LiveChatLayoutHelper.this.layout.setColorSelected();
                }
                onViewClick(v);
            }
        });
        layout.setOnHornClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Horn mode is selected only when at least one horn entry exists, but the click is
                // forwarded either way, so the caller still sees it.
                if(LiveChatLayoutHelper.this.layout != null && hornList != null && !hornList.isEmpty()) {
                    LiveChatLayoutHelper.this.layout.setHornSelected();
                }
                onViewClick(v);
            }
        });
        layout.setOnHornShowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LiveChatLayoutHelper.this.layout != null) {
                    LiveChatLayoutHelper.this.layout.setHornShowSelected();
                }
                onViewClick(v);
            }
        });
        layout.setOnBarrageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LiveChatLayoutHelper.this.layout != null) {
                    LiveChatLayoutHelper.this.layout.setBarrageSelected();
                }
                onViewClick(v);
            }
        });
    }

    public int getInputType(){
        if(layout != null) {
            return layout.getInputType();
        }
        // With no layout the input type is 0, which also makes isColorTypeInput false.
        return 0;
    }

    public LivePackData getSelectBarrage(){
        if(layout != null) {
            return layout.getSelectBarrage();
        }
        // Returns a fresh empty LivePackData rather than null, so callers need no null check.
        return new LivePackData();
    }

    public String getSelectChatColor(){
        if(layout != null) {
            return layout.getSelectChatColor();
        }
        return "#32343a";
    }

    public String getInputContent(){
        if(layout != null) {
            return layout.getInputContent();
        }
        return "";
    }

    public void clearInputContent(){
        if(layout != null) {
            layout.clearInputContent();
        }
    }

    /**
     * Adds up the count strings of all non-null entries through StringParser.toLong. For example,
     * counts "2" and "3" give 5; a null or empty list gives 0.
     */
    public long getHornCount(){
        if(this.hornList != null && !hornList.isEmpty()) {
            long count = 0;
            int size = this.hornList.size();
            for (int i = 0; i < size; i++) {
                HornBean bean = this.hornList.get(i);
                if (bean != null) {
                    count = count + StringParser.toLong(bean.getCount());
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Order of choice: the chosen package's article id, then the first horn's, otherwise "". A
     * null first entry also gives "".
     */
    public String getHornArticleId(){
        if(this.selectPackageHorn != null) {
            return this.selectPackageHorn.getArticleId();
        }
        if(this.hornList != null && !hornList.isEmpty()) {
            HornBean bean = this.hornList.get(0);
            if(bean != null) {
                return bean.getArticleId();
            }
        }
        return "";
    }

    public void setSelectPackageHorn(LivePackData selectPackageHorn) {
        this.selectPackageHorn = selectPackageHorn;
    }

    public void restSelected() {
        if(layout != null) {
            layout.setTextSelected();
        }
    }

    public boolean isColorTypeInput() {
        // True only when a layout is attached and its input type equals 1.
        return layout != null && 1 == layout.getInputType();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void onViewClick(View view) {
        // With no listener set, forwarded clicks are dropped.
        if(this.clickListener != null) {
            this.clickListener.onClick(view);
        }
    }

    public interface OnClickListener {
        void onClick(View view);
    }
}
