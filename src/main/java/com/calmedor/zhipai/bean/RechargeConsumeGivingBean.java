/*
 * Holds one wallet line as three plain properties that the list code sets and reads.
 */
package com.calmedor.zhipai.bean;

/**
 * One line of the consume or giving records of the wallet.
 */
public class RechargeConsumeGivingBean {
    private long time;
    /**
     * type and value are strings, so the amount is kept as text and any sum must parse it first.
     */
    private String type;
    private String value;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
