/*
 * Pairs a color string with whether that color is selected.
 */
package com.yb.ballworld.baselib.widget.chat

class Label (
        var color: String,
        var isSelect: Boolean)
