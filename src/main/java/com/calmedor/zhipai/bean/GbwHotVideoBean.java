/*
 * Mutable record for one video and its owner: owner id, name, status and image, location ids and
 * names, play count and two scores, title, text and file details, review state and reason, and
 * flags for publishing, default display, resume binding and completeness. Each field has a plain
 * getter and setter, so values pass through unchanged, and unset numbers read 0. Most field names
 * match columns of the videos and uploadvideos1 tables in DBConfigBean. videoCheckReason,
 * functionId and functionName do not.
 */
package com.calmedor.zhipai.bean;

public class GbwHotVideoBean {

    private long videoId; // 视频ID
    private long cmId;
    private String cmName; // 用户名字
    private int cmStatus;
    private String cmImageUrl; // 公司logo图片url地址，即企业头像
    private long createTime;
    private int province; // 所在省份id
    private String provinceName;
    private int city; // 所在城市id
    private String cityName;
    private int videoLooks;// 视频观看次数
    private int videoSocial;// 社交能力得分
    private int videoSkill;// 专业能力得分（星级）
    private int ifPublish; // 是否公开
    private String videoName; // 视频文件名
    private String videoPath; // 本地视频地址
    private String videoTitle; // 视频标题
    private String videoIntroduce; // 视频介绍

    private String videoCheckReason; // 视频审核不通过后，给出不通过的原因
    private int videoType; // 视频,自传1，表扬2，吐槽3，特长4
    private int ifBindingResume; // 视频是否绑定简历
    private int ifDefaultVideo; // 表示首页默认视频id，0-非默认视频，1为默认视频主页显示
    private long uploadBate; // 视频上传的时间长度
    private int videoCheckState; // 视频审核状态: 1：等待审核， 2：视频审核未通过，3：视频审核通过
    private String videoImgUrl; // 视频的缩略图片
    private int ifComplete; // 投递是否完整
    private String functionName; // 职能名字

    public int getIfPublish() {
        return ifPublish;
    }

    public void setIfPublish(int ifPublish) {
        this.ifPublish = ifPublish;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getVideoIntroduce() {
        return videoIntroduce;
    }

    public void setVideoIntroduce(String videoIntroduce) {
        this.videoIntroduce = videoIntroduce;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    /**
     * Play count as an int. Nothing in this class increments it, so it changes only through
     * setVideoLooks.
     */
    public int getVideoLooks() {
        return videoLooks;
    }

    public void setVideoLooks(int videoLooks) {
        this.videoLooks = videoLooks;
    }

    public long getCmId() {
        return cmId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public int getVideoSkill() {
        return videoSkill;
    }

    public void setVideoSkill(int videoSkill) {
        this.videoSkill = videoSkill;
    }

    /**
     * Has no column in DBConfigBean's video tables. It is held in this object alongside the state
     * it explains.
     */
    public String getVideoCheckReason() {
        return videoCheckReason;
    }

    public void setVideoCheckReason(String videoCheckReason) {
        this.videoCheckReason = videoCheckReason;
    }

    public int getIfBindingResume() {
        return ifBindingResume;
    }

    public void setIfBindingResume(int ifBindingResume) {
        this.ifBindingResume = ifBindingResume;
    }

    /**
     * videoId is a long, the same declared type as the videoId key column in the video tables.
     */
    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCmStatus() {
        return cmStatus;
    }

    public void setCmStatus(int cmStatus) {
        this.cmStatus = cmStatus;
    }

    /**
     * Reads functionId, which is declared below these two methods. The placement has no effect on
     * behaviour.
     */
    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    private int functionId; // 职能id

    public String getCmImageUrl() {
        return cmImageUrl;
    }

    public void setCmImageUrl(String cmImageUrl) {
        this.cmImageUrl = cmImageUrl;
    }

    public long getUploadBate() {
        return uploadBate;
    }

    public void setUploadBate(long uploadBate) {
        this.uploadBate = uploadBate;
    }

    /**
     * Per the field comment, 1 marks the home-page default video and 0 a non-default one, so an
     * unset bean reads as non-default.
     */
    public int getIfDefaultVideo() {
        return ifDefaultVideo;
    }

    public void setIfDefaultVideo(int ifDefaultVideo) {
        this.ifDefaultVideo = ifDefaultVideo;
    }

    public int getVideoSocial() {
        return videoSocial;
    }

    public void setVideoSocial(int videoSocial) {
        this.videoSocial = videoSocial;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Returns the raw type code. An unset bean reads 0, which is none of the four codes listed at
     * the field.
     */
    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getCmName() {
        return cmName;
    }

    public void setCmName(String cmName) {
        this.cmName = cmName;
    }

    /**
     * Same three-state code as CompanyInfoBean's videoCheckState. A value of 0 means it was never
     * set.
     */
    public int getVideoCheckState() {
        return videoCheckState;
    }

    public void setVideoCheckState(int videoCheckState) {
        this.videoCheckState = videoCheckState;
    }

    public int getIfComplete() {
        return ifComplete;
    }

    public void setIfComplete(int ifComplete) {
        this.ifComplete = ifComplete;
    }

    /**
     * functionName pairs with functionId the way cityName pairs with city. The setters do not keep
     * the two in step.
     */
    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
