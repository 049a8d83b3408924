/*
 * Describes one wallet record as a long id, an int type code with its name, two amount strings, a
 * date string and a remark. Each field has an unchecked getter and setter.
 */
package com.renralia.ballworld.user.data;

/**
 * 钱包流水的一条记录及其详情。
 */
public class WalletRecordDetail {
    private long id;
    /**
     * The numeric code and typeName are stored separately. Nothing here keeps them in agreement.
     */
    private int type;
    private String typeName;
    /**
     * Both amount and balance are text, so comparing or adding them needs parsing first.
     */
    private String amount;
    private String balance;
    private String createdDate;
    /**
     * Free text that may be null.
     */
    private String remark;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
