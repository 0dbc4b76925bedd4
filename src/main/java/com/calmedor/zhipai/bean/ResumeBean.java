/*
 * Carries one resume as independent properties, filled from a table row or a response and read by
 * screens and requests. Every setter stores its value unchanged and no field is derived from
 * another, so age, birthday and the location names agree only if the code that fills them keeps
 * them so. Numeric fields start at 0 and strings at null.
 */
package com.calmedor.zhipai.bean;

/**
 * A member's resume; the fields are the columns of the resume table.
 */
public class ResumeBean {
    /**
     * resumeId is the resume's key and cmId its owner; both are longs that read 0 until set.
     */
    private long resumeId;
    private long cmId;
    /**
     * type is an int code with no range check, so any int is kept.
     */
    private int type;
    private String realName;
    /**
     * age is held apart from birthday and is never recomputed from it.
     */
    private int age;
    private int sex;
    /**
     * height and birthday are strings, so their format is whatever the source supplies;
     * RequestPack spells the height field hight and keeps birthday as a long, so a copy between
     * the two must convert.
     */
    private String height;
    private String birthday;
    private String mobilePhone;
    private String email;
    private String cmEducation;
    private String workYear;
    /**
     * functions holds text as given; the bean does not resolve it to any ids.
     */
    private String functions;
    private String achievement;
    private int professional;
    private long createTime;
    /**
     * authority, transcoding, isopen and integrityRate are ints here; RequestPack holds authority
     * and integrityRate as longs, so moving them back needs a cast that drops any bits past the
     * int range.
     */
    private int authority;
    private int transcoding;
    /**
     * qq is a string, which keeps any leading zeros and any digits past the int range.
     */
    private String qq;
    private int isopen;
    private int integrityRate;
    /**
     * area, city and province are codes, each with its name beside it; setting a code does not
     * update its name.
     */
    private int area;
    private String areaName;
    private int city;
    private String cityName;
    private int province;
    private String provinceName;

    public long getResumeId() {
        return resumeId;
    }

    public void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    public long getCmId() {
        return cmId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCmEducation() {
        return cmEducation;
    }

    public void setCmEducation(String cmEducation) {
        this.cmEducation = cmEducation;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public int getProfessional() {
        return professional;
    }

    public void setProfessional(int professional) {
        this.professional = professional;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public int getTranscoding() {
        return transcoding;
    }

    public void setTranscoding(int transcoding) {
        this.transcoding = transcoding;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public int getIntegrityRate() {
        return integrityRate;
    }

    public void setIntegrityRate(int integrityRate) {
        this.integrityRate = integrityRate;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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
