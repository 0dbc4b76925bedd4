/*
 * Checks the database helpers against a CommDB database. Education rows are inserted, then updated
 * by the same id, and read back field by field. Published videos are paged newest first, and area
 * rows are looked up by parent, name and id. Before each test, ZhiPaiApplication.database is
 * pointed at the database, because the static helpers take no database argument and read that
 * field.
 */
package com.calmedor.zhipai.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.bean.EducationBean;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The DbHelpers and DAOs on the tables CommDB creates: BeanReflectUtil writes every bean field to
 * its column and CursorBeanMapper reads the row back into the bean.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelpersTest {
	private Context context;

	@Before
	public void openDatabase() {
		context = RuntimeEnvironment.getApplication();
		ZhiPaiApplication.database = new CommDB(context).getDatabase();
	}

	private static EducationBean education(long id, long cmId, String school) {
		EducationBean bean = new EducationBean();
		bean.setEducationId(id);
		bean.setCmId(cmId);
		bean.setSchoolName(school);
		bean.setStartTime(1400000000000L);
		bean.setRecruitment(1);
		bean.setCityName("深圳市");
		return bean;
	}

	@Test
	public void educationInsertOrUpdateThenFindById() {
		// A first insert returns a positive value, and a repeat with the same id returns 0.
		assertTrue(EducationExpDbHelper.insertOrUpdate(education(5, 7, "一中"), 5L) > 0);
		// the same id again updates the row instead of adding one
		assertEquals(0, EducationExpDbHelper.insertOrUpdate(education(5, 7, "二中"), 5L));

		// Reading every set field back checks the round trip through the table's columns.
		EducationBean found = (EducationBean) EducationExpDbHelper.findById(5L);
		assertEquals("二中", found.getSchoolName());
		assertEquals(1400000000000L, found.getStartTime());
		assertEquals(1, found.getRecruitment());
		assertEquals("深圳市", found.getCityName());
		// An id that was never saved gives null rather than an empty bean.
		assertNull(EducationExpDbHelper.findById(6L));

		assertEquals(1, EducationExpDbHelper.findByCmId(context, 7L).size());
		// Saving also records the ids in preferences as list text; after one education it reads
		// "[5]".
		assertEquals("[5]", PrefsUtil.getValue(context, "educationIdList", ""));
	}

	private static VideosBean video(long id, int ifPublish) {
		VideosBean bean = new VideosBean();
		bean.setVideoId(id);
		bean.setCmId(7);
		bean.setVideoTitle("v" + id);
		bean.setIfPublish(ifPublish);
		return bean;
	}

	@Test
	public void publishedVideosComeNewestFirstAndEachPageStartsAfterTheLast() {
		for (long id = 1; id <= 4; id++) {
			VideosDBHelper.save(video(id, 1));
		}
		// It has the same cmId 7 but ifPublish 0, so it must appear on no page even though its id,
		// 9, is the largest.
		VideosDBHelper.save(video(9, 0)); // not published

		ArrayList<VideosBean> first = VideosDBHelper.getPublishVideos(context, 7, 1, 2);
		assertEquals(2, first.size());
		// Newest first is by descending videoId here, so page 1 of size 2 holds 4 and then 3.
		assertEquals(4, first.get(0).getVideoId());
		assertEquals("v3", first.get(1).getVideoTitle());

		// pageNum n skips n - 1 whole pages
		ArrayList<VideosBean> second = VideosDBHelper.getPublishVideos(context, 7, 2, 2);
		assertEquals(2, second.get(0).getVideoId());
		assertEquals(1, second.get(1).getVideoId());
		// Page 3 skips four rows, which is every published video, so it is empty.
		assertEquals(0, VideosDBHelper.getPublishVideos(context, 7, 3, 2).size());
	}

	@Test
	public void areaTreeIsReadByParentAndName() {
		AddressDao.insert(area(19, -1, 1, "广东省"));
		AddressDao.insert(area(291, 19, 2, "深圳市"));
		AddressDao.insert(area(289, 19, 2, "广州市"));

		ArrayList<AdBuFuBean> cities = AddressDao.findByParentId(19);
		assertEquals(2, cities.size());
		// The cities come back in ascending order; area() sets sequence equal to id, so ordering
		// by either one puts 289 first.
		assertEquals(289, cities.get(0).getId());
		// The partial name 深圳 still finds 深圳市.
		assertEquals(291, AddressDao.findByName("深圳").getId());
		assertEquals("广东省", AddressDao.findById(19).getName());
		// count2 counts all three inserted rows: the province and its two cities.
		assertEquals(3, AddressDao.count2());
	}

	private static AdBuFuBean area(int id, int parentId, int deep, String name) {
		AdBuFuBean bean = new AdBuFuBean();
		bean.setId(id);
		bean.setParentId(parentId);
		bean.setDeep(deep);
		bean.setName(name);
		bean.setSequence(id);
		return bean;
	}
}
