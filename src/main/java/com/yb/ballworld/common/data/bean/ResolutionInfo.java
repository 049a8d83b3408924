/*
 * Holds one play URL with its definition and format. Instances sort by the int sort field in
 * ascending order, so a list of them can be ordered for display with Collections.sort.
 */
package com.yb.ballworld.common.data.bean;

/**
 * One play URL of a match video: its definition, format (flv, rtmp, m3u8) and sort order.
 */
public class ResolutionInfo implements Comparable<ResolutionInfo> {
    private String resolutionType;
    private String videoFormat;
    private String url;
    private int sort;

    public ResolutionInfo() {
    }

    /**
     * This constructor leaves sort at 0, so such entries sort before any with a positive sort
     * value.
     */
    public ResolutionInfo(String resolutionType, String videoFormat, String url) {
        this.resolutionType = resolutionType;
        this.videoFormat = videoFormat;
        this.url = url;
    }

    public String getResolutionType() {
        return resolutionType;
    }

    public void setResolutionType(String resolutionType) {
        this.resolutionType = resolutionType;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Compares sort values only, so 1 comes before 2. Equal values return 0, and a stable sort
     * such as Collections.sort keeps their input order.
     */
    @Override
    public int compareTo(ResolutionInfo o) {
        return Integer.compare(sort, o.sort);
    }
}
