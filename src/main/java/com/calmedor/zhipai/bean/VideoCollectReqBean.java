/*
 * Gathers who acts, whose video it is and where the actor is as plain properties for one request.
 * The setters store values unchanged and nothing is derived, so the caller fills every field the
 * request needs.
 */
package com.calmedor.zhipai.bean;

/**
 * Request body for saving an action (play, praise, share ...) on another member's video.
 */
public class VideoCollectReqBean {
    /**
     * cmId and cmName describe the acting member, while videoCmId and videoCmName describe the
     * video's owner; the bean never checks that the two members differ.
     */
    private long cmId;
    private String cmName;
    private long videoCmId;
    private String videoCmName;
    /**
     * videoId is a long that reads 0 until set, so an unset id cannot be told apart from 0.
     */
    private long videoId;
    private String videoName;
    /**
     * videoImgUrl holds the image address as given; CollectVideoReqBean calls the same kind of
     * value imageUrl, so copying between them must map the names.
     */
    private String videoImgUrl;
    /**
     * Location codes are ints held beside their names; a code and its name are set separately.
     */
    private int city;
    private String cityName;
    private int province;
    private String provinceName;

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

    public long getVideoCmId() {
        return videoCmId;
    }

    public void setVideoCmId(long videoCmId) {
        this.videoCmId = videoCmId;
    }

    public String getVideoCmName() {
        return videoCmName;
    }

    public void setVideoCmName(String videoCmName) {
        this.videoCmName = videoCmName;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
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
