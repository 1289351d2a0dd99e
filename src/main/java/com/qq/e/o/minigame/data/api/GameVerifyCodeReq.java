package com.qq.e.o.minigame.data.api;

/**
 * Asks the server to send an SMS verify code to the mobile number.
 */
public class GameVerifyCodeReq extends BaseReq {

    /**
     * Not checked here; PhoneValidator can check the format before sending.
     */
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
