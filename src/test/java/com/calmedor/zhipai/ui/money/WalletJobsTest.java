/*
 * Tests the wallet screens reached from the Mine tab's wallet row: the balance, a recharge through
 * two payment channels, and the consumption, gift and recharge record lists. openWallet keeps the
 * wallet's ActivityController, so a test can pause and resume the wallet to make it query again.
 * It returns only after the balance view reads 120. Each test then compares what a screen shows
 * with the orders and records held by the server object. The recharge records helper waits for the
 * list thread to end before returning.
 */
package com.calmedor.zhipai.ui.money;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;

import com.alipay.sdk.app.PayTask;
import com.calmedor.zhipai.R;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.bean.RechargeConsumeGivingBean;
import com.calmedor.zhipai.ui.LoginActivity;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.ui.mine.Tab4Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The wallet, from the Mine tab's wallet row, against the stand-in and the payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends StandInTestBase {

	/** Logs in, opens the Mine tab as the home tabs hold it and taps its wallet row. */
	private ActivityController<MineWalletActivity> openWallet() {
		// The tab is addressed by the zero-based string "3". homeTab returns the activity the home
		// tabs hold, so the wallet is started from that instance.
		Tab4Activity tab4 = homeTab("3", Tab4Activity.class);
		click(tab4, R.id.rl_wallet);
		// followKeepingController returns the controller and not just the activity; the recharge
		// test needs it to resume the wallet.
		ActivityController<MineWalletActivity> wallet = followKeepingController(tab4, MineWalletActivity.class);
		// 120 is the balance the seeded customer is expected to hold, and later checks compare
		// against it.
		idleUntil(() -> "120".equals(text(wallet.get(), R.id.tv_job_yuan)));
		return wallet;
	}

	@Test
	public void theWalletShowsTheStoredBalance() {
		assertEquals("120", text(openWallet().get(), R.id.tv_job_yuan));
	}

	@Test
	public void rechargingByAlipayOrWeChatCreatesAnUnpaidOrderAndLeavesTheBalance() {
		ActivityController<MineWalletActivity> wallet = openWallet();
		click(wallet.get(), R.id.rl_recharge);
		RechargeActivity recharge = follow(wallet.get(), RechargeActivity.class);
		AbsListView amounts = (AbsListView) recharge.findViewById(R.id.gv_money_grade);
		// The first grid row shows the credited amount and the fifth the price paid. Row 2 is
		// picked through its rl_item child, and the order below records a free value of 300 for
		// that pick.
		assertEquals("+100", text(row(amounts, 0), R.id.tv_job_money));
		assertEquals("5元", text(row(amounts, 4), R.id.tv_true_money));
		row(amounts, 2).findViewById(R.id.rl_item).performClick();
		idleUntil(() -> recharge.moneyTypes.get(2).isSelect());

		click(recharge, R.id.btn_alipay);
		// Tapping btn_alipay creates the first order. The test waits for the toast carrying
		// PayTask.UNPAID_RESULT, so no payment is completed.
		idleUntil(() -> PayTask.UNPAID_RESULT.equals(lastToast()));
		click(recharge, R.id.btn_wxpay);
		// The WeChat path has built its request once payRequest and its sign are both set.
		idleUntil(() -> recharge.payRequest != null && recharge.payRequest.sign != null);
		// Orders are expected in creation order: index 0 is the Alipay order and index 1 the
		// WeChat one. Each is checked against what the recharge screen kept.
		List<JSONObject> orders = server.payOrders(CM_ID);
		assertEquals("unpaid", orders.get(0).getString("state"));
		assertEquals(300, orders.get(0).getIntValue("free"));
		assertEquals(orders.get(0).getString("payInfo"), recharge.payInfo);
		assertEquals("微信", orders.get(1).getString("channelName"));
		assertEquals(orders.get(1).getString("prepayid"), recharge.payRequest.prepayId);
		assertEquals(orders.get(1).getString("sign"), recharge.payRequest.sign);

		// Finishing the recharge screen and resuming the wallet makes it query the balance again.
		// Once no MineWalletQueryThread is alive, the balance must still read 120, because neither
		// order was paid.
		recharge.finish();
		wallet.pause().resume();
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(MineWalletQueryThread.class::isInstance));
		assertEquals("120", text(wallet.get(), R.id.tv_job_yuan));
	}

	@Test
	public void consumptionRecordsListWhatTheStandInHolds() {
		ActivityController<MineWalletActivity> wallet = openWallet();
		click(wallet.get(), R.id.rl_consume_details);
		ConsumeDetailsActivity details = follow(wallet.get(), ConsumeDetailsActivity.class);
		View record = row((AbsListView) details.findViewById(R.id.lv_consume_records), 0);
		// The first consumption row shows its type and the value held by the server, formatted
		// with a plus sign.
		assertEquals("消费", text(record, R.id.tv_type1));
		assertEquals("+30", text(record, R.id.tv_value1));
	}

	@Test
	public void giftRecordsListWhatTheStandInHoldsAndTheNextPageIsAddedOnScrolling() throws Exception {
		for (int i = 0; i < 5; i++) { // five newer gifts of 50: the seeded gift of 100 is on page 2
			// Each body posts a record of type 10, worth 50, for the logged-in customer id, so
			// these newer records sort ahead of the seeded one.
			String body = "{\"cmId\":" + CM_ID + ",\"jobyuanType\":10,\"free\":50}";
			postToStandIn("/api/jobyuan/saveJobyuanRecord", body);
		}
		ActivityController<MineWalletActivity> wallet = openWallet();
		click(wallet.get(), R.id.rl_giving_records);
		GivingRecordsActivity gifts = follow(wallet.get(), GivingRecordsActivity.class);
		AbsListView list = (AbsListView) gifts.findViewById(R.id.lv_giving_records);
		View record = row(list, 0);
		assertEquals("赠送", text(record, R.id.tv_type1));
		assertEquals("50", text(record, R.id.tv_value1));
		// A page holds five records, and the five new gifts fill it. Scrolling to the bottom loads
		// page 2, which adds the seeded gift of 100 as the sixth row.
		idleUntil(() -> list.getCount() == 5);
		scrollToBottom(list);
		idleUntil(() -> list.getCount() == 6);
		assertEquals("100", ((RechargeConsumeGivingBean) list.getItemAtPosition(5)).getValue());
	}

	/** Opens the recharge records from the given wallet, as its recharge screen does, and waits for the server's answer. */
	private static RechargeRecordsActivity openRechargeRecords(MineWalletActivity wallet) {
		click(wallet, R.id.rl_recharge);
		RechargeActivity recharge = follow(wallet, RechargeActivity.class);
		click(recharge, R.id.tv_record);
		RechargeRecordsActivity records = follow(recharge, RechargeRecordsActivity.class);
		// The list thread's class is matched by simple name. Once no such thread is alive, its
		// answer has been applied to the screen.
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getSimpleName().equals("RechargeConsumeListThread")));
		return records;
	}

	@Test
	public void rechargeRecordsListWhatTheStandInHolds() {
		RechargeRecordsActivity records = openRechargeRecords(openWallet().get());
		AbsListView list = (AbsListView) records.findViewById(R.id.lv_recharge_records);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("+50", text(row(list, 0), R.id.tv_jobyuan));
		// The expected time text comes from the same AppUtils.formatDate call on the record's
		// timestamp, so format and time zone match the screen.
		assertEquals(AppUtils.formatDate(1730419200000L), text(row(list, 0), R.id.tv_create_time));
	}

	@Test
	public void aUserWithoutRechargesSeesTheNoDataView() {
		// The second seeded user has recharged nothing.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_phone_num, "13800138001");
		type(login, R.id.et_pass, PASSWORD);
		click(login, R.id.btn_login);
		followToHome(login);
		Tab4Activity tab4 = homeTab("3", Tab4Activity.class);
		click(tab4, R.id.rl_wallet);
		// openRechargeRecords takes the wallet activity, so this test follows with the plain
		// activity and needs no controller.
		RechargeRecordsActivity records = openRechargeRecords(follow(tab4, MineWalletActivity.class));
		// Both visibilities are checked, so the list must be hidden and not merely empty.
		assertEquals(View.VISIBLE, records.findViewById(R.id.ll_no_data).getVisibility());
		assertEquals(View.GONE, records.findViewById(R.id.lv_recharge_records).getVisibility());
	}
}
