/*
 * Mutable record for a company's profile together with one of its videos: identity, location ids
 * and names, logo and thumbnail URLs, review state and scores, and publish flags. Every field has
 * a plain getter and setter pair, so values are stored and returned as given, with no validation
 * or conversion. Unset numeric fields read 0 and unset strings read null. Its video fields share
 * names with columns of the video tables built in DBConfigBean.
 */
package com.calmedor.zhipai.bean;

public class CompanyInfoBean {
    private long companyId;             // 公司id,用于与其他表关联
    private long videoId;               // 视频ID
    private String companyName;         // 公司名字
    private int businessId;             // 行业id
    private String businessName;        // 行业名字
    private String companyLogoUrl;      // 公司logo图片url地址，即企业头像
    private String videoImgUrl;         // 视频的缩略图片
    private String companyAddr;         // 公司所在地址 
    private String websiteUrl;          // 公司的官方网站
    private String videoCheckReason;    // 视频审核不通过后，给出不通过的原因
    /**
     * A freshly built bean reads 0 here, which is none of the three listed states, until
     * setVideoCheckState is called.
     */
    private int videoCheckState;        // 视频审核状态: 1：等待审核， 2：视频审核未通过，3：视频审核通过
    private String videoTitle;          // 视频标题
    private int videoSkill;             // 专业能力得分（星级）
    private int videoSocial;            // 社交能力得分
    private String videoPath;           // 本地视频地址
    private String videoIntroduce;      // 视频介绍
    private long uploadBate;            // 视频上传的时间长度
    /**
     * Like videoCheckState, this starts at 0, outside the three listed codes, until the setter
     * runs.
     */
    private int cmStatus;               // 公司的状态状态: 1：等待认证， 2：认证未通过，3：认证通过
    private String videoName;           // 视频文件名    
    private int ifComplete;             // 投递是否完整
    private int ifPublish;              // 是否公开
    /**
     * Stored as a long with no unit fixed by this class. The createTime columns in DBConfigBean's
     * tables are also declared long.
     */
    private long createTime;
    /**
     * province and city hold ids, while provinceName and cityName hold the matching text. The two
     * stay in step only if both setters are called.
     */
    private int province;// 所在省份id
    private int city; //所在城市id
    private String provinceName;
    private String cityName;
    /**
     * Returns the raw status code with no mapping to text.
     */
    public int getCmStatus() {
        return cmStatus;
    }

    public void setCmStatus(int cmStatus) {
        this.cmStatus = cmStatus;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    /**
     * ifPublish and ifComplete are ints used as flags. Nothing here limits them to 0 and 1.
     */
    public int getIfPublish() {
        return ifPublish;
    }

    public void setIfPublish(int ifPublish) {
        this.ifPublish = ifPublish;
    }

    public String getVideoCheckReason() {
        return videoCheckReason;
    }

    public void setVideoCheckReason(String videoCheckReason) {
        this.videoCheckReason = videoCheckReason;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    /**
     * uploadBate is a long, a time length per its field comment. This class sets no unit for it.
     */
    public long getUploadBate() {
        return uploadBate;
    }

    public void setUploadBate(long uploadBate) {
        this.uploadBate = uploadBate;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Star score stored as an int with no range check, so any value the setter receives is kept.
     */
    public int getVideoSkill() {
        return videoSkill;
    }

    public void setVideoSkill(int videoSkill) {
        this.videoSkill = videoSkill;
    }

    public int getVideoSocial() {
        return videoSocial;
    }

    public void setVideoSocial(int videoSocial) {
        this.videoSocial = videoSocial;
    }

    public int getIfComplete() {
        return ifComplete;
    }

    public void setIfComplete(int ifComplete) {
        this.ifComplete = ifComplete;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getVideoIntroduce() {
        return videoIntroduce;
    }

    public void setVideoIntroduce(String videoIntroduce) {
        this.videoIntroduce = videoIntroduce;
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

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public int getVideoCheckState() {
        return videoCheckState;
    }

    public void setVideoCheckState(int videoCheckState) {
        this.videoCheckState = videoCheckState;
    }

    /**
     * Reads videoLooks, which is declared below these accessors. Java lets methods use a field
     * declared later in the class, so the placement has no effect.
     */
    public int getVideoLooks() {
        return videoLooks;
    }

    public void setVideoLooks(int videoLooks) {
        this.videoLooks = videoLooks;
    }

    private int videoLooks;             // 视频观看次数

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    /**
     * scalename, like videoLooks, is declared after its accessors and carries no comment. The
     * value is stored as given.
     */
    public String getScalename() {
        return scalename;
    }

    public void setScalename(String scalename) {
        this.scalename = scalename;
    }

    private String scalename;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * videoId is a long, the same declared type as the videoId key column in DBConfigBean's video
     * tables.
     */
    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

}
