/*
 * Holds one job-intent record of a resume as a plain bean whose eighteen fields match the eighteen
 * columns of the job-intent table by name and type. Each field has a getter and setter that only
 * store or return it, so unset ids read 0 and unset names read null.
 */
package com.calmedor.zhipai.entity;

/**
 * 简历附属实体类
 */
public class JobIntentEntity {
    /** 关键字说明 **/
    // resumeExtId--->求职意向表id，同时作为A_ResumeExt表的id。
    // resumeId ---->A_Resume的id
    // cmId ----->用户Id

    private long resumeExtId;
    private long cmId;
    /**
     * This is not the table's key; the schema allows several rows with the same resumeId, so use
     * resumeExtId to address one record.
     */
    private long resumeId;
    private int wantpost;//期望职位id，如，销售助理
    private String wantoccupation;//期望职业，用于页面显示
    /**
     * An int id kept apart from the wantBusiness string; updating one does not change the other,
     * so set both together.
     */
    private int wantBusinessId;
    private String wantBusiness;//期望职位ID，如asdfcv234sdfa（看参数表）
    /**
     * jobstatus is the id and jobstatusname the matching display text; keep the two in step.
     */
    private int jobstatus;//期望工作状态ID，如，全职
    private String jobstatusname;//期望工作状态名字
    /**
     * Splitting on spaces gets the labels back: 'sales remote' gives two labels, and a label that
     * itself contains a space would come back as two.
     */
    private String labelName;//标签每个标签之间用空格隔开;
    private String introduction;//简历说明
    private long createTime;//创建日期

    /**
     * Each place is an id plus a separate name string, here and for the current city and province
     * below; this class never looks a name up from its id, so both must be set together.
     */
    private int jobCityId;//期望地点id，如，广州
    private String jobCity;//期望工作地点的名字,id查表

    private int cityId;//当前城市id，如，广州
    private String city;//当前工作地点的名字,id查表

    private int provinceId;//当前的省份id和省的名字，如，广州
    private String province;//当前地点id查表

    public long getResumeExtId() {
        return resumeExtId;
    }

    public void setResumeExtId(long resumeExtId) {
        this.resumeExtId = resumeExtId;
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

    public int getWantpost() {
        return wantpost;
    }

    public void setWantpost(int wantpost) {
        this.wantpost = wantpost;
    }

    public String getWantoccupation() {
        return wantoccupation;
    }

    public void setWantoccupation(String wantoccupation) {
        this.wantoccupation = wantoccupation;
    }

    public int getWantBusinessId() {
        return wantBusinessId;
    }

    public void setWantBusinessId(int wantBusinessId) {
        this.wantBusinessId = wantBusinessId;
    }

    public String getWantBusiness() {
        return wantBusiness;
    }

    public void setWantBusiness(String wantBusiness) {
        this.wantBusiness = wantBusiness;
    }

    public int getJobstatus() {
        return jobstatus;
    }

    public void setJobstatus(int jobstatus) {
        this.jobstatus = jobstatus;
    }

    public String getJobstatusname() {
        return jobstatusname;
    }

    public void setJobstatusname(String jobstatusname) {
        this.jobstatusname = jobstatusname;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getJobCityId() {
        return jobCityId;
    }

    public void setJobCityId(int jobCityId) {
        this.jobCityId = jobCityId;
    }

    public String getJobCity() {
        return jobCity;
    }

    public void setJobCity(String jobCity) {
        this.jobCity = jobCity;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
