/*
 * Static helpers: notification beans are built, turned into JSON and handed to a client delegate
 * on the main thread; a handler method is invoked by name through reflection; asset files are
 * read; and system bars are hidden. SetNotifyClientDelegate must be called before notifications
 * run, otherwise the posted callback meets a null delegate and only a log entry results.
 */
package com.ixvodor.core.sdk;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixvodor.core.sdk.bean.BXHandlerNotifyBean;
import com.ixvodor.core.sdk.bean.BXNotifyDataBean;
import com.ixvodor.core.sdk.delegate.NotifyClientDelegate;
import com.ixvodor.core.sdk.handler.BXSDKHandler;
import com.ixvodor.core.tools.AndroidFile;
import com.ixvodor.core.tools.BXLogTools;
import com.ixvodor.core.tools.GJsonHelper;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * SDKUtils 相关
 *
 */
public class BXSDKUtils {

    /**
     * Shared by all callers and replaced by each SetNotifyClientDelegate call; it is read when the
     * posted runnable runs, not when the notification is requested.
     */
    private static NotifyClientDelegate _clientDelegate;


    public static void SetNotifyClientDelegate(NotifyClientDelegate notifyClientDelegate) {
        _clientDelegate = notifyClientDelegate;
    }

    public static void payNotify(Activity activity, int payStatus, Map<String, String> param) {
        // For example payNotify(a, BXSDKConfig.UNIFIED_SUCCESS, p) sends a bean with id "1002",
        // type 1 and param p.
        BXNotifyDataBean payData = new BXNotifyDataBean();
        payData.setId(BXSDKConfig.NOTIFY_DATA_ID_PAY);
        payData.setType(payStatus);
        payData.setParam(param);
        notifyUnitySdk(activity, payData);
    }

    public static void loginNotify(Activity activity, int payStatus, Map<String, String> param) {
        BXNotifyDataBean payData = new BXNotifyDataBean();
        payData.setId(BXSDKConfig.NOTIFY_DATA_ID_LOGIN);
        payData.setType(payStatus);
        payData.setParam(param);
        notifyUnitySdk(activity, payData);
    }

    public static void activityGameNotify(Activity activity, int status, Map<String, String> param) {
        BXNotifyDataBean payData = new BXNotifyDataBean();
        payData.setId(BXSDKConfig.NOTIFY_DATA_ID_ACTIVITY_GAME);
        payData.setType(status);
        payData.setParam(param);
        notifyUnitySdk(activity, payData);
    }


    /**
     * 发送消息通知Egreat
     *
     */
    public static void notifyUnitySdk(final Activity activity, final String methodId, final String message) {
        Looper mainLooper = activity.getMainLooper();
        // A Handler on the main looper makes the delegate run on the UI thread whatever thread
        // calls this; the method returns before the callback happens.
        Handler mainThreadHandler = new Handler(mainLooper);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    _clientDelegate.callback(methodId, message);
                    BXLogTools.DebugLog("AD To Erget SendMessage:" + methodId + "|" + message);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    BXLogTools.DebugForceLog(e.toString());
                }
            }
        });
    }


    /**
     * 发送消息通知Unity
     *
     */
    public static void notifyUnitySdk(final Activity activity, final BXNotifyDataBean dataBean) {
        notifyUnitySdk(activity, BXSDKConfig.NOTIFY_CALLBACK_UNIFIED, GJsonHelper.toJsonString(dataBean));
    }


    /**
     * handlerNotifyUnified
     *
     */
    public static void handlerNotifyUnified(BXSDKHandler handler, BXHandlerNotifyBean handlerNotifyBean) {
        try {
            Class<? extends BXSDKHandler> c = handler.getClass();
            BXLogTools.DebugLog(c.getName() + ";" + handlerNotifyBean.getMethodName());

            BXLogTools.DebugLog( handlerNotifyBean.getMethodName());
            // getMethod finds only public methods, inherited ones included, taking exactly one
            // String; for example methodName "loginSdk" calls handler.loginSdk(methodParam), and
            // "pay" calls pay and discards its boolean. A missing method or an exception thrown
            // inside it is caught and logged.
            Method m = c.getMethod(handlerNotifyBean.getMethodName(), String.class);
            m.invoke(handler, handlerNotifyBean.getMethodParam());

        } catch (Exception e) {
            e.printStackTrace();
            BXLogTools.DebugForceLog( "handlerNotifyUnified error:"+ e.toString());
        }

    }

    /**
     * 读取SDK_ASSETS的内容
     */
    public static String loadSdkAssetsData(Activity activity,String name){
        AndroidFile androidFile =  new AndroidFile(activity);
        // The name is joined to "mathplanet/", so callers pass a path relative to that folder.
        String data = androidFile.loadAssetsFile(BXSDKConfig.SDK_ASSETS_PATH +name);
        androidFile.close();
        return data;
    }


    /**
     * 隐藏底部虚拟根据
     *
     * @param activity
     */
    public static void hideBottomUIMenu(Activity activity) {
        hideBottomUIMenu(activity.getWindow().getDecorView());

    }

    /**
     * 隐藏底部虚拟根据
     *
     * @param view
     */
    public static void hideBottomUIMenu(View view) {

        //隐藏虚拟按键，并且全屏
        if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) { // lower api
            // Only API levels 12 to 18 take this branch; on 11 or lower nothing changes.
            view.setSystemUiVisibility(10);
        } else if (Build.VERSION.SDK_INT >= 19) {
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // On API 19 and later, immersive sticky mode hides the navigation and status bars and
            // lets them reappear only briefly after a swipe.
            view.setSystemUiVisibility(flags);
        }
    }


}
