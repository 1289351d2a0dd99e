/*
 * A Serializable holder for one rule's five values: an int id, an int condition type, a double
 * condition number, a double reward and an int state. Each sits behind a plain getter and setter,
 * and toString lists them in declaration order.
 */
package com.qq.e.o.minigame.data.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM computes one from the fields, so changing them breaks
 * reading forms written earlier.
 */
public class Rule implements Serializable {
    private int ruleId;
    private int ruleConditionType;
    /**
     * A double, so a condition of 100 is stored as 100.0 and prints that way in toString.
     */
    private double ruleConditionNumber;
    private double ruleReward;
    private int state;

    public double getRuleConditionNumber() {
        return ruleConditionNumber;
    }

    public int getRuleConditionType() {
        return ruleConditionType;
    }

    public int getRuleId() {
        return ruleId;
    }

    public double getRuleReward() {
        return ruleReward;
    }

    public int getState() {
        return state;
    }

    public void setRuleConditionNumber(double ruleConditionNumber) {
        this.ruleConditionNumber = ruleConditionNumber;
    }

    public void setRuleConditionType(int ruleConditionType) {
        this.ruleConditionType = ruleConditionType;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleReward(double ruleReward) {
        this.ruleReward = ruleReward;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "Rule{" +
                "ruleId=" + ruleId +
                ", ruleConditionType=" + ruleConditionType +
                ", ruleConditionNumber=" + ruleConditionNumber +
                ", ruleReward=" + ruleReward +
                ", state=" + state +
                '}';
    }
}
