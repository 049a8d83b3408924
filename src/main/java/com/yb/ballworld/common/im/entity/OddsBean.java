/*
 * Holds one odds push as plain fields read and set through accessors; the match and sport come
 * from the PushBean head it extends.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 推送: the odds of a match from one company (compareOdds).
 */
public class OddsBean extends PushBean {
    private String companyId;
    private String companyName;
    private int oddsType;
    /**
     * The odds stay as one unparsed string here, and nothing in this class reads its format.
     */
    private String data;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getOddsType() {
        return oddsType;
    }

    public void setOddsType(int oddsType) {
        this.oddsType = oddsType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
