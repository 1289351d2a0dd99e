/*
 * Holds an integer error code and message passed to ad listeners; the no-argument constructor
 * leaves them at 0 and null.
 */
package com.qq.e.o.ads.v2.error;

/**
 * 错误码<br/>
 */
public class AdError {
    private int    errorCode;
    private String errorMsg;

    public AdError() {

    }

    public int getErrorCode() {
        return errorCode;
    }


    public String getErrorMsg() {
        return errorMsg;
    }

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
