package org.egret.egretframeworknative.engine;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Egret game engine, which can't be had here. It keeps what the host gives it,
 * shows the loading view as the game view and runs no game script. What the game would receive from
 * callEgretInterface is logged under the tag "EgretGameEngine"; callRuntimeInterface does what the
 * engine does when the game's script calls a registered interface.
 */
public class EgretGameEngine {
    public static final String TAG = "EgretGameEngine";

    /**
     * Only stored; the Egret engine starts the game from these.
     */
    private HashMap<String, Object> options;
    private View loadingView;
    private final Map<String, Object> runtimeInterfaces = new HashMap<>();
    private FrameLayout gameView;
    private String state = "created";

    public void game_engine_set_options(HashMap<String, Object> options) {
        this.options = options;
    }

    public void game_engine_set_loading_view(View view) {
        loadingView = view;
    }

    /**
     * The interface is any object with a callback(String) method.
     */
    public void setRuntimeInterface(String name, Object runtimeInterface) {
        runtimeInterfaces.put(name, runtimeInterface);
    }

    public void game_engine_init(Context context) {
        gameView = new FrameLayout(context);
        if (loadingView != null) {
            gameView.addView(loadingView);
        }
        state = "running";
    }

    public View game_engine_get_view() {
        return gameView;
    }

    /**
     * What the game receives.
     */
    public void callEgretInterface(String name, String message) {
        Log.i(TAG, name + ":" + message);
    }

    /**
     * The game's script calling the interface registered under name.
     */
    public void callRuntimeInterface(String name, String param) throws Exception {
        Object runtimeInterface = runtimeInterfaces.get(name);
        if (runtimeInterface == null) {
            throw new IllegalArgumentException("no runtime interface " + name);
        }
        Method callback = runtimeInterface.getClass().getMethod("callback", String.class);
        callback.setAccessible(true);
        callback.invoke(runtimeInterface, param);
    }

    /**
     * These three only set state, while the Egret engine pauses, resumes or shuts down the running
     * game.
     */
    public void game_engine_onPause() {
        state = "paused";
    }

    public void game_engine_onResume() {
        state = "running";
    }

    public void game_engine_destory() {
        state = "destroyed";
    }

    public HashMap<String, Object> getOptions() {
        return options;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public String getState() {
        return state;
    }
}
