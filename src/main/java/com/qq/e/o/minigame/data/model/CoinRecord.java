/*
 * Holds four values per record: a type name, a gold amount, a description and a creation time. It
 * has plain getters and setters and a toString that lists all four.
 */
package com.qq.e.o.minigame.data.model;

public class CoinRecord {
    /**
     * Kept as the text received and not parsed, so any sort or comparison on this field compares
     * strings, not instants.
     */
    private String createTime;
    private String description;
    private double gold;
    private String typeName;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public double getGold() {
        return gold;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "CoinRecord{" +
                "typeName='" + typeName + '\'' +
                ", gold=" + gold +
                ", description='" + description + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
