/*
 * A checked exception that carries only a message string.
 */
package com.yb.ballworld.common.exception;

public class GetPushIDException extends Exception {
    public GetPushIDException(String message) {
        super(message);
    }
}
