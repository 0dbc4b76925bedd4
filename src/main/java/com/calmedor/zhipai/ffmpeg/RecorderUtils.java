/*
 * Static helpers for the recorder with no state kept between calls: they map a quality tier to
 * EncodeSettings, copy and order the camera's preview sizes, work out the preview rotation for the
 * current screen, turn audio sample counts into microsecond timestamps and make a file path for a
 * first-frame image.
 */
package com.calmedor.zhipai.ffmpeg;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

import com.googlecode.javacv.cpp.avcodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 录制用到的工具方法
 */
public class RecorderUtils {

	/**
	 * 按质量档位取编码参数：0 低，1 中，2 高
	 */
	public static EncodeSettings getEncodeSettings(int qualityIndex) {
		EncodeSettings settings = new EncodeSettings();
		settings.setFormat(RecorderConfig.FORMAT);
		settings.setAudioSampleRate(RecorderConfig.AUDIO_SAMPLE_RATE);
		settings.setFrameRate(RecorderConfig.FRAME_RATE);
		settings.setVideoCodec(avcodec.AV_CODEC_ID_H264);
		settings.setAudioCodec(avcodec.AV_CODEC_ID_AAC);
		// An index at or below 0 gives the low tier and any index above 1 the high tier, so
		// out-of-range values still return settings.
		if (qualityIndex <= 0) {
			settings.setQuality(20);
			settings.setVideoBitrate(500000);
			settings.setAudioBitrate(64000);
		} else if (qualityIndex == 1) {
			settings.setQuality(12);
			settings.setVideoBitrate(800000);
			settings.setAudioBitrate(96000);
		} else {
			settings.setQuality(8);
			settings.setVideoBitrate(1000000);
			settings.setAudioBitrate(128000);
		}
		return settings;
	}

	/**
	 * 摄像头支持的预览尺寸（可排序的副本），没有时为 null
	 */
	public static List<Camera.Size> getSupportedPreviewSizes(Camera camera) {
		List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
		if (sizes == null) {
			return null;
		}
		return new ArrayList<Camera.Size>(sizes);
	}

	/**
	 * 预览尺寸按宽、再按高从小到大排序
	 */
	public static class ResolutionComparator implements Comparator<Camera.Size> {
		@Override
		public int compare(Camera.Size size1, Camera.Size size2) {
			if (size1.width != size2.width) {
				// Plain subtraction works because sizes are positive pixel counts; 640x480 against
				// 1280x720 gives -640, so the smaller width sorts first.
				return size1.width - size2.width;
			}
			return size1.height - size2.height;
		}
	}

	/**
	 * 预览画面需要旋转的角度，使其与屏幕方向一致；cameraId 为 -1 时按默认后置摄像头竖屏处理
	 */
	public static int getDisplayOrientation(Activity activity, int cameraId) {
		if (cameraId < 0) {
			return 90;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		int result;
		// Example: a front camera with orientation 270 on a screen rotated 90 gives (270+90)%360 =
		// 0, then (360-0)%360 = 0; a back camera with orientation 90 on an unrotated screen gives
		// (90-0+360)%360 = 90.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // 前置摄像头镜像
		} else {
			// Adding 360 before the modulo keeps the result non-negative when the screen rotation
			// exceeds the sensor orientation.
			result = (info.orientation - degrees + 360) % 360;
		}
		return result;
	}

	/**
	 * 已录制的单声道采样数换算成时间（微秒）
	 */
	public static int sampleCountToTimestamp(int sampleCount) {
		// The product is taken as a long because sampleCount * 1000000 passes the int range beyond
		// 2147 samples; 44100 samples give 1000000 microseconds.
		return (int) (sampleCount * 1000000L / RecorderConfig.AUDIO_SAMPLE_RATE);
	}

	/**
	 * 新建首帧封面图片的路径
	 */
	public static String createFirstFramePath(Context context) {
		// getExternalFilesDir returns null when external storage is not available, so the internal
		// files directory is used instead.
		File baseDir = context.getExternalFilesDir(null);
		if (baseDir == null) {
			baseDir = context.getFilesDir();
		}
		File dir = new File(baseDir, RecorderConfig.outputDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name is the current time in milliseconds; only the directory is created here, not
		// the image file.
		return new File(dir, System.currentTimeMillis() + ".jpg").getPath();
	}
}
