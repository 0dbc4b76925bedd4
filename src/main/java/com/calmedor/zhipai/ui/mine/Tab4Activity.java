/*
 * Shows the mine tab: the user's name and portrait, plus rows that each open another screen. Each
 * onResume refreshes the header. When offline it draws from the local personal data table;
 * otherwise it starts GetUserInfoThread. refreshUserInfo fills name and portrait from the stored
 * record, and showAvatarPath sets the portrait from a local image file.
 */
package com.calmedor.zhipai.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.card.VisitingCardActivity;
import com.calmedor.zhipai.ui.money.MineWalletActivity;
import com.calmedor.zhipai.ui.resume.ResumeManageActivity;
import com.calmedor.zhipai.ui.video.MyVideosActivity;
import com.calmedor.zhipai.util.BitmapLoader;

/**
 * 我的（第四个标签页）：用户头像和姓名，以及进入个人资料、简历、申请记录、收藏、视频、钱包、名片和更多设置的入口。
 */
public class Tab4Activity extends MyActivity implements View.OnClickListener {

	/** Position of the item being touched, -1 when none; MyScrollView reads it. */
	public static int touchedPosition = -1;

	ImageView portraitView;
	private TextView usernameView;

	/**
	 * Created with the activity, so it exists before any thread started from onResume runs.
	 */
	Handler handler = new Tab4Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_mine);
		portraitView = (ImageView) findViewById(R.id.iv_user);
		usernameView = (TextView) findViewById(R.id.tv_username1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the tab, not only the first, so the header is rebuilt after any
		// screen opened from it closes.
		if (ZhiPaiApplication.isOffline) {
			refreshUserInfo();
		} else {
			new GetUserInfoThread(this).start();
		}
	}

	@Override
	public void onClick(View view) {
		// onCreate registers no listener, so these rows reach this method only if the layout binds
		// them to it.
		switch (view.getId()) {
		case R.id.rl_personal_data:// 个人资料
			startActivity(new Intent(this, PersonalDataActivity.class));
			break;
		case R.id.ll_resume:// 我的简历
			startActivity(new Intent(this, ResumeManageActivity.class));
			break;
		case R.id.rl_position_record:// 职位申请记录
			startActivity(new Intent(this, PositionApplyRecordActivity.class));
			break;
		case R.id.rl_my_collection:// 我的收藏
			startActivity(new Intent(this, MyCollectionActivity.class));
			break;
		case R.id.rl_video:// 我的视频
			startActivity(new Intent(this, MyVideosActivity.class));
			break;
		case R.id.rl_wallet:// 我的钱包
			startActivity(new Intent(this, MineWalletActivity.class));
			break;
		case R.id.rl_qr_code:// 视频名片
			startActivity(new Intent(this, VisitingCardActivity.class));
			break;
		case R.id.rl_more:// 更多
			startActivity(new Intent(this, MoreActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 显示用户姓名和头像，从本地数据库读取；没有用户资料时显示未登录的样子。
	 */
	final void refreshUserInfo() {
		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		// With no record for the current cmId, the logged-out text shows and the portrait is left
		// as it was.
		if (personalData == null) {
			usernameView.setText("请先登录");
		} else {
			usernameView.setText(personalData.getTrueName());
			// imageLoader, displayOptions and imageLoadingListener are not declared here and come
			// from MyActivity.
			imageLoader.displayImage(personalData.getHeadfile(), portraitView, displayOptions, imageLoadingListener);
		}
	}

	/**
	 * 显示本地文件中的头像
	 */
	final void showAvatarPath(String filePath) {
		Bitmap bitmap = BitmapLoader.loadBitmap(filePath);
		// A null bitmap keeps the current portrait instead of clearing it.
		if (bitmap != null) {
			portraitView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onError(Throwable e, Object params) {

	}
}
