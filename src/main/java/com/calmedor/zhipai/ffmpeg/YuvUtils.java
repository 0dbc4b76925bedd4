/*
 * Rotates NV21 frames a quarter turn either way into a new buffer of width*height*3/2 bytes, first
 * the luma plane pixel by pixel, then the interleaved chroma plane pair by pair; width and height
 * must be even.
 */
package com.calmedor.zhipai.ffmpeg;

/**
 * NV21 (YUV420SP) 帧的旋转
 */
public class YuvUtils {

	/**
	 * 顺时针旋转90度；结果宽为 imageHeight，高为 imageWidth
	 */
	public static byte[] rotateYUV420Degree90(byte[] data, int imageWidth, int imageHeight) {
		byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
		// Y 平面
		int i = 0;
		for (int x = 0; x < imageWidth; x++) {
			// Each source column, read bottom to top, becomes one output row; for a 4x2 frame the
			// first output row is data[4], data[0].
			for (int y = imageHeight - 1; y >= 0; y--) {
				yuv[i++] = data[y * imageWidth + x];
			}
		}
		// VU 交错平面
		i = imageWidth * imageHeight * 3 / 2 - 1;
		// Chroma is written backwards from the buffer end, column pair by pair from the right; the
		// odd byte goes first so each V,U pair keeps its order.
		for (int x = imageWidth - 1; x > 0; x = x - 2) {
			for (int y = 0; y < imageHeight / 2; y++) {
				yuv[i--] = data[(imageWidth * imageHeight) + (y * imageWidth) + x];
				yuv[i--] = data[(imageWidth * imageHeight) + (y * imageWidth) + (x - 1)];
			}
		}
		return yuv;
	}

	/**
	 * 顺时针旋转270度（前置摄像头）；结果宽为 imageHeight，高为 imageWidth
	 */
	public static byte[] rotateYUV420Degree270(byte[] data, int imageWidth, int imageHeight) {
		byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
		// Y 平面
		int i = 0;
		for (int x = imageWidth - 1; x >= 0; x--) {
			for (int y = 0; y < imageHeight; y++) {
				yuv[i++] = data[y * imageWidth + x];
			}
		}
		// VU 交错平面
		int uvStart = imageWidth * imageHeight;
		for (int x = imageWidth - 1; x > 0; x = x - 2) {
			for (int y = 0; y < imageHeight / 2; y++) {
				// i continues from width*height, where the luma loop stopped.
				yuv[i++] = data[uvStart + (y * imageWidth) + (x - 1)];
				yuv[i++] = data[uvStart + (y * imageWidth) + x];
			}
		}
		return yuv;
	}
}
