/*
 * Screen that shows the user agreement layout without a title bar and closes on any click routed
 * to onClick.
 */
package com.calmedor.zhipai.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.calmedor.zhipai.R;

public class UserAgreementActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView; the platform throws if
		// content has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_agreement);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

}
