/*
 * One odds line of a market, holding current and opening values in several forms. These forms are
 * strings, floats, slash strings and per-type strings, alongside the market type id and an active
 * string, all public with getters and setters. Nothing here derives one form from another. The
 * string, number and slash versions of a value agree only if whoever fills the object sets them to
 * agree.
 */
package com.yb.ballworld.baselib.data.match;

/**
 * One odds line of a market: current (ovalue) and opening (ovalue0) values; typeId is the market.
 */
public class MatchOddsItemBean {
    /**
     * Fields come in pairs, one name with a 0 and one without, like ovalue and ovalue0; each
     * member of a pair is set on its own.
     */
    public String ovalue;
    public String ovalue0;
    public String valueForType1;
    public String value0ForType1;
    public String valueForType2;
    public String value0ForType2;
    /**
     * ovalueNum and ovalue0Num are floats held beside the string values; a float keeps about seven
     * significant digits.
     */
    public float ovalueNum;
    /**
     * typeId names the market inside the item; nothing checks that it matches the key under which
     * MatchOddsBean stores this item.
     */
    public int typeId;
    public float ovalue0Num;
    /**
     * The slash forms are separate strings, not built from ovalue or ovalue0.
     */
    public String ovalueSlash;
    public String ovalue0Slash;
    public String value0ForTypeX;
    public String valueForTypeX;
    /**
     * active is a string rather than a boolean; this class defines no values for it.
     */
    public String active;

    /**
     * Leaves every string null and both floats and typeId at 0.
     */
    public MatchOddsItemBean() {
    }

    /**
     * Fourteen arguments in field order. Swapping two string arguments compiles without complaint,
     * while putting a float or the int in a string's place does not compile.
     */
    public MatchOddsItemBean(String ovalue, String ovalue0, String valueForType1, String value0ForType1, String valueForType2, String value0ForType2, float ovalueNum, int typeId, float ovalue0Num, String ovalueSlash, String ovalue0Slash, String value0ForTypeX, String valueForTypeX, String active) {
        this.ovalue = ovalue;
        this.ovalue0 = ovalue0;
        this.valueForType1 = valueForType1;
        this.value0ForType1 = value0ForType1;
        this.valueForType2 = valueForType2;
        this.value0ForType2 = value0ForType2;
        this.ovalueNum = ovalueNum;
        this.typeId = typeId;
        this.ovalue0Num = ovalue0Num;
        this.ovalueSlash = ovalueSlash;
        this.ovalue0Slash = ovalue0Slash;
        this.value0ForTypeX = value0ForTypeX;
        this.valueForTypeX = valueForTypeX;
        this.active = active;
    }

    public String getOvalue() {
        return ovalue;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getOvalue0() {
        return ovalue0;
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValue0ForType1() {
        return value0ForType1;
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public String getValue0ForType2() {
        return value0ForType2;
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }

    public float getOvalueNum() {
        return ovalueNum;
    }

    public void setOvalueNum(float ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public float getOvalue0Num() {
        return ovalue0Num;
    }

    public void setOvalue0Num(float ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    public String getOvalueSlash() {
        return ovalueSlash;
    }

    public void setOvalueSlash(String ovalueSlash) {
        this.ovalueSlash = ovalueSlash;
    }

    public String getOvalue0Slash() {
        return ovalue0Slash;
    }

    public void setOvalue0Slash(String ovalue0Slash) {
        this.ovalue0Slash = ovalue0Slash;
    }

    public String getValue0ForTypeX() {
        return value0ForTypeX;
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
