/*
 * Declares an empty class with no fields or methods.
 */
package com.yb.ballworld.score.data;

public class IndexHistoryTotal {
}
