/*
 * Describes one withdrawal account as an id, an int bank type and three strings. Each field has an
 * unchecked getter and setter.
 */
package com.renralia.ballworld.user.data;

/**
 * 一个提现收款账号。
 */
public class WithdrawalAccount {
    private String id;
    /**
     * A plain int that is 0 until it is set. This class gives its values no names.
     */
    private int bankType;
    /**
     * The account number is kept as text, so any leading zeros are preserved.
     */
    private String account;
    private String realName;
    private String bankName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
