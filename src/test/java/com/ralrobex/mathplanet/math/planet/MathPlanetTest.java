/*
 * Checks the host activity end to end: the options and views Math_planet gives the engine; game
 * calls reaching the host and the plugins; plugin notifications reaching the game as logged JSON;
 * lifecycle, permission results and the back key passing through; hidden system bars; and a plugin
 * reading its configData. ProbeHandler is a plugin that addProbe adds at run time. Its static
 * fields carry the instance and the permission answer between the manager and the test.
 */
package com.ralrobex.mathplanet.math.planet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvodor.core.sdk.BXSDKConfig;
import com.ixvodor.core.sdk.BXSDKManager;
import com.ixvodor.core.sdk.BXSDKUtils;
import com.ixvodor.core.sdk.bean.BXGamePluginBean;
import com.ixvodor.core.sdk.handler.BXSDKHandler;
import com.ixvodor.video.VideoHandler;
import com.ralrobex.mathplanet.GameTest;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MathPlanetTest extends GameTest {

    /** Records what BXSDKManager forwards to it. */
    public static class ProbeHandler extends BXSDKHandler {
        /**
         * Static because the manager creates the instance; init stores it here for the test.
         */
        static ProbeHandler last;
        /**
         * The answer given to permission results; static state outlives a test, so the test sets
         * it back to true.
         */
        static boolean grant = true;
        /**
         * Gets one token per call, so the order shows: pause and then resume gives
         * "pause;resume;".
         */
        String lifecycle = "";

        @Override
        protected void init() {
            last = this;
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onPause() {
            lifecycle += "pause;";
        }

        @Override
        public void onResume() {
            lifecycle += "resume;";
        }

        @Override
        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            return grant;
        }

        /**
         * Exposes the protected getSdkParam to the test.
         */
        public String param(String key) {
            return getSdkParam(key);
        }
    }

    /**
     * Registers a probe named probe beside the plugins Math_planet created, with configData as raw
     * JSON text.
     */
    private static void addProbe(String configData) {
        BXGamePluginBean bean = new BXGamePluginBean();
        bean.setClassPath(ProbeHandler.class.getName());
        bean.setConfigData(configData);
        BXSDKManager.getInstance().createHandler("probe", bean);
    }

    @Test
    public void startHandsTheEngineItsOptionsAndCreatesThePlugins() {
        Map<String, Object> options = engine.getOptions();
        // files/egret under private storage, with gameId local; the photo and video tests use
        // files/egret/local/game as the game folder.
        assertEquals(new File(game.getFilesDir(), "egret").getAbsolutePath(), options.get("egret.runtime.egretRoot"));
        assertEquals("local", options.get("egret.runtime.gameId"));
        // The deviceId query value is the ANDROID_ID that GameTest.launch fixed.
        assertEquals("https://update.example/api/update?deviceId=dev42", options.get("egret.runtime.loaderUrl"));
        assertEquals("", options.get("egret.runtime.updateUrl"));
        assertEquals("game_code_201806192253.zip", options.get("egret.runtime.publishZip"));
        assertTrue(engine.getLoadingView() instanceof GameLoadingView);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertEquals(engine.game_engine_get_view(), content.getChildAt(0));

        Map<String, BXSDKHandler> plugins = ReflectionHelpers.getField(BXSDKManager.getInstance(), "_sdkHandler");
        // Compared as sorted sets, so the map's order doesn't matter.
        assertEquals(new TreeSet<>(Arrays.asList("native", "photo", "video")), new TreeSet<>(plugins.keySet()));
        assertEquals(game, VideoHandler.getInstance().getActivity());
    }

    @Test
    public void gameCallsReachTheHostAndThePlugins() throws Exception {
        // The host answers showToast and RuntimeInterface; native below goes through the plugin
        // route, with its methods found by name.
        engine.callRuntimeInterface("showToast", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        engine.callRuntimeInterface("RuntimeInterface", "ping");
        // The reply to RuntimeInterface is read from the engine's log.
        assertTrue(logged(EgretGameEngine.TAG, "EgretInterface:A message from runtime"));

        gameCalls("native", "showLoadingDailog", "");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        gameCalls("native", "hideLoadingDailog", "");
        assertFalse(loading.isShowing());
    }

    @Test
    public void unknownHandlerOrMethodIsOnlyLogged() throws Exception {
        // Neither case throws into the test; both are logged under BXSDK.
        gameCalls("nobody", "open", "1");
        assertTrue(logged("BXSDK", "not sdkHandler definition"));
        gameCalls("native", "noSuchMethod", "");
        assertTrue(logged("BXSDK", "handlerNotifyUnified error"));
    }

    @Test
    public void pluginNotificationsReachTheGame() {
        Map<String, String> param = new HashMap<>();
        param.put("order", "7");
        BXSDKUtils.payNotify(game, BXSDKConfig.UNIFIED_SUCCESS, param);
        BXSDKUtils.loginNotify(game, BXSDKConfig.UNIFIED_FAIL, param);
        BXSDKUtils.activityGameNotify(game, BXSDKConfig.UNIFIED_CANCEL, Collections.<String, String>emptyMap());
        // Runs anything the notify helpers posted before the log is searched.
        ShadowLooper.idleMainLooper();
        // Expected: pay 1002, login 1001, activity 11001; success 1, fail 0, cancel 2; an empty
        // map serializes as {}.
        assertTrue(logged(EgretGameEngine.TAG, "callEgretDelegate:{\"id\":\"1002\",\"type\":1,\"param\":{\"order\":\"7\"}}"));
        assertTrue(logged(EgretGameEngine.TAG, "callEgretDelegate:{\"id\":\"1001\",\"type\":0,\"param\":{\"order\":\"7\"}}"));
        assertTrue(logged(EgretGameEngine.TAG, "callEgretDelegate:{\"id\":\"11001\",\"type\":2,\"param\":{}}"));
    }

    @Test
    public void lifecycleReachesTheEngineAndEveryPlugin() {
        // Added after launch, so its record starts empty and holds only what follows.
        addProbe("");
        // Pausing and resuming the activity must reach both the engine state and every plugin.
        controller.pause();
        assertEquals("paused", engine.getState());
        controller.resume();
        assertEquals("running", engine.getState());
        assertEquals("pause;resume;", ProbeHandler.last.lifecycle);

        ProbeHandler.grant = false;
        // The manager's answer follows the probe's: false, then true.
        assertFalse(BXSDKManager.getInstance().onRequestPermissionsResult(1, new String[0], new int[0]));
        ProbeHandler.grant = true;
        assertTrue(BXSDKManager.getInstance().onRequestPermissionsResult(1, new String[0], new int[0]));

        // Back is consumed (true) and the activity keeps running.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(game.isFinishing());
    }

    @Test
    public void bottomBarsAreHiddenOnResumeAndWhenTheKeyboardShows() {
        View decor = game.getWindow().getDecorView();
        // Immersive sticky full screen with navigation hidden, expected once the activity has
        // resumed.
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(hidden, decor.getSystemUiVisibility());
        // The flags are cleared to see which keyboard event restores them: hiding (false, 0)
        // leaves 0, while showing (true, 300) hides the bars again.
        decor.setSystemUiVisibility(0);
        game.onKeyboardChange(false, 0);
        assertEquals(0, decor.getSystemUiVisibility());
        game.onKeyboardChange(true, 300);
        assertEquals(hidden, decor.getSystemUiVisibility());
    }

    @Test
    public void pluginConfigDataIsReadByGetSdkParam() {
        // configData wraps params in datas, as BXChannelSdkParam holds them; a missing key reads
        // as "" rather than null.
        addProbe("{\"datas\":{\"appId\":\"A1\"}}");
        assertEquals("A1", ProbeHandler.last.param("appId"));
        assertEquals("", ProbeHandler.last.param("appKey"));
    }
}
