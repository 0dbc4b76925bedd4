package com.calmedor.zhipai.ui.money;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;

import com.alipay.sdk.app.PayTask;
import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.ui.mine.Tab4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The wallet (issue 10), from the Mine tab's wallet row, against the stand-in and the payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends StandInTestBase {

	/** Logs in, opens the Mine tab as the home tabs hold it and taps its wallet row. */
	private ActivityController<MineWalletActivity> openWallet() {
		Tab4Activity tab4 = homeTab("3", Tab4Activity.class);
		click(tab4, R.id.rl_wallet);
		ActivityController<MineWalletActivity> wallet = followKeepingController(tab4, MineWalletActivity.class);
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
		assertEquals("+100", text(row(amounts, 0), R.id.tv_job_money));
		assertEquals("5元", text(row(amounts, 4), R.id.tv_true_money));
		row(amounts, 2).findViewById(R.id.rl_item).performClick();
		idleUntil(() -> recharge.moneyTypes.get(2).isSelect());

		click(recharge, R.id.btn_alipay);
		idleUntil(() -> PayTask.UNPAID_RESULT.equals(lastToast()));
		click(recharge, R.id.btn_wxpay);
		idleUntil(() -> server.payOrders(CM_ID).size() == 2);
		assertEquals("unpaid", server.payOrders(CM_ID).get(0).getString("state"));
		assertEquals("微信", server.payOrders(CM_ID).get(1).getString("channelName"));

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
		assertEquals("消费", text(record, R.id.tv_type1));
		assertEquals("+30", text(record, R.id.tv_value1));
	}

	@Test
	public void giftRecordsListWhatTheStandInHolds() {
		ActivityController<MineWalletActivity> wallet = openWallet();
		click(wallet.get(), R.id.rl_giving_records);
		GivingRecordsActivity gifts = follow(wallet.get(), GivingRecordsActivity.class);
		View record = row((AbsListView) gifts.findViewById(R.id.lv_giving_records), 0);
		assertEquals("赠送", text(record, R.id.tv_type1));
		assertEquals("100", text(record, R.id.tv_value1));
	}

	@Test
	public void rechargeRecordsShowTheScreensOwnRows() {
		ActivityController<MineWalletActivity> wallet = openWallet();
		click(wallet.get(), R.id.rl_recharge);
		RechargeActivity recharge = follow(wallet.get(), RechargeActivity.class);
		click(recharge, R.id.tv_record);
		AbsListView list = (AbsListView) follow(recharge, RechargeRecordsActivity.class).findViewById(R.id.lv_recharge_records);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("+500", text(row(list, 0), R.id.tv_jobyuan));
	}
}
