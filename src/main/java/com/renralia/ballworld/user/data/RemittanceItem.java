/*
 * Describes one withdrawal record: the money as text, a creation date string and an int status.
 */
package com.renralia.ballworld.user.data;

/**
 * 一条提现记录。
 */
public class RemittanceItem {
    private String money;
    private String createdDate;
    /**
     * A plain int that is 0 until it is set. No named constants for it exist here.
     */
    private int status;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
