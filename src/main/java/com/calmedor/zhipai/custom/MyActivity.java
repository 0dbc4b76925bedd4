package com.calmedor.zhipai.custom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;

import com.calmedor.zhipai.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Base of the app's screens: no title bar, kept on ActivityStack, and the shared image loader with
 * its display options and loading listener.
 */
public abstract class MyActivity extends Activity {
	/**
	 * The shared loader must have been configured with init before any image is displayed.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * RGB_565 uses 2 bytes per pixel and has no alpha. Images are cached in memory and on disk.
	 */
	public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loading)
			.showImageForEmptyUri(R.drawable.no_data)
			.showImageOnFail(R.drawable.no_data)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	public ImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, so subclasses set their content after calling
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Kept on the stack until onDestroy, so exitApp can finish this screen.
		ActivityStack.activities.add(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}

	/** Debug hook: the screen reports what it is doing or what went wrong. */
	public abstract void onError(Throwable e, Object params);
}
