/*
 * An FFmpegFrameRecorder under its own name; the constructor forwards file name, frame size and
 * channel count unchanged.
 */
package com.calmedor.zhipai.ffmpeg;

import com.googlecode.javacv.FFmpegFrameRecorder;

/**
 * 视频录制器：把预览帧和麦克风音频写入视频文件
 */
public class VideoEncoder extends FFmpegFrameRecorder {

	public VideoEncoder(String filename, int imageWidth, int imageHeight, int audioChannels) {
		super(filename, imageWidth, imageHeight, audioChannels);
	}
}
