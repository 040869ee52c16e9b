/*
 * Base for the Robolectric tests. Before each test it clears the SDK singleton, fixes the device
 * id, launches Math_planet through its whole start-up and keeps the engine it built. gameCalls
 * plays the game's script through the engine, logged searches the log for text, and received turns
 * the engine's logged notifications back into JSON.
 */
package com.ralrobex.mathplanet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.core.sdk.BXSDKConfig;
import com.ixvodor.core.sdk.BXSDKManager;
import com.ralrobex.mathplanet.math.planet.Math_planet;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Launches Math_planet as Android does, and plays the game's side through the engine.
 */
public abstract class GameTest {
    protected ActivityController<Math_planet> controller;
    protected Math_planet game;
    protected EgretGameEngine engine;

    @Before
    public void launch() {
        // Clears the singleton so each test gets freshly created plugins; without it, a probe
        // added in one test would still be registered in the next.
        ReflectionHelpers.setStaticField(BXSDKManager.class, "instance", null);
        // A fixed id makes the loaderUrl predictable, so it ends in deviceId=dev42.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "dev42");
        controller = Robolectric.buildActivity(Math_planet.class).setup();
        game = controller.get();
        engine = ReflectionHelpers.getField(game, "gameEngine");
    }

    /**
     * The game's script calling a plugin's method, then the main looper running what that posts.
     */
    protected void gameCalls(String handler, String method, String param) throws Exception {
        JsonObject call = new JsonObject();
        call.addProperty("handlerName", handler);
        call.addProperty("methodName", method);
        call.addProperty("methodParam", param);
        // This is the interface BXEgretPluginManager.init registers, so the call takes the game's
        // real path.
        engine.callRuntimeInterface(BXSDKConfig.NOTIFY_UNITY_SDK, call.toString());
        // Runs what the call posted, such as a started activity or a shown dialog, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The last callEgretDelegate notification with this id that the game received, or null.
     */
    protected static JsonObject received(String id) {
        JsonObject last = null;
        // Matches log lines of the form prefix:json; the JSON after the colon is parsed.
        String prefix = BXSDKConfig.NOTIFY_CALLBACK_UNIFIED + ":";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EgretGameEngine.TAG)) {
            if (item.msg.startsWith(prefix)) {
                JsonObject notification = JsonParser.parseString(item.msg.substring(prefix.length())).getAsJsonObject();
                // Keeps overwriting, so with two matches the later one wins; null when none
                // matched.
                if (notification.get("id").getAsString().equals(id)) {
                    last = notification;
                }
            }
        }
        return last;
    }
}
