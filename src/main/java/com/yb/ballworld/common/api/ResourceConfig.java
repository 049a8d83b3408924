/*
 * Holds the server's switch and domain configuration as a Gson-mapped bean. ResourceConfigApi
 * fills it from the domain-config response, stores it as JSON in preferences and rebuilds it from
 * that JSON or from built defaults. Each serialized name equals its field name, so renaming a
 * field means keeping the annotation value as it is.
 */
package com.yb.ballworld.common.api;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class ResourceConfig {
    /**
     * When no config is stored, ResourceConfigApi fills this from getShareAnchorRoomUrl.
     */
    @SerializedName("newsShareDomain")
    private String newsShareDomain;

    @SerializedName("no1VideoWhiteList")
    private String no1VideoWhiteList;
    @SerializedName("no2VideoRequestAddress")
    private String no2VideoRequestAddress;
    /**
     * getNewResourceConfig sets this and the request address to empty strings in its fallback
     * config.
     */
    @SerializedName("no2VideoAppkey")
    private String no2VideoAppkey;//2号视频的AppKey

    /**
     * When no config is stored, both contact fields are filled from string resources.
     */
    @SerializedName("liveContractQq")
    private String liveContractQq;//直播QQ
    @SerializedName("onlineCustomerServiceQq")
    private String onlineCustomerServiceQq;//客服QQ

    /**
     * Four display flags default to true and the ad flag to false. Because Gson uses the
     * no-argument constructor below, these defaults also hold when a response omits the key.
     */
    @SerializedName("isShowMatch")
    private boolean isShowMatch=true;
    @SerializedName("isShowAnchorLive")
    private boolean isShowAnchorLive=true;
    @SerializedName("isShowInformation")
    private boolean isShowInformation=true;
    @SerializedName("isShowYouLiao")
    private boolean isShowYouLiao=true;
    @SerializedName("isShowLiveAd")
    private boolean isShowLiveAd=false;
    /**
     * The only field whose getter passes through DefaultV.stringV. ResourceConfigApi saves that
     * getter's value as the video referer.
     */
    @SerializedName("videoDomain")
    private String videoDomain;

    @SerializedName("liveAdLink")
    private String liveAdLink="";//直播广告链接

    /**
     * Keep this public no-argument constructor: Gson calls it, so the field initializers run
     * before JSON values are applied.
     */
    public ResourceConfig() {
    }

    public String getNewsShareDomain() {
        return newsShareDomain;
    }

    public void setNewsShareDomain(String newsShareDomain) {
        this.newsShareDomain = newsShareDomain;
    }

    public String getNo1VideoWhiteList() {
        return no1VideoWhiteList;
    }

    public void setNo1VideoWhiteList(String no1VideoWhiteList) {
        this.no1VideoWhiteList = no1VideoWhiteList;
    }

    public String getNo2VideoRequestAddress() {
        return no2VideoRequestAddress;
    }

    public void setNo2VideoRequestAddress(String no2VideoRequestAddress) {
        this.no2VideoRequestAddress = no2VideoRequestAddress;
    }

    public String getNo2VideoAppkey() {
        return no2VideoAppkey;
    }

    public void setNo2VideoAppkey(String no2VideoAppkey) {
        this.no2VideoAppkey = no2VideoAppkey;
    }

    public String getLiveContractQq() {
        return liveContractQq;
    }

    public void setLiveContractQq(String liveContractQq) {
        this.liveContractQq = liveContractQq;
    }

    public String getOnlineCustomerServiceQq() {
        return onlineCustomerServiceQq;
    }

    public void setOnlineCustomerServiceQq(String onlineCustomerServiceQq) {
        this.onlineCustomerServiceQq = onlineCustomerServiceQq;
    }

    public boolean isShowMatch() {
        return isShowMatch;
    }

    public void setShowMatch(boolean showMatch) {
        isShowMatch = showMatch;
    }

    public boolean isShowAnchorLive() {
        return isShowAnchorLive;
    }

    public void setShowAnchorLive(boolean showAnchorLive) {
        isShowAnchorLive = showAnchorLive;
    }

    public boolean isShowInformation() {
        return isShowInformation;
    }

    public void setShowInformation(boolean showInformation) {
        isShowInformation = showInformation;
    }

    public boolean isShowYouLiao() {
        return isShowYouLiao;
    }

    public void setShowYouLiao(boolean showYouLiao) {
        isShowYouLiao = showYouLiao;
    }

    public boolean isShowLiveAd() {
        return isShowLiveAd;
    }

    public void setShowLiveAd(boolean showLiveAd) {
        isShowLiveAd = showLiveAd;
    }

    public String getLiveAdLink() {
        return liveAdLink;
    }

    public void setLiveAdLink(String liveAdLink) {
        this.liveAdLink = liveAdLink;
    }

    @Override
    public String toString() {
        // Lists every field except videoDomain; ResourceConfigApi logs the fetched config through
        // this.
        return "ResourceConfig{" +
                ", newsShareDomain='" + newsShareDomain + '\'' +
                ", no1VideoWhiteList='" + no1VideoWhiteList + '\'' +
                ", no2VideoRequestAddress='" + no2VideoRequestAddress + '\'' +
                ", no2VideoAppkey='" + no2VideoAppkey + '\'' +
                ", liveContractQq='" + liveContractQq + '\'' +
                ", onlineCustomerServiceQq='" + onlineCustomerServiceQq + '\'' +
                ", isShowMatch=" + isShowMatch +
                ", isShowAnchorLive=" + isShowAnchorLive +
                ", isShowInformation=" + isShowInformation +
                ", isShowYouLiao=" + isShowYouLiao +
                ", isShowLiveAd=" + isShowLiveAd +
                ", liveAdLink=" + liveAdLink +
                '}';
    }

    public String getVideoDomain() {
        return DefaultV.stringV(videoDomain);
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }
}
