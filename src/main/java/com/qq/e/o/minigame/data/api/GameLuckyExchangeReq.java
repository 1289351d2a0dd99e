package com.qq.e.o.minigame.data.api;

/**
 * Claims a lucky prize: a drawn record (recordId) or a prize of collected fragments (prizeId),
 * with the contact details that its type needs.
 */
public class GameLuckyExchangeReq extends BaseReq {

    private String userId;
    /**
     * recordId and prizeId are ints, so whichever is not set stays 0.
     */
    private int recordId;
    private int prizeId;
    /**
     * Contact fields stay null unless set; which ones a prize needs depends on its type.
     */
    private String contactPhone;
    private String contactName;
    private String contactAddress;
    private String contactRemark;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContactRemark(String contactRemark) {
        this.contactRemark = contactRemark;
    }
}
