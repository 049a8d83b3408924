/*
 * A checked exception that holds just a message, with no cause.
 */
package com.yb.ballworld.common.exception;

public class TooManyReceiversException extends Exception {
    public TooManyReceiversException(String message) {
        super(message);
    }
}
