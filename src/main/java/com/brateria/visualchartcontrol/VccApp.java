package com.brateria.visualchartcontrol;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class VccApp extends Application {

    public static VccApp instance;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Runs the task on the main thread, later than this call returns.
     */
    public static void runUi(Runnable task) {
        mainHandler.post(task);
    }
}
