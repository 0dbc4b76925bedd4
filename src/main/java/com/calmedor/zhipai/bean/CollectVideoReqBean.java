/*
 * Holds the fields of one collect request as plain mutable properties: a caller fills them through
 * the setters and a sender reads them back through the getters, with no checks in between. Unset
 * numbers stay 0 and unset strings stay null.
 */
package com.calmedor.zhipai.bean;

/**
 * Request body for collecting a video or a company.
 */
public class CollectVideoReqBean {
    /**
     * cmId and videoId are longs, so ids past the int range fit; an unset id reads as 0.
     */
    private long cmId;
    private long videoId;
    private String videoName;
    private String imageUrl;
    /**
     * Each location code is held apart from its display name, and no setter checks that a code
     * matches its name, so a caller must set both of each pair.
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
