/*
 * Wraps a list of chat colour entries. Each ColorList holds a colour value, a nobility string, a
 * status string, a click flag and an int group key, all public with matching getters and setters.
 */
package com.yb.ballworld.baselib.data.match;

import java.util.List;

/**
 * Bean of ChatTxtColor (fields as its callers read them).
 */
public class ChatTxtColor {
    /**
     * the chat text colours (LiveHttpApi.getLiveChatColorList), as LiveChatLayoutHelper takes them
     */
    public List<ColorList> list;

    /**
     * Returns the public field itself; it is null until set, and changes made through it are seen
     * by every holder.
     */
    public List<ColorList> getList() {
        return list;
    }

    /**
     * The fields are public, so callers can read or write them directly as well as through the
     * accessors.
     */
    public static class ColorList {
        public String value;
        public String nobility;
        public String status;
        /**
         * click defaults to false; setting it on one entry does not clear it on the others.
         */
        public boolean click;
        public int groupKey;

        public int getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(int groupKey) {
            this.groupKey = groupKey;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getNobility() {
            return nobility;
        }

        public void setNobility(String nobility) {
            this.nobility = nobility;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
