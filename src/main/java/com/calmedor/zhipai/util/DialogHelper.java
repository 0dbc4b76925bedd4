/*
 * Builds the app's full-screen picker dialogs and two small option dialogs. All widgets, adapters,
 * data lists and the current AlertDialog live in static fields, so only one full-screen dialog is
 * tracked at a time. showFunctionDialog and showAddressDialog start an AdBuFuLoader that reports
 * to messageHandler, and their adapters read the static lists by reference. In the two-column
 * picker, a deep-1 click looks up children in a DAO and posts them to messageHandler with what 2;
 * any other click reports an IdAndNameBean to the caller's handler and dismisses. showSearchDialog
 * reads and writes local search history and launches a result activity.
 */
package com.calmedor.zhipai.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.bean.IdAndNameBean;
import com.calmedor.zhipai.bean.SearchInfoBean;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.db.BusinessDao;
import com.calmedor.zhipai.db.FuncDbHelper;
import com.calmedor.zhipai.db.SearchInfoDBHelper;
import com.calmedor.zhipai.service.AdBuFuLoader;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.home.SearchResultActivity;
import com.calmedor.zhipai.ui.home.SearchResultForCompanyActivity;
import com.calmedor.zhipai.ui.home.Tab1Activity;
import com.calmedor.zhipai.ui.profilevideo.GbwSearchResultActivity;

import java.util.ArrayList;

public final class DialogHelper {
	static ResidentListAdapter leftAdapter;// 左侧adapter
	static ResidentListAdapter rightAdapter;// 右侧adapter
	static CityGridAdapter hotCityAdapter;// 热门城市adapter
	static CityGridAdapter allCityAdapter;// 全部城市adapter
	private static ListView leftListView;// 左侧列表控件
	private static ListView rightListView;// 右侧列表控件
	private static GridView hotCityGrid;// 热门城市网格控件
	private static GridView allCityGrid;// 全部城市网格控件
	private static EditText searchEditText;// 搜索编辑控件
	private static TextView cancelView;// 取消
	private static ImageView searchIcon;// 搜索图标
	private static RelativeLayout clearHistoryLayout;// 清空历史
	private static ListView historyListView;// 历史列表
	private static SearchHistoryAdapter historyAdapter;// 历史列表适配器
	/**
	 * Set by the last deep-1 click and copied into the result of the next second-level click. They
	 * stay -1 and empty until a top item is clicked and, being static, survive from one dialog to
	 * the next.
	 */
	private static int selectedTopId = -1;// 选择的父级id
	private static int selectedSecondId = -1;// 选择的子级id
	private static String selectedTopName = "";// 选择的父级名称
	private static String selectedSecondName = "";// 选择的子级名称
	/**
	 * The adapters keep these same list objects, so the lists must be changed in place and the
	 * adapter notified; assigning a new list to a field would not reach an adapter already built.
	 */
	static ArrayList<AdBuFuBean> leftItems = new ArrayList<AdBuFuBean>();// 左侧数据源
	static ArrayList<AdBuFuBean> rightItems = new ArrayList<AdBuFuBean>();// 右侧数据源
	static ArrayList<AdBuFuBean> hotCityItems = new ArrayList<AdBuFuBean>();// 热门城市数据源
	static ArrayList<AdBuFuBean> allCityItems = new ArrayList<AdBuFuBean>();// 全部城市数据源
	private static Handler handler = null;
	/**
	 * The one tracked dialog: each show method overwrites it, and the selection listeners dismiss
	 * it through this field and reset it to null.
	 */
	private static AlertDialog dialog = null;
	@SuppressLint("HandlerLeak")
	private static Handler messageHandler = new DialogMessageHandler();
	static CircleLoadingDialog areaHelper = null;
	/**
	 * Shown by the history adapter. showSearchDialog replaces it with a fresh query result before
	 * building the adapter; after that it is only cleared and refilled.
	 */
	private static ArrayList<SearchInfoBean> searchHistory = new ArrayList<SearchInfoBean>();// 搜索历史数据源

	@SuppressLint("NewApi")
	public static void showFunctionDialog(Activity activity, Handler handler, int what, String topName, String listKey) {
		// isDestroyed needs API 17, hence the NewApi suppression; nothing is shown for an activity
		// that is finishing or destroyed.
		if (activity.isFinishing() || activity.isDestroyed()) {
			Log.e("fullScreenDialog", "fullScreenDialog---------------------activity is finish or destroyed");
			return;
		}
		dialog = new AlertDialog.Builder(activity).create();
		// The placeholder EditText lets the AlertDialog accept text input, so the soft keyboard
		// can open for fields in the layout set afterwards.
		dialog.setView(new EditText(activity));
		dialog.show();
		Window window = dialog.getWindow();
		// The content is swapped only after show(), because show() first installs the
		// AlertDialog's own layout.
		window.setContentView(R.layout.work_function);
		Display d = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值

		p.width = (int) (d.getWidth()); // 宽度设置为屏幕的1.0

		p.height = (int) (d.getHeight()); // 高度设置为屏幕的1.0

		dialog.getWindow().setAttributes(p);

		TextView tvTopName = (TextView) window.findViewById(R.id.tv_title);
		RelativeLayout back = (RelativeLayout) window.findViewById(R.id.rl_back);
		back.setVisibility(View.GONE);
		tvTopName.setText(topName);
		RelativeLayout defaultLayout = (RelativeLayout) window.findViewById(R.id.rl_default);
		// The default row reports ids 0 and empty names to the caller without going through either
		// column.
		defaultLayout.setOnClickListener(new DefaultItemClickListener(handler, what));

		leftListView = (ListView) window.findViewById(R.id.lv_left);
		leftListView.setSelector(R.drawable.gray_backgroud_eeeeee);
		// Both columns share the caller's handler and what; which branch a click takes depends on
		// the item's deep, not on which adapter holds it.
		leftAdapter = new ResidentListAdapter(activity, handler, what, leftItems, leftListView, listKey);
		leftListView.setAdapter(leftAdapter);
		rightListView = (ListView) window.findViewById(R.id.lv_right);
		rightListView.setSelector(R.drawable.gray_backgroud_eeeeee);
		rightAdapter = new ResidentListAdapter(activity, handler, what, rightItems, rightListView, listKey);
		rightListView.setAdapter(rightAdapter);

		/** 数据初始化start **/
		String url = "";
		// Only the two known keys get a URL. For any other key nothing is loaded, and the left
		// column shows whatever leftItems already holds.
		if ("AllBusinessList".equals(listKey)) {
			url = ApiUrlBuilder.buildApiUrl(activity, "http://open.jobdata.example/api/bussiness/getAllBusiness");
		} else if ("AllFunctionsList".equals(listKey)) {
			url = ApiUrlBuilder.buildApiUrl(activity, "http://IP:PORT/api/functions/getAllFunctions");
		}
		if (!"".equals(url)) {
			new AdBuFuLoader(activity, url, messageHandler).queryAll(listKey);
		}
	}

	/**
	 * fullScreenDialog
	 * 
	 * @param activity
	 * @param handler
	 * @param what
	 *            事件
	 */
	@SuppressLint("NewApi")
	public static void showAddressDialog(Activity activity, Handler handler, int what) {
		// Opens the city picker, with hot cities and all cities in two grids fed by the area
		// loader. Each click on a named deep-2 city reaches the caller's handler: with what and an
		// IdAndNameBean for ids 289 and 291, and with what 0 otherwise.
		if (activity.isFinishing() || activity.isDestroyed()) {
			Log.e("fullScreenDialog", "addressDialog---------------------activity is finish or destroyed");
			return;
		}
		dialog = new AlertDialog.Builder(activity).create();
		dialog.setView(new EditText(activity));
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.address);

		Display d = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值

		p.width = (int) (d.getWidth()); // 宽度设置为屏幕的1.0

		p.height = (int) (d.getHeight()); // 高度设置为屏幕的1.0

		dialog.getWindow().setAttributes(p);

		areaHelper = new CircleLoadingDialog(activity, "");
		areaHelper.startAnimation();

		TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
		// Cancel dismisses through its own copy of the dialog, so the static dialog field stays
		// set.
		tvCancel.setOnClickListener(new DismissClickListener(dialog));

		hotCityGrid = (GridView) window.findViewById(R.id.gv_hot_city);
		allCityGrid = (GridView) window.findViewById(R.id.gv_all_city);
		// Both grids report to the caller's handler, using what as the message type.
		hotCityAdapter = new CityGridAdapter(activity, handler, what, hotCityGrid, hotCityItems);
		hotCityGrid.setAdapter(hotCityAdapter);
		allCityAdapter = new CityGridAdapter(activity, handler, what, allCityGrid, allCityItems);
		allCityGrid.setAdapter(allCityAdapter);

		/** 数据初始化start **/
		String url = ApiUrlBuilder.buildApiUrl(activity, "http://open.jobdata.example/api/area/all");
		// The key AllAreaList is passed to AdBuFuLoader, which reports through messageHandler.
		new AdBuFuLoader(activity, url, messageHandler).queryAll("AllAreaList");
	}

	/**
	 * 搜索dialog
	 * 
	 * @param activity
	 * @param maxItems
	 * @param topFlagId
	 * @param type
	 *            搜索类型
	 */
	@SuppressLint("NewApi")
	public static void showSearchDialog(Activity activity, int maxItems, int topFlagId, int type) {
		// Opens the search dialog over the local history. maxItems and topFlagId go to the
		// listeners, where they travel as the provinceId and cityId extras of the result intent;
		// type picks the result activity.
		if (activity.isFinishing() || activity.isDestroyed()) {
			Log.e("fullScreenDialog", "searchDialog---------------------activity is finish or destroyed");
			return;
		}
		dialog = new AlertDialog.Builder(activity).create();
		dialog.setView(new EditText(activity));
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_search);

		Display d = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值

		p.width = (int) (d.getWidth()); // 宽度设置为屏幕的1.0

		p.height = (int) (d.getHeight()); // 高度设置为屏幕的1.0

		dialog.getWindow().setAttributes(p);

		searchEditText = (EditText) window.findViewById(R.id.et_search);
		searchEditText.setFocusable(true);
		searchEditText.setFocusableInTouchMode(true);
		searchEditText.requestFocus();
		// The field, search icon, cancel text and clear row each get a SearchDialogClickListener,
		// which acts by view id.
		searchEditText.setOnClickListener(new SearchDialogClickListener(activity));

		searchEditText.addTextChangedListener(new SearchTextWatcher());
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(activity, maxItems, topFlagId, type));
		// The hint here and the result activity later follow one rule. Type 1 with
		// Tab1Activity.currentTab 1 uses the company-name hint and SearchResultForCompanyActivity;
		// other type 1 cases use SearchResultActivity; any other type uses
		// GbwSearchResultActivity.
		if (type == 1) {
			if (Tab1Activity.currentTab==1) {
				searchEditText.setHint("公司名/视频名");
			} else {
				searchEditText.setHint("姓名/视频名");
			}
		} else {
			searchEditText.setHint("姓名 /视频名");
		}
		searchIcon = (ImageView) window.findViewById(R.id.iv_search);
		searchIcon.setOnClickListener(new SearchDialogClickListener(activity));
		cancelView = (TextView) window.findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(new SearchDialogClickListener(activity));
		clearHistoryLayout = (RelativeLayout) window.findViewById(R.id.rl_clear_histroy);
		clearHistoryLayout.setOnClickListener(new SearchDialogClickListener(activity));
		historyListView = (ListView) window.findViewById(R.id.lv_histroy);
		// History is keyed by ZhiPaiApplication.cmId, and only the first page of 5 entries is
		// shown.
		searchHistory = SearchInfoDBHelper.getPageByCmId(ZhiPaiApplication.cmId, 1, 5);
		// The clear row is shown only while there is history to clear.
		if (searchHistory.size() > 0) {
			clearHistoryLayout.setVisibility(View.VISIBLE);
		} else {
			clearHistoryLayout.setVisibility(View.GONE);
		}
		historyAdapter = new SearchHistoryAdapter(activity, searchHistory, historyListView, maxItems, topFlagId, type);
		historyListView.setAdapter(historyAdapter);
	}

	/**
	 * Reloads the first page of 5 history entries for the current cmId into the existing list, so
	 * historyAdapter sees the change. It needs showSearchDialog to have run first, and the clear
	 * row follows whether anything came back.
	 */
	private static void refreshSearchHistory() {
		ArrayList<SearchInfoBean> temp = SearchInfoDBHelper.getPageByCmId(ZhiPaiApplication.cmId, 1, 5);
		if (temp.size() > 0) {
			clearHistoryLayout.setVisibility(View.VISIBLE);
		} else {
			clearHistoryLayout.setVisibility(View.GONE);
		}
		DialogHelper.searchHistory.clear();
		DialogHelper.searchHistory.addAll(temp);
		historyAdapter.notifyDataSetChanged();
	}

	/**
	 * Backs both columns of the two-column picker, reading the static list it was given by
	 * reference.
	 */
	static final class ResidentListAdapter extends BaseAdapter {
		ArrayList<AdBuFuBean> items = new ArrayList<AdBuFuBean>();
		ListView listView;
		Context context;
		Handler handler;
		int messageWhat;
		String listKey;

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		/**
		 * 
		 * @param items
		 * @param listView
		 * @param context
		 * @param handler
		 *            消息消费者
		 * @param messageWhat
		 *            消息类型,表示选择了哪种事件的
		 */
		public ResidentListAdapter(Context context, Handler handler, int messageWhat, ArrayList<AdBuFuBean> items, ListView listView, String listKey) {
			this.items = items;
			this.listView = listView;
			this.context = context;
			this.handler = handler;
			this.messageWhat = messageWhat;
			this.listKey = listKey;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public AdBuFuBean getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder = null;
			if (convertView == null) {
				holder = new ItemViewHolder();
				// Inflating against listView with attachToRoot false, then setting AbsListView
				// params, keeps the row at full width and its own height.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_resident, listView, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_item);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			AdBuFuBean bean = items.get(position);
			holder.nameText.setText(bean.getName());
			// A new listener is bound on every call, so a recycled row always acts on its current
			// position.
			holder.container.setOnClickListener(new CategoryItemClickListener(handler, messageWhat, items, position, listKey));
			return convertView;
		}
	}

	/**
	 * Grid of area entries. Deep-2 items are bordered, regular-size, and clickable when named;
	 * other items show as bold, larger labels that cannot be clicked.
	 */
	static final class CityGridAdapter extends BaseAdapter {
		ArrayList<AdBuFuBean> items = new ArrayList<AdBuFuBean>();
		GridView gridView;
		Context context;
		Handler handler;
		int type;

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		/**
		 * 
		 * @param context
		 * @param handler
		 *            消息消费者
		 * @param type
		 *            消息类型
		 * @param gridView
		 * @param items
		 */
		public CityGridAdapter(Context context, Handler handler, int type, GridView gridView, ArrayList<AdBuFuBean> items) {
			this.context = context;
			this.handler = handler;
			this.type = type;
			this.gridView = gridView;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public AdBuFuBean getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder = null;
			if (convertView == null) {
				holder = new ItemViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_address, gridView, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_item);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				// getTextSize returns pixels, so the original size is saved once per view. It is
				// restored with COMPLEX_UNIT_PX when a view that showed a label is reused for a
				// city; setTextSize(18) below is in sp.
				holder.defaultTextSize = holder.nameText.getTextSize();
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			AdBuFuBean bean = items.get(position);
			// A null entry leaves the recycled view showing whatever it held before.
			if (bean != null) {
				// A recycled view may carry a listener from an earlier bind; only named deep 2
				// entries get one again.
				holder.container.setOnClickListener(null);
				if (bean.getDeep() == 2) {
					holder.container.setBackgroundResource(R.drawable.selector_for_black_border_and_gold_frame_corners_button);
					holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
					holder.nameText.getPaint().setFakeBoldText(false);
					if (bean.getName() != null && !"".equals(bean.getName())) {
						holder.container.setOnClickListener(new SecondLevelClickListener(handler, type, items, position));
					}
				} else {
					holder.container.setBackgroundColor(0x00ffffff);
					holder.nameText.setTextSize(18);
					holder.nameText.getPaint().setFakeBoldText(true);
				}
				holder.nameText.setText(bean.getName());
			}
			return convertView;
		}
	}

	/**
	 * Row views for both picker adapters; only the grid fills and reads defaultTextSize.
	 */
	private static final class ItemViewHolder {
		RelativeLayout container;
		TextView nameText;
		float defaultTextSize;
	}

	private static final class CategoryItemClickListener implements View.OnClickListener {
		ArrayList<AdBuFuBean> items;
		int position;
		Handler handler;
		int messageWhat;
		String listKey;

		public CategoryItemClickListener(Handler handler, int messageWhat, ArrayList<AdBuFuBean> items, int position, String listKey) {
			this.items = items;
			this.position = position;
			this.handler = handler;
			this.messageWhat = messageWhat;
			this.listKey = listKey;
		}

		@Override
		public void onClick(View view) {
			// Deep 1 marks a top-level item: its children are loaded from the DAO matching listKey
			// and sent to messageHandler with what 2. Any other deep completes the pick.
			AdBuFuBean bean = items.get(position);
			if (bean.getDeep() == 1) {// 点击的是左侧
				selectedTopId = bean.getId();
				selectedTopName = bean.getName();
				// An unknown listKey leaves this empty, so an empty child list is posted.
				ArrayList<AdBuFuBean> temp = new ArrayList<AdBuFuBean>();// 此list内容是所选一级的下级数据
				if ("AllBusinessList".equals(listKey)) {
					temp = (ArrayList<AdBuFuBean>) BusinessDao.findByParentId(bean.getId());
				} else if ("AllAreaList".equals(listKey)) {
					temp = (ArrayList<AdBuFuBean>) AddressDao.findByParentId(bean.getId());
				} else if ("AllFunctionsList".equals(listKey)) {
					temp = (ArrayList<AdBuFuBean>) FuncDbHelper.findByParentId(bean.getId());
				}

				Message m = new Message();
				m.what = 2;
				m.obj = temp;
				messageHandler.sendMessage(m);
			} else {// 点击的是右侧
				// The result pairs this item with the top item clicked last, held in the static
				// fields.
				selectedSecondId = bean.getId();
				selectedSecondName = bean.getName();
				IdAndNameBean idAndNameBean = new IdAndNameBean();
				idAndNameBean.setTopId(selectedTopId);
				idAndNameBean.setSecondId(selectedSecondId);
				idAndNameBean.setTopName(selectedTopName);
				idAndNameBean.setSecondName(selectedSecondName);
				Message msg = new Message();
				msg.what = messageWhat;
				msg.obj = idAndNameBean;
				handler.sendMessage(msg);
				// Nulling the field after dismissal leaves no tracked dialog until the next show
				// call.
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	private static final class SecondLevelClickListener implements View.OnClickListener {
		ArrayList<AdBuFuBean> items;
		int position;
		Handler handler;
		int messageWhat;

		public SecondLevelClickListener(Handler handler, int messageWhat, ArrayList<AdBuFuBean> items, int position) {
			this.items = items;
			this.position = position;
			this.handler = handler;
			this.messageWhat = messageWhat;
		}

		@Override
		public void onClick(View view) {
			// The parent is looked up in AddressDao on every click, before the id check.
			AdBuFuBean bean = items.get(position);
			AdBuFuBean topBean = AddressDao.findById(bean.getParentId());
			IdAndNameBean idAndNameBean = new IdAndNameBean();
			int secondId = bean.getId();
			Message msg = new Message();
			// Only ids 291 and 289 build a selection from the parent's id and name. Every other
			// city sends what 0 with the text "未开通" to the same handler, and the dialog is closed
			// either way.
			switch (secondId) {
			case 291:
			case 289:
				idAndNameBean.setTopId(topBean.getId());
				idAndNameBean.setSecondId(secondId);
				idAndNameBean.setTopName(topBean.getName());
				idAndNameBean.setSecondName(bean.getName());
				msg.what = messageWhat;
				msg.obj = idAndNameBean;
				break;
			default:
				msg.what = 0;
				msg.obj = "未开通";
				break;
			}

			handler.sendMessage(msg);
			dialog.dismiss();
			dialog = null;
		}
	}

	private static final class DefaultItemClickListener implements View.OnClickListener {
		Handler handler;
		int messageWhat;

		public DefaultItemClickListener(Handler handler, int messageWhat) {
			this.handler = handler;
			this.messageWhat = messageWhat;
		}

		@Override
		public void onClick(View view) {
			// Reports a cleared choice: both ids 0 and both names empty, with the caller's what.
			IdAndNameBean idAndNameBean = new IdAndNameBean();
			idAndNameBean.setTopId(0);
			idAndNameBean.setSecondId(0);
			idAndNameBean.setTopName("");
			idAndNameBean.setSecondName("");
			Message msg = new Message();
			msg.what = messageWhat;
			msg.obj = idAndNameBean;
			handler.sendMessage(msg);
			dialog.dismiss();
			dialog = null;
		}
	}

	private static final class DismissClickListener implements View.OnClickListener {
		AlertDialog dialog;

		public DismissClickListener(AlertDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	private static final class SearchTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The field is read directly rather than s. Empty text reloads the history page; any
			// other text replaces the list with the entries matching it for the current cmId.
			String searchStr = searchEditText.getText().toString();
			if ("".equals(searchStr)) {
				refreshSearchHistory();
			} else {
				ArrayList<SearchInfoBean> temp = SearchInfoDBHelper.search(ZhiPaiApplication.cmId, searchStr);
				DialogHelper.searchHistory.clear();
				DialogHelper.searchHistory.addAll(temp);
				historyAdapter.notifyDataSetChanged();
				if (temp.size() > 0) { // 本地有搜索历史，则清除历史的按钮可见
					clearHistoryLayout.setVisibility(View.VISIBLE);
				} else {
					clearHistoryLayout.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	private static final class SearchHistoryAdapter extends BaseAdapter {
		ArrayList<SearchInfoBean> items = new ArrayList<SearchInfoBean>();
		ListView listView;
		Activity activity;// context
		/**
		 * These defaults apply only until the constructor runs, and it always overwrites them.
		 */
		int maxItems = 19;
		int topFlagId = 291;
		int type = 1;

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		/**
		 * 
		 * @param activity
		 * @param items
		 * @param listView
		 * @param maxItems
		 * @param topFlagId
		 * @param type
		 *            搜索类型
		 */
		public SearchHistoryAdapter(Activity activity, ArrayList<SearchInfoBean> items, ListView listView, int maxItems, int topFlagId, int type) {
			this.items = items;
			this.listView = listView;
			this.activity = activity;
			this.maxItems = maxItems;
			this.topFlagId = topFlagId;
			this.type = type;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public SearchInfoBean getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchHistoryHolder holder = null;
			if (convertView == null) {
				holder = new SearchHistoryHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_search, listView, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				holder.container = (LinearLayout) convertView.findViewById(R.id.ll_item);
				holder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
				convertView.setTag(holder);
			} else {
				holder = (SearchHistoryHolder) convertView.getTag();
			}
			SearchInfoBean bean = items.get(position);
			holder.infoText.setText(bean.getInfo());
			// maxItems and topFlagId are handed to the listener's provinceId and cityId
			// parameters.
			holder.container.setOnClickListener(new SearchHistoryClickListener(activity, bean.getInfo(), maxItems, topFlagId, type));
			return convertView;
		}
	}

	private static final class SearchHistoryHolder {
		LinearLayout container;
		TextView infoText;
	}

	private static final class SearchHistoryClickListener implements View.OnClickListener {
		private Activity activity;
		private String condition;
		int provinceId;
		int cityId;
		int type;

		public SearchHistoryClickListener(Activity activity, String condition, int provinceId, int cityId, int type) {
			this.condition = condition;
			this.activity = activity;
			this.provinceId = provinceId;
			this.cityId = cityId;
			this.type = type;
		}

		@Override
		public void onClick(View view) {
			// An empty entry is ignored. Setting the text fires SearchTextWatcher, which reloads
			// the list; unlike a keyboard search, this search is not saved again.
			if (!"".equals(condition)) {
				searchEditText.setText(condition);
				Bundle bundle = new Bundle();
				Intent intent = null;
				if (type == 1) {
					if (Tab1Activity.currentTab==1) {
						intent = new Intent(activity, SearchResultForCompanyActivity.class);
					} else {
						intent = new Intent(activity, SearchResultActivity.class);
					}
				} else {
					intent = new Intent(activity, GbwSearchResultActivity.class);
				}
				bundle.putString("condition", condition);
				bundle.putInt("provinceId", provinceId);
				bundle.putInt("cityId", cityId);
				bundle.putInt("type", type);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				dialog.dismiss();
			}
		}
	}

	private static final class SearchEditorActionListener implements TextView.OnEditorActionListener {
		private Activity activity;
		private int provinceId;
		private int cityId;
		private int type;

		public SearchEditorActionListener(Activity activity, int provinceId, int cityId, int type) {
			this.activity = activity;
			this.provinceId = provinceId;
			this.cityId = cityId;
			this.type = type;
		}

		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			// Only the keyboard's search action is handled. The text, even when empty, is saved as
			// history with cmId and the current time; then the result activity starts and the
			// dialog is dismissed. Returning true marks the action consumed, and other actions
			// return false.
			boolean result = false;
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				String condition = searchEditText.getText().toString();// 搜索条件
				SearchInfoBean bean = new SearchInfoBean();
				bean.setCmId(ZhiPaiApplication.cmId);
				bean.setTimeId(System.currentTimeMillis());
				bean.setInfo(condition);
				SearchInfoDBHelper.save(bean);
				Bundle bundle = new Bundle();
				Intent intent = null;
				if (type == 1) {
					if (Tab1Activity.currentTab==1) {
						intent = new Intent(activity, SearchResultForCompanyActivity.class);
					} else {
						intent = new Intent(activity, SearchResultActivity.class);
					}
					Log.e("hhhhhhhhhhhhhhhhhh","-------dd-------------currentTabNum = "+Tab1Activity.currentTab);
				} else {
					intent = new Intent(activity, GbwSearchResultActivity.class);
				}
				bundle.putString("condition", condition);
				bundle.putInt("provinceId", provinceId);
				bundle.putInt("cityId", cityId);
				bundle.putInt("type", type);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				dialog.dismiss();
				result = true;
			}
			return result;
		}
	}

	private static final class SearchDialogClickListener implements View.OnClickListener {
		private Activity activity;

		public SearchDialogClickListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			// One listener serves four views, told apart by id.
			switch (view.getId()) {
			case R.id.et_search:
				String searchStr = searchEditText.getText().toString();
				if ("".equals(searchStr)) {
					// Clicking the field while it is empty clears the hint and reloads the history
					// page.
					searchEditText.setHint("");
					refreshSearchHistory();
				}
				break;
			case R.id.iv_search:
				// Clearing the text fires SearchTextWatcher, which reloads the history page.
				searchEditText.setText("");
				break;
			case R.id.tv_cancel:
				dialog.dismiss();
				break;
			case R.id.rl_clear_histroy:
				// After the delete, the reload hides the clear row when nothing is left.
				SearchInfoDBHelper.deleteAll();
				refreshSearchHistory();
				break;
			}
		}
	}

	
	/**
	 * Builds, but does not show, a bottom-anchored dialog as wide as the default display. Each
	 * button passes the dialog to the matching VideoPlayListener callback; the buttons themselves
	 * never dismiss it, though it stays cancelable.
	 */
	public static Dialog showVideoDialog(final Activity context,final VideoPlayListener listener){
		View dialogView = LayoutInflater.from(context).inflate(R.layout.popwindow_for_play_video, null);
		Button alertOne = (Button)dialogView.findViewById(R.id.btn_pre);
		Button alertTwo = (Button)dialogView.findViewById(R.id.btn_play);
		Button alertThree = (Button)dialogView.findViewById(R.id.btn_next);

		Dialog dialog = new Dialog(context, R.style.video_dialog);
		Window window = dialog.getWindow();
		
		LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.BOTTOM;
		WindowManager manager= context.getWindowManager();
		attributes.width = manager.getDefaultDisplay().getWidth();
		
		dialog.setCancelable(true);
		
		dialog.setContentView(dialogView);
		alertOne.setOnClickListener(new VideoPrevClickListener(listener,dialog));
		alertTwo.setOnClickListener(new VideoPlayClickListener(listener,dialog));
		alertThree.setOnClickListener(new VideoNextClickListener(listener,dialog));
		
		return dialog;
	}
	
	/**
	 * Same pattern as showVideoDialog, but centred and with no width change. The caller shows the
	 * returned dialog and decides in the callbacks whether to dismiss it.
	 */
	public static Dialog showPhotoDialog(final Context context,final PhotoSelectListener listener){
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_photo, null);
		Button alertOne = (Button)dialogView.findViewById(R.id.photo_take_picture);
		Button alertTwo = (Button)dialogView.findViewById(R.id.photo_take_cell_picture);
		Button alertThree = (Button)dialogView.findViewById(R.id.photo_cancel);

		Dialog dialog = new Dialog(context, R.style.photo_dialog);
		Window window = dialog.getWindow();
		
		LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.CENTER;

		dialog.setCancelable(true);
		
		dialog.setContentView(dialogView);
		alertOne.setOnClickListener(new PhotoTakeClickListener(listener,dialog));
		alertTwo.setOnClickListener(new PhotoCellClickListener(listener,dialog));
		alertThree.setOnClickListener(new PhotoCancelClickListener(listener,dialog));
		
		return dialog;
	}
	
	/**
	 * Each callback receives the dialog, so the implementation can close it.
	 */
	public interface VideoPlayListener{
		public void onPrevious(Dialog dialog);
		public void onPlay(Dialog dialog);
		public void onNext(Dialog dialog);
		
	}
	
	
	
	/**
	 * Each callback receives the dialog, so the implementation decides whether to dismiss it.
	 */
	public interface PhotoSelectListener {
		public void onTakePicture(Dialog dialog);
		public void onTakeCellPicture(Dialog dialog);
		public void onCancel(Dialog dialog);
	}
}
