/*
 * Holds the wallet's balance and diamond amounts as strings, so they keep the server's formatting
 * and must be parsed before any arithmetic.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 钱包余额 (/wallet/currentAmount)。
 */
public class IntegralBalance {
    private String balance;
    private String diamond;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }
}
