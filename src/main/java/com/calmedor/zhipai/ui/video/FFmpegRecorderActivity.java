/*
 * Records a square video from the camera preview and the microphone into a file, saves a cover
 * image from the first recorded frame, stores the video's record in the database and hands the
 * result to IssueVideoActivity; it can also import an existing video file picked by the user.
 * onCreate requests permissions, creates the video bean and starts the camera, either at once or
 * after a profile check or the permission answer. CameraPreview configures the camera and receives
 * every preview frame: it rotates the frame and encodes it, timestamped from the audio position
 * that AudioRecordRunnable publishes from its own thread. The UI thread, the camera callback, the
 * audio thread and the timer and blink threads share the flags recording, recordingActive,
 * recordFrames and running, and frameLock and audioLock serialize encoder calls. prepareRecorder
 * must run before startRecorder, and stopping goes through stopRecording, then SaveFrameTask, then
 * releaseRecorder and finishWithUpload.
 */
package com.calmedor.zhipai.ui.video;

import static com.googlecode.javacv.cpp.opencv_core.IPL_DEPTH_8U;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.javacv.cpp.opencv_core.IplImage;
import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.ffmpeg.EncodeSettings;
import com.calmedor.zhipai.ffmpeg.RecorderConfig;
import com.calmedor.zhipai.ffmpeg.RecorderUtils;
import com.calmedor.zhipai.ffmpeg.SavedFrames;
import com.calmedor.zhipai.ffmpeg.VideoEncoder;
import com.calmedor.zhipai.ffmpeg.YuvUtils;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.profilevideo.GbwUploadPortraitOrNameActivity;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.FilePathResolver;
import com.calmedor.zhipai.util.IdListManager;
import com.calmedor.zhipai.util.PrefsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as its own autofocus callback for tap-to-focus and as the single click listener for every
 * button, told apart by view id.
 */
public class FFmpegRecorderActivity extends MyActivity implements Camera.AutoFocusCallback, View.OnClickListener {
    private static String                   logTag                      = "MediaRecordActivity";
    private static final boolean            DEBUG_ENABLED               = false;
    private static final int                STATE_IDLE                  = 0;
    private static final int                STATE_STARTING              = 1;
    private static final int                STATE_STOPPING              = 2;
    /**
     * Holds the same value as the literal 100 that the file chooser request and onActivityResult
     * use.
     */
    private static final int                REQUEST_PICK_VIDEO          = 100;
    /**
     * Result codes returned by the profile screen launched from checkProfileThenStart;
     * onActivityResult matches them to start the camera or close.
     */
    private static final int                RESULT_UPLOAD_SUCCESS       = 1;
    private static final int                RESULT_UPLOAD_FAIL          = 2;

    private static final int                PERMISSION_REQUEST_CODE     = 1;

    /**
     * Handles the answer to the single request made in onCreate; every other request code is
     * ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.e("aaaa", "onRequestPermissionsResult ------------------------------------------requestCode = " + requestCode);
        switch (requestCode) {
        case PERMISSION_REQUEST_CODE: {
            // Only the first entry is read, which is the camera permission because it comes first
            // in the request list; the value is only logged, and the deferred start below runs
            // whether or not it was granted.
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            Log.e("aaaa", "onRequestPermissionsResult granted=" + granted);
            // The start that onCreate held for this answer goes on; refused, the camera fails to
            // open and the screen closes.
            if (waitingForCamera) {
                waitingForCamera = false;
                if (videoType == 1) {
                    startCameraTask();
                } else {
                    checkProfileThenStart();
                }
            }
        }
            break;

        default:
            break;
        }
    }

    /**
     * Becomes true at the first press of the record button and stays true across pauses; it keeps
     * TimerThread running and makes close or back ask for confirmation.
     */
    boolean                                 recording                   = false;
    ImageView                               focusView                   = null;
    VideosBean                              videoBean                   = null;
    private File                            outputFile                  = null;
    private Uri                             selectedUri                 = null;
    /**
     * Together with recordingActive this gates writing: video frames and audio buffers are encoded
     * only while both are true.
     */
    boolean                                 recordFrames                = false;
    boolean                                 flashOn                     = false;
    private boolean                         previewing                  = false;
    /**
     * Index passed to RecorderUtils.getEncodeSettings to choose the format, codecs, rates and
     * bitrates.
     */
    private int                             qualityIndex                = 2;
    /**
     * This default is replaced by the encode settings in prepareRecorder before
     * AudioRecordRunnable is built, so the runnable always sees the configured rate.
     */
    private int                             sampleRate                  = 44100;
    /**
     * Read by the audio thread's loops; clearing it lets the audio capture finish once it has
     * caught up with audioTargetMicros.
     */
    volatile boolean                        running                     = true;
    Camera.Parameters                       cameraParams                = null;
    private IplImage                        iplImage                    = null;
    /**
     * Stays -1 when no camera matches cameraFacing, which makes openCamera open the default
     * camera.
     */
    int                                     cameraId                    = -1;
    /**
     * -1 means configureCamera searches for a 640x480 preview; any other value picks that index
     * from the sorted size list.
     */
    int                                     preferredPreviewIndex       = -1;
    int                                     cameraFacing                = CameraInfo.CAMERA_FACING_BACK;
    /**
     * Wall-clock base set by beginRecording, used for frame timestamps only until the audio thread
     * reports a position.
     */
    long                                    startTimeMillis             = 0;
    long                                    pauseStartMillis            = 0;
    long                                    pausedMillis                = 0;
    long                                    segmentStartMillis          = 0;
    long                                    segmentEndMillis            = 0;
    private int                             frameRate                   = 30;
    /**
     * Caps the audio loop, which compares it in microseconds: 60,000 ms becomes 60,000,000 µs.
     */
    private int                             maxDurationMillis           = 60000;
    /**
     * Derived once at construction: 60,000 / 10 gives 6,000 ms here, and 30,000 / 10 gives 3,000
     * ms for the minimum.
     */
    private int                             warnDurationMillis          = maxDurationMillis / 10;
    private int                             minDurationMillis           = 30000 / 10;
    boolean                                 compressing                 = false;
    /**
     * Written by the audio thread and read by the camera callback, so it is volatile; it stays 0
     * until the first audio buffer has been counted.
     */
    private volatile long                   audioTimestampMicros        = 0;
    private Dialog                          progressDialog;
    /**
     * Zero-length arrays used only as monitors: frameLock serializes frame encoding with the swap
     * of savedFrame, and audioLock serializes audio writes.
     */
    private final int[]                     frameLock                   = new int[0];
    private final int[]                     audioLock                   = new int[0];
    private long                            lastFrameTimestamp          = 0;
    /**
     * System.nanoTime value taken when audioTimestampMicros last changed; frame timestamps add the
     * time elapsed since then.
     */
    private volatile long                   lastAudioNanos;
    private long                            frameIntervalMicros         = 0;
    /**
     * Rotated frame from the previous preview callback, encoded on the next one; the initial
     * instance has null data, so the first callback encodes nothing.
     */
    private SavedFrames                     savedFrame                  = new SavedFrames(null, 0);
    /**
     * While the audio position is below this target, the audio loop keeps running and writing
     * buffers even after running is cleared or recording is paused.
     */
    private long                            audioTargetMicros           = 0;
    /**
     * Stops stopRecording from starting SaveFrameTask twice; releaseRecorder also sets it, so no
     * save task starts after the encoder is released.
     */
    private boolean                         stopRequested               = false;
    private boolean                         savingFrame                 = false;
    private String                          firstFramePath              = null;
    /**
     * Raw NV21 bytes of the first frame encoded, later turned into the cover JPEG by
     * SaveFrameTask.
     */
    private byte[]                          firstFrameData              = null;
    boolean                                 frameCaptured               = false;
    private boolean                         needFirstFrame              = true;
    /**
     * Read from the intent extra "type"; 1 opens the camera directly, any other value checks the
     * profile first and is stored on the video bean.
     */
    private int                             videoType                   = 1;                               // 视频
    /**
     * Receives message 0 each second with the elapsed seconds in arg1, messages 1 and 2
     * alternately while blinking, and message 3 when completion is requested.
     */
    Handler                                 uiHandler                   = new RecordHandler(this);
    TimerThread                             timerThread                 = null;
    /**
     * False while paused; the record button, the complete button and runSaveTask switch it.
     */
    boolean                                 recordingActive             = false;
    /**
     * True while paused: it keeps BlinkThread looping and stops TimerThread from counting.
     */
    private boolean                         blinkActive                 = false;
    private boolean                         blinkState                  = true;
    private BlinkThread                     blinkThread                 = null;
    /**
     * Focus feedback state; onAutoFocus sets FOCUSED or FOCUSFAIL from the autofocus result.
     */
    enum MODE {
        NONE, FOCUSING, FOCUSED, FOCUSFAIL
    }

    MODE                                    focusMode                   = MODE.NONE;
    public final float[]                    flashMatrixRed              = {2.0f, 0, 0, 0, 2f, 0, 2f, 0, 0, 2f, 0, 0, 2f, 0, 2f, 0, 0, 0, 1, 0};
    public final float[]                    identityMatrix              = {1.0f, 0, 0, 0, 0, 0, 1f, 0, 0, 0, 0, 0, 1f, 0, 0, 0, 0, 0, 1, 0};
    private Matrix                          transformMatrix             = new Matrix();
    private Matrix                          inverseMatrix               = new Matrix();
    int                                     zoomIndex                   = 0;
    private PointF                          firstTouchPoint             = new PointF();
    private PointF                          secondTouchPoint            = new PointF();
    float                                   touchScale                  = 1.0f;
    int                                     touchMode                   = 0;
    private Float                           lastSpacing                 = 0f;
    /**
     * Built with this activity, so the listener can reach its fields and methods.
     */
    View.OnTouchListener                    previewTouchListener        = new PreviewTouchListener(this);
    RelativeLayout                          previewContainer;
    ImageView                               recordButton;
    ProgressBar                             progressBar;
    TextView                                timeText;
    private RelativeLayout                  rootLayout;
    private RelativeLayout                  overlayLayout;
    RelativeLayout.LayoutParams             layoutParams;
    private PowerManager.WakeLock           wakeLock;
    /**
     * Volatile because releaseRecorder sets it to null while the camera callback and the audio
     * thread may still read it.
     */
    private volatile VideoEncoder           frameRecorder;
    /**
     * openCamera opens its result into previewCamera; CameraPreview's constructor stores its
     * camera argument in camera, which all later parameter, preview and focus calls use.
     */
    Camera                                  previewCamera;
    Camera                                  camera;
    CameraPreview                           cameraPreview;
    private Thread                          audioThread;
    private AudioRecordRunnable             audioRunnable;
    private AudioRecord                     audioRecord;
    /**
     * Preview size chosen by configureCamera; frame rotation and the cover JPEG depend on these
     * values.
     */
    int                                     previewWidth;
    int                                     previewHeight;
    /**
     * Used as the top margin of the bottom panel, so the panel sits directly under a square
     * preview area.
     */
    int                                     screenWidth;
    private int                             screenHeight;
    /**
     * Set by the complete button and cleared by the next preview frame, which then sends message
     * 3.
     */
    private boolean                         completeRequested           = false;
    /**
     * True when the camera permission was missing at creation; the camera start then waits for
     * onRequestPermissionsResult.
     */
    private boolean                         waitingForCamera            = false;
    /**
     * Loading animation started in onCreate and dismissed the first time the preview starts.
     */
    private CircleLoadingDialog             loadingHelper               = null;

    static {
        // The native library is loaded when the class is initialized, so checkNeonFromJNI can be
        // called; if loading fails, class initialization throws.
        System.loadLibrary("checkneon");
    }

    /**
     * Sets the recording type, resets "newVideoId" to -1, measures the screen, creates and saves
     * the video bean, lays out the views and then starts the camera unless it must wait for
     * permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record);   
        
        // The request is made on every creation on API 23 and later; its answer arrives
        // asynchronously in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE };
            ActivityCompat.requestPermissions(this, mPermissionList, PERMISSION_REQUEST_CODE);
            // This check reflects the grant state at this moment, before the user has answered the
            // request above.
            int cameraPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA));
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                Log.e("YYYYYYYYYYYY", "-----------------------------1");
            } else {
                Log.e("YYYYYYYYYYYY", "-----------------------------12");
                waitingForCamera = true;
            }
        }

        loadingHelper = new CircleLoadingDialog(this, "");
        loadingHelper.startAnimation();

        // 录制类型
        videoType = getIntent().getIntExtra("type", 1);

        // 重置 newVideoId
        PrefsUtil.putValue(getApplicationContext(), "newVideoId", -1l);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 创建存储视频信息的bean
        videoBean = createVideoBean();

        // initViews uses screenWidth, so the display metrics must be read before it runs.
        initViews();

        // Type 1 opens the camera at once; other types check the profile first. Without the
        // camera permission this waits for the request's answer.
        if (waitingForCamera) {
            return;
        }
        if (videoType == 1) {
            startCameraTask();
        } else {
            checkProfileThenStart();
        }
    }

    /**
     * Clearing recordingActive and running lets the audio loop and the writing gates stop; the
     * encoder is released before the camera is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        recordingActive = false;
        running = false;
        releaseRecorder();
        if (cameraPreview != null) {
            cameraPreview.stopPreviewIfRunning();
            // Only previewCamera is released here; the camera field is just set to null.
            if (previewCamera != null) {
                previewCamera.setPreviewCallback(null);
                previewCamera.release();
            }
            previewCamera = null;
        }
        firstFrameData = null;
        camera = null;
        cameraPreview = null;
    }

    /**
     * Handles close, camera switch, flash toggle, file import, record, pause and resume, cancel
     * and complete, by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_close: {
            if (recording) {
                showConfirmDialog("视频已录制，是否继续退出？", true);
            } else {
                finish();
            }
            break;
        }
        case R.id.iv_switch_camra: {
            // Flips between back and front and restarts the camera task; openCamera then looks for
            // a camera with the new facing.
            cameraFacing = cameraFacing == CameraInfo.CAMERA_FACING_BACK ? CameraInfo.CAMERA_FACING_FRONT : CameraInfo.CAMERA_FACING_BACK;
            startCameraTask();
            // After switching to the back camera with the flash on, torch mode is requested again
            // through the current camera parameters.
            if (cameraFacing != CameraInfo.CAMERA_FACING_FRONT && flashOn) {
                cameraParams.setFlashMode("torch");
                camera.setParameters(cameraParams);
            }
            break;
        }
        case R.id.iv_flashlight: {
            // Without the flash feature a toast is shown and the flash state stays unchanged.
            boolean isSurport = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            if (!isSurport) {
                Toast.makeText(getApplicationContext(), "不能开启闪光灯", Toast.LENGTH_SHORT).show();
                break;
            }
            if (flashOn) {
                flashOn = false;
                cameraParams.setFlashMode("off");
            } else {
                flashOn = true;
                cameraParams.setFlashMode("torch");
            }
            camera.setParameters(cameraParams);
            break;
        }
        case R.id.ll_lead_btn: {
            // The chooser accepts any file type; onActivityResult filters the picked path by
            // extension under request code 100.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
            intent.setType("*/*"); 
            intent.addCategory(Intent.CATEGORY_OPENABLE);  
            try {
                startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 100); 
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        case R.id.iv_record: {
            // First press: starts the session, the seconds timer and beginRecording, which sets
            // the start time and makes recordingActive true.
            if (!recording) {
                recording = true;
                recordFrames = true;
                recordButton.setBackgroundResource(R.drawable.icon_record_pause2);
                timerThread = new TimerThread();
                timerThread.start();
                if (!recordingActive) {
                    beginRecording();
                }
            } else if (recording && recordingActive) {
                blinkActive = true;
                recordingActive = false;
                if (recordFrames) {
                    recordFrames = false;
                }
                stopBlinking(3);
                blinkThread = new BlinkThread();
                blinkThread.start();
            } else {
                recordFrames = true;
                blinkActive = false;
                recordingActive = true;
                stopBlinking(3);

                if (!recordingActive) {
                    beginRecording();
                }
            }
            break;
        }
        case R.id.iv_re_record: {
            // Cancelling only asks for confirmation once a session has started; before that a
            // toast is shown.
            if (recording) {
                showConfirmDialog("是否取消录制当前视频？", false);
            } else {
                Toast.makeText(getApplicationContext(), "视频还未开始录制", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        case R.id.iv_complete: {
            // Requires both a video bean and a started session; the flags make the next preview
            // frame be encoded and then trigger message 3 through completeRequested.
            if (videoBean == null || !recording) {
                Toast.makeText(this, "视频还没录制，请重新录制", Toast.LENGTH_SHORT).show();
            } else {
                recordingActive = true;
                recordFrames = true;
                completeRequested = true;
            }
            break;
        }
        }
    }

    /**
     * Back behaves like the close button: it confirms when a session exists, otherwise it
     * finishes, and the key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (recording) {
                showConfirmDialog("视频已录制，是否继续退出？", true);
            } else {
                finish();
            }
            return true;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 初始化视频录制界面
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        previewContainer = (RelativeLayout) findViewById(R.id.rl_video);
        focusView = (ImageView) findViewById(R.id.view_focus);

        View bottomView = View.inflate(this, R.layout.record_bottom, null);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // A top margin equal to the screen width puts the panel right below a square area at the
        // top; on a screen 1080 px wide the panel starts 1080 px down.
        layoutParams1.topMargin = screenWidth;
        rootLayout.addView(bottomView, layoutParams1);
        bottomView.bringToFront();

        progressBar = (ProgressBar) bottomView.findViewById(R.id.progress_bar);
        timeText = (TextView) bottomView.findViewById(R.id.tv_time);
        recordButton = (ImageView) bottomView.findViewById(R.id.iv_record);
    }

    // 判断是否要跳转到完善个人资料的界面
    private void checkProfileThenStart() {
        // Looks up the current user's personal data; when there is no record, nothing happens and
        // the loading animation keeps running.
        PersonalDataBean data = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
        if (data != null) {
            // Both the head image and the real name must be non-empty to record; otherwise the
            // profile screen opens first.
            if (!"".equals(data.getHeadfile()) && !"".equals(data.getTrueName())) {
                startCameraTask();
            } else {
                Intent intent = new Intent(this, GbwUploadPortraitOrNameActivity.class);
                intent.putExtra("type", videoType);
                // Uses request code 1, so its result reaches the else branch of onActivityResult.
                startActivityForResult(intent, 1);
            }
        }
    }

    // 启动后台线程准备摄像头
    private void startCameraTask() {
        // The camera start is handed to a CameraStartTask, run with the argument "start".
        CameraStartTask task = new CameraStartTask(this);
        task.execute("start");
    }

    /**
     * Selects the camera matching cameraFacing, stops any running preview, releases the camera
     * field and opens the new camera into previewCamera; any exception makes it return false.
     */
    final boolean openCamera() {
        boolean cameraFlag = true;
        try {
            if (Build.VERSION.SDK_INT > 8) {
                int numberOfCameras = Camera.getNumberOfCameras();
                CameraInfo cameraInfo = new CameraInfo();

                // The loop does not break, so when several cameras share the facing, the last one
                // wins.
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == cameraFacing) {
                        cameraId = i;
                    }
                }
            }

            // The preview must be stopped before the old camera is released.
            stopPreview();

            if (camera != null) {
                camera.release();
            }

            if (cameraId >= 0) {
                previewCamera = Camera.open(cameraId);
            } else {
                previewCamera = Camera.open();
            }
        } catch (Exception e) {
            cameraFlag = false;
        }
        return cameraFlag;
    }

    // 录制过程中相关参数的准备
    final void prepareRecorder() {
        // Reads the encode settings for qualityIndex, derives the frame interval, builds the
        // encoder for the bean's local path and prepares the audio capture; the video bean must be
        // non-null here.
        String local = videoBean.getVideoLocalPath();

        EncodeSettings settings = RecorderUtils.getEncodeSettings(qualityIndex);

        sampleRate = settings.getAudioSampleRate();
        frameRate = settings.getFrameRate(); // 帧率
        // One frame's duration in microseconds: at 30 fps, 1,000,000 / 30 gives 33,333 µs, used
        // when audio has not advanced between frames.
        frameIntervalMicros = 1000000L / frameRate;
        outputFile = new File(local);

        // configureCamera later replaces the encoder's image width and height with the preview
        // size, but only if this method has already run.
        frameRecorder = new VideoEncoder(local, 480, 480, 1);
        frameRecorder.setFormat(settings.getFormat());
        frameRecorder.setSampleRate(settings.getAudioSampleRate());
        frameRecorder.setFrameRate(settings.getFrameRate());
        frameRecorder.setVideoCodec(settings.getVideoCodec());
        frameRecorder.setVideoQuality(settings.getQuality());
        frameRecorder.setAudioQuality(settings.getQuality());
        frameRecorder.setAudioCodec(settings.getAudioCodec());
        frameRecorder.setVideoBitrate(settings.getVideoBitrate());
        frameRecorder.setAudioBitrate(settings.getAudioBitrate());
        Log.e("Record parma", "format = " + settings.getFormat() + " audioRate = " + settings.getAudioSampleRate() + " videoRate = " + settings.getFrameRate()
                + " videoCodec = " + settings.getVideoCodec() + " videoQuality = " + settings.getQuality() + " audioCodec = " + settings.getAudioCodec() + " videoBitrate = "
                + settings.getVideoBitrate() + " audioBitrate = " + settings.getAudioBitrate());
        // Built after sampleRate is set, so the AudioRecord uses the configured rate; the thread
        // is only started by startRecorder.
        audioRunnable = new AudioRecordRunnable();
        audioThread = new Thread(audioRunnable);
    }

    // 创建新视频对象
    private VideosBean createVideoBean() {
        // One millisecond value names both files, so an id of 123 gives "123.jpg" and "123.mp4" in
        // the picture and video directories.
        long tempVideoAndImgId = System.currentTimeMillis();

        // The paths below are plain concatenation, so the storage directories are initialized
        // again whenever either one is empty or lacks a trailing slash.
        if ("".equals(ZhiPaiApplication.picSaveDir) || !ZhiPaiApplication.picSaveDir.endsWith("/")
                || "".equals(ZhiPaiApplication.videoSaveDir) || !ZhiPaiApplication.videoSaveDir.endsWith("/")) {
            AppUtils.initStoragePaths(this);
        }
        String newImageName = tempVideoAndImgId + ".jpg";
        String newVideoName = tempVideoAndImgId + ".mp4";
        String imgSavePath = ZhiPaiApplication.picSaveDir + newImageName;
        String videoSavePath = ZhiPaiApplication.videoSaveDir + newVideoName;
        // The new Throwable lets onError log the position of this call.
        onError(new Throwable(), "------tempVideoAndImgId = " + tempVideoAndImgId);

        PersonalDataBean personData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
        // Without a personal data record this returns null after a toast, which leaves videoBean
        // null and makes the complete button refuse.
        if (personData == null) {
            Toast.makeText(getApplicationContext(), "请完善个人资料", Toast.LENGTH_SHORT).show();
            return null;
        }

        VideosBean bean = new VideosBean();
        bean.setCmId(ZhiPaiApplication.cmId);
        bean.setCmName(personData.getTrueName());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setVideoId(tempVideoAndImgId);
        bean.setPicName(newImageName);
        bean.setPicLocalPath(imgSavePath);
        bean.setVideoName(newVideoName);
        bean.setVideoLocalPath(videoSavePath);
        bean.setVideoTitle(newVideoName);
        bean.setUploadBate(0);
        bean.setIfComplete(1); // 完成
        bean.setIfPublish(0);
        bean.setIsClickPublish(0);
        bean.setIfBindingResume(1);
        bean.setIfDefaultVideo(1);
        bean.setVideoCheckState(1);
        // 录制类型
        bean.setVideoType(videoType);
        bean.setCity(personData.getCity());
        bean.setProvince(personData.getProvince());
        bean.setCityName(personData.getCityName());
        bean.setProvinceName(personData.getProvinceName());
        // 这里保存新的视频信息
        VideosDBHelper.save(bean);
        // The bean is already saved to the database before any recording starts.
        return bean;
    }

    /**
     * Starts the encoder and then the audio thread; when the encoder fails to start, only a stack
     * trace is printed and the audio thread is not started.
     */
    public void startRecorder() {
        try {
            frameRecorder.start();
            audioThread.start();
        } catch (com.googlecode.javacv.FrameRecorder.Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guarded by the previewing flag, so a second call, or a call with no camera, does nothing.
     */
    public void stopPreview() {
        if (previewing && camera != null) {
            previewing = false;
            camera.stopPreview();
        }
    }

    /**
     * Chooses the preview size, frame rate, orientation and focus mode and applies them in one
     * setParameters call; without a camera the screen closes instead.
     */
    final void configureCamera() {
        if (camera == null) {
            finish();
            return;
        }
        List<Camera.Size> previewSizes = RecorderUtils.getSupportedPreviewSizes(camera);
        if (previewSizes != null && previewSizes.size() > 0) {
            // The list is sorted with RecorderUtils.ResolutionComparator, so the middle-index
            // fallback below depends on that order.
            Collections.sort(previewSizes, new RecorderUtils.ResolutionComparator());
            Camera.Size size = null;

            if (preferredPreviewIndex == -1) {
                boolean found = false;
                for (int i = 0; i < previewSizes.size(); i++) {
                    Camera.Size si = previewSizes.get(i);
                    if (si != null) {
                        // Only an exact 640x480 size is taken on this first pass.
                        if (si.width == 640 && si.height == 480) {
                            size = si;
                            found = true;
                            break;
                        }
                    }
                }
                // Without 640x480 the middle entry is used: seven sizes give index 7 / 2 = 3.
                if (!found) {
                    int mid = previewSizes.size() / 2;
                    if (mid >= previewSizes.size()) mid = previewSizes.size() - 1;
                    size = previewSizes.get(mid);
                }
            } else {
                // An index past the end is clamped to the last size, and the clamp is saved back
                // into the field.
                if (preferredPreviewIndex >= previewSizes.size()) preferredPreviewIndex = previewSizes.size() - 1;
                size = previewSizes.get(preferredPreviewIndex);
            }

            if (size != null) {
                previewWidth = size.width;
                previewHeight = size.height;
                cameraParams.setPreviewSize(previewWidth, previewHeight);
                if (frameRecorder != null) {
                    frameRecorder.setImageWidth(previewWidth);
                    frameRecorder.setImageHeight(previewHeight);
                }
            }

        }

        cameraParams.setPreviewFrameRate(frameRate);
        // Width and height are swapped relative to the preview, so a 640x480 preview gets a
        // 480-wide, 640-high image that fits a frame turned by 90 degrees.
        iplImage = IplImage.create(previewHeight, previewWidth, IPL_DEPTH_8U, 2);

        // On API levels above 8 the orientation comes from the chosen camera; on older levels it
        // is fixed at 90 degrees.
        if (Build.VERSION.SDK_INT > 8) {
            camera.setDisplayOrientation(RecorderUtils.getDisplayOrientation(this, cameraId));
            List<String> supportedFocusModes = cameraParams.getSupportedFocusModes();
            boolean setup = false;
            if (supportedFocusModes != null) {

                // Certain device models, matched by name, get continuous-picture focus when they
                // support it.
                if ((Build.MODEL.startsWith("GT-I950") || Build.MODEL.endsWith("SCH-I959") || Build.MODEL.endsWith("MEIZU MX3"))
                        && supportedFocusModes.contains("continuous-picture")) {
                    cameraParams.setFocusMode("continuous-picture");
                    setup = true;
                }

                // Otherwise continuous-video is preferred, with "fixed" as the fallback; when the
                // supported list is null, the focus mode is left unchanged.
                if (!setup) {
                    if (supportedFocusModes.contains("continuous-video")) {
                        cameraParams.setFocusMode("continuous-video");
                    } else {
                        cameraParams.setFocusMode("fixed");
                    }
                }
            }
        } else {
            camera.setDisplayOrientation(90);
        }

        camera.setParameters(cameraParams);
    }

    /**
     * Releases the encoder, deletes the output file unless it is going to be uploaded, then leaves
     * through finishWithUpload.
     */
    public void stopRecording(boolean upload) {
        releaseRecorder();
        if (outputFile != null && outputFile.exists() != false) {
            if (!upload) {
                outputFile.delete();
            }
        }
        finishWithUpload(upload);
    }

    /**
     * When uploading, opens IssueVideoActivity with the video id, cover path, video path, type and
     * "record" mode; whether or not that succeeds, this screen finishes.
     */
    private void finishWithUpload(boolean upload) {
        if (upload) {
            try {
                Intent backIntent = new Intent(this, IssueVideoActivity.class);
                backIntent.putExtra("videoId", videoBean.getVideoId());
                backIntent.putExtra("firstFrameImagePath", videoBean.getPicLocalPath());
                backIntent.putExtra("videoLocalPath", videoBean.getVideoLocalPath());
                backIntent.putExtra("type", videoType);
                backIntent.putExtra("mode", "record");
                startActivity(backIntent);
            } catch (Throwable err) {
                finish();
                return;
            }
        }
        finish();
    }

    /**
     * For a started session it stops audio and runs SaveFrameTask once; with no session it
     * discards the output and finishes without uploading.
     */
    final void stopRecording() {
        if (recording) {
            recording = false;
            running = false;
            if (!stopRequested) {
                stopRequested = true;
                new SaveFrameTask().execute(new Void[0]);
            }
        } else {
            stopRecording(false);
        }
    }

    /**
     * Setting frameRecorder, savedFrame and iplImage to null makes the null checks in the preview
     * callback and the audio thread stop further writes; stop runs before release.
     */
    private void releaseRecorder() {
        stopRequested = true;
        try {
            if (frameRecorder != null) {
                frameRecorder.stop();
                frameRecorder.release();
            }
        } catch (com.googlecode.javacv.FrameRecorder.Exception e) {
            e.printStackTrace();
        }
        iplImage = null;
        frameRecorder = null;
        savedFrame = null;
    }

    /**
     * SurfaceView that shows the camera preview and receives each preview frame through the
     * camera's preview callback.
     */
    class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

        private SurfaceHolder holder;

        /**
         * Stores the given camera in the activity's camera field and reads its parameters into
         * cameraParams, which configureCamera then changes.
         */
        public CameraPreview(Context context, Camera camera) {
            super(context);
            FFmpegRecorderActivity.this.camera = camera;
            cameraParams = FFmpegRecorderActivity.this.camera.getParameters();
            holder = getHolder();
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            FFmpegRecorderActivity.this.camera.setPreviewCallback(this);
        }

        /**
         * Binds the preview to the new surface; when that throws IOException, the camera is
         * released and set to null.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                stopPreviewIfRunning();
                FFmpegRecorderActivity.this.camera.setPreviewDisplay(holder);
                FFmpegRecorderActivity.this.camera.setPreviewCallback(this);
            } catch (IOException exception) {
                FFmpegRecorderActivity.this.camera.release();
                FFmpegRecorderActivity.this.camera = null;
            }
        }

        /**
         * Each size change stops the preview, configures the camera again and restarts it, then
         * asks for a single autofocus without a callback.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            stopPreviewIfRunning();
            configureCamera(); // Update camera parameters
            startPreviewIfIdle();
            FFmpegRecorderActivity.this.camera.autoFocus(null);
        }

        /**
         * The camera may already be released here, so a RuntimeException is ignored.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                stopPreviewIfRunning();
                camera.setPreviewCallback(null);
            } catch (RuntimeException e) {
                // ignored
            }
        }

        // 开始预览
        public void startPreviewIfIdle() {
            // The first successful preview start also ends the loading animation shown since
            // onCreate.
            if (!previewing && camera != null) {
                previewing = true;
                camera.startPreview();
                if (loadingHelper != null) loadingHelper.dismiss();
            }
        }

        // 停止预览
        public void stopPreviewIfRunning() {
            if (previewing && camera != null) {
                previewing = false;
                camera.stopPreview();
            }
        }

        /**
         * Computes a timestamp for the incoming frame, encodes the frame saved by the previous
         * callback, stores the incoming frame rotated for the next callback, and handles a pending
         * completion request.
         */
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            long frameTimestamp;
            // With no audio position yet, 250 ms after the start time gives 250,000 µs; when the
            // audio position has not moved since the last anchor, one frame interval is added to
            // it; otherwise, for audio at 1,000,000 µs updated 20 ms ago, the time is 1,020,000 µs
            // and the anchor is updated.
            if (audioTimestampMicros == 0 && startTimeMillis > 0) {
                // no audio timestamp yet, derive it from the wall clock
                frameTimestamp = 1000 * (System.currentTimeMillis() - startTimeMillis);
            } else if (lastFrameTimestamp == audioTimestampMicros) {
                frameTimestamp = audioTimestampMicros + frameIntervalMicros;
            } else {
                frameTimestamp = (System.nanoTime() - lastAudioNanos) / 1000 + audioTimestampMicros;
                lastFrameTimestamp = audioTimestampMicros;
            }

            // Holding frameLock keeps the encoding of one frame and the replacement of savedFrame
            // from interleaving between callbacks.
            synchronized (frameLock) {
                // Both write gates must be on, a saved frame must exist, and the encoder's image
                // must still exist, so nothing is encoded while paused or after release.
                if (recordingActive && recordFrames && savedFrame != null && savedFrame.getFrameData() != null && iplImage != null) {
                    // The first frame that passes the gates keeps its raw bytes for the cover
                    // image.
                    if (needFirstFrame) {
                        needFirstFrame = false;
                        firstFrameData = data;
                    }
                    try {
                        // What gets encoded is the previous callback's rotated frame with that
                        // frame's own timestamp, one callback behind the preview.
                        iplImage.getByteBuffer().put(savedFrame.getFrameData());
                        frameRecorder.setTimestamp(savedFrame.getTimestamp());
                        frameRecorder.record(iplImage);
                    } catch (com.googlecode.javacv.FrameRecorder.Exception e) {
                        Log.e("recorder", "录制错误" + e.getMessage());
                        e.printStackTrace();
                    }
                }

                try {
                    // Back-camera frames are turned by 90 degrees; for the front camera the result
                    // is replaced by a 270-degree rotation.
                    byte[] frameBuffer = YuvUtils.rotateYUV420Degree90(data, previewWidth, previewHeight);
                    if (cameraFacing == CameraInfo.CAMERA_FACING_FRONT) {
                        frameBuffer = YuvUtils.rotateYUV420Degree270(data, previewWidth, previewHeight);
                    }
                    savedFrame = new SavedFrames(frameBuffer, frameTimestamp);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Checked after encoding, so the frame encoded by this same callback is the last
                // one before message 3 is sent.
                if (completeRequested) {
                    completeRequested = false;
                    recordFrames = false;
                    Message message = new Message();
                    message.what = 3;
                    uiHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Captures mono 16-bit PCM from the microphone on its own thread, writes it to the encoder,
     * and publishes the audio position that video timestamps follow.
     */
    class AudioRecordRunnable implements Runnable {
        int                     bufferSize;
        short[]                 audioData;
        int                     bufferReadResult;
        public volatile boolean ready;
        private final AudioRecord audioRecorder;
        private int             recordedSamples = 0;

        private AudioRecordRunnable() {
            // The buffer size is the platform minimum for this rate and format, and the read array
            // gets that many shorts.
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioData = new short[bufferSize];
        }

        /**
         * Counts the samples written, so the audio position keeps in step with the encoded audio.
         */
        private void recordBuffer(ShortBuffer buffer) {
            try {
                synchronized (audioLock) {

                    if (frameRecorder != null) {
                        recordedSamples += buffer.limit();
                        frameRecorder.record(0, new Buffer[] { buffer });
                    }

                }
            } catch (com.googlecode.javacv.FrameRecorder.Exception e) {
                Log.e("AudioRecordRunnable", "------FrameRecorder.Exception localException");
            }
        }

        /**
         * Turns the count of written samples into a timestamp; only an actual change updates the
         * position and resets the nanoTime anchor.
         */
        private void reportPosition() {
            if (frameRecorder != null) {
                int currentPosition = RecorderUtils.sampleCountToTimestamp(recordedSamples);
                if (audioTimestampMicros != currentPosition) {
                    audioTimestampMicros = currentPosition;
                    lastAudioNanos = System.nanoTime();
                }
            }
        }

        @Override
        public void run() {

            // Urgent audio priority helps keep the read loop from falling behind the microphone.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            ready = false;
            if (audioRecorder != null) {

                // Polls every 100 ms until AudioRecord reports initialized or recording stops,
                // since startRecording must not be called before that.
                while (running && audioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {

                    }

                }
                // Reached when running was cleared before initialization completed; the recorder
                // is released without starting.
                if (audioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    audioRecorder.release();
                    return;
                }
                ready = true;
                audioRecorder.startRecording();

                // Runs until stopped and caught up with audioTargetMicros, and at most until
                // 60,000,000 µs of written audio.
                while ((running || (audioTargetMicros > audioTimestampMicros)) && audioTimestampMicros < maxDurationMillis * 1000) {
                    reportPosition();
                    bufferReadResult = audioRecorder.read(audioData, 0, audioData.length);
                    // Buffers read while paused are dropped, unless the position is still below
                    // the catch-up target.
                    if (bufferReadResult > 0 && ((recordingActive && recordFrames) || (audioTargetMicros > audioTimestampMicros))) {
                        recordBuffer(ShortBuffer.wrap(audioData, 0, bufferReadResult));
                    }
                }
                // The AudioRecord is stopped and released by this thread once the loop ends.
                audioRecorder.stop();
                audioRecorder.release();
            }
        }
    }

    /**
     * Resets the start time and pause totals and makes recordingActive true.
     */
    final void beginRecording() {
        recording = true;
        startTimeMillis = System.currentTimeMillis();
        pauseStartMillis = 0;
        pausedMillis = 0;
        recordingActive = true;
    }

    /**
     * Sends message 0 once per second with the elapsed count; counting holds while paused, but the
     * loop keeps sleeping.
     */
    final class TimerThread extends Thread {
        public void run() {
            int currentTime = 1;
            while (recording) {
                if (!blinkActive) {
                    Message message = new Message();
                    int newTime = currentTime + 1;
                    message.arg1 = currentTime;
                    // Counts 1 through 60 are sent; once the next value would be 62 the thread
                    // ends, so at most 60 ticks are shown.
                    if (newTime > 61) {
                        return;
                    }
                    message.what = 0;
                    uiHandler.sendMessage(message);
                    currentTime = newTime;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    /**
     * Builds a confirmation dialog for exit or cancel; the flag is handed to the confirm listener,
     * which decides the action.
     */
    private void showConfirmDialog(String content, boolean flag) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(new EditText(this));

        dialog.show();

        Window window = dialog.getWindow();
        // The custom layout is set after show(), once the dialog's window exists.
        window.setContentView(R.layout.dialog_select_save);
        ((TextView) window.findViewById(R.id.tv_update_note)).setText(content);
        window.findViewById(R.id.tv_ensure).setOnClickListener(new RecordConfirmClickListener(this, dialog, flag));
        window.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this, dialog));
    }

    /**
     * While paused, sends messages 1 and 2 alternately every 500 ms until blinkActive is cleared.
     */
    private class BlinkThread extends Thread {

        public void run() {
            blinkActive = true;
            while (blinkActive) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                Message message = new Message();
                if (blinkState) {
                    blinkState = false;
                    message.what = 1;
                } else {
                    blinkState = true;
                    message.what = 2;
                }
                uiHandler.sendMessage(message);
            }
        }
    }

    /**
     * Clears blinkActive, then interrupts the blink thread and waits on the calling thread in 500
     * ms steps; with a count of 3 it gives up after three steps, so the wait is at most about 1.5
     * s.
     */
    private void stopBlinking(int count) {
        blinkActive = false;
        while (blinkThread != null && blinkThread.isAlive()) {
            blinkThread.interrupt();
            count--;
            if (count <= 0) {
                blinkThread = null;
            }
            // Logs the remaining count with the position of this call.
            onError(new Throwable(), "count = " + count);
            try {
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // Sets the button image whether or not the thread has ended.
        recordButton.setBackgroundResource(R.drawable.icon_record_pause2);
    }

    // 删除视频及封面文件和数据库记录
    private void deleteVideo(VideosBean bean) {
        // Deletes the video file, the cover file and the database record of the given bean; a null
        // bean does nothing.
        if (bean != null) {
            File videoFile = new File(bean.getVideoLocalPath());
            if (videoFile.exists()) {
                videoFile.delete();
            }
            File imageFile = new File(bean.getPicLocalPath());
            if (imageFile.exists()) {
                imageFile.delete();
            }
            VideosDBHelper.deleteByVideoId(bean.getVideoId());
        }
    }

    /**
     * Shows a progress dialog, writes the cover from the first frame, releases the encoder, then
     * moves on to IssueVideoActivity; raw types are bridged to typed methods by casts.
     */
    public class SaveFrameTask extends AsyncTask {
        private ProgressBar progressBar;
        private TextView    progressText;

        @Override
        protected void onPreExecute() {
            // Clearing running here lets the audio loop finish before the encoder is released in
            // the background.
            savingFrame = true;
            compressing = true;
            running = false;
            progressDialog = new Dialog(FFmpegRecorderActivity.this, R.style.Dialog_loading_noDim);
            Window wlp = progressDialog.getWindow();
            WindowManager.LayoutParams lp = wlp.getAttributes();
            // The dialog size scales with density: at density 2 it is 480 by 160 pixels.
            lp.width = (int) (getResources().getDisplayMetrics().density * 240);
            lp.height = (int) (getResources().getDisplayMetrics().density * 80);
            lp.gravity = Gravity.CENTER;
            wlp.setAttributes(lp);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(R.layout.activity_recorder_progress);
            progressText = (TextView) progressDialog.findViewById(R.id.recorder_progress_progresstext);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.recorder_progress_progressbar);
            progressDialog.show();
            super.onPreExecute();
        }

        /**
         * Shows the first value as a percentage and as the progress bar position.
         */
        protected void updateProgress(Integer... values) {
            progressText.setText(values[0] + "%");
            progressBar.setProgress((int) values[0]);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return runSaveTask((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            finishSaveTask((Void) result);
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            updateProgress((Integer[]) values);
        }

        /**
         * Turns NV21 bytes into a JPEG, decodes it, rotates and crops it, writes the cover file
         * and stores its path on the bean; progress goes through 10, 50, 70 and 90.
         */
        private void saveFirstFrame(byte[] data) {
            this.publishProgress(new Integer[] { 10 });
            String outputDir = RecorderConfig.outputDir;
            String firstFramePath = RecorderUtils.createFirstFramePath((Context) FFmpegRecorderActivity.this);

            // Uses the unrotated preview size, because the raw first frame is kept before
            // rotation.
            YuvImage localYuvImage = new YuvImage(data, ImageFormat.NV21, previewWidth, previewHeight, null);
            ByteArrayOutputStream jpegOutputStream = new ByteArrayOutputStream();
            this.publishProgress(new Integer[] { 50 });
            try {
                File firstFrameFile = new File(firstFramePath);

                if (!firstFrameFile.exists()) {
                    firstFrameFile.createNewFile();
                }
                localYuvImage.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 100, jpegOutputStream);
                Bitmap localFirstFrameBitmap = BitmapFactory.decodeByteArray(jpegOutputStream.toByteArray(), 0, jpegOutputStream.toByteArray().length);
                jpegOutputStream.close();
                Matrix rotateMatrix = new Matrix();
                if (cameraFacing == CameraInfo.CAMERA_FACING_BACK) {
                    rotateMatrix.setRotate(90);
                } else {
                    rotateMatrix.setRotate(270);
                }

                // Takes a square with the bitmap's height as its side from the top-left corner: a
                // 640x480 frame gives a 480x480 region, rotated by 90 degrees for the back camera
                // and 270 for the front.
                Bitmap rotateBitmap = Bitmap.createBitmap(localFirstFrameBitmap, 0, 0, localFirstFrameBitmap.getHeight(),
                        localFirstFrameBitmap.getHeight(), rotateMatrix, true);
                this.publishProgress(new Integer[] { 70 });

                writeJpeg(rotateBitmap, firstFramePath);
                localFirstFrameBitmap.recycle();
                rotateBitmap.recycle();
                this.publishProgress(new Integer[] { 90 });
                // The bean's cover path is updated and saved only after the file has been written.
                needFirstFrame = false;
                FFmpegRecorderActivity.this.firstFramePath = firstFramePath;
                videoBean.setPicLocalPath(FFmpegRecorderActivity.this.firstFramePath);
                VideosDBHelper.save(videoBean);
            } catch (FileNotFoundException ex) {
                needFirstFrame = true;
                ex.printStackTrace();
            } catch (IOException ex) {
                needFirstFrame = true;
                ex.printStackTrace();
            }
        }

        /**
         * Runs on the background thread: writes the cover if a first frame exists, then releases
         * the encoder only if recording is not paused.
         */
        protected Void runSaveTask(Void... params) {

            if (firstFrameData != null) {
                saveFirstFrame(firstFrameData);
            }
            FFmpegRecorderActivity.this.savingFrame = false;
            // recordingActive is cleared first, so the preview callback stops encoding before the
            // encoder is released.
            if (frameRecorder != null && recordingActive) {
                recordingActive = false;
                FFmpegRecorderActivity.this.releaseRecorder();
            }
            this.publishProgress(new Integer[] { 100 });
            return null;
        }

        /**
         * Runs on the UI thread after the save and always goes on to the upload screen.
         */
        protected void finishSaveTask(Void v) {
            progressDialog.dismiss();
            finishWithUpload(true);
            frameRecorder = null;
        }

    }

    /**
     * Clamps to the range given: clampInt(1200, -1000, 1000) gives 1000.
     */
    public int clampInt(int value, int min, int max) {
        value = value > max ? max : value;
        value = value < min ? min : value;
        return value;
    }

    /**
     * Maps a box centered on a screen point into the camera's area coordinates from -1000 to 1000;
     * with a container from 0 to 1080 on both axes, a 100-pixel box and a touch at (540, 540), a
     * unit is 0.54 px and the result is (-92, -92, 93, 93).
     */
    public Rect calculateFocusRect(int focusWidth, int focusHeight, float focusSpace, float x, float y, int left, int right, int top, int bottom) {
        int areaWidth = (int) (focusWidth * focusSpace);
        int areaHeight = (int) (focusHeight * focusSpace);
        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;
        // Each camera area unit is the container size divided by 2000, since the range -1000 to
        // 1000 spans 2000 units.
        double unitLeftInCamera = ((double) right - left) / 2000.;
        double unitTopInCamera = ((double) bottom - top) / 2000.;
        // Both the top-left corner and the far corner are clamped, so a touch near an edge yields
        // a smaller rectangle rather than one outside the range.
        int spaceX1 = clampInt((int) ((x - areaWidth / 2 - centerX) / unitLeftInCamera), -1000, 1000);
        int spaceY1 = clampInt((int) ((y - areaHeight / 2 - centerY) / unitTopInCamera), -1000, 1000);
        int spaceX2 = clampInt((int) (areaWidth / unitLeftInCamera + spaceX1), -1000, 1000);
        int spaceY2 = clampInt((int) (spaceY1 + areaHeight / unitTopInCamera), -1000, 1000);
        Rect focusRect = new Rect(spaceX1, spaceY1, spaceX2, spaceY2);
        return focusRect;
    }

    // 两个触点之间的距离
    private float getSpacing(MotionEvent event) {
        // Needs at least two pointers in the event: points (0, 0) and (3, 4) give 5.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Sets auto focus with a focus area the size of the focus marker and a metering area 1.5 times
     * larger, both centered on the raw touch point, then starts autofocus with this activity as
     * the callback.
     */
    public void focusAt(MotionEvent event) {
        float focusAreaSize = 1f;
        int[] location = new int[2];

        previewContainer.getLocationOnScreen(location);

        int cameraFocusWidth = focusView.getWidth();
        int cameraFocusHeight = focusView.getHeight();
        Rect newRect = calculateFocusRect(cameraFocusWidth, cameraFocusHeight, focusAreaSize, event.getRawX(), event.getRawY(), location[0], location[0]
                + previewContainer.getWidth(), location[1], location[1] + previewContainer.getHeight());

        cameraFocusWidth = focusView.getWidth();
        cameraFocusHeight = focusView.getHeight();
        // With a 100-pixel marker, the metering box measures 150 pixels before mapping.
        Rect meteringRect = calculateFocusRect(cameraFocusWidth, cameraFocusHeight, 1.5f, event.getRawX(), event.getRawY(), location[0], location[0]
                + previewContainer.getWidth(), location[1], location[1] + previewContainer.getHeight());
        Camera.Parameters params = camera.getParameters();
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // An area is only set when the camera reports support for at least one area of that kind.
        if (params.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            focusAreas.add(new Camera.Area(newRect, 1000));
            params.setFocusAreas(focusAreas);
        }

        if (params.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
            meteringAreas.add(new Camera.Area(meteringRect, 1000));
            params.setMeteringAreas(meteringAreas);
        }

        // A failure to apply the parameters is ignored, and autofocus still starts with the
        // previous settings.
        try {
            camera.setParameters(params);
        } catch (Exception ex) {
        }
        camera.autoFocus(this);
    }

    /**
     * Shows the focused or failed marker and schedules FocusResetTask one second later.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {// 对焦成功
            focusMode = MODE.FOCUSED;
            focusView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_focus_focused));
        } else {
            focusMode = MODE.FOCUSFAIL;
            focusView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_focus_failed));
        }
        scheduleFocusReset();
    }

    // 1秒以后恢复焦点效果
    private void scheduleFocusReset() {
        // The Handler is bound to the thread that calls this method.
        Handler handler = new Handler();

        Runnable task = new FocusResetTask(this);

        handler.postDelayed(task, 1000);
    }

    /**
     * Request 100 imports a picked video file; any other request code is treated as the profile
     * screen's result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns no data, and nothing happens.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            Uri videoUri = data.getData();
            String filePath = FilePathResolver.getFilePath(getApplicationContext(), videoUri);
            if (filePath == null) {
                onError(new Throwable(), "从本地获取视频失败");
                return;
            }
            // Accepts the file if its path contains ".mp4", ".rmvb" or ".wmv" anywhere.
            if (filePath.contains(".mp4") || filePath.contains(".rmvb") || filePath.contains(".wmv")) {
                long videoId = IdListManager.nextId(getApplicationContext(), "videoId");
                // An id of -1 from IdListManager ends the import.
                if (videoId == -1l) {
                    return;
                }
                // The extension runs from the first dot in the path, so "/videos/clip.mp4" with id
                // 42 gives "42.mp4".
                String subContent = filePath.substring(filePath.indexOf('.'));
                String newImageName = videoId + ".jpg";
                String newVideoName = videoId + subContent;
                String imgSavePath = ZhiPaiApplication.picSaveDir + "/" + newImageName;
                String videoSavePath = ZhiPaiApplication.videoSaveDir + "/" + newVideoName;

                // The copied file is what the bean points to; when the copy fails, no record is
                // saved.
                if (!AppUtils.copyFile(filePath, videoSavePath)) {
                    onError(new Throwable(), "视频拷贝失败");
                    return;
                }
                // 用导入视频的第一帧生成封面, 如 SaveFrameTask 那样写成 JPEG
                try {
                    // The cover comes from the frame at time 0 of the source file; any failure
                    // here is only printed, and the import still goes on.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(filePath);
                    Bitmap firstFrame = retriever.getFrameAtTime(0);
                    retriever.release();
                    writeJpeg(firstFrame, imgSavePath);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // This replaces the recording's bean with a record for the imported file, marked
                // with upload state -1.
                videoBean = new VideosBean();
                videoBean.setCmId(ZhiPaiApplication.cmId);
                videoBean.setVideoId(videoId);
                videoBean.setPicName(newImageName);
                videoBean.setPicLocalPath(imgSavePath);
                videoBean.setVideoName(newVideoName);
                videoBean.setVideoLocalPath(videoSavePath);
                videoBean.setVideoTitle(newVideoName);
                // 设置上传状态为-1
                videoBean.setUploadBate(-1);
                // 这里保存新的视频信息
                VideosDBHelper.save(videoBean);
            }
        } else {
            // Result codes other than success and failure leave the screen unchanged.
            if (resultCode == RESULT_UPLOAD_SUCCESS) {
                Log.e(logTag, "***********************************************************UPLOAD_PORTRAIT_SUCCESS");
                startCameraTask();
            } else if (resultCode == RESULT_UPLOAD_FAIL) {
                Log.e(logTag, "***********************************************************UPLOAD_PORTRAIT_FAIL");
                finish();
            }
        }
    }

    /** Writes a video's cover: the bitmap as a JPEG at full quality. */
    private static void writeJpeg(Bitmap bitmap, String path) throws IOException {
        // The whole image is compressed into memory first and then written to the path in one go,
        // replacing any existing file.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(baos.toByteArray());
        fos.close();
    }

    /**
     * Logs the message with the position where the caller created the Throwable and the name of
     * the method that called onError.
     */
    @Override
    public void onError(Throwable e, Object errorMessage) {
        StackTraceElement stackTraceElement = e.getStackTrace()[0];
        int currentLine = stackTraceElement.getLineNumber();
        String methodName = new Exception().getStackTrace()[1].getMethodName();
        DebugLog.logError(getApplicationContext(), currentLine, methodName, errorMessage);
    }

    /**
     * Implemented in the native library loaded by the static block.
     */
    public static native int checkNeonFromJNI();
}
