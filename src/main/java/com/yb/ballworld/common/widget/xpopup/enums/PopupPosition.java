package com.yb.ballworld.common.widget.xpopup.enums;

/**
 * Where an attached popup opens relative to its anchor view.
 */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
