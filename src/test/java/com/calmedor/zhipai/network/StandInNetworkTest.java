/*
 * Checks the network layer end to end against the in-process server from StandInTestBase. An
 * area-list request fills the address table, and a video upload and a portrait upload reach the
 * server byte for byte and update its records. Blocking calls go through onWorker(), which runs
 * them on a new thread and idles the main looper until they finish. This matters because the
 * Volley replies they wait for are delivered on that looper, so calling them on the test thread
 * would block the very delivery they are waiting for.
 */
package com.calmedor.zhipai.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.bean.UploadPicBean;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;


/**
 * The network layer of the first commit against the in-process back-end stand-in. Volley
 * delivers on the main looper while the blocking calls wait on a worker, so the tests idle the
 * main looper until the worker is done.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInNetworkTest extends StandInTestBase {

	@Test
	public void allAreaListFillsTheAddressTable() throws Exception {
		// The table is emptied first so the later lookup proves that this request filled it.
		AddressDao.deleteAll();
		RequestPack pack = new RequestPack();
		pack.cmd = "AllAreaList";
		onWorker(() -> new JsonArrayRequester().request(context, pack, null));
		// request() returns before the reply is stored, so the test idles until the city row
		// exists.
		idleUntil(() -> AddressDao.findByName("深圳市") != null);

		AdBuFuBean city = AddressDao.findByName("深圳市");
		assertEquals(291, city.getId());
		assertEquals(19, city.getParentId());
		assertEquals("广东省", AddressDao.findById(19).getName());
	}

	@Test
	public void anUploadedFileArrivesWhole() throws Exception {
		// The data is 50 KB plus 123 bytes, which is not a multiple of 1024, from a fixed seed so
		// the bytes are the same on every run.
		byte[] data = new byte[50 * 1024 + 123];
		new Random(7).nextBytes(data);
		File file = File.createTempFile("upload", ".mp4");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
		ZhiPaiApplication.cmId = 100001;
		VideosBean video = new VideosBean();
		video.setVideoId(1733000000001L);
		video.setCmId(100001);
		video.setVideoName("1733000000001");
		video.setVideoTitle("upload test");
		video.setVideoLocalPath(file.getAbsolutePath());
		video.setVideoType(1);
		video.setIfPublish(2);
		video.setUploadBate(0);

		onWorker(() -> new VideoUploadTask(context, null, video, false).uploadFile());

		// The server keeps the file under the customer id and video name, and the video record's
		// path ends in /files/100001/1733000000001.
		assertArrayEquals(data, server.uploadedFile(100001, "1733000000001"));
		JSONObject record = get("/api/cmVideo/queryVideoById", "?videoId=1733000000001");
		assertTrue(record.getString("videoPath").endsWith("/files/100001/1733000000001"));
	}

	@Test
	public void anUploadedPortraitBecomesTheUsersPicture() throws Exception {
		byte[] data = new byte[9000];
		new Random(3).nextBytes(data);
		// The file has a fixed name in the temp directory, since the server stores it, and the
		// customer's headfile names it, under that same name.
		File file = new File(File.createTempFile("portrait", "").getParentFile(), "1000013000.jpg");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
		UploadPicBean picture = new UploadPicBean();
		picture.setLength(file.length());
		picture.setCmId(100001);
		picture.setBitZone(1);
		picture.setFilePath(file.getAbsolutePath());
		picture.setFileName(file.getName());
		picture.setPackageNum(1);
		picture.setErrCode(1);

		onWorker(() -> new UploadPicTask(context, null, 10, picture).doInBackground());

		assertArrayEquals(data, server.uploadedFile(100001, "1000013000.jpg"));
		// headfile is the server's own address plus the stored file's path.
		assertEquals(server.address() + "/files/100001/1000013000.jpg", server.customer(100001).getString("headfile"));
	}

	private JSONObject get(String path, String conditions) throws Exception {
		String url = ApiUrlBuilder.buildApiUrl(context, "http://api.jobs.example" + path);
		return JSONObject.parseObject(onWorker(() -> HttpUtil.get(url, conditions)));
	}

	/** Runs blocking work on a worker thread while the main looper delivers Volley's replies. */
	private static <T> T onWorker(Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<>(work);
		new Thread(task).start();
		idleUntil(task::isDone);
		// If the work threw, get() rethrows it wrapped in an ExecutionException.
		return task.get();
	}
}
