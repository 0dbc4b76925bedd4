/*
 * Mutable record of one member's job-seeking intent attached to a resume. It holds IDs next to
 * display names for job type, industry, job status, target city, and current city and province.
 * Each field has a plain getter and setter with no checks, so an ID and its name can drift apart
 * unless the caller sets both. Unset int and long fields read as 0 and unset strings as null.
 */
package com.calmedor.zhipai.bean;

public class JobIntentBean {
    /**
     * Declared ahead of the other fields, but handled just like them, since field order has no
     * effect on the accessors. It is a long like the other record IDs here, so values beyond the
     * int range fit.
     */
    private long resumeExtId;// ----简历内容表id

    public long getResumeExtId() {
        return resumeExtId;
    }

    public void setResumeExtId(long resumeExtId) {
        this.resumeExtId = resumeExtId;
    }

    private long cmId;// -----会员id
    private long resumeId;//----简历表id
    /**
     * Stores a numeric code only; no name field in this class is filled from it.
     */
    private int wantpost;//  ----求职类型ID
    private String wantoccupation;    //-----意向职能名称
    private int wantBusinessId;//   -----意向行业Id
    private String wantBusiness; //     ------意向行业名称

    /**
     * Status is kept twice, as this int and as jobstatusname, and setting one never updates the
     * other.
     */
    private int jobstatus;     //------求职状态
    private String jobstatusname;    //-------求职状态名称
    private String labelName;    //-------个人标签
    private String introduction; //-----     自我介绍
    /**
     * Held as a raw long that the class neither converts nor checks; an instance where it was
     * never set reads 0.
     */
    private long createTime; //----创建时间
    /**
     * The target city pair is separate from the current city in cityId/city, so the two can differ
     * in the same record.
     */
    private int jobCityId;  //   ------求职城市id
    private String jobCity; //    ------求职城市
    private int cityId;  //    ------现居城市ID
    private String city;//    ------现居城市
    private int provinceId; //  ------现居省份ID
    private String province; //   -----现居省份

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
