/*
 * Holds up to eight markets of one match, each a MatchOddsItemBean in a field named after its
 * market key. Gson fills each field from the JSON property named in its SerializedName, so a
 * market absent from the JSON leaves its field null. The no-argument constructor serves Gson; the
 * eight-argument one sets every market at once.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

/**
 * The odds of a match by market, keyed by the market's typeId as in the list JSON.
 */
public class MatchOddsBean {
    /** 亚盘 */
    @SerializedName("1")
    public MatchOddsItemBean _1;

    /** 欧盘 */
    @SerializedName("2")
    public MatchOddsItemBean _2;

    /** 大小球 */
    @SerializedName("3")
    public MatchOddsItemBean _3;

    /** 亚盘2 */
    @SerializedName("121")
    public MatchOddsItemBean _121;

    /** 大小球2 */
    @SerializedName("128")
    public MatchOddsItemBean _128;

    /** 角球让球盘 */
    @SerializedName("122")
    public MatchOddsItemBean _122;

    /** 角球大小盘 */
    @SerializedName("9")
    public MatchOddsItemBean _9;

    /** 单双盘 */
    @SerializedName("130")
    public MatchOddsItemBean _130;

    /**
     * Leaves every market null.
     */
    public MatchOddsBean() {
    }

    /**
     * Arguments follow field order (1, 2, 3, 121, 128, 122, 9, 130), not key order, so 122 comes
     * before 9. All eight share one type, so swapping two arguments silently files a market under
     * the wrong key.
     */
    public MatchOddsBean(MatchOddsItemBean _1, MatchOddsItemBean _2, MatchOddsItemBean _3, MatchOddsItemBean _121, MatchOddsItemBean _128, MatchOddsItemBean _122, MatchOddsItemBean _9, MatchOddsItemBean _130) {
        this._1 = _1;
        this._2 = _2;
        this._3 = _3;
        this._121 = _121;
        this._128 = _128;
        this._122 = _122;
        this._9 = _9;
        this._130 = _130;
    }

    /**
     * Accessor names follow the field names, so get_121 returns the market under the JSON key
     * "121".
     */
    public MatchOddsItemBean get_1() {
        return _1;
    }

    public void set_1(MatchOddsItemBean _1) {
        this._1 = _1;
    }

    public MatchOddsItemBean get_2() {
        return _2;
    }

    public void set_2(MatchOddsItemBean _2) {
        this._2 = _2;
    }

    public MatchOddsItemBean get_3() {
        return _3;
    }

    public void set_3(MatchOddsItemBean _3) {
        this._3 = _3;
    }

    public MatchOddsItemBean get_121() {
        return _121;
    }

    public void set_121(MatchOddsItemBean _121) {
        this._121 = _121;
    }

    public MatchOddsItemBean get_128() {
        return _128;
    }

    public void set_128(MatchOddsItemBean _128) {
        this._128 = _128;
    }

    public MatchOddsItemBean get_122() {
        return _122;
    }

    public void set_122(MatchOddsItemBean _122) {
        this._122 = _122;
    }

    public MatchOddsItemBean get_9() {
        return _9;
    }

    public void set_9(MatchOddsItemBean _9) {
        this._9 = _9;
    }

    public MatchOddsItemBean get_130() {
        return _130;
    }

    public void set_130(MatchOddsItemBean _130) {
        this._130 = _130;
    }
}
