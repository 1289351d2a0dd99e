package com.qq.e.o.minigame.data.api;

/**
 * Logs in by phone: binds the mobile number, proven by its SMS code, to the user.
 */
public class GameBindPhoneReq extends BaseReq {

    private String userId;
    private String mobile;
    /**
     * The SMS code sent to this same mobile by GameVerifyCodeReq.
     */
    private String code;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
