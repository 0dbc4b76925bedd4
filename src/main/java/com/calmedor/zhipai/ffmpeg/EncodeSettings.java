/*
 * Holds the encoding parameters for one recording quality tier as plain fields with getters and
 * setters; RecorderUtils.getEncodeSettings fills every field from a tier index, and nothing here
 * checks the values.
 */
package com.calmedor.zhipai.ffmpeg;

/**
 * 一档录制质量的编码参数
 */
public class EncodeSettings {
	/**
	 * Format, sample rate and frame rate start at the RecorderConfig defaults; the codec, quality
	 * and bitrate fields stay 0 until a setter runs.
	 */
	private String format = RecorderConfig.FORMAT;
	private int audioSampleRate = RecorderConfig.AUDIO_SAMPLE_RATE;
	private int frameRate = RecorderConfig.FRAME_RATE;
	/**
	 * The codec fields hold avcodec codec IDs, as RecorderUtils sets them.
	 */
	private int videoCodec;
	private int audioCodec;
	/**
	 * In getEncodeSettings the value falls as the tier rises: 20, 12, 8.
	 */
	private int quality;
	private int videoBitrate;
	private int audioBitrate;

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public int getAudioSampleRate() {
		return audioSampleRate;
	}

	public void setAudioSampleRate(int audioSampleRate) {
		this.audioSampleRate = audioSampleRate;
	}

	public int getFrameRate() {
		return frameRate;
	}

	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}

	public int getVideoCodec() {
		return videoCodec;
	}

	public void setVideoCodec(int videoCodec) {
		this.videoCodec = videoCodec;
	}

	public int getAudioCodec() {
		return audioCodec;
	}

	public void setAudioCodec(int audioCodec) {
		this.audioCodec = audioCodec;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getVideoBitrate() {
		return videoBitrate;
	}

	public void setVideoBitrate(int videoBitrate) {
		this.videoBitrate = videoBitrate;
	}

	public int getAudioBitrate() {
		return audioBitrate;
	}

	public void setAudioBitrate(int audioBitrate) {
		this.audioBitrate = audioBitrate;
	}
}
