/*
 * Holds wallet totals as strings along with a flag for whether a password exists.
 */
package com.renralia.ballworld.user.data;

/**
 * 钱包信息：总收入与可提现金额。
 */
public class PurseData {
    /**
     * Kept as text, so no numeric conversion or rounding happens here.
     */
    private String totalIncome;
    private String cashAmount;
    /**
     * Its getter is named isHasPassword, following the boolean is-prefix on a field that is
     * already named hasPassword.
     */
    private boolean hasPassword;

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }
}
