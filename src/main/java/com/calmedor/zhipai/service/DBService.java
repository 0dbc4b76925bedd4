package com.calmedor.zhipai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSONArray;
import com.calmedor.zhipai.bean.ConfigBean;
import com.calmedor.zhipai.db.ConfigDao;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * 返回或配置类关系表数据 Service
 * <p>
 * Fills the local lookup tables that the configure table (DBConfigBean.member) still marks as not
 * cached: address, business and func each on a DBCacheThread, para_detail through
 * QueryPublicParamsService. A table that was saved is marked cached, so later starts skip it.
 */
public class DBService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each table is fetched only while ConfigDao marks it uncached, so once all are saved,
        // later starts fetch nothing.
        cacheData("address", "http://open.jobdata.example/api/area/all");
        cacheData("business", "http://open.jobdata.example/api/bussiness/getAllBusiness");
        cacheData("func", "http://IP:PORT/api/functions/getAllFunctions");
        if (!ConfigDao.isCached("para_detail")) {
            startService(new Intent(this, QueryPublicParamsService.class));
        }
        // The default return lets the system restart the service after it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    private void cacheData(String type, String url) {
        if (!ConfigDao.isCached(type)) {
            new DBCacheThread(this, type, ApiUrlBuilder.buildApiUrl(this, url)).start();
        }
    }

    /** Saves a fetched list into the table named type and marks that table cached. */
    final synchronized void saveConfigData(String type, JSONArray jsonArray) {
        String listKey;
        if ("address".equals(type)) {
            listKey = "AllAreaList";
        } else if ("business".equals(type)) {
            listKey = "AllBusinessList";
        } else {
            listKey = "AllFunctionsList";
        }
        // The table is marked cached only after saveToDb returns. If saveToDb throws, the table
        // stays uncached and is fetched again on the next start.
        new AdBuFuLoader(this, "", null).saveToDb(listKey, jsonArray);
        ConfigBean config = new ConfigBean();
        config.setDbName(type);
        config.setIsCache(1);
        ConfigDao.insert(config);
    }
}
