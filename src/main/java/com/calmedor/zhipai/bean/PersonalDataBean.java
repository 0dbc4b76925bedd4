/*
 * Mutable profile record for one member. It holds identity and contact data, avatar, background
 * and full-body image file fields, industry and function, location, social account flags,
 * education and work details, and a QR code link. Each field has one plain getter and setter that
 * store and return the value unchanged, with no validation and no derived values. Accessors are
 * not ordered like the fields, and the fields declared near the end behave the same as the rest.
 * Unset numeric fields read 0 and unset strings null.
 */
package com.calmedor.zhipai.bean;

public class PersonalDataBean {
    /**
     * Member ID held as a long; JobIntentBean also carries a cmId for a member, but nothing here
     * links the two objects.
     */
    private long cmId;
    private String mobilephone;
    private String nickName;
    private String trueName;
    /**
     * Stored as a bare int; the class defines no mapping from values to meanings and accepts any
     * int.
     */
    private int sex;
    /**
     * Image data is split across three pairs: headfile/headfilename,
     * backgroundfile/backgroundfilename, and the full-path fields
     * portraitFilePath/backgroundFilePath further down. None of them is computed from another, so
     * a caller updating an image must set every field it relies on.
     */
    private String headfile;
    private String headfilename;
    private String backgroundfile;
    private String backgroundfilename;
    private int businessId;
    private String businessName;
    private int functionId;
    private String functionName;
    /**
     * Held as a raw long with no unit conversion here; an unset record returns the default 0.
     */
    private long birthday;

    private String friendfile;    //  好友文件路径
    private String friendfilename;//  好友文件名称

    /**
     * Province and city are each an int ID plus a separate name field, and setting the ID never
     * fills or clears the name.
     */
    private int province;
    private String provinceName;
    private int city;
    private String cityName;
    private String signature;
    /**
     * Three independent int flags, one per social account; nothing restricts them to 0 or 1 or
     * keeps them consistent with each other.
     */
    private int isweibo;
    private int iswechat;
    private int isqq;
    private long createTime;
    private long updateTime;
    /**
     * Kept as a String, so any text is accepted and this class does no numeric parsing.
     */
    private String hight;

    /**
     * Only the suffix is stored; no full file name or path is assembled from it here.
     */
    private String fileSuffix;  // 全身照文件后缀

    private String curCompany;  //当前公司

    private String curJob;  //  当前职位


    private String eduBackground; // 学历
    private String school; // 学校
    private String major;    // 专业
    /**
     * A free-form String like the education and work fields around it; no format is enforced.
     */
    private String cmKeys; // 月薪关键字
    private String email; // 邮箱
    private String jobTime; // 工作年限
    private String personTag; // 标签
    /**
     * The setter accepts any int, so values other than the two listed pass through unchanged, and
     * a fresh instance reads 0.
     */
    private int mobileBind;  // 是否绑定手机号  0 未绑定 1 绑定


    /**
     * Accessors follow no field order, so search by name when adding a field to keep its getter
     * and setter paired.
     */
    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadfile() {
        return headfile;
    }

    public void setHeadfile(String headfile) {
        this.headfile = headfile;
    }

    public String getHeadfilename() {
        return headfilename;
    }

    public void setHeadfilename(String headfilename) {
        this.headfilename = headfilename;
    }

    public String getBackgroundfile() {
        return backgroundfile;
    }

    public void setBackgroundfile(String backgroundfile) {
        this.backgroundfile = backgroundfile;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getFriendfilename() {
        return friendfilename;
    }

    public void setFriendfilename(String friendfilename) {
        this.friendfilename = friendfilename;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCurJob() {
        return curJob;
    }

    public void setCurJob(String curJob) {
        this.curJob = curJob;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public long getCmId() {
        return cmId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public int getIsweibo() {
        return isweibo;
    }

    public void setIsweibo(int isweibo) {
        this.isweibo = isweibo;
    }

    public int getIsqq() {
        return isqq;
    }

    public void setIsqq(int isqq) {
        this.isqq = isqq;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIswechat() {
        return iswechat;
    }

    public void setIswechat(int iswechat) {
        this.iswechat = iswechat;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(int mobileBind) {
        this.mobileBind = mobileBind;
    }

    public String getHight() {
        return hight;
    }

    public void setHight(String hight) {
        this.hight = hight;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getBackgroundfilename() {
        return backgroundfilename;
    }

    public void setBackgroundfilename(String backgroundfilename) {
        this.backgroundfilename = backgroundfilename;
    }

    public String getCurCompany() {
        return curCompany;
    }

    public void setCurCompany(String curCompany) {
        this.curCompany = curCompany;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCmKeys() {
        return cmKeys;
    }

    public void setCmKeys(String cmKeys) {
        this.cmKeys = cmKeys;
    }

    public String getEduBackground() {
        return eduBackground;
    }

    public void setEduBackground(String eduBackground) {
        this.eduBackground = eduBackground;
    }

    public String getFriendfile() {
        return friendfile;
    }

    public void setFriendfile(String friendfile) {
        this.friendfile = friendfile;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    /**
     * Declared after many accessors, yet still ordinary instance fields; their position in the
     * class changes nothing.
     */
    private String portraitFilePath;    // 头像完整路径
    private String backgroundFilePath;  // 背景图完整路径

    public String getPortraitFilePath() {
        return portraitFilePath;
    }

    public void setPortraitFilePath(String portraitFilePath) {
        this.portraitFilePath = portraitFilePath;
    }

    public String getBackgroundFilePath() {
        return backgroundFilePath;
    }

    public void setBackgroundFilePath(String backgroundFilePath) {
        this.backgroundFilePath = backgroundFilePath;
    }

    public String getPersonTag() {
        return personTag;
    }

    public void setPersonTag(String personTag) {
        this.personTag = personTag;
    }

    /**
     * A plain String holder; the class neither builds nor checks the link.
     */
    private String qrCodeUrl; // 二维码下载链接

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
