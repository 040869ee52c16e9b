/*
 * Hosts an Egret game engine in a fullscreen activity and starts it in one of two ways, chosen by
 * the static UseCustomHotUpdate flag. On the built-in path, onCreate sets the loader and update
 * URLs, builds the options map, registers the JS callbacks, initializes the engine and shows its
 * view at once. On the custom path, a loading layout is shown and HotUpdate is started;
 * runGameAfterHotUpdate later repeats the same option, interface, init and view steps using the
 * returned update URL. Lifecycle callbacks forward pause, resume and destroy to the engine and the
 * plugin manager.
 */
package com.ralrobex.mathplanet.math.planet;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.egret.plugin.library.BXEgretPluginManager;
import com.ralrobex.mathplanet.R;
import com.yescpu.keyboardchangelib.KeyboardChangeListener;

import java.io.File;
import java.util.HashMap;

import org.egret.egretframeworknative.engine.EgretGameEngine;

public class Math_planet extends Activity implements KeyboardChangeListener.KeyBoardListener {
    protected static final String TAG = "Math_planet";
    private static final String EGRET_ROOT = "egret";
    private static final String EGRET_PUBLISH_ZIP = "game_code_201806192253.zip";
    private static final String UPDATE_URL = "https://update.example/api/update";
    private static boolean UseCustomHotUpdate = false;

    //游戏ID，以唯一标识游戏
    private String gameId;
    //本地根路径，包含子目录egret
    private String egretRoot;
    //用于初始化项目的参数，可以从加载资源或者从开发者的服务器拉取更新文件。
    private String loaderUrl;
    //SurfaceView
    private SurfaceView surfaceView;
    //用于初始化项目的参数，热更新后返回的updateUrl
    private String updateUrl;
    //游戏引擎实例
    private EgretGameEngine gameEngine;
    //播放音乐
    private MediaPlayer mpPlayer;
    //是否使用插件
    private boolean bUsingPlugin = false;
    /**
     * Set to true right after game_engine_init on either startup path.
     */
    private boolean engineInited = false;
    /**
     * Stays null on the built-in path; it is created only when UseCustomHotUpdate is true.
     */
    private HotUpdate hotUpdate = null;
    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * Instances are registered with the engine under a string name, and the engine passes them a
     * single string parameter.
     */
    private interface IRuntimeInterface {
        void callback(String param);
    }

    /**
     * 应用启动入口
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Android window rules require requestWindowFeature to run before any setContentView,
        // so it comes ahead of both startup branches.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //初始化根路径
        File dir = new File(getFilesDir(), EGRET_ROOT);
        // An absolute path under the app's private files directory, passed to the engine as
        // egretRoot.
        egretRoot = dir.getAbsolutePath();
        //开发者自定义本地游戏ID
        gameId = "local";
        //新建一个游戏引擎实例
        gameEngine = new EgretGameEngine();

        //获取设备唯一标识符，(可替换)
        String deviceID = BXEgretPluginManager.getInstance().getDeviceID(this);
        //判断调用内置热更新
        if (!UseCustomHotUpdate) {
            //设定项目的loaderUrl地址（和服务器确定更新方式）
            setLoaderUrl(1, deviceID);
            //获取游戏项目初始化参数
            HashMap<String, Object> options = getGameOptions();
            //设置游戏初始化参数
            gameEngine.game_engine_set_options(options);
            //设置Loading界面
            gameEngine.game_engine_set_loading_view(new GameLoadingView(this));
            //设置与Egret JS交互接口，可选
            setInterfaces();

            //初始化引擎
            gameEngine.game_engine_init(this);
            engineInited = true;
            // 获取游戏视图
            View gameView = gameEngine.game_engine_get_view();
            // 设置游戏视图
            setContentView(gameView);
        } else {
            // The engine object already exists on this path but is not initialized until
            // runGameAfterHotUpdate runs.
            setContentView(R.layout.loading_view);
            //自定义热更
            hotUpdate = new HotUpdate(this, gameId);
            hotUpdate.doLoadGame();
            //传入进度条显示加载进度
            ProgressBar bar = findViewById(R.id.bar);

            hotUpdate.setProgressBar(bar);

        }
        // Runs on both paths, so the plugin manager may receive an engine that is not yet
        // initialized.
        BXEgretPluginManager.getInstance().init(gameEngine, this, UPDATE_URL, deviceID);
        //启动监听软键盘遮盖
        mKeyboardChangeListener =new KeyboardChangeListener(this);
        // Registers this activity so that onKeyboardChange is called when the soft keyboard
        // appears or disappears.
        mKeyboardChangeListener.setKeyBoardListener(this);
    }

    //热更新完成后，用返回的updateUrl初始化引擎并运行游戏
    public void runGameAfterHotUpdate(String url) {
        // Both fields are set before getGameOptions runs, because it reads them. The empty
        // loaderUrl leaves updateUrl as the value that drives startup.
        loaderUrl = "";
        updateUrl = url;

        HashMap<String, Object> options = getGameOptions();
        gameEngine.game_engine_set_options(options);

        // Callbacks are registered before game_engine_init, in the same order as in onCreate.
        setInterfaces();
        gameEngine.game_engine_init(this);
        engineInited = true;
        View gameView = gameEngine.game_engine_get_view();
        setContentView(gameView);
    }


    private void setInterfaces() {
        // Engine callbacks registered here: this one logs its parameter and calls back into the
        // game's EgretInterface, showToast shows its parameter as a long toast, and playVideo does
        // nothing.
        gameEngine.setRuntimeInterface("RuntimeInterface", new IRuntimeInterface() {
            @Override
            public void callback(String param) {
                Log.d(TAG, param);
                // 调用Egret接口
                gameEngine.callEgretInterface("EgretInterface", "A message from runtime");
            }
        });

        gameEngine.setRuntimeInterface("showToast", new IRuntimeInterface() {
            @Override
            public void callback(String param) {
                // Math_planet.this is needed because inside the anonymous class, this refers to
                // the callback object.
                Toast.makeText(Math_planet.this, param, Toast.LENGTH_LONG).show();
            }
        });

        //播放音频接口（空实现）
        gameEngine.setRuntimeInterface("playVideo", new IRuntimeInterface() {
            @Override
            public void callback(String param) {
            }

        });
    }


    /*
     * 准备游戏参数
     */
    private HashMap<String, Object> getGameOptions() {
        // Builds a new map from the current field values on each call, so the URLs must be set
        // first by setLoaderUrl or runGameAfterHotUpdate.
        HashMap<String, Object> options = new HashMap<String, Object>();
        //本地路径
        options.put("egret.runtime.egretRoot", egretRoot);
        //设置gameId为开发者定义的id
        options.put("egret.runtime.gameId", gameId);
        //loaderUrl是用于尝试初始化游戏项目时的参数
        options.put("egret.runtime.loaderUrl", loaderUrl);
        //updateUrl是热更新后返回的地址，值为空说明不需要更新，游戏将会直接运行
        options.put("egret.runtime.updateUrl", updateUrl);

        //打包的游戏zip包名称
        options.put("egret.runtime.publishZip", EGRET_PUBLISH_ZIP);

        return options;
    }

    /*
     * 根据模式设置loaderUrl和updateUrl
     * @param mode 1：从更新服务器加载；2：loaderUrl为空；其他：使用打包的游戏zip
     * @param deviceId 设备唯一标识符
     */
    private void setLoaderUrl(int mode, String deviceId) {
        // For example, mode 1 with deviceId "abc" gives the update address plus "?deviceId=abc".
        // Every branch empties updateUrl, and onCreate only uses mode 1.
        switch (mode) {
            case 1:
                //模式一，loaderUrl为更新服务器地址并附带设备ID
                loaderUrl = UPDATE_URL + "?deviceId=" + deviceId;
                updateUrl = "";
                break;
            case 2:
                //模式二
                loaderUrl = "";
                updateUrl = "";
                break;
            default:
                loaderUrl = EGRET_PUBLISH_ZIP;
                updateUrl = "";
                break;
        }
    }

    /**
     * 当App切换到后台时调用
     */
    @Override
    public void onPause() {
        super.onPause();
        // The engine is created in onCreate on both paths, so this check only matters if a
        // lifecycle call arrives before that point.
        if (gameEngine != null) {
            gameEngine.game_engine_onPause();
        }
        // Exceptions from the plugin manager are caught and printed, so the rest of the lifecycle
        // keeps running.
        try {
            BXEgretPluginManager.getInstance().onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当应用从后台重新回到前台时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gameEngine != null) {
            gameEngine.game_engine_onResume();
        }
        // 隐藏虚拟按键
        hideBottomUIMenu();

        try {
            BXEgretPluginManager.getInstance().onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用退出
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gameEngine != null) {
            // game_engine_destory is the engine's own method name.
            gameEngine.game_engine_destory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the default handling never closes the
            // activity. Every other key goes to the superclass.
            case KeyEvent.KEYCODE_BACK:
                // 拦截返回键，不交给Android处理，否则会执行Destroy方法
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // API levels 12 to 18 get a raw flag value. Level 19 and above combine hide-navigation,
        // fullscreen and immersive-sticky, so bars shown by a swipe hide again by themselves.
        // Level 11 and below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(10);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // The keyboard can bring the navigation bar back, so it is hidden again when the keyboard
        // opens. Nothing is done when the keyboard closes.
        if (isShow) {
            // 隐藏虚拟按键
            hideBottomUIMenu();
        }
    }
}
