/*
 * Holds a company's id and name as two plain properties for a list; neither one is checked.
 */
package com.calmedor.zhipai.bean;

/**
 * A company listed on the sfzp screen.
 */
public class SfzpCompanyInfoBean {
    /**
     * companyId is a long that reads 0 until set.
     */
    private long companyId;
    private String companyname;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }
}
