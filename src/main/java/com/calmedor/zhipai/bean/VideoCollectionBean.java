/*
 * Holds one collected video as plain properties that a list loader sets and a screen reads; no
 * value is checked.
 */
package com.calmedor.zhipai.bean;

/**
 * One collected video.
 */
public class VideoCollectionBean {
    /**
     * videoId and cmId are longs that read 0 until set.
     */
    private long videoId;
    private long cmId;
    /**
     * videoTitle carries what the request beans call videoName; like imageUrl, it is kept as given
     * and reads null when unset.
     */
    private String videoTitle;
    private String cityName;
    private String imageUrl;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
