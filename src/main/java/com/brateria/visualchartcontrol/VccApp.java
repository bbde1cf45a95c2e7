package com.brateria.visualchartcontrol;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class VccApp extends Application {

    public static VccApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Runs the task on the main thread, later than this call returns.
     */
    public static void runUi(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
