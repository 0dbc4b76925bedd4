/*
 * Holds one applied position as plain properties that a list loader sets and a list screen reads;
 * nothing is computed or checked.
 */
package com.calmedor.zhipai.bean;

/**
 * One position the member applied for.
 */
public class ResumeApplyBean {
    /**
     * applyId names the application and positionId the position it targets; both are longs that
     * read 0 until set.
     */
    private long applyId;
    private long positionId;
    private String positionName;
    private String cityName;
    /**
     * createTime is stored as a raw long with no formatting.
     */
    private long createTime;
    private String companyName;
    /**
     * companyLogoUrl is kept as the given string and reads null when unset, so a screen that loads
     * it has to handle null.
     */
    private String companyLogoUrl;

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public long getPositionId() {
        return positionId;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }
}
