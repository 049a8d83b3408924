package com.yb.ballworld.baselib.data;

/**
 * Bean of UserAreaNo (fields as its callers read them).
 */
public class UserAreaNo {
    public String stateCode;
    public String zhName;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }
}
