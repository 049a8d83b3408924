/*
 * One item of the user's pack as the gift panel shows it, with public fields plus getters and
 * setters. replaceGift builds a new Gift flagged as a package gift, copying five of the item's
 * fields (articleId into two Gift fields). getItemType meets the adapter library's MultiItemEntity
 * contract.
 */
package com.yb.ballworld.baselib.data.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.yb.ballworld.baselib.data.Gift;

/**
 * Bean of LivePackData (fields as its callers read them).
 */
public class LivePackData implements MultiItemEntity {
    /**
     * replaceGift copies animationUrl, articleId, imgUrl, name and price. The other fields
     * (description, colour-barrage urls, count, end date, types, logo, order, user status,
     * selected) stay on the pack item only.
     */
    public String animationUrl;
    public String articleDesc;
    public String articleId;
    public int articleType;
    public String colorBarrageBottomUrl;
    public String colorBarrageLeftUrl;
    public String colorBarrageRightUrl;
    /**
     * count is not carried into the Gift, so a Gift made from this item holds no record of how
     * many remain.
     */
    public int count;
    public String endDate;
    public int giftType;
    public String imgUrl;
    public String logo;
    public String name;
    /**
     * price and sorted are strings; neither is parsed here.
     */
    public String price;
    public String sorted;
    public int userStatus;
    /**
     * selected defaults to false and is not copied to the Gift.
     */
    public boolean selected;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getArticleDesc() {
        return articleDesc;
    }

    public void setArticleDesc(String articleDesc) {
        this.articleDesc = articleDesc;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getColorBarrageBottomUrl() {
        return colorBarrageBottomUrl;
    }

    public void setColorBarrageBottomUrl(String colorBarrageBottomUrl) {
        this.colorBarrageBottomUrl = colorBarrageBottomUrl;
    }

    public String getColorBarrageLeftUrl() {
        return colorBarrageLeftUrl;
    }

    public void setColorBarrageLeftUrl(String colorBarrageLeftUrl) {
        this.colorBarrageLeftUrl = colorBarrageLeftUrl;
    }

    public String getColorBarrageRightUrl() {
        return colorBarrageRightUrl;
    }

    public void setColorBarrageRightUrl(String colorBarrageRightUrl) {
        this.colorBarrageRightUrl = colorBarrageRightUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSorted() {
        return sorted;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The pack item as the gift it sends: its article id, name, pictures and price. */
    public Gift replaceGift() {
        // A new Gift on each call, so two calls give two separate objects, and changes to one
        // never reach this item.
        Gift gift = new Gift();
        // articleId fills both id and articleId of the Gift; a null articleId leaves both null.
        gift.setId(articleId);
        gift.setArticleId(articleId);
        gift.setName(name);
        gift.setImgUrl(imgUrl);
        gift.setAnimationUrl(animationUrl);
        gift.setPrice(price);
        // The package flag is the one value set here that has no counterpart field on this item.
        gift.setPackageGIft(true);
        return gift;
    }

    /**
     * One item type: the gift panel lays every item out the same way.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
