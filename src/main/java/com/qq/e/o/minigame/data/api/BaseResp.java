package com.qq.e.o.minigame.data.api;

/**
 * Shared base for minigame responses; errorCode 0 is success, otherwise errorMessage says why.
 */
public class BaseResp {

    /**
     * An int, so an unset code reads as 0, which counts as success.
     */
    private int errorCode;

    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
