/*
 * A Serializable holder for eight values of one goods item: an int id and type, a name,
 * description, requirement text and unit string, and two doubles, goodsValue and exchangeGold.
 * Each has a plain getter and setter with no checks, and toString lists all eight.
 */
package com.qq.e.o.minigame.data.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Changing any
 * field changes that value and stops forms written earlier from reading back.
 */
public class Goods implements Serializable {
    /**
     * goodsValue and exchangeGold are separate doubles, and nothing here derives one from the
     * other. A value of 10 and an exchange gold of 1000 are stored exactly as given.
     */
    private double exchangeGold;
    private String goodsDescription;
    private int goodsId;
    private String goodsName;
    private String goodsRequire;
    private int goodsType;
    private String goodsUnit;
    private double goodsValue;

    public double getExchangeGold() {
        return exchangeGold;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsRequire() {
        return goodsRequire;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public double getGoodsValue() {
        return goodsValue;
    }

    public void setExchangeGold(double exchangeGold) {
        this.exchangeGold = exchangeGold;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsRequire(String goodsRequire) {
        this.goodsRequire = goodsRequire;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public void setGoodsValue(double goodsValue) {
        this.goodsValue = goodsValue;
    }

    @Override
    public String toString() {
        return "Goods{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsType=" + goodsType +
                ", goodsValue=" + goodsValue +
                ", goodsUnit='" + goodsUnit + '\'' +
                ", exchangeGold=" + exchangeGold +
                ", goodsDescription='" + goodsDescription + '\'' +
                ", goodsRequire='" + goodsRequire + '\'' +
                '}';
    }
}
