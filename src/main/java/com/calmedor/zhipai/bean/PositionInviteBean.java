/*
 * Mutable record of one job invitation that flattens the invite itself, the people involved, the
 * company and the full position details into one object. Every field has one direct getter and
 * setter with no validation, and no field is computed from another. Related values, such as an ID
 * and its name or a type code and its description, must each be set by the caller. Many fields
 * mirror PositionBean, but the industry and function fields carry a 2 suffix here, and nothing in
 * either class copies between them. Unset numbers read 0 and unset strings null.
 */
package com.calmedor.zhipai.bean;

public class PositionInviteBean {
    /**
     * Identifies the invite itself, distinct from positionId, which identifies the posting the
     * invite refers to.
     */
    private long positionInviteId; //id
    private long positionId;
    private long companyId;//  -----公司id
    /**
     * Member ID stored as a long; no name field is filled from it.
     */
    private long cmId; //  --------邀请人ID
    /**
     * Both timestamps are raw longs with no unit conversion or ordering check between them.
     */
    private long createTime; //   ---邀请时间
    private long updateTime; //  -----职位状态更新时间
    /**
     * Invite state is free text rather than an int code, so this class enforces no set of allowed
     * states.
     */
    private String positionInviteState; //----职位邀请状态
    private String trueName; //           ------邀请人姓名
    private String nickName;  //      ----被邀请人姓名
    private String companyname; //  ---------公司名称
    /**
     * Company address is plain text, separate from workAddress and mapInfo further down; nothing
     * reconciles them.
     */
    private String companyAddr; //   ------公司地址
    private String companyLogoUrl; //   ------公司logo
    private String positionName; // ----------岗位名称
    /**
     * One String holding the label IDs; nothing here splits or validates it.
     */
    private String positionLabelType;  //  ------岗位标签的id集合


    private String positionInviteContent; // -------职位邀请描述
    private String positionDes;   //----------职位描述
    private String positionLabelDes;   //-----------岗位福利
    private String educationDes; //----------学历描述
    /**
     * The setter accepts any int, and a fresh instance reads 0, which matches neither of the two
     * values listed.
     */
    private int approve;//---------立即沟通|申请投递Btn   1立即沟通 2申请投递

    /**
     * Headcount as an int with no lower bound, so 0 or negative values are stored as given.
     */
    private int personNum;                       //招聘人数
    /**
     * Type code only; educationDes holds the text and is never derived from this value.
     */
    private int educationType;//  ----学历要求
    private String mobilephone; //   ------邀请人电话

    private String businessName2; //   ----二级行业名称
    private String websiteUrl; //  ------其他地址链接
    /**
     * A single String, not parsed into separate coordinates here.
     */
    private String mapInfo; //   ----经纬度信息
    /**
     * The experience requirement is stored twice, as this int and as workYearDes; updating one
     * leaves the other as it was.
     */
    private int workYearType; // -------经验要求
    private String workYearDes; // ---- 经验要求
    /**
     * The job city pair is independent of city/cityName and province/provinceName below, so an
     * invite can carry two different city values.
     */
    private int workCity; // ----岗位城市ID
    private String workCityName; //----岗位城市名称
    private String workAddress; // 上班地点
    /**
     * Second-level industry and function IDs; businessId2 has a text partner in businessName2,
     * while functionId2 has no name field in this class.
     */
    private int businessId2; //---二级行业Id
    private int functionId2; //-----二级职能id
    private String scalename;  //------公司规模
    /**
     * Only 0 and 1 are described, but the setter stores any int unchanged.
     */
    private int mobileBind;	// 0未绑定手机号 1 绑定
    /**
     * Location IDs and names, with no accessor keeping each ID in step with its name.
     */
    private int city;
    private String cityName;
    private int province;
    private String provinceName;

    public long getPositionInviteId() {
        return positionInviteId;
    }

    public void setPositionInviteId(long positionInviteId) {
        this.positionInviteId = positionInviteId;
    }

    public long getPositionId() {
        return positionId;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCmId() {
        return cmId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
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

    public String getPositionInviteState() {
        return positionInviteState;
    }

    public void setPositionInviteState(String positionInviteState) {
        this.positionInviteState = positionInviteState;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionLabelType() {
        return positionLabelType;
    }

    public void setPositionLabelType(String positionLabelType) {
        this.positionLabelType = positionLabelType;
    }

    public String getPositionInviteContent() {
        return positionInviteContent;
    }

    public void setPositionInviteContent(String positionInviteContent) {
        this.positionInviteContent = positionInviteContent;
    }

    public String getPositionDes() {
        return positionDes;
    }

    public void setPositionDes(String positionDes) {
        this.positionDes = positionDes;
    }

    public String getPositionLabelDes() {
        return positionLabelDes;
    }

    public void setPositionLabelDes(String positionLabelDes) {
        this.positionLabelDes = positionLabelDes;
    }

    public String getEducationDes() {
        return educationDes;
    }

    public void setEducationDes(String educationDes) {
        this.educationDes = educationDes;
    }

    public int getApprove() {
        return approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public int getWorkYearType() {
        return workYearType;
    }

    public void setWorkYearType(int workYearType) {
        this.workYearType = workYearType;
    }

    public int getEducationType() {
        return educationType;
    }

    public void setEducationType(int educationType) {
        this.educationType = educationType;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getBusinessName2() {
        return businessName2;
    }

    public void setBusinessName2(String businessName2) {
        this.businessName2 = businessName2;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getMapInfo() {
        return mapInfo;
    }

    public void setMapInfo(String mapInfo) {
        this.mapInfo = mapInfo;
    }

    public int getMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(int mobileBind) {
        this.mobileBind = mobileBind;
    }

    public String getWorkYearDes() {
        return workYearDes;
    }

    public void setWorkYearDes(String workYearDes) {
        this.workYearDes = workYearDes;
    }

    public String getWorkCityName() {
        return workCityName;
    }

    public void setWorkCityName(String workCityName) {
        this.workCityName = workCityName;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public int getBusinessId2() {
        return businessId2;
    }

    public void setBusinessId2(int businessId2) {
        this.businessId2 = businessId2;
    }

    public int getFunctionId2() {
        return functionId2;
    }

    public void setFunctionId2(int functionId2) {
        this.functionId2 = functionId2;
    }

    public String getScalename() {
        return scalename;
    }

    public void setScalename(String scalename) {
        this.scalename = scalename;
    }

    public int getWorkCity() {
        return workCity;
    }

    public void setWorkCity(int workCity) {
        this.workCity = workCity;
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
