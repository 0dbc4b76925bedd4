package com.calmedor.zhipai.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that logs its text events through MyEditTextWatcher.
 */
public class MyEditText extends EditText {

	/**
	 * Only the layout-inflation constructor exists. Each instance registers its own watcher, bound
	 * to itself.
	 */
	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new MyEditTextWatcher(this));
	}
}
