/*
 * Checks id handing with cmId 7. The lower bound 7 * 10000 plus the type's code 1000 gives 71000,
 * which is stored first in the list, and ids then count up from it. An id that has been removed is
 * handed out again. cmId is a static field, so the value set here stays for later tests in the
 * same process.
 */
package com.calmedor.zhipai.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calmedor.zhipai.system.ZhiPaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdListManagerTest {

	/** Local ids of a member start above cmId * 10000 + the type's code and are kept in a list. */
	@Test
	public void nextIdCountsUpFromTheMembersLowerBound() {
		Context context = RuntimeEnvironment.getApplication();
		ZhiPaiApplication.cmId = 7;

		assertEquals(71001, IdListManager.nextId(context, "videoId"));
		assertEquals(71002, IdListManager.nextId(context, "videoId"));
		assertEquals("[71000, 71001, 71002]", PrefsUtil.getValue(context, "videoIdList", ""));

		IdListManager.removeId(context, "videoId", 71002);
		// Removing 71002 makes it the next id again.
		assertEquals(71002, IdListManager.nextId(context, "videoId"));
	}
}
