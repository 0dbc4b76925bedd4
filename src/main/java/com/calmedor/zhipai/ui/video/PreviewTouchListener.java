/*
 * Turns touches on the recorder preview into tap-to-focus and two-finger zoom. The gesture mode
 * lives on FFmpegRecorderActivity in touchMode, while the pinch's starting spacing and zoom index
 * stay in this listener. A first finger down sets focus mode, and a second finger far enough away
 * switches to zoom. Lifting the last finger focuses only if the mode is still focus and no focus
 * is already running.
 */
package com.calmedor.zhipai.ui.video;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.calmedor.zhipai.R;

/**
 * 预览区域的触摸：单指点击对焦，双指缩放
 */
class PreviewTouchListener implements View.OnTouchListener {
	private static final int MODE_NONE = 0;
	private static final int MODE_FOCUS = 1;
	private static final int MODE_ZOOM = 2;

	final FFmpegRecorderActivity activity;
	private float startSpacing = 0f;
	private int startZoom = 0;

	PreviewTouchListener(FFmpegRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With no camera the touch is not consumed, so the view receives no further events for
		// this gesture.
		if (activity.camera == null) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activity.touchMode = MODE_FOCUS;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startSpacing = spacing(event);
			// Fingers closer than 10 pixels do not start a zoom, which also keeps startSpacing
			// from becoming a tiny divisor in zoom.
			if (startSpacing > 10f) {
				activity.touchMode = MODE_ZOOM;
				startZoom = activity.zoomIndex;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (activity.touchMode == MODE_ZOOM && event.getPointerCount() >= 2) {
				zoom(spacing(event));
			}
			break;
		case MotionEvent.ACTION_UP:
			// FOCUSING is set before focusAt so a second tap cannot start another focus while one
			// is running. If focusAt throws, the mode drops back to NONE so a later tap can focus
			// again.
			if (activity.touchMode == MODE_FOCUS && activity.focusMode != FFmpegRecorderActivity.MODE.FOCUSING) {
				showFocusView(event);
				activity.focusMode = FFmpegRecorderActivity.MODE.FOCUSING;
				try {
					activity.focusAt(event);
				} catch (RuntimeException e) {
					activity.focusMode = FFmpegRecorderActivity.MODE.NONE;
				}
			}
			activity.touchMode = MODE_NONE;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			activity.touchMode = MODE_NONE;
			break;
		default:
			break;
		}
		return true;
	}

	// 对焦框移到点击处
	private void showFocusView(MotionEvent event) {
		int width = activity.focusView.getWidth();
		int height = activity.focusView.getHeight();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.focusView.getLayoutParams();
		// Centers the focus view on the touch point by offsetting its margins by half its size.
		// Its layout params must be RelativeLayout params or the cast fails.
		params.leftMargin = (int) event.getX() - width / 2;
		params.topMargin = (int) event.getY() - height / 2;
		activity.focusView.setLayoutParams(params);
		activity.focusView.setBackgroundResource(R.drawable.ic_focus_focusing);
		activity.focusView.setVisibility(View.VISIBLE);
	}

	private void zoom(float newSpacing) {
		Camera.Parameters params = activity.camera.getParameters();
		if (!params.isZoomSupported() || startSpacing <= 0f) {
			return;
		}
		activity.touchScale = newSpacing / startSpacing;
		int maxZoom = params.getMaxZoom();
		// Zoom is measured from where the pinch began and scaled by the camera's range. For
		// example, with maxZoom 30, startZoom 5 and fingers spreading from 200 to 300 pixels, the
		// scale is 1.5 and the zoom is 5 + 15 = 20, then clamped to 0..maxZoom.
		int zoom = startZoom + (int) ((activity.touchScale - 1f) * maxZoom);
		zoom = activity.clampInt(zoom, 0, maxZoom);
		// Parameters are written back only when the index changes, so small moves do not call the
		// camera on every event.
		if (zoom != activity.zoomIndex) {
			activity.zoomIndex = zoom;
			params.setZoom(zoom);
			activity.camera.setParameters(params);
		}
	}

	/**
	 * Distance between pointers 0 and 1; it is called only after a pointer-down or on a move with
	 * at least two pointers.
	 */
	private float spacing(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
