package com.qq.e.o.d.a;

/**
 * Common part of the ad server's answers: result 0 is success, message says why not.
 */
public class BaseResponse {
    /**
     * An int field defaults to 0, so an answer that lacks it reads as success.
     */
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
