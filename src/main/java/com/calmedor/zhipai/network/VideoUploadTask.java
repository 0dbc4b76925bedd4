/*
 * Uploads one local video over a raw socket, resuming from the byte offset stored on the video.
 * uploadFile sends a fixed 69-character header built by buildHeader and zeroFill, reads a 69-byte
 * reply and streams the file from the offset. It then reads a second reply before recording the
 * new offset and passing the video to VideoInfoUploader. The Handler receives progress and a final
 * status only when the flag passed as isOnlyUploadVideoInfo is true.
 */
package com.calmedor.zhipai.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.jni.JniConfig;
import com.calmedor.zhipai.service.VideoInfoUploader;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;

/**
 * 异步线程 断点上传 单个视屏文件
 */
public class VideoUploadTask extends AsyncTask<String, Integer, String> {
	private static final String TAG = "BreakPointUploadVideoFile";

	private Context context;
	private Socket socket = null;
	private OutputStream outputStream = null;
	private RandomAccessFile fileAccess = null;
	private File localFile = null;

	/**
	 * sendBytes is the resume offset taken from the video, and sentBytes counts up from it as
	 * chunks go out. Both start at -1, which the final status counts as partial (what 3) rather
	 * than nothing sent (what 2).
	 */
	private long sendBytes = -1;
	private long sentBytes = -1;
	private long totalBytes = 0;

	private VideosBean video = null;
	/**
	 * Also picks the first argument to VideoInfoUploader.upload: 1 when true, -1 when false.
	 */
	private boolean notifyProgress = true;
	private Handler handler;

	private String status = "";
	
	public VideoUploadTask(Context context, Handler handler, VideosBean video,
			boolean isOnlyUploadVideoInfo) {
		this.context = context;
		this.video = video;
		this.notifyProgress = isOnlyUploadVideoInfo;
		this.handler = handler;
	}

	protected String uploadFile(String... params) {

		try {
			if (video == null) {
				status = "error";
				return null;
			}
			sendBytes = video.getUploadBate();

			// An offset of -1 or -2 stops the task before any connection; the finally block still
			// reports a status.
			if (sendBytes == -1 || sendBytes == -2) {
				return null;
			}

			localFile = new File(video.getVideoLocalPath());

			if (!localFile.exists()) {
				return null;
			}

			totalBytes = localFile.length(); // 文件总长度

			String head = buildHeader(video, totalBytes, sendBytes);
			Log.e(TAG, "sendBytes = " + sendBytes + " len = " + head.length()
					+ " head = " + head);
			if (null != socket) {
				socket.close();
				socket = null;
			}

			socket = new Socket(JniConfig.getIp(), JniConfig.getPort());
			Log.e(TAG, "");
			// The 10-second read timeout bounds each readResponseHead call; a late reply surfaces
			// as an exception in the catch block.
			socket.setSoTimeout(10 * 1000);
			socket.setKeepAlive(true);
			Log.e(TAG, "");
			outputStream = socket.getOutputStream();
			Log.e(TAG, "");
			outputStream.write(head.getBytes()); // 将文件信息传输过去。
			Log.e(TAG, "");

			String responseHead = readResponseHead(socket);
			Log.e(TAG, "responseHead = " + responseHead);

			int headerLength = responseHead.length();
			// Only the reply's last five characters are checked: "00000" lets the upload continue,
			// and anything else ends it as an error.
			if (headerLength == 69) {// 文件头字段设计长度为69
				if (!"00000".equals(responseHead.substring(headerLength - 5,
						headerLength))) {
					status = "error";
					return null;
				}

				fileAccess = new RandomAccessFile(localFile, "r");
				Log.e(TAG, "===total = " + totalBytes + " videoId = "
						+ video.getVideoId());

				if (sendBytes > totalBytes) {// 发送字节数不能大于文件总字节数
					Log.e(TAG, "sendBytes > total -----sendBytes = " + sendBytes
							+ " total = " + totalBytes);
					status = "error";
					return null;
				}

				fileAccess.seek(sendBytes); // 随机文件访问流 设置文件指针起始位置
				byte[] bytes = new byte[1024 * 4];
				int length = -1;

				// Each chunk of up to 4 KB adds to sentBytes and, with notifyProgress, sends what
				// 0 with arg1 = sent and arg2 = total. Resuming at 8192 of 20000 bytes reports
				// 12288, 16384 and 20000.
				sentBytes = sendBytes;
				while ((length = fileAccess.read(bytes)) != -1) {
					outputStream.write(bytes, 0, length);
					sentBytes += length;
					Log.e("send", "fileLength = " + totalBytes + " length = "
							+ sentBytes);

					if (notifyProgress) {
						Message message = new Message();
						message.what = 0;
						message.arg1 = (int) sentBytes;
						message.arg2 = (int) totalBytes;
						handler.sendMessage(message);
					}
				}

				// The video's stored offset changes only after the second reply, so a short or
				// failed transfer resumes from the earlier value next time.
				if (sentBytes < totalBytes) {
					Log.e("precent", "length < fileLength");
					return null;
				}

				if (null == socket) {
					status = "error";
					Log.e("precent", "socket is null");
					return null;
				}

				Log.e("BreakPoint", "start wait reponseHead");
				responseHead = readResponseHead(socket);
				Log.e(TAG, "responseHead = " + responseHead);
				headerLength = responseHead.length();
				if ("00000".equals(responseHead.substring(headerLength - 5,
						headerLength))) {
					Thread.sleep(3 * 1000); // 文件传送成功,消息传送成功, 暂停3秒
					video.setUploadBate(sentBytes); // 记录字节数
					video.setIfComplete(0); // 设置视频标志位状态 断点已完成
					if (notifyProgress) {
						VideoInfoUploader.upload(context, handler, 1, video);
						return null;
					}
					VideoInfoUploader.upload(context, handler, -1, video);
				} else {
					status = "error";
					return null;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			status = "error"; // e.g. no answer after the file: the server never confirmed it
		} finally {

			if (null != fileAccess) {
				try {
					fileAccess.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != outputStream) {
				try {
					outputStream.close();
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

			// The final status is what 1 when sentBytes equals totalBytes, what 2 when a failure
			// left sentBytes at 0, and what 3 for any other partial or error case. An exception
			// while resuming at 8192 gives what 3.
			if (handler != null && notifyProgress) {
				Message message = new Message();
				if (sentBytes < totalBytes || "error".equals(status)) { // 断点传送还未完成
					if (sentBytes == 0)
						message.what = 2; // 0%
					else
						message.what = 3;
				} else if (sentBytes == totalBytes) { // 100%
					message.what = 1;
				}
				handler.sendMessage(message);
			}

		}
		return null;
	}

	/**
	 * readFully blocks until exactly 69 bytes arrive, so a shorter reply ends in the socket
	 * timeout or an EOFException.
	 */
	private static String readResponseHead(Socket socket) throws IOException {
		DataInputStream dis = new DataInputStream(new BufferedInputStream(
				socket.getInputStream()));
		byte bytes[] = new byte[69];
		dis.readFully(bytes);
		return new String(bytes);
	}

	/**
	 * Joins eleven zero-padded fields whose widths, 2+9+9+1+4+4+20+5+9+1+5, add up to 69. They
	 * hold the total length, cmId, province, city, video name and resume offset; the other five
	 * fields are all zeros.
	 */
	private static String buildHeader(VideosBean video, long balance,
			long sendBytes) {
		String header = "";
		header += zeroFill("", 2);
		String fileLength = balance + "";
		header += zeroFill(fileLength, 9);
		header += zeroFill(ZhiPaiApplication.cmId + "", 9);
		header += zeroFill("", 1);
		String province = video.getProvince() + "";
		header += zeroFill(province, 4);
		String city = video.getCity() + "";
		header += zeroFill(city, 4);
		String videoName = video.getVideoName();
		header += zeroFill(videoName, 20);
		header += zeroFill("", 5);
		header += zeroFill(sendBytes + "", 9);
		header += zeroFill("", 1);
		header += zeroFill("", 5);
		return header;
	}

	/**
	 * Left-pads with '0' to exactly contentLength characters, so ("123", 9) gives 000000123. A
	 * longer input is logged and returns null.
	 */
	private static String zeroFill(String str, int contentLength) {

		int lenth = str.length();
		if (lenth <= contentLength) {
			for (int i = 0; i < contentLength - lenth; i++) {
				str = "0" + str;
			}
			return str;
		} else {
			Log.e("zeroFill", "name = " + str + " is too long");
			return null;
		}
	}

	/**
	 * Always returns null, as uploadFile does on every path; results travel through the Handler.
	 */
	@Override
	protected String doInBackground(String... params) {
		return uploadFile(params);
	}

}
