package com.renralia.ballworld.user.data;

/**
 * 个人资料中昵称修改的状态（getUserNameStatus）。
 */
public class UserNameAlterData {
    private String nickname;
    /**
     * Describes a nickname together with two int counters.
     */
    private int nicknameStatus;
    /**
     * A plain int that is 0 until it is set. No range check is done here.
     */
    private int canUpdateNum;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNicknameStatus() {
        return nicknameStatus;
    }

    public void setNicknameStatus(int nicknameStatus) {
        this.nicknameStatus = nicknameStatus;
    }

    public int getCanUpdateNum() {
        return canUpdateNum;
    }

    public void setCanUpdateNum(int canUpdateNum) {
        this.canUpdateNum = canUpdateNum;
    }
}
