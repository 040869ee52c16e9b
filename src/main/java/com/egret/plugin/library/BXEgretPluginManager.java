/*
 * Wires the engine and the plugin SDK both ways. getInstance lazily creates one shared manager.
 * init must run before the game calls any plugin: it builds the SDK config for the activity, sends
 * every SDK notification to engine.callEgretInterface as name and message, and registers the
 * runtime interface under BXSDKConfig.NOTIFY_UNITY_SDK, whose JSON goes to
 * BXSDKManager.handlerNotifyUnified. onPause and onResume forward the activity's lifecycle
 * unchanged.
 */
package com.egret.plugin.library;

import android.app.Activity;
import android.provider.Settings;

import com.ixvodor.core.sdk.BXSDKConfig;
import com.ixvodor.core.sdk.BXSDKManager;
import com.ixvodor.core.sdk.BXSDKUtils;
import com.ixvodor.core.sdk.delegate.NotifyClientDelegate;

import org.egret.egretframeworknative.engine.EgretGameEngine;

/**
 * Joins the game to the SDK: the game's calls go to the plugins through BXSDKManager, and the
 * plugins' notifications go back to the game through the engine.
 */
public class BXEgretPluginManager {
    /**
     * Set on the first getInstance call and never cleared in this class.
     */
    private static BXEgretPluginManager instance;

    /**
     * Receives the game's JSON under BXSDKConfig.NOTIFY_UNITY_SDK.
     */
    private interface IRuntimeInterface {
        void callback(String param);
    }

    public static BXEgretPluginManager getInstance() {
        if (instance == null) {
            instance = new BXEgretPluginManager();
        }
        return instance;
    }

    public String getDeviceID(Activity activity) {
        // Reads ANDROID_ID from the secure settings; GameTest seeds it as dev42, which then shows
        // up in the loaderUrl.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void init(final EgretGameEngine engine, Activity activity, String updateUrl, String deviceId) {
        BXSDKManager.getInstance().createConfig(activity);
        BXSDKUtils.SetNotifyClientDelegate(new NotifyClientDelegate() {
            @Override
            public void callback(String notify, String message) {
                engine.callEgretInterface(notify, message);
            }
        });
        engine.setRuntimeInterface(BXSDKConfig.NOTIFY_UNITY_SDK, new IRuntimeInterface() {
            @Override
            public void callback(String param) {
                BXSDKManager.getInstance().handlerNotifyUnified(param);
            }
        });
    }

    public void onPause() {
        BXSDKManager.getInstance().onPause();
    }

    public void onResume() {
        BXSDKManager.getInstance().onResume();
    }
}
