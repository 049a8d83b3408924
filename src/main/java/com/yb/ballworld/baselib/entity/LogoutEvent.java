/*
 * Declares an empty type with no fields or methods; only its type carries meaning.
 */
package com.yb.ballworld.baselib.entity;

public class LogoutEvent {
}
