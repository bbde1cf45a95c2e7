package com.brateria.visualchartcontrol;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static SPUtils instance;

    public final SharedPreferences preferences;

    public SPUtils(Context context) {
        preferences = context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils(VccApp.instance);
        }
        return instance;
    }

    // false when unset
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
