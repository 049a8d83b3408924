package com.yb.ballworld.common.im.jp.push;

/**
 * 推送通知的附加数据 (cn.jpush.android.EXTRA 的 JSON): businessType 1 比赛, 2 直播间, 3 资讯;
 * type 是球类/资讯类型, id 是比赛/主播/资讯 id。
 */
public class JPushExtraData {
    private int id;
    private int businessType;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
