/*
 * Logs under the tag BXSDK at two levels: DebugLog at debug level, only while isDebug is set, and
 * DebugForceLog always at error level.
 */
package com.ixvodor.core.tools;

import android.util.Log;

import com.ixvodor.core.sdk.BXSDKConfig;

/**
 * SDK log
 */
public class BXLogTools {
    private static final String TAG = "BXSDK";

    /**
     * Logs only while BXSDKConfig.isDebug is set.
     */
    public static void DebugLog(String msg) {
        if (BXSDKConfig.isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void DebugForceLog(String msg) {
        Log.e(TAG, msg);
    }
}
