/*
 * Exchange order for a goods item, sent with code 101022 by sendGameExchangeReq. Besides the user
 * ids and extra, it carries four contact fields: address, name, phone and remark.
 */
package com.qq.e.o.minigame.data.api;

public class GameExchangeReq extends BaseReq {

    /**
     * HXGameHttpUtil reads this constant. The neighbouring store listing uses 101021 from
     * GameExchangeStoreReq, and exchange records use the literal 101023.
     */
    public static final int CODE = 101022;

    private String userId;

    /**
     * This is a primitive int, so a goods id that is never set reads as 0.
     */
    private int goodsId;

    private String mediaUserId;

    private String extra;

    /**
     * The contact fields are plain strings with no checks in this class: a null stays null, and
     * any formatting is left to whoever fills them.
     */
    private String contactAddress;

    private String contactName;

    private String contactPhone;

    private String contactRemark;

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactRemark() {
        return contactRemark;
    }

    public String getExtra() {
        return extra;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getMediaUserId() {
        return mediaUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactRemark(String contactRemark) {
        this.contactRemark = contactRemark;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setMediaUserId(String mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
