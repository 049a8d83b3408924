/*
 * Holds a commission, an invite count and an invite code. Only the count is numeric.
 */
package com.renralia.ballworld.user.data;

/**
 * 佣金及邀请人数。
 */
public class InviteBean {
    /**
     * Kept as text, so the amount is shown exactly as received, with no numeric rounding.
     */
    private String commission;
    /**
     * A plain int, which is 0 until it is set.
     */
    private int inviteNum;
    private String inviteCode;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
