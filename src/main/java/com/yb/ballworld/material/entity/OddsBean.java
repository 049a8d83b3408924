/*
 * Plain holder pairing an odds type with the id of the company giving those odds, both strings
 * with no defaults.
 */
package com.yb.ballworld.material.entity;

/**
 * 有料赛事 (MaterialMatch) 的一组赔率
 */
public class OddsBean {

    //赔率类型
    private String type;
    private String companyId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
