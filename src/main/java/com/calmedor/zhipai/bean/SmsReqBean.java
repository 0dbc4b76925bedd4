/*
 * Holds the phone number and code type for an SMS request as two plain strings, both null until
 * set; nothing checks their format.
 */
package com.calmedor.zhipai.bean;

/**
 * Request body for sending an SMS code.
 */
public class SmsReqBean {
    private String mobile;
    private String type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
