/*
 * Reply to a withdrawal request, holding the order number, the amount kept as text rather than as
 * a number, and an integer status, each with a getter and a setter.
 */
package com.renralia.ballworld.user.data;

/**
 * 提现申请的返回。
 */
public class WithdrawalData {
    private String orderNo;
    private String amount;
    private int status;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
