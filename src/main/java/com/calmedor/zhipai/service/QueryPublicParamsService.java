package com.calmedor.zhipai.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Fetches the public parameters (para_detail: salary ranges, work years, education...) on a
 * QueryParamsThread each time it is started.
 */
public class QueryPublicParamsService extends Service {
    Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so it is ready before any onStartCommand.
        context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start creates a new thread, so two starts fetch twice in parallel.
        new QueryParamsThread(this).start();
        return super.onStartCommand(intent, flags, startId);
    }
}
