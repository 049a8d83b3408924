package com.renralia.ballworld.match.constant;

/**
 * Row kinds of the e-sports lists that mix section titles with content rows.
 */
public class ListItemType {
    public static final int TITLE = 1;
    public static final int CONTENT = 2;
}
