/*
 * Mutable record of one job posting together with its company's display data. It covers IDs,
 * names, descriptions, salary, education and experience requirements, work location and
 * timestamps. Every field has one direct getter and setter, and no accessor validates input or
 * derives one field from another, so each ID and its matching name must be set separately. Several
 * fields overlap with PositionInviteBean in name and meaning, yet nothing in either class copies
 * values between them. Unset numbers read 0 and unset strings null.
 */
package com.calmedor.zhipai.bean;

public class PositionBean {
    /**
     * Company data is flattened into the posting instead of held in a nested object, so each
     * posting instance holds its own values for these fields.
     */
    private String scalename;
    private String businessName;
    private long companyId;
    private String companyLogoUrl;
    private String companyName;
    private int personNum;
    /**
     * The accessor names follow this exact spelling, so renaming the field also changes
     * getPositionDepartmen and setPositionDepartmen.
     */
    private String positionDepartmen;
    private String positionDes;
    private long positionId;
    private String positionLabelDes;
    /**
     * Held as one String and not parsed into separate labels here; positionLabelDes is a separate
     * text field that is not derived from it.
     */
    private String positionLabelType;
    private String positionName;
    /**
     * Salary is stored both as an int ID and as salaryName text, and nothing keeps the two in
     * step.
     */
    private int salaryId;
    /**
     * Education and work-experience requirements each pair an int type with a description string.
     * The int accepts any value, and the description is never generated from it.
     */
    private int educationType;
    private String educationDes;
    /**
     * A bare int with no mapping of values defined in this class.
     */
    private int workType;
    private int workYearType;
    private String workYearDes;
    private String salaryName;
    private String websiteUrl;
    /**
     * An int rather than a boolean, so any value is accepted; the class gives no meaning to
     * specific values.
     */
    private int isPost;
    /**
     * Three long timestamps with no unit conversion or ordering check; refreshTime further down is
     * independent of these.
     */
    private long createTime;
    private long updateTime;
    private int functionId;
    /**
     * Stored as a single String and not parsed into parts here.
     */
    private String mapInfo; //----   ------岗位地址
    /**
     * Work location appears twice: workCity/workCityName for the job, and city/cityName with
     * province/provinceName below. Setting one pair leaves the other untouched.
     */
    private String workAddress;
    private String workCityName;
    private int workCity;
    private String workProperty;

    private int city;
    private String cityName;
    private int province;
    private String provinceName;
    /**
     * Separate from createTime and updateTime; setting it changes neither.
     */
    private long refreshTime;

    /**
     * Free text with no link to the int workType field.
     */
    public String getWorkProperty() {
        return workProperty;
    }

    public void setWorkProperty(String workProperty) {
        this.workProperty = workProperty;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getPositionLabelType() {
        return positionLabelType;
    }

    public void setPositionLabelType(String positionLabelType) {
        this.positionLabelType = positionLabelType;
    }

    public String getEducationDes() {
        return educationDes;
    }

    public void setEducationDes(String educationDes) {
        this.educationDes = educationDes;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public int getWorkYearType() {
        return workYearType;
    }

    public void setWorkYearType(int workYearType) {
        this.workYearType = workYearType;
    }

    public String getSalaryName() {
        return salaryName;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }

    public int getEducationType() {
        return educationType;
    }

    public void setEducationType(int educationType) {
        this.educationType = educationType;
    }

    public int getWorkCity() {
        return workCity;
    }

    public void setWorkCity(int workCity) {
        this.workCity = workCity;
    }

    public String getWorkCityName() {
        return workCityName;
    }

    public void setWorkCityName(String workCityName) {
        this.workCityName = workCityName;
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

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public int getIsPost() {
        return isPost;
    }

    public void setIsPost(int isPost) {
        this.isPost = isPost;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionLabelDes() {
        return positionLabelDes;
    }

    public void setPositionLabelDes(String positionLabelDes) {
        this.positionLabelDes = positionLabelDes;
    }

    public String getPositionDes() {
        return positionDes;
    }

    public void setPositionDes(String positionDes) {
        this.positionDes = positionDes;
    }

    public String getMapInfo() {
        return mapInfo;
    }

    public void setMapInfo(String mapInfo) {
        this.mapInfo = mapInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getWorkYearDes() {
        return workYearDes;
    }

    public void setWorkYearDes(String workYearDes) {
        this.workYearDes = workYearDes;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getPositionDepartmen() {
        return positionDepartmen;
    }

    public void setPositionDepartmen(String positionDepartmen) {
        this.positionDepartmen = positionDepartmen;
    }

    public long getPositionId() {
        return positionId;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public int getSalaryId() {
        return salaryId;
    }

    public void setSalaryId(int salaryId) {
        this.salaryId = salaryId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getScalename() {
        return scalename;
    }

    public void setScalename(String scalename) {
        this.scalename = scalename;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
