/*
 * Describes one payment channel: an id, a name and an icon string, an int payType, and minimum and
 * maximum amount strings.
 */
package com.renralia.ballworld.user.data;

/**
 * 一个支付渠道：payType 1 微信、3 支付宝。
 */
public class WalletTabList {
    private String id;
    private String name;
    private String icon;
    /**
     * A plain int that is 0 until it is set. No named constants exist in this class.
     */
    private int payType;
    /**
     * The limits are kept as strings. A caller comparing an entered amount against them must parse
     * them first, and a null or non-numeric value would make that parse fail.
     */
    private String minAmount;
    private String maxAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }
}
