/*
 * Reads a plugin list from the assets file plugin.json, creates one BXSDKHandler per entry by
 * reflection and keeps them in a map keyed by plugin name. Lifecycle, activity-result and
 * permission callbacks go to every stored handler, while a JSON notification goes only to the
 * handler it names. createConfig must run first, because it stores the Activity each new handler
 * receives; until then the map is empty and the forwarding methods do nothing.
 */
package com.ixvodor.core.sdk;

import android.app.Activity;
import android.content.Intent;

import com.ixvodor.core.sdk.bean.BXGamePluginBean;
import com.ixvodor.core.sdk.bean.BXHandlerNotifyBean;
import com.ixvodor.core.sdk.handler.BXSDKHandler;
import com.ixvodor.core.tools.BXLogTools;
import com.ixvodor.core.tools.GJsonHelper;

import java.util.HashMap;
import java.util.Map;

public class BXSDKManager {
    private static BXSDKManager instance;
    public static boolean isEnvDev = false;
    /**
     * Set by createConfig and handed to each handler's initSdk; null before that.
     */
    private Activity activity;

    /**
     * BXPaySdkBase 处理 sdkname获取对应sdk处理
     */
    private Map<String, BXSDKHandler> _sdkHandler = new HashMap<>();


    public static BXSDKManager getInstance() {
        if (instance == null) {
            instance = new BXSDKManager();
        }
        return instance;
    }

    /**
     * 创建配置
     *
     */

    public void createConfig(Activity a) {
        //init
        this.activity = a;
        BXGamePluginConfig config = GJsonHelper.parserJsonToArrayBean(
                BXSDKUtils.loadSdkAssetsData(a, "plugin.json"), BXGamePluginConfig.class);
        // Map keys become the names that handlerNotifyUnified matches against.
        for (Map.Entry<String, BXGamePluginBean> plugin : config.getPlugin().entrySet()) {
            createHandler(plugin.getKey(), plugin.getValue());
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    // lifeCome start

    /**
     * 销毁
     *
     */
    public void onDestroy() {
        // Iterates in HashMap order, which need not match the order in plugin.json; the other
        // forwarding loops behave the same.
        for (String sdk : _sdkHandler.keySet()
                ) {
            _sdkHandler.get(sdk).onDestroy();

        }
    }

    public void onPause() {
        for (String sdk : _sdkHandler.keySet()
                ) {
            _sdkHandler.get(sdk).onPause();

        }
    }

    public void onResume() {
        for (String sdk : _sdkHandler.keySet()
                ) {
            _sdkHandler.get(sdk).onResume();

        }
    }


    // lifeCome End

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (String sdk : _sdkHandler.keySet()
                ) {
            _sdkHandler.get(sdk).onActivityResult(requestCode, resultCode,data);
        }
    }


    /**
     * SDKData 解析sdk
     *
     */
    public void handlerNotifyUnified(String notifyData) {
        BXLogTools.DebugLog("handlerNotifyUnified"+notifyData);
        BXHandlerNotifyBean bxHandlerNotifyBean = GJsonHelper.parserJsonToArrayBean(notifyData,BXHandlerNotifyBean.class);
        // An unknown handler name is only logged and the notification is dropped.
        if(_sdkHandler.containsKey( bxHandlerNotifyBean.getHandlerName())){
            // The handler queues the call on its own Handler, so the named method runs after this
            // call returns.
            _sdkHandler.get(bxHandlerNotifyBean.getHandlerName()).handlerNotifyUnified(bxHandlerNotifyBean);
        }else{
            BXLogTools.DebugForceLog("not sdkHandler definition:" + notifyData);
        }
    }


    /**
     * CreateSDKHandler
     *
     */
    public void createHandler(String name, BXGamePluginBean gamePluginBean) {
        try {

            // An empty class path skips the plugin; a null one throws here and the catch below
            // logs it as a failed creation.
            if (!gamePluginBean.getClassPath().equals("")) {
                BXSDKHandler handler = (BXSDKHandler) Class.forName(gamePluginBean.getClassPath()).newInstance();
                // Config is parsed before initSdk because initSdk calls the subclass init, which
                // may read settings through getSdkParam; the handler is stored only after all
                // three steps succeed, so a plugin whose class is missing, has no public no-arg
                // constructor or fails in init is left out.
                handler.parserConfigData(gamePluginBean.getConfigData());
                handler.initSdk(activity);
                handler.initLog();
                _sdkHandler.put(name,handler);
                BXLogTools.DebugLog("createHandler:name:" + name + " plugin:" + handler.toString());
            } else {
                BXLogTools.DebugLog("createHandler: path null");
            }

        } catch (Exception e) {
            BXLogTools.DebugForceLog("BX createHandler Fail class for Name: " + gamePluginBean.getClassPath() + " e:" + e.toString());
        }
    }

    public     boolean onRequestPermissionsResult( int requestCode, String[] permissions,
                                                    int[] grantResults){
        // Returns false as soon as one handler returns false, leaving later handlers uncalled;
        // with no handlers, or all returning true, the result is true.
        for (String sdk : _sdkHandler.keySet()
                ) {
            //keep running until all handler done good or one is fail
            boolean result=_sdkHandler.get(sdk).onRequestPermissionsResult(requestCode, permissions, grantResults);
            if(!result)
                return result;
        }
        return  true;
    }

    /**
     * Shape of plugin.json after parsing: a plugin map from handler name to its class path and
     * config string.
     */
    class BXGamePluginConfig {

        private Map<String, BXGamePluginBean> plugin;

        public Map<String, BXGamePluginBean> getPlugin() {
            return plugin;
        }

        public void setPlugin(Map<String, BXGamePluginBean> plugin) {
            this.plugin = plugin;
        }
    }



}
