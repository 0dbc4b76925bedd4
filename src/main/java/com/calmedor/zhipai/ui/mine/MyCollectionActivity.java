/*
 * Collections menu that opens either the video or the position collection screen, and closes on
 * back.
 */
package com.calmedor.zhipai.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.video.VideoCollectionActivity;

//我的收藏（视频、职位收藏）
public class MyCollectionActivity extends MyActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collect);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_video_collection://视频收藏
			intent = new Intent(this, VideoCollectionActivity.class);
			intent.putExtra("type", 1);//视频收藏为1
			startActivity(intent);
			break;
		case R.id.rl_position_collection://职位收藏
			// Position collections open with no type extra, unlike the video screen.
			intent = new Intent(this, PositionCollectionActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Throwable throwable, Object object) {
		
	}
	

}
