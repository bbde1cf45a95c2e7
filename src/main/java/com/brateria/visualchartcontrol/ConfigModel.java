package com.brateria.visualchartcontrol;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings and results; ints are 0 when unset.
 */
public class ConfigModel {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    // The width in pixels of this device's screen.
    public static int getPadWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPattern(Context context) {
        return getInt(context, "pattern");
    }

    public static void setPattern(Context context, int value) {
        putInt(context, "pattern", value);
    }

    public static int getStartRow(Context context) {
        return getInt(context, "startRow");
    }

    public static void setStartRow(Context context, int value) {
        putInt(context, "startRow", value);
    }

    public static int getEndRow(Context context) {
        return getInt(context, "endRow");
    }

    public static void setEndRow(Context context, int value) {
        putInt(context, "endRow", value);
    }

    public static int getDistance(Context context) {
        return getInt(context, "distance");
    }

    public static void setDistance(Context context, int value) {
        putInt(context, "distance", value);
    }

    public static void setEyeRight(Context context, String value) {
        putString(context, "eyeRight", value);
    }

    public static void setEyeLeft(Context context, String value) {
        putString(context, "eyeLeft", value);
    }

    public static void setGlassRight(Context context, String value) {
        putString(context, "glassRight", value);
    }

    public static void setGlassLeft(Context context, String value) {
        putString(context, "glassLeft", value);
    }
}
