/*
 * Holds nine values for one record: its id, prize name and int type, an int state with a separate
 * state name, a consumed fragment count, a remark and two time strings. Every field has a plain
 * getter and setter, and toString prints all nine in declaration order.
 */
package com.qq.e.o.minigame.data.model;

public class LuckyRecord {
    private int recordId;   // 中奖记录ID
    private String prizeName;  // 奖品名称
    private int prizeType; // 奖品类型
    /**
     * state and stateName are set independently, so nothing here keeps the text in step with the
     * number.
     */
    private int state;
    private String stateName;
    /**
     * An int count that reads 0 until set; no check rejects a negative value.
     */
    private int consumeFragmentNumber;
    private String remark;
    /**
     * createTime and modifyTime are kept as the text received. Nothing here checks that modifyTime
     * is not earlier than createTime.
     */
    private String createTime;
    private String modifyTime;

    public int getConsumeFragmentNumber() {
        return consumeFragmentNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public int getRecordId() {
        return recordId;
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

    public void setConsumeFragmentNumber(int consumeFragmentNumber) {
        this.consumeFragmentNumber = consumeFragmentNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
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
        // Quotes only the string fields; a null string prints as 'null' inside its quotes.
        return "LuckyRecord{" +
                "recordId=" + recordId +
                ", prizeName='" + prizeName + '\'' +
                ", prizeType=" + prizeType +
                ", state=" + state +
                ", stateName='" + stateName + '\'' +
                ", consumeFragmentNumber=" + consumeFragmentNumber +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }
}
