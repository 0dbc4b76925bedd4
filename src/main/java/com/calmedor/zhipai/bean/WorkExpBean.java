/*
 * Data holder for one work experience row: private fields with matching getters and setters that
 * store and return values as they are, without checks. Primitive ids and times read 0 and strings
 * read null until they are set.
 */
package com.calmedor.zhipai.bean;

/**
 * One work experience record; the fields are the columns of the work table.
 */
public class WorkExpBean {
    /**
     * workId, cmId, resumeId and businessId are independent longs that each read 0 until set. The
     * class does not check that they refer to existing rows or to each other.
     */
    private long workId;
    private long cmId;
    private long resumeId;
    private long businessId;
    /**
     * businessName and businessType sit next to businessId but are not derived from it, so setting
     * a new businessId leaves the old name in place.
     */
    private String businessName;
    private String businessType;
    private String companyName;
    private String companySize;
    private String companyIntroduce;
    private String functionsName;
    /**
     * startTime and endTime are longs with no ordering check, so endTime may be earlier than
     * startTime or still 0. Their unit is not fixed here.
     */
    private long startTime;
    private long endTime;
    /**
     * jobDuty, jobFeats, dept and report are free text, null until set and not checked for length.
     */
    private String jobDuty;
    private String jobFeats;
    private String dept;
    private String report;
    /**
     * createTime and updateTime change only through their own setters; changing any other field
     * leaves updateTime as it was.
     */
    private long createTime;
    private long updateTime;
    /**
     * city and province are int codes kept apart from cityName and provinceName, so a caller that
     * changes a code must also set its name.
     */
    private int city;
    private String cityName;
    private int province;
    private String provinceName;

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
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

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanySize() {
        return companySize;
    }

    public void setCompanySize(String companySize) {
        this.companySize = companySize;
    }

    public String getCompanyIntroduce() {
        return companyIntroduce;
    }

    public void setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    public String getFunctionsName() {
        return functionsName;
    }

    public void setFunctionsName(String functionsName) {
        this.functionsName = functionsName;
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

    public String getJobDuty() {
        return jobDuty;
    }

    public void setJobDuty(String jobDuty) {
        this.jobDuty = jobDuty;
    }

    public String getJobFeats() {
        return jobFeats;
    }

    public void setJobFeats(String jobFeats) {
        this.jobFeats = jobFeats;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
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
