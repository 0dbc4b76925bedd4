// Stand-in for javacv's FrameRecorder (com.googlecode.javacv.FrameRecorder): the recorder settings
// and the calls a recorder answers.
package com.googlecode.javacv;

import com.googlecode.javacv.cpp.opencv_core.IplImage;

import java.nio.Buffer;

public abstract class FrameRecorder {
    protected String format;
    protected int imageWidth;
    protected int imageHeight;
    protected int audioChannels;
    protected int videoCodec;
    protected int audioCodec;
    protected int videoBitrate;
    protected int audioBitrate;
    protected int sampleRate;
    protected double frameRate;
    protected double videoQuality = -1;
    protected double audioQuality = -1;
    protected long timestamp = 0;

    public void setFormat(String format) {
        this.format = format;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setVideoCodec(int videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setAudioCodec(int audioCodec) {
        this.audioCodec = audioCodec;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setFrameRate(double frameRate) {
        this.frameRate = frameRate;
    }

    public void setVideoQuality(double videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setAudioQuality(double audioQuality) {
        this.audioQuality = audioQuality;
    }

    /** Presentation time of the next video frame, in microseconds. */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract void start() throws Exception;

    public abstract void stop() throws Exception;

    public abstract boolean record(IplImage image) throws Exception;

    public abstract boolean record(int sampleRate, Buffer... samples) throws Exception;

    public abstract void release() throws Exception;

    public static class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }

        public Exception(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
