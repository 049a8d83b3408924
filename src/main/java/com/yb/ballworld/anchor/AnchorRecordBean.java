/*
 * A serializable replay record whose address is kept as one raw string; the nested RecordAddrBean
 * is a separate object that holds the playable URL.
 */
package com.yb.ballworld.anchor;

import java.io.Serializable;

/**
 * 主播直播回放记录; recordAddr 是回放地址的 JSON。
 */
public class AnchorRecordBean implements Serializable {
    private String recordAddr;

    public String getRecordAddr() {
        return recordAddr;
    }

    public void setRecordAddr(String recordAddr) {
        this.recordAddr = recordAddr;
    }

    /**
     * 回放地址: 可直接播放的地址。
     */
    public static class RecordAddrBean implements Serializable {
        /**
         * Null when the source has no such value; nothing here checks the URL.
         */
        private String canPlayUrl;

        public String getCanPlayUrl() {
            return canPlayUrl;
        }

        public void setCanPlayUrl(String canPlayUrl) {
            this.canPlayUrl = canPlayUrl;
        }
    }
}
