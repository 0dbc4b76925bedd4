/*
 * Renders text as a QR code bitmap with ZXing: the encoder builds a width by height BitMatrix
 * using UTF-8, and each module becomes an opaque black or white ARGB pixel.
 */
package com.calmedor.zhipai.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtil {
	/**
	 * 根据内容生成二维码图片
	 * @return 内容为空时返回null
	 */
	public static Bitmap createQrCode(String url, int width, int height) {
		Log.e("&&&&&", "******url = " + url);
		try {
			// Null or empty input returns null before encoding; an encoding failure also returns
			// null.
			if (url == null || "".equals(url) || url.length() < 1) {
				return null;
			}
			
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
			
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (bitMatrix.get(x, y)) {
						// Pixels are stored row by row at index y*width+x, matching setPixels with
						// stride width.
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
