/*
 * Carries one uploaded video together with the company that posted it, as a mutable bean with no
 * logic. Video fields such as videoId, videoTitle, videoPath, ifPublish and uploadBate share names
 * with the video table's columns, while companyId, companyName, companyAddr, companyLogoUrl,
 * websiteUrl and scalename describe the company. Every field has a getter and setter that only
 * store and return it, so unset numbers read 0 and unset strings read null.
 */
package com.calmedor.zhipai.entity;

/**
 * 主页关注自己的，上传视频公司的类<br/>
 * 这个类用于多个地方，请按需要序列化。
 */
public class CompanyInfoEntity {

    /**
     * An object that was never set reads 0, the int default, which matches the stated default;
     * only 1 is described as allowing reward videos, so test for equality with 1 rather than for
     * non-zero.
     */
    private int cmStatus;//公司状态 1 可以发悬赏视频  默认值 0

    private String provinceName;// 省
    private int city;//城市
    private String cityName;// 城市名字
    /**
     * An int id paired with the businessName string below; the two are set separately, so changing
     * one does not update the other.
     */
    private int businessId;                    //企业所属行业
    private String videoTitle;//视频标题
    private String videoImgUrl;//视频缩略图url
    private int videoLooks;//视频点击数
    /**
     * Free text for a failed review; the video table has no column of this name, so it is not one
     * of the fields that mirror that table.
     */
    private String videoCheckReason;//审核失败的理由
    private String businessName; //服务所属行业
    /**
     * Stored as given; nothing here rejects a code outside the listed ones, and 3 is not listed.
     */
    private int ifPublish;  //0未发布，1发布，2已暂停，4已下架，5审核中,6未审核
    private String videoName;    //视频名称
    private String websiteUrl;    //服务网站
    private String videoIntroduce;//服务简介
    private String companyLogoUrl;//服务logo
    private String companyName;   //服务名称
    private String companyAddr;   //服务地址
    /**
     * Review state as a bare int with no listed codes; it has the same name as a video table
     * column.
     */
    private int videoCheckState;
    private String scalename;//公司规模的名称
    private int province;
    /**
     * A long like the video table's videoId key; an object whose id was never set reads 0.
     */
    private long videoId;//服务id
    private String videoPath;  // 视频地址
    private int videoSocial;
    private int videoSkill; //视频技能点
    private long companyId; //公司id
    /**
     * The video table's column of this name is described as a 0/1 recording-finished flag; here it
     * is just an int stored as given.
     */
    private int ifComplete;//完美度

    public int getCmStatus() {
        return cmStatus;
    }

    public void setCmStatus(int cmStatus) {
        this.cmStatus = cmStatus;
    }

    /**
     * Declared between accessors, which has no effect on the bean; a long, like the video table's
     * uploadBate column.
     */
    private long uploadBate;//上传进度

    /**
     * A long like the video table's createTime column, which is described there as a timestamp.
     */
    private long createTime;//创建时间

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

    public int getVideoLooks() {
        return videoLooks;
    }

    public void setVideoLooks(int videoLooks) {
        this.videoLooks = videoLooks;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getScalename() {
        return scalename;
    }

    public void setScalename(String scalename) {
        this.scalename = scalename;
    }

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

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

}
