/*
 * Robolectric tests of the card screen reached from the Mine tab, and of the edit, QR code,
 * add-video and label screens it opens, run against the seeded data the base class serves. Each
 * test starts with openCard, which waits until the card has loaded its current video. Loads and
 * saves finish some time after a tap, so the tests poll with idleUntil instead of asserting at
 * once. The card and edit controllers are kept in fields so a test can pause and resume them after
 * a child screen closes, which makes them reload what that child saved.
 */
package com.calmedor.zhipai.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.ui.mine.Tab4Activity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The visiting card jobs, from the Mine tab's card row, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VisitingCardTest extends StandInTestBase {

	/** The card screen, to take it back to the front when a screen it opened closes. */
	private ActivityController<VisitingCardActivity> cardScreen;

	/** Logs in, opens the Mine tab as the home tabs hold it and taps its card row. */
	private VisitingCardActivity openCard() {
		// The tag "3" is the Mine tab's place among the home tabs, in the same way "2" names the
		// Messages tab in the message tests.
		Tab4Activity tab4 = homeTab("3", Tab4Activity.class);
		// Waiting for the user name to show means the profile load has finished, so the card row
		// is tapped on a filled tab.
		idleUntil(() -> "张小智".equals(text(tab4, R.id.tv_username1)));
		click(tab4, R.id.rl_qr_code);
		// The controller is kept so backToCard and the tests can later pause and resume the card
		// and run its reload.
		cardScreen = followKeepingController(tab4, VisitingCardActivity.class);
		VisitingCardActivity card = cardScreen.get();
		// currentVideo is set only after the card's videos arrive, and every test reads it right
		// after this returns.
		idleUntil(() -> card.currentVideo != null);
		return card;
	}

	/**
	 * The seeded card has 1001 as its main video and 1002 in the first gallery slot. Tapping play
	 * hides the play button and starts the VideoView on the current video's path.
	 */
	@Test
	public void myCardShowsNameJobLabelsAndTheMainVideoFirst() {
		VisitingCardActivity card = openCard();
		assertEquals("张小智", text(card, R.id.tv_username));
		assertEquals("Android开发", text(card, R.id.tv_occupation));
		assertEquals("阳光开朗,认真负责", text(card, R.id.tv_label));
		assertEquals(1001, card.currentVideo.getVideoId());
		// The no-video note stays hidden because a main video exists.
		assertEquals(View.GONE, card.noVideoNoteView.getVisibility());
		assertEquals(1002, card.galleryVideos.get(0).getVideoId());
		click(card, R.id.iv_play);
		assertEquals(View.GONE, card.playButton.getVisibility());
		VideoView video = (VideoView) card.findViewById(R.id.surface_view);
		// The shadow records the URI the VideoView was given, so this compares it with the current
		// video's path.
		assertEquals(card.currentVideo.getVideoPath(), shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
	}

	@Test
	public void qrCodeHoldsTheCardLinkAndShareHandsTitleTextImageAndLinkToUmeng() throws Exception {
		VisitingCardActivity card = openCard();
		click(card, R.id.rl_qr_code);
		QRCodeActivity qr = follow(card, QRCodeActivity.class);
		assertEquals("张小智", text(qr, R.id.tv_username));
		// ZXing reads the drawn code: the ARGB pixels go through HybridBinarizer to black and
		// white, and QRCodeReader decodes the text, which must be the share link carrying the
		// user's id.
		Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
		assertEquals("http://share.videocard.example/QRcode?userId=" + CM_ID, new QRCodeReader().decode(image).getText());

		click(qr, R.id.rl_share);
		// The first content handed to the last share is the WeChat one, which is why it can be
		// cast.
		WeiXinShareContent weixin = (WeiXinShareContent) UMSocialService.getLastShare().get(0);
		assertEquals("张小智-职拍-高颜值职业范，短视频招聘黑科技！", weixin.getShareContent());
		assertEquals("http://share.videocard.example/QRcode?userId=" + CM_ID, weixin.getTargetUrl());
		// The share image is the user's head picture served by the test server.
		assertEquals(server.address() + "/files/seed/head100001.png", ((UMImage) weixin.getShareMedia()).toUrl());
	}

	/** The row of the edit list that shows the given card video. */
	private static View editRow(VisitingCardEditActivity edit, long videoId) {
		// A ListView keeps child views only for visible rows, and child i shows adapter position
		// getFirstVisiblePosition() + i. A video whose row is scrolled out of view therefore ends
		// in the AssertionError.
		ListView list = (ListView) edit.findViewById(R.id.lv);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (edit.videoList.get(list.getFirstVisiblePosition() + i).getVideoId() == videoId) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row for video " + videoId);
	}

	/** The edit screen, to take it back to the front when a screen it opened closes. */
	private ActivityController<VisitingCardEditActivity> editScreen;

	/** Opens the edit screen from the card and waits for its videos and the person. */
	private VisitingCardEditActivity openEdit(VisitingCardActivity card) {
		click(card, R.id.rl_edit);
		editScreen = followKeepingController(card, VisitingCardEditActivity.class);
		VisitingCardEditActivity edit = editScreen.get();
		// Both parts must be shown before the rows are tapped or the label read.
		idleUntil(() -> !edit.videoList.isEmpty() && "张小智".equals(text(edit, R.id.tv_username)));
		return edit;
	}

	/** Leaves a screen the card opened and brings the card back to the front. */
	private void backToCard(Activity screen) {
		click(screen, R.id.rl_back);
		// Tapping back must finish the screen. Pausing and resuming the card then runs the reload
		// that the test checks next.
		assertTrue(screen.isFinishing());
		cardScreen.pause().resume();
	}

	/**
	 * Making 1002 the main video swaps it with 1001, which moves into the first gallery slot.
	 * Deleting 1001 afterwards leaves every slot empty (id 0), while 1002 stays the main video.
	 */
	@Test
	public void editSetsAnotherMainVideoThenDeletesOneAndTheCardFollows() {
		VisitingCardActivity card = openCard();
		VisitingCardEditActivity edit = openEdit(card);
		assertEquals("阳光开朗,认真负责", text(edit, R.id.tv_label));
		assertTrue(editRow(edit, 1002).findViewById(R.id.ll_set_mian_video).performClick());
		// The toast alone is not enough; saving must also be false before leaving, or the card
		// could reload before the save ends.
		idleUntil(() -> "保存成功".equals(lastToast()) && !edit.saving);
		backToCard(edit);
		idleUntil(() -> card.currentVideo.getVideoId() == 1002);
		assertEquals(1001, card.galleryVideos.get(0).getVideoId());

		VisitingCardEditActivity again = openEdit(card);
		assertTrue(editRow(again, 1001).findViewById(R.id.ll_delete).performClick());
		idleUntil(() -> !again.saving);
		backToCard(again);
		idleUntil(() -> card.galleryVideos.stream().allMatch(v -> v.getVideoId() == 0));
		assertEquals(1002, card.currentVideo.getVideoId());
	}

	@Test
	public void anEmptyCardSlotOpensTheCheckedVideosAndTheChosenOnesAreSaved() {
		VisitingCardActivity card = openCard();
		Gallery gallery = card.gallery;
		// Id 0 marks an empty slot. findFirst().get() throws if the seeded card has none, and
		// indexOf finds that same object's position.
		int empty = card.galleryVideos.indexOf(card.galleryVideos.stream().filter(v -> v.getVideoId() == 0).findFirst().get());
		// The gallery, like a list, has children only for visible items, so the slot index is
		// shifted by the first visible position.
		assertTrue(gallery.getChildAt(empty - gallery.getFirstVisiblePosition()).findViewById(R.id.fl_item).performClick());
		AddVideoActivity add = follow(card, AddVideoActivity.class);
		idleUntil(() -> add.videos.size() == 2);
		ListView list = (ListView) add.findViewById(R.id.lv);
		assertEquals("一分钟自我介绍", text(list.getChildAt(1), R.id.tv_video_title));
		assertTrue(list.getChildAt(1).findViewById(R.id.iv_select).performClick());
		click(add, R.id.rl_done);
		idleUntil(() -> "保存成功".equals(lastToast()) && add.isFinishing());
		// Saving the chosen video leaves the stored labels unchanged.
		assertEquals("阳光开朗,认真负责", server.customer(CM_ID).getString("personTag"));

		cardScreen.pause().resume();
		// After the reload the test expects every gallery slot empty and 1001 still the main
		// video.
		idleUntil(() -> card.galleryVideos.stream().allMatch(v -> v.getVideoId() == 0));
		assertEquals(1001, card.currentVideo.getVideoId());
	}

	/**
	 * Two labels are stored already. The first three offered labels raise that to five, and the
	 * fourth tap is refused with the limit toast.
	 */
	@Test
	public void labelsTakeUpToFiveOneIsDeletedAndTheSavedLabelsShowOnTheCard() {
		VisitingCardActivity card = openCard();
		VisitingCardEditActivity edit = openEdit(card);
		click(edit, R.id.rl_add_label);
		VisitCardLabelActivity labels = follow(edit, VisitCardLabelActivity.class);
		GridView mine = (GridView) labels.findViewById(R.id.gv_keyword_exiting);
		assertEquals(2, mine.getAdapter().getCount()); // the card's two labels
		GridView offered = (GridView) labels.findViewById(R.id.gv_keyword_optional);
		for (int i = 0; i < 4; i++) {
			assertTrue(offered.getChildAt(i).findViewById(R.id.rl_label_item).performClick());
			// Idling the main looper after each tap lets the grid and toast update before the next
			// tap.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("标签不能超过5个", lastToast());
		assertEquals(5, mine.getAdapter().getCount());
		assertEquals("阳光开朗", text(mine.getChildAt(0), R.id.tv_name));
		// Tapping a stored label removes it, so the count goes from five to four.
		assertTrue(mine.getChildAt(0).findViewById(R.id.rl_label_item).performClick());
		assertEquals(4, mine.getAdapter().getCount());
		// a typed label inside a longer stored one is a label of its own
		type(labels, R.id.et_search, "认真");
		click(labels, R.id.rl_complete);
		assertEquals(5, mine.getAdapter().getCount());
		click(labels, R.id.rl_save);
		idleUntil(() -> "保存成功".equals(lastToast()) && !labels.isSaving);

		click(labels, R.id.rl_back);
		// Closing the label screen does not resume the edit screen by itself, so its kept
		// controller is paused and resumed to reload.
		editScreen.pause().resume();
		// The first stored label is gone, the three picked labels follow the remaining one, and
		// the typed label comes last.
		String saved = "认真负责,帅哥, 美女, 千古才子,认真";
		idleUntil(() -> saved.equals(text(edit, R.id.tv_label)));
		backToCard(edit);
		idleUntil(() -> saved.equals(text(card, R.id.tv_label)));
		assertEquals(1001, card.currentVideo.getVideoId());
	}
}
