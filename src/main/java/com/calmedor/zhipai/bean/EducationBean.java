/*
 * Carries one education record between the table and the screens as a set of independent
 * properties. Nothing here converts, validates or links them, so the caller that reads a row or
 * builds a request must set every field it needs. Numeric fields default to 0 and strings to null
 * until set.
 */
package com.calmedor.zhipai.bean;

/**
 * One education record; the fields are the columns of the education table.
 */
public class EducationBean {
    /**
     * educationId is the record's own key, while cmId and resumeId tie it to its member and
     * resume; all three read 0 until set.
     */
    private long educationId;
    private long cmId;
    private long resumeId;
    private String schoolName;
    /**
     * startTime and endTime are plain longs with no ordering check, so an end before the start is
     * stored as given.
     */
    private long startTime;
    private long endTime;
    private String major;
    /**
     * eduBackground is free text and recruitment is an int code; the bean never keeps the two in
     * step.
     */
    private String eduBackground;
    private int recruitment;
    /**
     * createTime and updateTime change only through their setters; neither setter stamps the
     * current time.
     */
    private long createTime;
    private long updateTime;
    /**
     * Each location code sits beside its name, and both are stored as given, with no lookup
     * between them.
     */
    private int city;
    private String cityName;
    private int province;
    private String provinceName;

    public long getEducationId() {
        return educationId;
    }

    public void setEducationId(long educationId) {
        this.educationId = educationId;
    }

    public long getCmId() {
        return cmId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public long getResumeId() {
        return resumeId;
    }

    public void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEduBackground() {
        return eduBackground;
    }

    public void setEduBackground(String eduBackground) {
        this.eduBackground = eduBackground;
    }

    public int getRecruitment() {
        return recruitment;
    }

    public void setRecruitment(int recruitment) {
        this.recruitment = recruitment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
