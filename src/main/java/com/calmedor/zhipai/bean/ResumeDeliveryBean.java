/*
 * Holds one resume delivery as properties that a loader fills from a response and a list reads
 * back; each setter stores its value unchanged.
 */
package com.calmedor.zhipai.bean;

/**
 * One delivery of the member's resume to a position. The ids and the time are boxed, as the loader copies them from JSON where they may be missing.
 */
public class ResumeDeliveryBean {
    /**
     * Each Long here reads null until set, so a caller that unboxes getApplyId or getCreateTime
     * into a long throws NullPointerException when the value was absent.
     */
    private Long cmId;
    private Long applyId;
    private Long createTime;
    private Long positionId;
    private Long companyId;
    /**
     * applyStatus and statusName are both strings; the bean does not map one to the other, so the
     * caller sets each one.
     */
    private String applyStatus;
    /**
     * city is a string here, not a numeric code as in the request beans.
     */
    private String city;
    private String companyName;
    private String positionName;
    private String statusName;

    public void setCmId(Long cmId) {
        this.cmId = cmId;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
