/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.yb.ballworld.common.im.entity;

public class TennisStat {
}
