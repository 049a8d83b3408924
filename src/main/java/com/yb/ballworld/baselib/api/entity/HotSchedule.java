/*
 * Holds one tag with a text id, a name, a sport id and two int flags. It can be built empty and
 * filled through setters, or built complete by the five-argument constructor.
 */
package com.yb.ballworld.baselib.api.entity;

/**
 * A hot-match tag (league or cup) of the hot tab; flags are 1 for yes.
 */
public class HotSchedule {
    public String id;
    public String name;
    public int sportId;
    public int defaultFlag;
    public int unEditableFlag;

    /**
     * Kept beside the full constructor so the class can also be created without arguments; fields
     * then start null or 0.
     */
    public HotSchedule() {
    }

    /**
     * Arguments go to fields in order. Swapping defaultFlag and unEditableFlag would still
     * compile, since both are ints.
     */
    public HotSchedule(String id, String name, int sportId, int defaultFlag, int unEditableFlag) {
        this.id = id;
        this.name = name;
        this.sportId = sportId;
        this.defaultFlag = defaultFlag;
        this.unEditableFlag = unEditableFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int getUnEditableFlag() {
        return unEditableFlag;
    }

    public void setUnEditableFlag(int unEditableFlag) {
        this.unEditableFlag = unEditableFlag;
    }
}
