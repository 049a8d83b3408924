/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.yb.ballworld.baselib.data.match;

public class BarrageList {
}
