package com.calmedor.zhipai.ffmpeg;

/**
 * 录制相关的常量
 */
public class RecorderConfig {
	/** 首帧封面图片所在的目录名 */
	public static String outputDir = "first_frames";
	/** 输出格式 */
	public static final String FORMAT = "mp4";
	/** 音频采样率 */
	public static final int AUDIO_SAMPLE_RATE = 44100;
	/** 帧率 */
	public static final int FRAME_RATE = 30;
}
