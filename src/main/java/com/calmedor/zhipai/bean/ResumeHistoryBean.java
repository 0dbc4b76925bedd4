/*
 * Holds one resume view as plain properties that a loader fills and a list reads; no value is
 * checked.
 */
package com.calmedor.zhipai.bean;

/**
 * One view of the member's resume by a company.
 */
public class ResumeHistoryBean {
    /**
     * The Long fields read null until set, so unboxing getCreateTime or getScanId into a long
     * throws NullPointerException when the value was absent.
     */
    private Long cmId;
    private String cmName;
    private String companyHr;
    /**
     * companyId is a primitive int, so it cannot be null and reads 0 when unset.
     */
    private int companyId;
    private String companyName;
    private Long createTime;
    private Long imageId;
    private Long scanId;

    public void setCmId(Long cmId) {
        this.cmId = cmId;
    }

    public String getCmName() {
        return cmName;
    }

    public void setCmName(String cmName) {
        this.cmName = cmName;
    }

    public String getCompanyHr() {
        return companyHr;
    }

    public void setCompanyHr(String companyHr) {
        this.companyHr = companyHr;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public Long getScanId() {
        return scanId;
    }

    public void setScanId(Long scanId) {
        this.scanId = scanId;
    }
}
