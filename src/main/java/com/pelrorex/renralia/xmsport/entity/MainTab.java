/*
 * Describes a bottom tab by three drawable resource IDs (normal, selected, selected animation) and
 * a title, with Gson names matching the Java field names. Five shared instances are built once
 * when the class loads. Each resolves its title through AppUtils.getString at that moment, so the
 * stored text stays fixed until setName replaces it.
 */
package com.pelrorex.renralia.xmsport.entity;

import com.dq15.app.R;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DefaultV;

public class MainTab {

    /**
     * These static instances can be changed through the setters, so a change made through one
     * reference is seen by every holder of that tab.
     */
    public static final MainTab match = new MainTab(R.drawable.ic_main_tab_match_normal, R.drawable.ic_main_tab_match_select, R.drawable.ic_main_tab_match_select_gif, AppUtils.getString(R.string.title_match));
    public static final MainTab news = new MainTab(R.drawable.ic_main_tab_info_normal, R.drawable.ic_main_tab_info_select, R.drawable.ic_main_tab_info_select_gif, AppUtils.getString(R.string.title_information));
    public static final MainTab anchor = new MainTab(R.drawable.ic_main_tab_live_normal, R.drawable.ic_main_tab_live_select, R.drawable.ic_main_tab_live_select_gif, AppUtils.getString(R.string.title_live));
    public static final MainTab material = new MainTab(R.drawable.ic_main_tab_material_normal, R.drawable.ic_main_tab_material_select, R.drawable.ic_main_tab_material_select_gif, AppUtils.getString(R.string.title_materials));
    public static final MainTab user = new MainTab(R.drawable.ic_main_tab_me_normal, R.drawable.ic_main_tab_me_select, R.drawable.ic_main_tab_me_select_gif, AppUtils.getString(R.string.title_user));

    @SerializedName("normalImageRes")
    private int normalImageRes;

    @SerializedName("selectImageRes")
    private int selectImageRes;

    @SerializedName("selectGifRes")
    private int selectGifRes;

    @SerializedName("name")
    private String name;

    public MainTab(int normalImageRes, int selectImageRes, int selectGifRes, String name) {
        this.normalImageRes = normalImageRes;
        this.selectImageRes = selectImageRes;
        this.selectGifRes = selectGifRes;
        this.name = name;
    }

    public int getNormalImageRes() {
        return normalImageRes;
    }

    public void setNormalImageRes(int normalImageRes) {
        this.normalImageRes = normalImageRes;
    }

    public int getSelectImageRes() {
        return selectImageRes;
    }

    public void setSelectImageRes(int selectImageRes) {
        this.selectImageRes = selectImageRes;
    }

    public int getSelectGifRes() {
        return selectGifRes;
    }

    public void setSelectGifRes(int selectGifRes) {
        this.selectGifRes = selectGifRes;
    }

    /**
     * Passes the stored name through DefaultV.stringV instead of returning the field directly;
     * setName stores its argument as given.
     */
    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }
}
