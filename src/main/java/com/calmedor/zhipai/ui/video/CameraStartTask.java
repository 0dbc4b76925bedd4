/*
 * Opens the camera off the main thread. Back on the main thread, it puts a fresh preview at the
 * back of the container, sized to the screen width. The first run also prepares the recorder
 * before adding the preview and starts it after. A later run, with a preview already present, only
 * swaps the preview.
 */
package com.calmedor.zhipai.ui.video;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * 后台打开摄像头，完成后在界面上放置预览；第一次启动时同时准备并启动录制器
 */
class CameraStartTask extends AsyncTask<String, Integer, Boolean> {
	final FFmpegRecorderActivity activity;

	CameraStartTask(FFmpegRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return activity.openCamera();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// A failed open or a missing preview camera shows a toast and closes the screen.
		if (!result || activity.previewCamera == null) {
			Toast.makeText(activity.getApplicationContext(), "无法打开摄像头", Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}
		// 没有个人资料时没有视频记录可录（已提示完善个人资料），关闭录制界面
		if (activity.videoBean == null) {
			activity.finish();
			return;
		}
		// 切换摄像头时预览已存在，录制器不再重新准备
		boolean firstStart = activity.cameraPreview == null;
		if (firstStart) {
			activity.prepareRecorder();
		}
		if (activity.cameraPreview != null) {
			activity.previewContainer.removeView(activity.cameraPreview);
		}
		activity.cameraPreview = activity.new CameraPreview(activity, activity.previewCamera);

		// 预览宽为屏幕宽，高按预览尺寸（竖屏时宽高互换）的比例
		int previewHeight = activity.screenWidth;
		// For example, a 1080-wide screen and a 640 by 480 preview give 1080 * 640 / 480 = 1440. A
		// missing size or zero height keeps 1080 by 1080.
		Camera.Size size = activity.camera.getParameters().getPreviewSize();
		if (size != null && size.height > 0) {
			previewHeight = activity.screenWidth * size.width / size.height;
		}
		activity.layoutParams = new RelativeLayout.LayoutParams(activity.screenWidth, previewHeight);
		activity.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// Index 0 draws the preview beneath the container's other children.
		activity.previewContainer.addView(activity.cameraPreview, 0, activity.layoutParams);
		activity.cameraPreview.setOnTouchListener(activity.previewTouchListener);

		if (firstStart) {
			activity.startRecorder();
		}
	}
}
