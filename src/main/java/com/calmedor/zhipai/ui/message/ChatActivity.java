package com.calmedor.zhipai.ui.message;

import android.os.Bundle;
import android.view.View;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;

/**
 * 应聘聊天界面
 */
public class ChatActivity extends MyActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_message);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Errors passed here are ignored; unlike the search screens, nothing is logged.
	 */
	@Override
	public void onError(Throwable e, Object params) {

	}
}
