/*
 * Lets the user pick a work function in two levels from the local function table: top-level
 * entries (deep 1) fill the left list, and the children of the chosen one fill the right list. The
 * lists are never set directly; loadFunctions and the click listener send what 1 or 2 with a bean
 * list to WorkFunctionHandler, which builds a FunctionAdapter on the matching list. A second-level
 * tap returns both levels as the activity result and finishes.
 */
package com.calmedor.zhipai.ui.repeat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.FuncDbHelper;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

public class WorkFunctionActivity extends MyActivity implements View.OnClickListener {
	
	private static final boolean DEBUG = false;
	
	/**
	 * Created with the activity, so it uses that thread's looper and the messages sent from
	 * onCreate are handled after onCreate returns.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new WorkFunctionHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.work_function);
		initViews();
		loadFunctions();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.rl_back: finish(); break;
		}
	}
	
	ListView leftListView;
	ListView rightListView;
	FunctionAdapter leftAdapter;
	FunctionAdapter rightAdapter;
	
	private void initViews() {
		leftListView = (ListView)findViewById(R.id.lv_left);
		leftListView.setSelector(R.drawable.gray_backgroud_eeeeee);
		
		rightListView = (ListView)findViewById(R.id.lv_right);
		rightListView.setSelector(R.drawable.gray_backgroud_eeeeee);
	}
	
	/**
	 * Returns true only when both levels have rows. An empty top level sends nothing and leaves
	 * both lists without adapters. A top level with no children fills only the left list and keeps
	 * the -1 id and empty name.
	 */
	private boolean loadFunctions() {
		boolean ok = true;
		ArrayList<AdBuFuBean> topLevelList = FuncDbHelper.findByDeep(1);
		
		if(topLevelList.size()==0) {
			ok = false;
		} else {
			ArrayList<AdBuFuBean> secondLevelList = FuncDbHelper.findByParentId(topLevelList.get(0).getId());
			Message topLevelListMsg = new Message();
			topLevelListMsg.what = 1;
			topLevelListMsg.obj = topLevelList;
			handler.sendMessage(topLevelListMsg);
			if(secondLevelList.size()==0) {
				ok = false;
			} else {
				// The second level shown first belongs to the first top-level function.
				topLevelFuncId = topLevelList.get(0).getId();
				topLevelFuncName = topLevelList.get(0).getName();
				Message secondLevelListMsg = new Message();
				secondLevelListMsg.what = 2;
				secondLevelListMsg.obj = secondLevelList;
				handler.sendMessage(secondLevelListMsg);
				ok = true;
			}
		}
		return ok;
		
		
	}
	
	
	@Override
	public void onError(Throwable throwable, Object message) {
		// Frame 0 of the throwable gives the line where it was made. Frame 1 of a fresh Exception
		// is the method that called onError, since frame 0 is onError itself.
		DebugLog.logError(this, throwable.getStackTrace()[0].getLineNumber(), new Exception().getStackTrace()[1].getMethodName(), message);
	}
	
	final class FunctionAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getBean(position);
		}
		
		public FunctionAdapter(ArrayList<AdBuFuBean> items, ListView listView) {
			super();
			this.items = items;
			this.listView = listView;
		}

		ArrayList<AdBuFuBean> items =  new ArrayList<AdBuFuBean>();
		
		ListView listView;
		@Override
		public int getCount() {
			return items.size();
		}
		
		public AdBuFuBean getBean(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			if(view==null) {
				holder = new ViewHolder();
				// Inflating against the list with attachToRoot false gives the row list-aware
				// parameters without adding it; they are then replaced with full-width,
				// wrap-content AbsListView params.
				view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_resident, listView, false);
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				holder.itemLayout = (RelativeLayout)view.findViewById(R.id.rl_item);
				holder.nameView = (TextView)view.findViewById(R.id.tv_name);
				
				view.setTag(holder);
			} else {
				holder = (ViewHolder)view.getTag();
				
			}
			AdBuFuBean bean = items.get(position);
			holder.nameView.setText(bean.getName());
			// A new listener is bound on every call, so a recycled row always reports its current
			// position and list.
			holder.itemLayout.setOnClickListener(new FunctionClickListener(items, position));
			return view;
		}
	}
	
	private final class FunctionClickListener implements View.OnClickListener {

		public FunctionClickListener(ArrayList<AdBuFuBean> items, int position) {
			super();
			this.items = items;
			this.position = position;
		}

		ArrayList<AdBuFuBean> items;
		
		int position;
		
		@Override
		public void onClick(View view) {
			AdBuFuBean bean = items.get(position);
			// The top-level row is recorded before the right list is replaced, so the stored
			// top-level id and name always belong to the parent of the rows shown on the right.
			if(bean.getDeep()==1) {//顶级
				topLevelFuncId = bean.getId();
				topLevelFuncName = bean.getName();
				ArrayList<AdBuFuBean> subItems = FuncDbHelper.findByParentId(bean.getId());
				Message msg = new Message();
				msg.what = 2;
				msg.obj = subItems;
				handler.sendMessage(msg);
			} else {
				secondLevelFuncId = bean.getId();
				secondLevelFuncName = bean.getName();
				
				// Both levels go back in the result intent under these four keys, and finish()
				// ends the screen right after setResult.
				Intent intent = new Intent();
				intent.putExtra("currentTopLevelFuncId", topLevelFuncId);
				intent.putExtra("currentTopLevelFuncName", topLevelFuncName);
				intent.putExtra("currentSecondLevelFuncId", secondLevelFuncId);
				intent.putExtra("currentSecondLevelFuncName", secondLevelFuncName);
				setResult(RESULT_OK, intent);
				finish();
				
			}
			
		}
	}
	
	/**
	 * The top-level pair is set whenever a right list is sent, and the second-level pair only on a
	 * right-row click; until then they are -1 and empty.
	 */
	private int topLevelFuncId = -1;
	private int secondLevelFuncId = -1;
	private String topLevelFuncName = "";
	private String secondLevelFuncName = "";
	
	private final class ViewHolder {
		RelativeLayout itemLayout;
		TextView nameView;
	}
}
