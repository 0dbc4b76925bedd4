/*
 * Pairs one preview frame's bytes with its timestamp; the array is stored as passed, and neither
 * field can change after construction.
 */
package com.calmedor.zhipai.ffmpeg;

/**
 * 一帧预览数据（已旋转）及其时间戳（微秒），等下一次预览回调时写入录制器
 */
public class SavedFrames {
	private byte[] frameData;
	private long timestamp;

	public SavedFrames(byte[] frameData, long timestamp) {
		this.frameData = frameData;
		this.timestamp = timestamp;
	}

	public byte[] getFrameData() {
		return frameData;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
