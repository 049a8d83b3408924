/*
 * Turns any request failure into a numeric code and a user-facing message, and never leaves
 * errorMsg null.
 */
package com.yb.ballworld.common.api;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

import java.io.IOException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * 请求错误信息。A reply with a code other than 200 (or code 200 without data) keeps the server's
 * code and msg; an HTTP status error keeps the status code; other failures get -1.
 */
public class ErrorInfo {

    private int errorCode;
    private String errorMsg;

    public ErrorInfo(Throwable throwable) {
        // Only the ParseException branch keeps the server's own message.
        if (throwable instanceof ParseException) {
            ParseException e = (ParseException) throwable;
            try {
                // The server code arrives as text; a non-numeric value such as an empty string
                // becomes -1.
                errorCode = Integer.parseInt(e.getErrorCode());
            } catch (NumberFormatException ex) {
                errorCode = -1;
            }
            errorMsg = e.getMessage();
        } else if (throwable instanceof HttpStatusCodeException) {
            errorCode = ((HttpStatusCodeException) throwable).getStatusCode();
            errorMsg = BaseCommonConstant.Net_Had_Exception_Please_Try_Again;
        } else if (throwable instanceof IOException) {
            errorCode = -1;
            errorMsg = BaseCommonConstant.Net_Had_Error_Connect_Fail;
        } else {
            errorCode = -1;
            // A null throwable or one without a message gets the generic retry text.
            errorMsg = throwable == null || throwable.getMessage() == null
                    ? BaseCommonConstant.Net_Had_Exception_Please_Try_Again : throwable.getMessage();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
