package com.calmedor.zhipai.bean;

/**
 * One row of the para_detail table. "_id" is left to SQLite, so this bean has no field for it.
 */
public class PublicParamBean {
    private String paramName;
    /**
     * paramValue is an int, so a row whose value was never set reads 0 rather than null.
     */
    private int paramValue;
    private String paramDesc;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public int getParamValue() {
        return paramValue;
    }

    public void setParamValue(int paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }
}
