/*
 * Holds a single mutable Config shared by all callers. Its getters return the built-in default ids
 * until a setter replaces them.
 */
package com.yb.ballworld.common.sharesdk;

/**
 * 第三方平台（微信、QQ、微博）的应用配置，CONFIG 为全局唯一的一份。
 */
public class ShareManager {
    /**
     * final fixes only the reference. Any caller can still change the ids inside at any time.
     */
    public static final Config CONFIG = new Config();

    public static class Config {
        private String wxId = "YOUR_WECHAT_APP_ID";
        private String qqId = "YOUR_QQ_APP_ID";
        private String weiboId = "YOUR_WEIBO_APP_KEY";

        public String getWxId() {
            return wxId;
        }

        public void setWxId(String wxId) {
            this.wxId = wxId;
        }

        public String getQqId() {
            return qqId;
        }

        public void setQqId(String qqId) {
            this.qqId = qqId;
        }

        public String getWeiboId() {
            return weiboId;
        }

        public void setWeiboId(String weiboId) {
            this.weiboId = weiboId;
        }
    }
}
