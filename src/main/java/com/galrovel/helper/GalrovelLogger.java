/*
 * Wraps android.util.Log so that every level writes only while the static bDebug flag is true. The
 * flag starts false, so nothing is logged until SetDebug(true) is called. LogWarning and LogError
 * both write at error level.
 */
package com.galrovel.helper;

import android.util.Log;

public class GalrovelLogger {

    private static boolean bDebug = false;
    // 设置Debug
    public static void SetDebug(boolean _bDebug) {
        bDebug = _bDebug;
    }
    // 获取Debug
    public static Boolean GetDebug() { return bDebug; }

    // Log.v
    public static void LogVerbose(String TAG, String msg) {
        if(bDebug) Log.v(TAG, msg);
    }

    // Log.d
    public static void LogDebug(String TAG, String msg) {
        if(bDebug) Log.d(TAG, msg);
    }

    // Log.i
    public static void LogInfor(String TAG, String msg) {
        if(bDebug) Log.i(TAG, msg);
    }

    // Log.e
    public static void LogWarning(String TAG, String msg) {
        if (bDebug) Log.e(TAG, msg);
    }

    // Log.e
    public static void LogError(String TAG, String msg) {
        if (bDebug) Log.e(TAG, msg);
    }
}
