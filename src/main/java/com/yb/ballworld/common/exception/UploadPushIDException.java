/*
 * A checked exception built from a single message string.
 */
package com.yb.ballworld.common.exception;

public class UploadPushIDException extends Exception {
    public UploadPushIDException(String message) {
        super(message);
    }
}
