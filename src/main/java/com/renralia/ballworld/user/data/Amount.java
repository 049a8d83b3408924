/*
 * Holds one balance value. The field is public and also has a plain getter and setter with no
 * checks.
 */
package com.renralia.ballworld.user.data;

/**
 * 账户当前余额（currentAmount）。balance 以分计，页面显示前自行换算。
 */
public class Amount {
    public double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
