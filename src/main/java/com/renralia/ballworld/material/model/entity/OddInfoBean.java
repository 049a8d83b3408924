/*
 * Carries the odds of one play type as strings: the line and the values for each side and the
 * draw. Only getTypeId and getOvalueNum do more than return their field.
 */
package com.renralia.ballworld.material.model.entity;

/**
 * 一种玩法的赔率; typeId: "2" 胜平负, "1" 让球, "3" 大小球
 */
public class OddInfoBean {

    private String typeId;
    //盘口 (让球数/大小球数)
    private String ovalue;
    private String ovalueNum;
    //主胜/大
    private String valueForType1;
    //客胜/小
    private String valueForType2;
    //平
    private String valueForTypeX;

    public String getTypeId() {
        // Returns "" for a null typeId, so it can be compared with "1", "2" or "3" without a null
        // check.
        return typeId == null ? "" : typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getOvalue() {
        return ovalue;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getOvalueNum() {
        // Falls back to ovalue only when ovalueNum is null. With ovalueNum unset and ovalue "2.5",
        // the result is "2.5". An empty-string ovalueNum is returned as is and does not fall back.
        return ovalueNum != null ? ovalueNum : ovalue;
    }

    public void setOvalueNum(String ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }
}
