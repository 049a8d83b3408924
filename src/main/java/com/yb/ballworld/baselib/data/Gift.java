/*
 * Holds one gift as a flat mutable record: sender, receiver and anchor details, price, count and
 * animation addresses, combo progress and display switches. Every field is public and also has a
 * getter and setter, so callers may read or write either way, and none of the accessors checks or
 * converts a value. It implements MultiItemEntity so a BaseRecyclerViewAdapterHelper multi-type
 * adapter can list gifts directly, and getItemType answers the same type for every gift.
 */
package com.yb.ballworld.baselib.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Bean of Gift (fields as its callers read them).
 */
public class Gift implements MultiItemEntity {
    /**
     * Identity and name of the anchor side, as plain strings with no format check; they stay null
     * until set.
     */
    public String anchorId;
    public String anchorLevelUrl;
    public String anchorName;
    /**
     * Animation and image addresses are kept as plain strings, and nothing here checks that they
     * are well formed or non-empty.
     */
    public String animationUrl;
    public String articleId;
    public String bigAnimationUrl;
    /**
     * comboCount and currentComboCount are separate ints that no accessor ties together, so a
     * caller that advances one must update the other itself; both start at 0.
     */
    public int comboCount;
    public String comboId;
    public String contentStr;
    public int envelopeType;
    public String id;
    public String imgUrl;
    /**
     * integral, multiple, num and price are strings rather than numbers, so a caller that computes
     * with them must parse them and handle null or non-numeric text, which makes Integer.parseInt
     * throw NumberFormatException.
     */
    public String integral;
    /**
     * An int status kept next to the boolean luckyPkg below; the two are independent, and neither
     * setter changes the other.
     */
    public int luckyPkgStatus;
    public String mountName;
    public String mountUrl;
    public String multiple;
    public String name;
    /**
     * Defaults to 0 and takes any int, negatives included, because setNobleLevel does no range
     * check.
     */
    public int nobleLevel;
    public String num;
    public String price;
    public String receiverName;
    public String senderHeaderUrl;
    public String senderId;
    public String senderName;
    /**
     * Stored as a raw int and unrelated to getItemType, which ignores it and returns 0.
     */
    public int type;
    public String wealthImgUrl;
    /**
     * Every boolean below starts false, so an object whose switches were never set has every
     * banner, launch and marquee switch off.
     */
    public boolean anchor;
    public boolean enableForward;
    public boolean levelUpStatus;
    public boolean luckyPkg;
    public boolean openBigBanner;
    public boolean openBigLaunch;
    public boolean openBigMarquee;
    public boolean openNobleForMarquee;
    /**
     * The getter and setter keep this exact spelling, isPackageGIft and setPackageGIft, so a
     * rename must change the field and both accessors together.
     */
    public boolean packageGIft;
    /**
     * Selection lives on the gift object itself, so one instance placed in two lists shows the
     * same selection in both.
     */
    public boolean selected;
    public boolean selfStatus;
    public boolean comboStatus;
    public int currentComboCount;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorLevelUrl() {
        return anchorLevelUrl;
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getBigAnimationUrl() {
        return bigAnimationUrl;
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public int getEnvelopeType() {
        return envelopeType;
    }

    public void setEnvelopeType(int envelopeType) {
        this.envelopeType = envelopeType;
    }

    /**
     * id is a string and may be null; compare it with equals, not ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getLuckyPkgStatus() {
        return luckyPkgStatus;
    }

    public void setLuckyPkgStatus(int luckyPkgStatus) {
        this.luckyPkgStatus = luckyPkgStatus;
    }

    public String getMountName() {
        return mountName;
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }

    public String getMountUrl() {
        return mountUrl;
    }

    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSenderHeaderUrl() {
        return senderHeaderUrl;
    }

    public void setSenderHeaderUrl(String senderHeaderUrl) {
        this.senderHeaderUrl = senderHeaderUrl;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public boolean isEnableForward() {
        return enableForward;
    }

    public void setEnableForward(boolean enableForward) {
        this.enableForward = enableForward;
    }

    public boolean isLevelUpStatus() {
        return levelUpStatus;
    }

    public void setLevelUpStatus(boolean levelUpStatus) {
        this.levelUpStatus = levelUpStatus;
    }

    public boolean isLuckyPkg() {
        return luckyPkg;
    }

    public void setLuckyPkg(boolean luckyPkg) {
        this.luckyPkg = luckyPkg;
    }

    public boolean isOpenBigBanner() {
        return openBigBanner;
    }

    public void setOpenBigBanner(boolean openBigBanner) {
        this.openBigBanner = openBigBanner;
    }

    public boolean isOpenBigLaunch() {
        return openBigLaunch;
    }

    public void setOpenBigLaunch(boolean openBigLaunch) {
        this.openBigLaunch = openBigLaunch;
    }

    public boolean isOpenBigMarquee() {
        return openBigMarquee;
    }

    public void setOpenBigMarquee(boolean openBigMarquee) {
        this.openBigMarquee = openBigMarquee;
    }

    public boolean isOpenNobleForMarquee() {
        return openNobleForMarquee;
    }

    public void setOpenNobleForMarquee(boolean openNobleForMarquee) {
        this.openNobleForMarquee = openNobleForMarquee;
    }

    public boolean isPackageGIft() {
        return packageGIft;
    }

    public void setPackageGIft(boolean packageGIft) {
        this.packageGIft = packageGIft;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelfStatus() {
        return selfStatus;
    }

    public void setSelfStatus(boolean selfStatus) {
        this.selfStatus = selfStatus;
    }

    public boolean isComboStatus() {
        return comboStatus;
    }

    public void setComboStatus(boolean comboStatus) {
        this.comboStatus = comboStatus;
    }

    public int getCurrentComboCount() {
        return currentComboCount;
    }

    /**
     * Sets only currentComboCount; comboCount, comboId and comboStatus keep their values.
     */
    public void setCurrentComboCount(int currentComboCount) {
        this.currentComboCount = currentComboCount;
    }

    /**
     * One item type: the gift panel lays every item out the same way.
     */
    @Override
    public int getItemType() {
        // The adapter picks the layout registered for the returned type, so the gift layout must
        // be registered under 0.
        return 0;
    }
}
