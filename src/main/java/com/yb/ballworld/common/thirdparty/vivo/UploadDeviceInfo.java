/*
 * Request body for a conversion report: the app package, source type and id, client and advertiser
 * ids, and a list of DataItem conversions. Both classes are plain getter and setter holders with
 * no checks, so every field stays null until it is set. All values, even the time, are strings.
 */
package com.yb.ballworld.common.thirdparty.vivo;

import java.util.List;

/**
 * vivo 广告转化上报 (/qiutx-support/anonymous/VivoSystem/report) 的请求体。
 */
public class UploadDeviceInfo {
    private String pkgName;
    private String srcType;
    private String srcId;
    private String clientId;
    private String advertiserId;
    /**
     * setDataList stores the caller's list itself, so later changes to that list show up in this
     * body.
     */
    private List<DataItem> dataList;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public List<DataItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * 一条转化: 类型, 时间 (毫秒), 用户标识类型和值。
     */
    public static class DataItem {
        private String cvType;
        /**
         * This is a string rather than a long, so the caller converts the millisecond time, for
         * example with String.valueOf.
         */
        private String cvTime;
        /**
         * Names the kind of value that userId holds. The two are set separately, and nothing here
         * keeps them consistent.
         */
        private String userIdType;
        private String userId;

        public String getCvType() {
            return cvType;
        }

        public void setCvType(String cvType) {
            this.cvType = cvType;
        }

        public String getCvTime() {
            return cvTime;
        }

        public void setCvTime(String cvTime) {
            this.cvTime = cvTime;
        }

        public String getUserIdType() {
            return userIdType;
        }

        public void setUserIdType(String userIdType) {
            this.userIdType = userIdType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
