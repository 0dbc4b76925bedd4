/*
 * Lets the user set a display name and a portrait picture. onCreate fills the name box and
 * portrait from the stored personal record for ZhiPaiApplication.cmId. Tapping the portrait offers
 * camera or gallery, and both routes end with the picture in the file at
 * ZhiPaiApplication.portraitPath. That file is cropped in place to a 1000 by 1000 square, then
 * sent by UploadPicTask, which reports to handler while a loading animation runs. Saving goes
 * ahead only when the name box and the portraitPath field are both non-empty.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.UploadPicBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.network.UploadPicTask;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.BitmapLoader;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.FilePathResolver;
import com.calmedor.zhipai.util.PrefsUtil;

import java.io.File;
import java.io.IOException;

/**
 * 广播屋上传头像的界面
 * 
 */
public class GbwUploadPortraitOrNameActivity extends MyActivity implements
		OnClickListener {
	private static final boolean DEBUG = false;

	/**
	 * Three distinct codes let onActivityResult tell the camera, gallery and crop returns apart.
	 */
	private static final int REQUEST_CAMERA = 100;
	private static final int REQUEST_GALLERY = 200;
	private static final int REQUEST_CROP = 300;

	// 上传头像的控件
	ImageView portraitView;
	private EditText nameEdit;

	/**
	 * Created and started only when a crop returns RESULT_OK.
	 */
	CircleLoadingDialog uploadDialog = null;

	int type = 2;

	// 用户头像的URL对应的地址
	String portraitPath = "";

	Handler handler = new UploadPortraitHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_for_gbw_upload_portrait);

		Intent intent = getIntent();
		// Falls back to 2 when the launcher gives no type.
		type = intent.getIntExtra("type", 2);

		initViews();

		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper
				.findByCmId(ZhiPaiApplication.cmId);
		// Only a non-null record prefills the portrait and name. Otherwise both stay as in the
		// layout.
		if (personalData != null) {
			imageLoader.displayImage(personalData.getHeadfile(), portraitView,
					displayOptions, imageLoadingListener);
			nameEdit.setText(personalData.getTrueName());
		}
	}

	// 点击事件处理
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 取消上传
		case R.id.iv_cancel:
			// Result code 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
			// tell a cancel from this screen apart from the standard results.
			setResult(2, new Intent());
			finish();
			break;
		// 提交用户名和头像
		case R.id.btn_save:
			submitProfile();
			break;
		// 选择头像的来源
		case R.id.iv_portrait:
			showPickDialog();
			break;
		default:
			break;
		}
	}

	// 初始化各个控件
	private void initViews() {
		portraitView = (ImageView) findViewById(R.id.iv_portrait);
		nameEdit = (EditText) findViewById(R.id.et_pass);
	}

	// 加载用户的头像
	private void loadPortrait(final ImageView portraitImageView, String url) {
		Context context = getApplicationContext();
		String defaultValue = "";
		// This local portraitPath shadows the field. With a network and mounted storage, a
		// non-empty stored path is decoded in preference to the URL. Offline, the stored path is
		// decoded whatever it holds.
		String portraitPath = (String) PrefsUtil.getValue(context,
				defaultValue, defaultValue);
		if (AppUtils.isNetworkAvailable(this)) {
			if (!"".equals(portraitPath) && AppUtils.isExternalStorageMounted()) {
				Bitmap bitmap = BitmapLoader.loadBitmap(portraitPath);
				if (null != bitmap) {
					portraitImageView.setImageBitmap(bitmap);
				}
			} else {
				imageLoader.displayImage(url, portraitImageView, displayOptions,
						imageLoadingListener);
			}
		} else {
			Bitmap bitmap = BitmapLoader.loadBitmap(portraitPath);
			if (null != bitmap) {
				portraitImageView.setImageBitmap(bitmap);
			}
		}
	}

	// 这里开始存储头像
	final void startSavingPortrait() {
		new RefreshUserInfoAndFinishThread(this).start();
	}

	// 这里开始加载个人信息
	final void startLoadingProfile() {
		new RefreshUserInfoThread(this).start();
	}

	// 这里开始提交保存个人信息的请求
	private void submitProfile() {
		String userName = nameEdit.getText().toString().trim();
		// The name is trimmed, so blank input is refused. The name is checked before the portrait,
		// so at most one toast appears.
		if ("".equals(userName)) {
			Toast.makeText(getApplicationContext(), "用户名不能为空",
					Toast.LENGTH_SHORT).show();
		} else if ("".equals(portraitPath)) {
			Toast.makeText(getApplicationContext(), "请上传用户头像",
					Toast.LENGTH_SHORT).show();
		} else {
			new SaveCustomerInfoThread(this, userName).start();
		}
	}

	// 显示用户的头像
	private void showPortrait(String path) {
		// Each onError call logs the path with the line of its own Throwable, showing how far
		// decoding got.
		onError(new Throwable(), "##########################FilePath = "
				+ path);
		Bitmap bitmap = null;
		if (null == path) {
			onError(new Throwable(), "FilePath is null");
		} else {
			onError(new Throwable(), "##########################FilePath = "
					+ path);
			bitmap = BitmapLoader.loadBitmap(path);
			onError(new Throwable(), "##########################FilePath = "
					+ path);
			if (null != bitmap) {
				onError(new Throwable(),
						"##########################FilePath = " + path);
				portraitView.setImageBitmap(bitmap);
				onError(new Throwable(),
						"##########################FilePath = " + path);
			}
		}
	}

	// 点击头像后弹出对话框，提示用户选择上传方式
	private void showPickDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced. The two rows of select_dialog
		// are then wired to listeners that receive this activity and the dialog.
		alertDialog.show();

		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.select_dialog);

		window.findViewById(R.id.rl_take_photo).setOnClickListener(
				new FirstOptionClickListener(this, alertDialog));
		window.findViewById(R.id.rl_local_photo).setOnClickListener(
				new SecondOptionClickListener(this, alertDialog));
	}

	/**
	 * 打开摄像头拍照。
	 */
	public void openCamera() {
		File dir = new File(ZhiPaiApplication.portraitDir);
		// The portrait directory is made first so that createNewFile has a parent to create the
		// file in.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String imgPath = ZhiPaiApplication.portraitPath;
		File saveDir = new File(imgPath);
		if (!saveDir.exists()) {
			try {
				// If the file still cannot be made, the method returns quietly. If an IOException
				// is thrown, the check below sees no file and shows the retry toast.
				saveDir.createNewFile();
				if (!saveDir.exists()) {
					return;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (!saveDir.exists()) {
			Toast.makeText(getApplicationContext(), "创建文件图片文件失败，请重试",
					Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent();

		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its full-size photo straight to this file, so the result Intent's data
		// is not read.
		Uri photoUri = Uri.fromFile(saveDir);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * 打开系统图库选择图片
	 */
	public void openGallery() {
		Intent intent = new Intent();

		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_GALLERY);
	}

	// 要对图片进行裁剪
	private void cropImage(String path) {
		// The crop's output target is the same file it reads, so the cropped square overwrites the
		// picture at portraitPath.
		Uri uri = Uri.fromFile(new File(path));

		Intent cropIntent = new Intent("com.android.camera.action.CROP");

		cropIntent.setDataAndType(uri, "image/*");
		cropIntent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);

		// outputX outputY 是裁剪图片宽高
		cropIntent.putExtra("outputX", 1000);
		cropIntent.putExtra("outputY", 1000);
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// No bitmap comes back in the result. The crop is read from the file instead.
		cropIntent.putExtra("return-data", false);
		cropIntent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		cropIntent.putExtra("noFaceDetection", true); // no face detection

		startActivityForResult(cropIntent, REQUEST_CROP);
	}

	// 上传用户头像
	private void uploadPortraitFile() {
		PersonalDataBean personalData = (PersonalDataBean) PersonalDataDbHelper
				.findByCmId(ZhiPaiApplication.cmId);

		if (null != personalData) {
			personalData.getCity();
			personalData.getProvince();
		}

		File file = new File(ZhiPaiApplication.portraitPath);
		if (file.exists()) {
			UploadPicBean uploadPic = new UploadPicBean();
			// The whole file is described as a single package whose sending starts at byte 0.
			uploadPic.setLength(file.length());
			uploadPic.setCmId(ZhiPaiApplication.cmId);
			uploadPic.setBitZone(1);
			uploadPic.setProvinceId(0);
			uploadPic.setCityId(0);
			uploadPic.setFilePath(ZhiPaiApplication.portraitPath);
			uploadPic.setFileName(file.getName());
			uploadPic.setPackageNum(1);
			uploadPic.setSendByte(0L);
			uploadPic.setLastPackageBit(0);
			uploadPic.setErrCode(1);

			UploadPicTask uploadPicTask = new UploadPicTask(
					getApplicationContext(), handler, 10, uploadPic);
			uploadPicTask.execute();
		} else {
			Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// 根据对应的请求Code，对用户的头像进行处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs for every returning result, before the request code is checked.
		AppUtils.loadLoginInfo(this);

		if (requestCode == REQUEST_CAMERA) { // 照相
			if (resultCode == RESULT_OK) {
				// 调用剪切功能
				cropImage(ZhiPaiApplication.portraitPath);
			} else if (resultCode == RESULT_CANCELED) {
				onError(new Throwable(), "");
			} else {
				onError(new Throwable(), "");
			}
		} else if (requestCode == REQUEST_GALLERY) { // 本地相册
			if (resultCode == RESULT_OK) {
				// 取得选择的路径
				Uri uri = data.getData();
				if (!(null == uri)) {
					String filePath = FilePathResolver.getFilePath(
							getApplicationContext(), uri);
					if (null == filePath) {
						onError(new Throwable(), "");
					} else {
						File file = new File(filePath);
						if (file.exists()) {
							// The chosen picture is copied into portraitPath so the gallery route
							// crops and uploads the same file as the camera route. If the copy
							// fails, nothing further happens.
							if (AppUtils.copyFile(filePath,
									ZhiPaiApplication.portraitPath)) {
								// 调用剪切功能
								cropImage(ZhiPaiApplication.portraitPath);
							}
						} else {
							Toast.makeText(getApplicationContext(), "",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
			// 上传剪切图片
			uploadPortraitFile();

			// 显示加载动画
			uploadDialog = new CircleLoadingDialog(this, "");
			uploadDialog.startAnimation();
		}
	}

	@Override
	public void onError(Throwable throwable, Object obj) {
		// Frame 0 of the caller's Throwable gives the caller's line, and frame 1 of the new
		// Exception names the method that called onError.
		int line = throwable.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(this, line, methodName, obj);
	}
}
