/*
 * Holds the same stream's address in three formats (flv, m3u8, rtmp). Each is stored and returned
 * unchanged, so the player picks whichever format it supports.
 */
package com.yb.ballworld.common.data.bean;

/**
 * Play addresses of a robot room, one per stream format.
 */
public class PlayAddrBean {
    private String flv;
    private String m3u8;
    private String rtmp;

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }
}
