/*
 * Shows a bottom-anchored popup of previous, play/pause and next buttons over an activity and
 * wires each button to a small listener that calls back into a PlayControlListener. The static
 * playing flag is shared by every popup and starts true, so the play button's first click switches
 * to paused and shows "播放".
 */
package com.calmedor.zhipai.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calmedor.zhipai.R;

public class PlayVideoPopup {
	static boolean playing = true;

	public interface PlayControlListener {
		void onPrevious();

		void onPlayToggle();

		void onNext();
	}

	public static void showPlayPopup(Activity activity, PlayControlListener callback) {
		// 一个自定义的布局，作为显示的内容
		View contentView = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popwindow_for_play_video, null);

		final PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Focusable lets the popup receive key events such as back.
		popupWindow.setFocusable(true);

		popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
		// 设置好参数之后再show
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		// Requires the activity's layout to contain a view with id sv; the popup is attached to
		// that view's window at the bottom edge.
		popupWindow.showAtLocation((View) activity.findViewById(R.id.sv),
				Gravity.BOTTOM, 0, 0);

		Button button = (Button) contentView.findViewById(R.id.btn_pre);
		button.setOnClickListener(new PreButtonClickListener(callback));
		Button playP = (Button) contentView.findViewById(R.id.btn_play);
		playP.setOnClickListener(new PlayButtonClickListener(callback, playP));
		button = (Button) contentView.findViewById(R.id.btn_next);
		button.setOnClickListener(new NextButtonClickListener(callback));

		popupWindow.setOnDismissListener(new PopupDismissListener());
	}
}
