/*
 * Holds the three text fields of an apply result; type is a String, so the 1, 2 and 3 codes must
 * be compared as text, and reason or remark may be null when absent.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

/**
 * 主播申请的审核结果 (LiveHttpApi.getAnchorApplyResult): type 1 成功, 2 失败, 3 审核中; reason 是失败原因, remark 是备注。
 */
public class AnchorApplyResult {
    private String type;
    private String reason;
    private String remark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
