/*
 * Carries one video merged with the posting account's details for a browse list, as a plain bean.
 * Most fields share names with the video table's columns, while videoCheckReason, functionId and
 * functionName have no column there and the local file paths are left out. Each of the
 * twenty-eight fields has a getter and setter that only store or return it, so unset numbers read
 * 0 and unset strings read null.
 */
package com.calmedor.zhipai.entity;

/**
 * 发现模块类
 * 决暂时分在两个表中A_Video与A_Company,为方便用起来暂时写在一起
 */
public class GbwHotVideoEntity {

    private int videoLooks;
    private int videoSkill;
    private long videoId;//视频id
    private String videoPath;              // 视频路径
    private String videoName;

    private int videoCheckState;//审核状态
    /**
     * These three codes differ from those given for the video table's videoType column, where 100
     * marks a self-preview, so check which list a value follows before branching on it.
     */
    private int videoType;  //0素质视频,1人脉视频，2技能视频
    private String cmName;//公司名称
    /**
     * A long, like the video table's cmId column; it links the video to its account, and an unset
     * value reads 0.
     */
    private long cmId;//用户id-A_Company表
    private int ifComplete;//完美度
    /**
     * An int flag like the table's ifDefaultVideo; the bean does not keep only one video per user
     * marked as default.
     */
    private int ifDefaultVideo;    //是否是默认视频
    /**
     * A long progress value, like the video table's column of the same name; no unit is stated.
     */
    private long uploadBate;//上传进度
    private int videoSocial;//社交关注（视频点赞数）
    private int city;//城市
    private String cityName;//城市名字
    /**
     * An int flag matching the video table's ifBindingResume column; nothing here limits it to 0
     * or 1.
     */
    private int ifBindingResume;//个人信息-用作上传视频完成后关联个人信息
    private long createTime;//创建日期
    private String videoCheckReason;
    private String cmImageUrl;//企业图片
    private String videoImgUrl;//视频缩略图url
    private String videoIntroduce;//视频简介
    private String videoTitle;//标题
    /**
     * This list reads 3 as not passed and 4 as preview, while CompanyInfoEntity's list reads 4 as
     * taken down, so a 4 means different things depending on which list applies.
     */
    private int ifPublish;//视频是否已发布 0未发布，1发布   2已暂停  3未通过 4预览视频  5审核中
    /**
     * Two codes, 0 and 3, both mean failed review here, so a failure check must test both, while
     * only 1 means upgraded.
     */
    private int cmStatus; // 0用户审查失败,1是已经升级成功，2：是正在审查，3：审查失败
    private String provinceName;//省份名字
    private int province;//省份id;
    /**
     * Paired with functionName; the video table has no columns for either, so neither can be read
     * back from a stored video row.
     */
    private int functionId;  // 职能id

    /**
     * These accessors sit above the field they use; Java resolves fields regardless of declaration
     * order.
     */
    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    private String functionName;  //  职能名字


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

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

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


}
