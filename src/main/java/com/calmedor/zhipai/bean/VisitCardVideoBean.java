/*
 * Data holder for one video shown on the visiting card, with one getter and one setter per field
 * and no checks in either. Both marker fields are ints, so a value other than 2, including the
 * default 0, does not carry the marking that the class comment describes.
 */
package com.calmedor.zhipai.bean;

/**
 * A video of the visiting card. ifQrcodeVideo 2 marks a video chosen for the card, qrcodeMainVideo 2 the card's main video.
 */
public class VisitCardVideoBean {
    private long videoId;
    private String videoTitle;
    private String videoImgUrl;
    private String videoPath;
    /**
     * The two markers are not tied together here: qrcodeMainVideo can be 2 on a video whose
     * ifQrcodeVideo is not 2, and on more than one video, unless callers prevent it.
     */
    private int ifQrcodeVideo;
    private int qrcodeMainVideo;
    /**
     * cmName, cmImageUrl and functionName are held on each video object, so a list of videos
     * carries them once per item.
     */
    private String cmName;
    private String cmImageUrl;
    private String functionName;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getIfQrcodeVideo() {
        return ifQrcodeVideo;
    }

    public void setIfQrcodeVideo(int ifQrcodeVideo) {
        this.ifQrcodeVideo = ifQrcodeVideo;
    }

    public int getQrcodeMainVideo() {
        return qrcodeMainVideo;
    }

    public void setQrcodeMainVideo(int qrcodeMainVideo) {
        this.qrcodeMainVideo = qrcodeMainVideo;
    }

    public String getCmName() {
        return cmName;
    }

    public void setCmName(String cmName) {
        this.cmName = cmName;
    }

    public String getCmImageUrl() {
        return cmImageUrl;
    }

    public void setCmImageUrl(String cmImageUrl) {
        this.cmImageUrl = cmImageUrl;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
