/*
 * Plain data holder for one video row. Each private field has a getter that returns it and a
 * setter that stores the argument unchanged, with no checks, conversion or links between fields.
 * Numbers read 0 and strings read null until they are set, so an unset id or flag cannot be told
 * apart from a stored 0.
 */
package com.calmedor.zhipai.bean;

/**
 * One video; the fields are the columns of the videos and uploadvideos1 tables, which share one layout.
 */
public class VideosBean {
    /**
     * The row's id is a primitive long, so it reads 0 before setVideoId is called.
     */
    private long videoId;
    /**
     * cmId, cmName, cmStatus and cmImageUrl are four independent fields, and nothing here checks
     * that they agree with each other.
     */
    private long cmId;
    private String cmName;
    private int cmStatus;
    private String cmImageUrl;
    /**
     * picName and picLocalPath are separate strings, and none of the setters derives one from the
     * other or from videoImgUrl.
     */
    private String picName;
    private String picLocalPath;
    private String videoImgUrl;
    private String videoName;
    private String videoTitle;
    /**
     * videoPath, videoUrl and videoLocalPath are each set on their own. No setter fills one from
     * another, so any of them may be null while the others hold values.
     */
    private String videoPath;
    private String videoUrl;
    private String videoLocalPath;
    private String videoIntroduce;
    /**
     * videoSkill, videoLooks and videoSocial are plain ints, and the setters enforce no range on
     * them.
     */
    private int videoSkill;
    private int videoLooks;
    private int videoSocial;
    /**
     * city and cityName are stored separately, as are province and provinceName. Changing a code
     * does not update its name, so a caller has to set both.
     */
    private int city;
    private String cityName;
    private int province;
    private String provinceName;
    /**
     * Kept as a long that is set and read as is; this class does not fix its unit.
     */
    private long createTime;
    /**
     * ifComplete and the if/is fields below are ints rather than booleans. Their setters accept
     * any value, and what each value means is left to the code that reads them.
     */
    private int ifComplete;
    /**
     * uploadBate is a long stored and returned unchanged; it is not computed from any other field.
     */
    private long uploadBate;
    /**
     * videoCheckState and videoType are int codes, and no set of allowed values is enforced here.
     */
    private int videoCheckState;
    private int videoType;
    private int ifPublish;
    private int ifDefaultVideo;
    private int ifBindingResume;
    private int isClickPublish;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getCmId() {
        return cmId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public String getCmName() {
        return cmName;
    }

    public void setCmName(String cmName) {
        this.cmName = cmName;
    }

    public int getCmStatus() {
        return cmStatus;
    }

    public void setCmStatus(int cmStatus) {
        this.cmStatus = cmStatus;
    }

    public String getCmImageUrl() {
        return cmImageUrl;
    }

    public void setCmImageUrl(String cmImageUrl) {
        this.cmImageUrl = cmImageUrl;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicLocalPath() {
        return picLocalPath;
    }

    public void setPicLocalPath(String picLocalPath) {
        this.picLocalPath = picLocalPath;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public String getVideoIntroduce() {
        return videoIntroduce;
    }

    public void setVideoIntroduce(String videoIntroduce) {
        this.videoIntroduce = videoIntroduce;
    }

    public int getVideoSkill() {
        return videoSkill;
    }

    public void setVideoSkill(int videoSkill) {
        this.videoSkill = videoSkill;
    }

    public int getVideoLooks() {
        return videoLooks;
    }

    public void setVideoLooks(int videoLooks) {
        this.videoLooks = videoLooks;
    }

    public int getVideoSocial() {
        return videoSocial;
    }

    public void setVideoSocial(int videoSocial) {
        this.videoSocial = videoSocial;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIfComplete() {
        return ifComplete;
    }

    public void setIfComplete(int ifComplete) {
        this.ifComplete = ifComplete;
    }

    public long getUploadBate() {
        return uploadBate;
    }

    public void setUploadBate(long uploadBate) {
        this.uploadBate = uploadBate;
    }

    public int getVideoCheckState() {
        return videoCheckState;
    }

    public void setVideoCheckState(int videoCheckState) {
        this.videoCheckState = videoCheckState;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getIfPublish() {
        return ifPublish;
    }

    public void setIfPublish(int ifPublish) {
        this.ifPublish = ifPublish;
    }

    public int getIfDefaultVideo() {
        return ifDefaultVideo;
    }

    public void setIfDefaultVideo(int ifDefaultVideo) {
        this.ifDefaultVideo = ifDefaultVideo;
    }

    public int getIfBindingResume() {
        return ifBindingResume;
    }

    public void setIfBindingResume(int ifBindingResume) {
        this.ifBindingResume = ifBindingResume;
    }

    public int getIsClickPublish() {
        return isClickPublish;
    }

    public void setIsClickPublish(int isClickPublish) {
        this.isClickPublish = isClickPublish;
    }
}
