/*
 * Application subclass that opens the database, starts the database service, sets up push and the
 * image loader, and loads cached login data from preferences when the process starts. Most of its
 * state is public static fields that other classes read and write directly: paths, request codes,
 * location defaults and JSON caches. getRequestQueue, the cache loaders and resetCache all use
 * appContext, which is set in onCreate, so none of them work before onCreate has run.
 */
package com.calmedor.zhipai.system;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.db.CommDB;
import com.calmedor.zhipai.db.ConfigDao;
import com.calmedor.zhipai.service.DBService;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.PrefsUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class ZhiPaiApplication extends Application {
    private static ZhiPaiApplication instance;
    /**
     * Created lazily by getRequestQueue and then shared for the life of the process.
     */
    private static RequestQueue requestQueue;
    public static SQLiteDatabase database;
    public static Context appContext;
    public static long cmId = 0;

    public static Handler mainHandler = null;

    public static int cityId = 291;
    public static int provinceId = 19;

    public static String cityName = "深圳市";
    public static String provinceName = "广东省";

    public static boolean isOffline = false;
    public static long lastSyncTime = 0L;
    public static ArrayList<AdBuFuBean> adList = new ArrayList<>();

    /**
     * These directory paths are built from the external storage root once, when the class is first
     * loaded.
     */
    public static String videoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhipai/MyVideos/video/";
    public static String picDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhipai/MyVideos/pic/";
    public static String videoSaveDir = "";
    public static String picSaveDir = "";
    public static String portraitDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhipai/icon/portrait/";
    /**
     * Set by HomeTabhostActivity to portraitDir plus cmId plus "3000.jpg".
     */
    public static String portraitPath = "";

    /**
     * Each request code adds an offset to this base: login is 2001, register 2002, upload 2010 and
     * camera 3000.
     */
    public static int requestCodeBase = 1000;
    public static int requestCodeLogin = requestCodeBase + 1001;
    public static int requestCodeRegister = requestCodeBase + 1002;
    public static int requestCodeUpload = requestCodeBase + 1010;
    public static int requestCodeResume = requestCodeBase + 1030;
    public static int requestCodeAvatar = requestCodeBase + 1030;
    public static int requestCodeCamera = requestCodeBase + 2000;

    public static JSONObject loginInfo;
    public static JSONObject registerInfo;
    public static JSONObject forgetPassInfo;
    public static JSONObject positionPage;
    public static JSONObject resumeScanById;
    public static JSONObject resumeApplyById;
    public static JSONObject positionCollectById;
    public static JSONObject videoCollectById;

    public static JSONObject topLevelArea;
    public static JSONObject hotVideoPage;
    public static JSONObject businessVideoPage;
    public static JSONObject secondLevelBusiness;

    public static JSONObject resumeDetail;
    public static JSONObject moneyRecordPage;
    public static JSONObject positionDetails;
    public static JSONObject companyPositionPage;
    public static JSONObject companyDetails;
    public static JSONObject userInfo;
    public static JSONObject accountInfo;
    public static JSONArray areaList;
    public static JSONObject userDetail;

    public static JSONArray educationList;
    public static JSONArray projectExpList;
    public static JSONArray workExpList;
    public static JSONArray allParaDetail;
    public static JSONObject companyInfo;
    public static JSONObject areaInfo;
    public static long lastUpdateTime = -1;

    /**
     * Caches restored from preferences at startup; loginCache is the only one of these not
     * assigned in this class.
     */
    public static JSONObject loginCache;
    public static JSONObject registerCache;
    public static JSONObject forgetPassCache;
    public static JSONObject updateCache;
    public static JSONObject userInfoCache;
    public static JSONObject resumeCache;

    public static JSONArray bannerList;
    public static JSONArray topLevelFuncList;
    public static JSONArray secondLevelFuncList;

    /**
     * Holds the registration id read right after registration starts; nothing in this class
     * updates it afterwards.
     */
    public static String pushToken = "";

    public static ZhiPaiApplication getInstance() {
        if (instance == null) {
            instance = new ZhiPaiApplication();
        }

        return instance;
    }

    /**
     * Needs appContext, so the first call must come after onCreate has run; later calls return the
     * same queue.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext);
            requestQueue.start();
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first, so getInstance returns this application object once onCreate has
        // begun.
        instance = this;

        CommDB commDB = new CommDB(this);
        // The database handle is stored before startDbService runs the config checks and starts
        // the service.
        database = commDB.getDatabase();

        startDbService();

        // appContext must be set before loadLoginCache, which reads every preference through it.
        appContext = this;
        initPush();
        initImageLoader(getApplicationContext());
        loadLoginCache();
    }

    private void startDbService() {
        // Defaults are inserted only when ConfigDao reports empty, so later launches do not add
        // them again.
        if (ConfigDao.isEmpty()) {
            ConfigDao.insertDefaults();
        }
        Intent intent = new Intent(this , DBService.class);
        startService(intent);
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Notification clicks with a custom action are routed by PushNotificationClickHandler.
        mPushAgent.setNotificationClickHandler(new PushNotificationClickHandler(this));

        mPushAgent.register(new PushRegisterCallback());

        // The register callback below does nothing, so the token is read only here; it is logged
        // at error level.
        pushToken = mPushAgent.getRegistrationId();
        Log.e("ZhiPaiApplication", "****onCreate**********tokenId = " + pushToken);
    }

    private void initImageLoader(Context context) {
        // Images load on five threads with the most recently queued first. Weak references let the
        // memory cache be reclaimed, only one size of each image is kept in memory, and disk files
        // are named by the MD5 of the image URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new WeakMemoryCache())
                .writeDebugLogs()
                .threadPoolSize(5)
                .build();

        ImageLoader.getInstance().init(config);
    }

    /* 程序启动时，加载本地缓存的登录信息 */
    /* Enter: None*/
    /* Return: None */
    private void loadLoginCache() {
        // Login data is restored by AppUtils; the other caches are read from the same preference
        // keys that resetCache writes back to "{}".
        AppUtils.loadLoginInfo(appContext);
        registerCache = PrefsUtil.getJsonObject(appContext, "registerJson");
        forgetPassCache = PrefsUtil.getJsonObject(appContext, "forgetPassJson");
        updateCache = PrefsUtil.getJsonObject(appContext, "updateJson");
        userInfoCache = PrefsUtil.getJsonObject(appContext, "userInfoJson");
        resumeCache = PrefsUtil.getJsonObject(appContext, "resumeJson");
        resumeScanById = PrefsUtil.getJsonObject(appContext, "queryResumeScanByIdJson");
        resumeApplyById = PrefsUtil.getJsonObject(appContext, "queryResumeApplyByIdJson");
        positionCollectById = PrefsUtil.getJsonObject(appContext, "queryPositionCollectByIdJson");
        videoCollectById = PrefsUtil.getJsonObject(appContext, "queryVideoCollectByIdJson");
    }

    private void loadListCache() {
        // Reads the list caches from the keys that resetCache writes back to "[]".
        bannerList = PrefsUtil.getJsonArray(appContext, "bannerJson");
        topLevelFuncList = PrefsUtil.getJsonArray(appContext, "topLeveFuncJson");
        secondLevelFuncList = PrefsUtil.getJsonArray(appContext, "secondLeveFuncJson");
        educationList = PrefsUtil.getJsonArray(appContext, "educationListJson");
        projectExpList = PrefsUtil.getJsonArray(appContext, "projectExpListJson");
        workExpList = PrefsUtil.getJsonArray(appContext, "workExpListJson");
        allParaDetail = PrefsUtil.getJsonArray(appContext, "getAllParaDetailJson");
    }

    /* 重置所有本地缓存信息 */
    /* Enter: None*/
    /* Return: None */
    public static void resetCache() {
        // Writes defaults to preferences only: the login flag becomes false, upload state is
        // cleared, object caches become "{}" and list caches "[]". The static fields above keep
        // their in-memory values until they are loaded again.
        PrefsUtil.putValue(appContext, "isLogin", false);
        PrefsUtil.putValue(appContext, "isUpload", false);
        PrefsUtil.putValue(appContext, "picPath", "");
        PrefsUtil.putValue(appContext, "isUploadSuccess", -1);
        PrefsUtil.putValue(appContext, "workState", "请完善求职意向");

        PrefsUtil.putValue(appContext, "loginJson", "{}");
        PrefsUtil.putValue(appContext, "registerJson", "{}");
        PrefsUtil.putValue(appContext, "forgetPassJson", "{}");
        PrefsUtil.putValue(appContext, "updateJson", "{}");
        PrefsUtil.putValue(appContext, "userInfoJson", "{}");
        PrefsUtil.putValue(appContext, "resumeJson", "{}");
        PrefsUtil.putValue(appContext, "queryResumeScanByIdJson", "{}");
        PrefsUtil.putValue(appContext, "queryResumeApplyByIdJson", "{}");
        PrefsUtil.putValue(appContext, "queryPositionCollectByIdJson", "{}");
        PrefsUtil.putValue(appContext, "queryVideoCollectByIdJson", "{}");

        PrefsUtil.putValue(appContext, "bannerJson", "[]");
        PrefsUtil.putValue(appContext, "topLeveAreaJson", "[]");
        PrefsUtil.putValue(appContext, "secondLeveAreaJson", "[]");
        PrefsUtil.putValue(appContext, "topLeveBusinessJson", "[]");
        PrefsUtil.putValue(appContext, "secondLeveBusinessJson", "[]");

        PrefsUtil.putValue(appContext, "topLeveFuncJson", "[]");
        PrefsUtil.putValue(appContext, "secondLeveFuncJson", "[]");

        PrefsUtil.putValue(appContext, "educationListJson", "[]");
        PrefsUtil.putValue(appContext, "projectExpListJson", "[]");
        PrefsUtil.putValue(appContext, "workExpListJson", "[]");
        PrefsUtil.putValue(appContext, "getAllParaDetailJson", "[]");
    }

    /**
     * Registration callback passed to PushAgent.register; its onRegistered ignores the device
     * token.
     */
    private final class PushRegisterCallback implements IUmengRegisterCallback {
        @Override
        public void onRegistered(String deveiceToken) {   /* no implementation */  }
    }
}
