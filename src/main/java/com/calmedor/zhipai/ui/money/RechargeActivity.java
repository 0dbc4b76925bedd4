/*
 * Recharge screen: a grid of money types, each showing its job money and true money, plus two
 * buttons that request payment with "alipay" or "wxpay" for the selected type. Money types are
 * loaded by a MoneyTypeThread given a position, at 0 on create and at the tapped tile's position
 * on each tap, into the moneyTypes list the adapter reads. Pay buttons set payType and call
 * ApiService.requestPay with a RechargeHandler; startPay runs an AlipayRunnable on a new thread.
 * Package-private fields such as payInfo, params and the JSON objects hold payment state that
 * other classes in this package can reach.
 */
package com.calmedor.zhipai.ui.money;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.MoneyTypeBean;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.ApiService;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.DebugLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值界面
 * 
 */
public class RechargeActivity extends MyActivity implements View.OnClickListener {

	private GridView gridView;
	

	private static final boolean DEBUG = false;

	MoneyTypeAdapter adapter;
	ArrayList<MoneyTypeBean> moneyTypes = new ArrayList<MoneyTypeBean>();
	JSONObject orderJson = new JSONObject();
	private PersonalDataBean personalData = null;

	/**
	 * Created once per activity from this context with a null second argument.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	
	PayReq payRequest;

	String payInfo = "";

	Map<String, String> params;

	JSONObject prepayJson = new JSONObject();

	/**
	 * Starts as ALIPAY_TYPE, 1; each pay button overwrites it before its request, so it records
	 * the last method tapped.
	 */
	int payType = ALIPAY_TYPE;

	private static final int ALIPAY_TYPE = 1;
	private static final int WXPAY_TYPE = 2;
	Handler handler = new RechargeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_recharge);
		// The personal data row is looked up by the id stored in ZhiPaiApplication.cmId. The
		// cast gives null if no row exists.
		personalData = (PersonalDataBean) PersonalDataDbHelper
				.findByCmId(ZhiPaiApplication.cmId);
		initViews();
		// Position 0 is the same kind of argument a tile tap passes with its own index.
		loadMoneyTypes(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish(); 
			break;
		case R.id.tv_record:// 充值记录
			startActivity(new Intent(getApplicationContext(),
					RechargeRecordsActivity.class));
			break;
		case R.id.btn_alipay:// 支付宝充值
			payType = ALIPAY_TYPE;
			// The selected money type is null when no type in the list is marked selected.
			ApiService.requestPay(getApplicationContext(), handler, "recharge", "alipay", selectedMoneyType());
			break;
		case R.id.btn_wxpay:// 微信充值
			payType = WXPAY_TYPE;
			ApiService.requestPay(getApplicationContext(), handler, "recharge", "wxpay", selectedMoneyType());
			break;
		default:
			break;
		}
	}

	private void initViews() {
		gridView = (GridView) this.findViewById(R.id.gv_money_grade);

		// The adapter reads the activity's own moneyTypes list, so reloads into that list change
		// the grid.
		adapter = new MoneyTypeAdapter(moneyTypes);
		gridView.setAdapter(adapter);
	}

	final class MoneyTypeAdapter extends android.widget.BaseAdapter {

		ArrayList<MoneyTypeBean> moneyTypes = null;

		public MoneyTypeAdapter(ArrayList<MoneyTypeBean> types) {
			this.moneyTypes = types;
		}

		@Override
		public int getCount() {
			return moneyTypes.size();
		}

		public MoneyTypeBean getMoneyType(int pos) {
			return moneyTypes.get(pos);
		}

		@Override
		public Object getItem(int position) {
			return getMoneyType(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (null == convertView) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_mine_money, gridView, false);
				// Cells fill their grid slot in both directions.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
				holder.itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_item);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				holder.jobMoneyView = (TextView) convertView
						.findViewById(R.id.tv_job_money);
				holder.trueMoneyView = (TextView) convertView
						.findViewById(R.id.tv_true_money);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MoneyTypeBean moneyType = getMoneyType(position);
			if (null == moneyType) {
				convertView = null;
			} else {
				// A new listener carrying the list and this position is set on each bind, so a
				// recycled cell always reports the position it now shows.
				holder.itemLayout
						.setOnClickListener(new MoneyTypeClickListener(
								moneyTypes, position));
				holder.jobMoneyView.setText("+" + moneyType.getJobMoney());
				holder.trueMoneyView.setText(moneyType.getTrueMoney() + "元");

				// A selected type gets the select background, icon and white text; others get the
				// plain ones with #c8ab76 text.
				if (moneyType.isSelect()) {
					holder.itemLayout
							.setBackgroundResource(R.drawable.circle_background_select);
					holder.iconView.setImageResource(R.drawable.icon_z_select);
					holder.jobMoneyView.setTextColor(Color.parseColor("#ffffff"));
					holder.trueMoneyView.setTextColor(Color.parseColor("#ffffff"));
				} else {
					holder.itemLayout
					.setBackgroundResource(R.drawable.circle_background);
					holder.iconView.setImageResource(R.drawable.icon_z);
					holder.jobMoneyView.setTextColor(Color.parseColor("#c8ab76"));
					holder.trueMoneyView.setTextColor(Color.parseColor("#c8ab76"));
				}
			}
			return convertView;
		}
	}

	/**
	 * Held by MoneyTypeAdapter's cells through their tags; it sits in the activity, not inside the
	 * adapter.
	 */
	class ViewHolder {
		RelativeLayout itemLayout;
		ImageView iconView;
		TextView jobMoneyView;
		TextView trueMoneyView;
	}

	private final class MoneyTypeClickListener implements View.OnClickListener {
		int position = 0;
		ArrayList<MoneyTypeBean> moneyTypes;

		public MoneyTypeClickListener(ArrayList<MoneyTypeBean> moneyTypes,
				int position) {
			this.moneyTypes = moneyTypes;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Log.e("aaaaaaaaaaa", "---------1------------list size = "
					+ moneyTypes.size());
			// A tap does not change selection locally; it starts a new load with the tapped
			// position.
			loadMoneyTypes(this.position);
		}
	}

	private MoneyTypeBean selectedMoneyType() {
		// Returns the first selected type in list order, or null for an empty list or no
		// selection.
		for (MoneyTypeBean moneyType : moneyTypes) {
			if (moneyType.isSelect())
				return moneyType;
		}
		return null;
	}

	private void loadMoneyTypes(int pos) {
		MoneyTypeThread t = new MoneyTypeThread(RechargeActivity.this, pos);
		t.start();
	}

	private void loadPersonalData() {
		PayInfoThread t = new PayInfoThread(RechargeActivity.this);
		t.start();
	}

	/**
	 * The Alipay call runs on its own new thread, not the caller's; payInfo is logged first.
	 */
	final void startPay() {
		Log.e("payInfo", "-----------------payInfo = " + payInfo);
		AlipayRunnable payRunnable = new AlipayRunnable(RechargeActivity.this);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	public void onError(Throwable th, Object data) {

		int lineNum = th.getStackTrace()[0].getLineNumber();
		String fun_name = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, fun_name, data);
	}
}
