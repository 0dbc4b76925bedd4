/*
 * Runs one picture upload on the AsyncTask worker thread: doInBackground opens a socket to the
 * JniConfig address, sends the head from buildHeader, waits for the first answer, streams the file
 * and waits for the second answer, then reports once to the handler. Any exception on the way ends
 * as the failure message, and the file and socket are closed in finally either way.
 */
package com.calmedor.zhipai.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calmedor.zhipai.bean.UploadPicBean;
import com.calmedor.zhipai.jni.JniConfig;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;

/**
 * 异步线程 上传单张图片（头像、封面）
 * Speaks the same socket protocol as VideoUploadTask: a 69-byte file head, the server's 69-byte
 * answer ending in "00000", the file bytes from sendByte on in 4 KB chunks, and a second answer.
 * The handler gets the caller's what with "上传成功" on success, what = 9 on failure.
 */
public class UploadPicTask extends AsyncTask<String, Integer, String> {
	private static final String TAG = "UploadPicTask";
	private static final int HEAD_LENGTH = 69;

	private final Context context;
	private final Handler handler;
	private final int what;
	private final UploadPicBean picture;

	public UploadPicTask(Context context, Handler handler, int what, UploadPicBean picture) {
		this.context = context;
		this.handler = handler;
		this.what = what;
		this.picture = picture;
	}

	@Override
	protected String doInBackground(String... params) {
		boolean success = false;
		Socket socket = null;
		RandomAccessFile fileAccess = null;
		try {
			File file = new File(picture.getFilePath());
			if (file.exists()) {
				long total = file.length();
				// The 10 s read timeout makes a silent server throw during readResponseHead, which
				// ends as a failure instead of a hang.
				socket = new Socket(JniConfig.getIp(), JniConfig.getPort());
				socket.setSoTimeout(10 * 1000);
				OutputStream outputStream = socket.getOutputStream();
				outputStream.write(buildHeader(picture, total).getBytes());
				outputStream.flush();

				if (isAccepted(readResponseHead(socket))) {
					fileAccess = new RandomAccessFile(file, "r");
					// Seeking to sendByte resumes a partial upload; 0 sends the whole file.
					fileAccess.seek(picture.getSendByte());
					byte[] bytes = new byte[1024 * 4];
					int length;
					while ((length = fileAccess.read(bytes)) != -1) {
						outputStream.write(bytes, 0, length);
					}
					outputStream.flush();
					// Success needs a second accepted answer after all bytes are written.
					success = isAccepted(readResponseHead(socket));
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "upload failed", e);
		} finally {
			if (fileAccess != null) {
				try {
					fileAccess.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The handler hears the result even when the file does not exist, which reports what = 9.
		if (handler != null) {
			Message message = new Message();
			if (success) {
				message.what = what;
				message.obj = "上传成功";
			} else {
				// No obj is set on failure.
				message.what = 9;
			}
			handler.sendMessage(message);
		}
		return null;
	}

	/**
	 * Example: a 69-character answer ending in "00000" is accepted, one ending in "00012" is not.
	 */
	private static boolean isAccepted(String responseHead) {
		return responseHead.length() == HEAD_LENGTH
				&& "00000".equals(responseHead.substring(HEAD_LENGTH - 5));
	}

	/**
	 * readFully blocks until all 69 bytes arrive; a closed stream throws EOFException and a stall
	 * hits the socket timeout, both ending as failure.
	 */
	private static String readResponseHead(Socket socket) throws IOException {
		DataInputStream dis = new DataInputStream(socket.getInputStream());
		byte[] bytes = new byte[HEAD_LENGTH];
		dis.readFully(bytes);
		return new String(bytes);
	}

	/**
	 * Same field layout as VideoUploadTask's head: 2 + 9 (length) + 9 (cmId) + 1 (zone) + 4
	 * (province) + 4 (city) + 20 (file name) + 5 (package number) + 9 (bytes sent) + 1 (last
	 * package) + 5 (error code) = 69.
	 */
	private static String buildHeader(UploadPicBean picture, long total) {
		// A name over 20 characters keeps its last 20, so the extension survives; a 25-character
		// name loses its first 5.
		String fileName = picture.getFileName();
		if (fileName.length() > 20) {
			fileName = fileName.substring(fileName.length() - 20);
		}
		return zeroFill("", 2)
				+ zeroFill(total + "", 9)
				+ zeroFill(picture.getCmId() + "", 9)
				+ zeroFill(picture.getBitZone() + "", 1)
				+ zeroFill(picture.getProvinceId() + "", 4)
				+ zeroFill(picture.getCityId() + "", 4)
				+ zeroFill(fileName, 20)
				+ zeroFill(picture.getPackageNum() + "", 5)
				+ zeroFill(picture.getSendByte() + "", 9)
				+ zeroFill(picture.getLastPackageBit() + "", 1)
				+ zeroFill(picture.getErrCode() + "", 5);
	}

	/**
	 * Pads on the left with '0' up to contentLength: "123" at width 5 gives "00123", "" at width 2
	 * gives "00"; a string at or over the width is returned unchanged.
	 */
	private static String zeroFill(String str, int contentLength) {
		StringBuilder builder = new StringBuilder();
		for (int i = str.length(); i < contentLength; i++) {
			builder.append('0');
		}
		return builder.append(str).toString();
	}
}
