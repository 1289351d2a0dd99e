/*
 * Holds ten values for one exchange: the goods' name and int type, the gold spent, three contact
 * strings, an int state with a separate state name, a remark and a creation time. Every field has
 * a plain getter and setter with no checks, and toString lists all ten.
 */
package com.qq.e.o.minigame.data.model;

public class ExchangeRecord {
    private String contactAddress;
    private String contactPhone;
    private String contactRemark;
    private String createTime;
    /**
     * A double, so 0.0 is both the unset value and a real zero amount, and the two cannot be told
     * apart here.
     */
    private double exchangeGold;
    private String goodsName;
    private int goodsType;
    private String remark;
    /**
     * state and stateName are set independently. Nothing here keeps the name in step with the
     * number, so code that changes one must set the other as well.
     */
    private int state;
    private String stateName;

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactRemark() {
        return contactRemark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getExchangeGold() {
        return exchangeGold;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactRemark(String contactRemark) {
        this.contactRemark = contactRemark;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExchangeGold(double exchangeGold) {
        this.exchangeGold = exchangeGold;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public String toString() {
        // Quotes every string field but not goodsType, exchangeGold or state. A null string shows
        // as 'null' inside its quotes.
        return "ExchangeRecord{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsType=" + goodsType +
                ", exchangeGold=" + exchangeGold +
                ", contactPhone='" + contactPhone + '\'' +
                ", contactAddress='" + contactAddress + '\'' +
                ", contactRemark='" + contactRemark + '\'' +
                ", state=" + state +
                ", stateName='" + stateName + '\'' +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
