/*
 * A TextWatcher for a MyEditText that only logs each of the three text-change callbacks under the
 * tag "NumberEditText". It never reads or changes the text, and it never uses the editText it
 * holds.
 */
package com.calmedor.zhipai.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class MyEditTextWatcher implements TextWatcher {
	MyEditTextWatcher(MyEditText editText) {
		this.editText = editText;
	}
	
	final MyEditText editText;
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		Log.i("NumberEditText", "beforeTextChanged");
	}

	@Override
	public void afterTextChanged(Editable s) {
		Log.i("NumberEditText", "afterTextChanged");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.i("NumberEditText", "onTextChanged");
	}
	
}
