/*
 * Edits the signed-in user's profile on a single form. onCreate fixes the shared portrait file
 * path, binds the form views and starts a UserInfoThread; showPersonalData fills the form from the
 * record stored under ZhiPaiApplication.cmId. Picker dialogs get the handler, a
 * PersonalDataHandler holding this activity. Saving sets the saving flag, shows a loading dialog
 * and starts UploadPersonalDataThread, while collectPersonalData builds the bean from the form and
 * the old record. A new portrait goes from the camera or gallery into the file at portraitPath,
 * then through the system crop, then to UploadPicTask, in the order onActivityResult enforces with
 * the request codes.
 */
package com.calmedor.zhipai.ui.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.calmedor.zhipai.util.DialogHelper;
import com.calmedor.zhipai.util.DialogUtils;
import com.calmedor.zhipai.util.FilePathResolver;
import com.calmedor.zhipai.util.PrefsUtil;

import java.io.File;
import java.io.IOException;

/*
* 个人资料
*/
public class PersonalDataActivity extends MyActivity implements View.OnClickListener{

	private static final boolean DEBUG = false;
	/*
	 * 获取图片
	 */
	private static final int REQUEST_CAMERA = 100;
	/**
	 * Request codes for startActivityForResult. onActivityResult dispatches on them, so camera,
	 * gallery and crop must stay distinct values.
	 */
	private static final int REQUEST_GALLERY = 200;
	private static final int REQUEST_CROP = 300;
	
	ImageView portraitView ;
	private EditText usernameInput;//用户名
	private EditText heightInput;//身高
	private EditText schoolInput;//毕业院校
	private EditText majorInput;//专业
	private EditText curCompanyInput;
	private TextView manView;//男
	private TextView womanView;//女
	/* 教育背景 */
	TextView educationView;
	/* 出生日期 */
	TextView birthView;
	/* 所在城市 */
	private TextView residentView;
	/* 工作年限 */
	TextView jobTimeView;
	/* 所在行业 */
	TextView businessView;
	/* 工作职能 */
	TextView workFunctionsView;
			
	
	/**
	 * A value of 1 highlights the man label and 2 the woman label. The sex row only swaps 1 and 2,
	 * so any other value would leave that row unresponsive.
	 */
	private int sex = 2;
	
	private int pickerStartYear = 2000;
	private int pickerMaxMonth = 12;
	private int pickerMaxDay = 30;
	
	/**
	 * Set by startSave. While it is true, onClick refuses another save and shows a toast instead.
	 */
	boolean saving = false;
	
	int provinceId = -1;//选择所在城市ID
	/**
	 * An id of -1 or an empty name means nothing was picked on this screen. In that case
	 * collectPersonalData reuses the stored record's function and business values.
	 */
	int businessId = -1;//选择所在行业ID
	String provinceName = "";
	String businessName = "";
	int cityId = -1;
	int functionId = -1;
	String cityName = "";
	String functionName = "";
	
	/**
	 * Set by showPersonalData: "1" when a stored record was found for cmId, "0" when none was
	 * found.
	 */
	String profileStatus = "0";//0-数据不存在，1-数据存在
	/**
	 * Loading dialog for the save in progress. The back key dismisses it.
	 */
	CircleLoadingDialog saveTask = null;
	
	
	/*
	 * 主线程Handler
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PersonalDataHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		// The path is built from portraitDir, cmId and a fixed suffix. For example, cmId 42 gives
		// portraitDir + "423000.jpg". takePhoto, cropPhoto, uploadPortrait and collectPersonalData
		// all use this one file, so it must be set before any of them runs.
		ZhiPaiApplication.portraitPath = (ZhiPaiApplication.portraitDir + ZhiPaiApplication.cmId + "3000.jpg");
		bindViews();
		// Runs after bindViews, because showing the data writes into the bound views.
		loadPersonalData();
	}
	
	/**
	 * Picks where the portrait comes from: the network image loader, or a local bitmap read from
	 * the path kept in preferences.
	 */
	private void loadPortrait(ImageView imageView,String headImgUrl){
		String url = (String)PrefsUtil.getValue(this, "", "");//读取路径，如果为空则网络加载
		// The network is used only when the device is online and either no local path is stored or
		// external storage is not mounted. For example, when offline, the local branch runs even
		// if the stored path is empty.
		if (AppUtils.isNetworkAvailable(this) && ("".equals(url) || !AppUtils.isExternalStorageMounted())) {
			imageLoader.displayImage(headImgUrl, imageView, displayOptions, imageLoadingListener);
		} else {
			Bitmap bitmap = BitmapLoader.loadBitmap(url);//从本地加载
			// If decoding yields null, the current image stays in place.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	
	/*
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key dismisses the loading dialog first; the default handling then still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(saveTask != null){
				saveTask.dismiss();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/*
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_portrait://更换头像
			showPhotoDialog();
			break;
		case R.id.rl_save:
			
			// Guards against a second tap starting a parallel upload thread.
			if(saving) {
				Toast.makeText(getApplicationContext(), "正在保存，请稍后！", Toast.LENGTH_SHORT).show();
				break;
			}
			
			// The dialog starts animating before the thread starts, so progress shows for the
			// whole upload.
			saveTask = new CircleLoadingDialog(this, "");
			saveTask.startAnimation();
			startSave();
			break;
		case R.id.rl_education://教育背景
			DialogUtils.showSelectDialog(this, handler, 7, "选择教育经历", "CM_EDUCATION");
			break;
		case R.id.rl_sex://性别
			// Toggles between the two values and swaps the label colors. The same color pairs are
			// used in showPersonalData, so both places must change together.
			if(sex == 1) {
				sex = 2;
				manView.setTextColor(Color.parseColor("#8e8d8d"));
				womanView.setTextColor(Color.parseColor("#c8ab76"));
			} else if (sex == 2){
				sex = 1;
				manView.setTextColor(Color.parseColor("#c8ab76"));
				womanView.setTextColor(Color.parseColor("#8e8d8d"));
			}
			break;
		case R.id.rl_birth://生日
			// The picker always opens at 1 January 2016, whatever birthday is currently shown.
			int defaultYear = 2016;
			int defaultMonth = 1;
			int defaultDay = 1;
			DialogUtils.showDatePickerDialog(this, 6, handler, defaultYear, defaultMonth, defaultDay);
			break;
		case R.id.rl_cur_job://行业选择
			DialogHelper.showFunctionDialog(this, handler, 100, "", "AllBusinessList");
			break;
		case R.id.rl_work_function://职位选择
			DialogHelper.showFunctionDialog(this, handler, 300, "", "AllFunctionsList");
			break;
		case R.id.rl_job_time://工作年限
			DialogUtils.showSelectDialog(this, handler, 8, "选择工作年限", "WORK_YEAR");
			break;
		default :
			break;
		}
	}
	
	/*
	 * 初始化控件绑定
	 */
	private void bindViews(){
		portraitView = (ImageView) findViewById(R.id.iv_portrait);
		usernameInput = (EditText) findViewById(R.id.et_username);
		heightInput = (EditText) findViewById(R.id.et_hight);
		schoolInput = (EditText) findViewById(R.id.et_school);
		majorInput = (EditText) findViewById(R.id.et_major);
		manView = (TextView) findViewById(R.id.tv_man);
		womanView = (TextView) findViewById(R.id.tv_woman);
		workFunctionsView = (TextView) findViewById(R.id.tv_work_functions);
		educationView = (TextView) findViewById(R.id.tv_education);
		birthView = (TextView) findViewById(R.id.tv_birth);
		residentView = (TextView) findViewById(R.id.tv_resident);
		jobTimeView = (TextView) findViewById(R.id.tv_job_time);
		businessView = (TextView) findViewById(R.id.tv_business);
		curCompanyInput = (EditText) findViewById(R.id.et_cur_company);
	}
	
	/**
	 * 读取并显示个人资料，从本地数据库读取
	 */
	private void loadPersonalData(){
		// The stored record is read on a separate thread rather than directly inside onCreate.
		UserInfoThread thread = new UserInfoThread(this);
		thread.start();
	}
	
	
	/**
	 * 更新UI，显示读取到的个人信息
	 */
	final void showPersonalData(){
		PersonalDataBean personalDataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		
		// With no stored record the form keeps its layout defaults, and profileStatus records that
		// nothing exists yet.
		if(personalDataBean == null){
			profileStatus = "0";
			return;
		} else {
			profileStatus = "1";
		}
		usernameInput.setText((personalDataBean.getTrueName())+"");
		if(personalDataBean.getSex() == 1){
			sex = 1;
			manView.setTextColor(Color.parseColor("#c8ab76"));
			womanView.setTextColor(Color.parseColor("#8e8d8d"));
		} else {
			sex = 2;
			manView.setTextColor(Color.parseColor("#8e8d8d"));
			womanView.setTextColor(Color.parseColor("#c8ab76"));
		}
		
		heightInput.setText(personalDataBean.getHight()+"");
		schoolInput.setText((personalDataBean.getSchool())+"");
		majorInput.setText((personalDataBean.getMajor())+"");
		//显示教育背景
		String eduBack = personalDataBean.getEduBackground();
		if("".equals(eduBack)) {
			educationView.setText("");
		} else {
			educationView.setText((eduBack)+"");
		}
		
		// The birthday is stored in milliseconds. collectPersonalData parses the shown text back
		// with parseDateToMillis, so formatDate and that parser must agree on one format.
		birthView.setText(AppUtils.formatDate(personalDataBean.getBirthday()));
		
		// These locals shadow the provinceName and cityName fields, so loading a record leaves the
		// fields unchanged.
		String provinceName = personalDataBean.getProvinceName();
		String cityName = personalDataBean.getCityName();
		int province = personalDataBean.getProvince();
		int city = personalDataBean.getCity();
		// Four display cases. Both names empty shows a grey prompt. Only a city, for example "",
		// "X", shows "X". Only a province shows the province. Both present shows the province
		// followed by the city with no separator.
		if("".equals(provinceName) && "".equals(cityName)) {
			residentView.setText("请选择所在城市");
			residentView.setTextColor(Color.parseColor("#8e8d8d"));
		} else if("".equals(provinceName)) {
			residentView.setText(cityName);
			residentView.setTextColor(Color.parseColor("#c8ab76"));
		} else if("".equals(cityName)) {
			residentView.setText(provinceName);
			residentView.setTextColor(Color.parseColor("#c8ab76"));
		} else {
			residentView.setText(provinceName + "" + cityName);
			residentView.setTextColor(Color.parseColor("#c8ab76"));
		}
		
		String businessName = personalDataBean.getBusinessName();
		// An empty business name shows an empty grey label; otherwise the name shows in the
		// highlight color. The work-function label below follows the same rule.
		if("".equals(businessName)) {
			businessView.setText("");
			businessView.setTextColor(Color.parseColor("#8e8d8d"));
		} else {
			businessView.setText((businessName)+"");
			businessView.setTextColor(Color.parseColor("#c8ab76"));
		}
		
		String workFunctions = personalDataBean.getCurJob();
		if("".equals(workFunctions)) {
			workFunctionsView.setText("");
			workFunctionsView.setTextColor(Color.parseColor("#8e8d8d"));
		} else {
			workFunctionsView.setText((workFunctions)+"");
			workFunctionsView.setTextColor(Color.parseColor("#c8ab76"));
		}
		
		jobTimeView.setText((personalDataBean.getJobTime())+"");
		curCompanyInput.setText((personalDataBean.getCurCompany())+"");
		// The stored head file is passed as the URL the network branch of loadPortrait loads from.
		String imgPath = personalDataBean.getHeadfile();
		
		loadPortrait(portraitView, imgPath);//显示头像
	}
	
	/*
	 * 读取文件中的图片显示到activity中
	 */
	final void showPortrait(String imgPath){
		// A null path is logged through onError and the portrait is left unchanged.
		if (imgPath == null) {
			onError(new Throwable(), "FilePath is null");
		} else {
			Bitmap bitmap = BitmapLoader.loadBitmap(imgPath);
			if (bitmap != null) {
				portraitView.setImageBitmap(bitmap);
			}
		}
	}
	
	/*
	 * 从界面更新数据，创建PersonalDataBean对象
	 */
	final PersonalDataBean collectPersonalData(){
		//读取旧的数据，用于保留未重新选择的职能和行业
		PersonalDataBean oldPersonalDataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		
		// A new bean is filled from the form. Nickname, email, the three social flags, update time
		// and background path get fixed values rather than values from the form.
		PersonalDataBean personalDataBean = new PersonalDataBean();
		personalDataBean.setCmId(ZhiPaiApplication.cmId);
		//昵称先空着
		personalDataBean.setNickName("");
		personalDataBean.setTrueName(usernameInput.getText().toString().trim());
		personalDataBean.setSex(sex);
		//邮箱先空着
		personalDataBean.setEmail("");
		String birthStr = birthView.getText().toString().trim();
		// Turns the displayed birthday text back into milliseconds, the reverse of the formatting
		// in showPersonalData.
		long birthday = AppUtils.parseDateToMillis(birthStr);
		personalDataBean.setBirthday(birthday);
		personalDataBean.setHight(heightInput.getText().toString().trim());
		personalDataBean.setEduBackground(educationView.getText().toString().trim());
		personalDataBean.setSchool(schoolInput.getText().toString().trim());
		personalDataBean.setMajor(majorInput.getText().toString().trim());
		personalDataBean.setCurCompany(curCompanyInput.getText().toString().trim());
		personalDataBean.setBusinessName(businessView.getText().toString().trim());
		personalDataBean.setCurJob(workFunctionsView.getText().toString().trim());
		personalDataBean.setJobTime(jobTimeView.getText().toString().trim());
		//避免没有选择岗位而清除已有数据
		if((functionId == -1 || "".equals(functionName)) && oldPersonalDataBean != null) {
			functionId = oldPersonalDataBean.getFunctionId();
			functionName = oldPersonalDataBean.getFunctionName();
		}
		personalDataBean.setFunctionId(functionId);
		personalDataBean.setFunctionName(functionName);
		// Same fallback for business. Note that setBusinessName further down overwrites the view
		// text set a few lines above with this field.
		if((businessId == -1 || "".equals(businessName)) && oldPersonalDataBean != null) {
			businessId = oldPersonalDataBean.getBusinessId();
			businessName = oldPersonalDataBean.getBusinessName();
		}
		personalDataBean.setBusinessId(businessId);
		personalDataBean.setBusinessName(businessName);
		personalDataBean.setIsweibo(0);
		personalDataBean.setIsqq(0);
		personalDataBean.setIswechat(0);
		personalDataBean.setUpdateTime(0);
		// The portrait is referenced by the shared portrait file path rather than by image data.
		personalDataBean.setPortraitFilePath(ZhiPaiApplication.portraitPath);
		personalDataBean.setBackgroundFilePath("");//背景图为空
		return personalDataBean;
	}
	
	/*
	 * 提交数据到服务器更新
	 */
	final void startSave(){
		// The flag is raised before the thread starts, so a quick second tap already sees it.
		saving = true;
		UploadPersonalDataThread thread = new UploadPersonalDataThread(this);
		thread.start();
	}
	

	/*
	 * 显示选择相册对话框
	 */
	private void showPhotoDialog(){
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		// The custom layout is installed on the dialog's window after show(), replacing the
		// default alert content.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.select_dialog);
		
		//拍照
		window.findViewById(R.id.rl_take_photo).setOnClickListener(new TakePhotoClickListener(this, dlg));
		//本地相册
		window.findViewById(R.id.rl_local_photo).setOnClickListener(new PickPhotoClickListener(this, dlg));
	}
	
	/*
	 * 照相获取图片
	 */
	public void takePhoto() {
		//创建头像文件夹
		File dir = new File(ZhiPaiApplication.portraitDir);
		if (!dir.exists()) {
			dir.mkdirs();//创建所有父目录
		}
		//创建头像文件
		File tempFile = new File(ZhiPaiApplication.portraitPath);
		// Creates an empty target file for the camera. If creation throws, the exists check below
		// shows a toast and stops.
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
				if(!tempFile.exists()) return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if (!tempFile.exists()) {
			Toast.makeText(getApplicationContext(), "创建文件图片文件失败，请重试",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		//照相的Action  
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image into the portrait file. The
		// REQUEST_CAMERA result then crops that same file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}
	
	/*
	 * 挑选本地图片
	 */
	public void pickPhoto() {
		// Asks any app for an image. The returned Uri is resolved to a file path in
		// onActivityResult.
		Intent intent = new Intent();
		// 此处为设置图片类型
		intent.setType("image/*");
		// 设置Action为action_get_content
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// 启动意图
		startActivityForResult(intent, REQUEST_GALLERY);
	}
	
	/*
	 * 裁剪图片
	 */
	private void cropPhoto(String path) {
		// The crop reads and writes the same file, because EXTRA_OUTPUT is the source Uri. The
		// portrait file is replaced by a 1:1, 1000x1000 JPEG, and return-data false keeps the
		// bitmap out of the result intent.
		Uri data = Uri.fromFile(new File(path));
		//调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 1000);
		intent.putExtra("outputY", 1000);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, data);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);//取消人脸识别
		startActivityForResult(intent, REQUEST_CROP);
	}
	
	
	private void uploadPortrait(){
		PersonalDataBean personalDataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		if (personalDataBean != null) {
			int city = personalDataBean.getCity();
			int province = personalDataBean.getProvince();
		}
	
		// Uploads only when the cropped file exists. The whole file goes as one package of its
		// full length, and progress is reported to the handler.
		File file = new File(ZhiPaiApplication.portraitPath);
		if(file.exists()) {
			long length = file.length();
			UploadPicBean dataBean = new UploadPicBean();
			dataBean.setLength(length);
			dataBean.setCmId(ZhiPaiApplication.cmId);
			dataBean.setBitZone(1);//上传头像
			dataBean.setProvinceId(0);
			dataBean.setCityId(0);
			dataBean.setFilePath(ZhiPaiApplication.portraitPath);
			dataBean.setFileName(file.getName());
			dataBean.setPackageNum(1);
			dataBean.setSendByte(0);
			dataBean.setLastPackageBit(0);
			dataBean.setErrCode(1);
			new UploadPicTask(getApplicationContext(), handler, 10, dataBean).execute();
		} else {
			Toast.makeText(this.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppUtils.loadLoginInfo(this);//重新加载
		// A captured photo is cropped in place. Any other result is only logged.
		if(requestCode == REQUEST_CAMERA){
			if(resultCode == RESULT_OK){
				cropPhoto(ZhiPaiApplication.portraitPath);
			} else if(resultCode == RESULT_CANCELED){
				onError(new Throwable(), "");
			} else {
				onError(new Throwable(), "");
			}
			
		} else if(requestCode == REQUEST_GALLERY){
			// The picked image is resolved to a path and copied onto the portrait file, and only
			// the copy is cropped, so the source image is not overwritten. If the copy fails,
			// nothing further happens.
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				if(uri != null) {
					String filePath = FilePathResolver.getFilePath(getApplicationContext(), uri);
					if(filePath == null) {
						onError(new Throwable(), "");
						return;
					} else {
						File file = new File(filePath);
						if(file.exists()) {
							boolean isCopied = AppUtils.copyFile(filePath, ZhiPaiApplication.portraitPath);
							if(isCopied) {
								cropPhoto(ZhiPaiApplication.portraitPath);//裁剪
							}
						} else {
							Toast.makeText(this.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
						}
					}
				}else {
					Toast.makeText(this.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
				}
			}
			
		} else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
			uploadPortrait();
		}
	}
	
	@Override
	public void onError(Throwable throwable, Object message) {
		// The line number comes from the top frame of the throwable built at the call site. The
		// method name comes from frame 1 of a fresh Exception, which is the caller of onError. For
		// example, a call from showPortrait logs showPortrait and the line where its Throwable was
		// created.
		int line = throwable.getStackTrace()[0].getLineNumber();
		Throwable tr = new Exception();
		String method = tr.getStackTrace()[1].getMethodName();
		DebugLog.logError(this, line, method, message);
	}
}
