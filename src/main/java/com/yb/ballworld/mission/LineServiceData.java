/*
 * Read-only service settings: fields have getters only and no setters or constructor, so values
 * are filled by reflection, as by the request in MissionVM that names this class.
 */
package com.yb.ballworld.mission;

/**
 * The service settings of /qiutx-support/get/echat/url: online customer service, H5 and static
 * domains, and the line switches.
 */
public class LineServiceData {
    private boolean weightFlag;
    private String staticResourceUrl;
    /**
     * Kept as a raw string rather than a boolean, unlike weightFlag.
     */
    private String isRechargeEntrance;
    private String historyFlag;
    private String h5Url;
    private String ssrUrl;
    /**
     * Online customer service address; MissionVM treats a null body, not a null field, as failure.
     */
    private String echatUrl;
    private String echatJumpType;

    public boolean isWeightFlag() {
        return weightFlag;
    }

    public String getStaticResourceUrl() {
        return staticResourceUrl;
    }

    public String getIsRechargeEntrance() {
        return isRechargeEntrance;
    }

    public String getHistoryFlag() {
        return historyFlag;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getSsrUrl() {
        return ssrUrl;
    }

    public String getEchatUrl() {
        return echatUrl;
    }

    public String getEchatJumpType() {
        return echatJumpType;
    }
}
