/*
 * Base class for channel SDK plugins created by BXSDKManager. initSdk stores the Activity, creates
 * a Handler and then calls the subclass init. A notification passed to handlerNotifyUnified is
 * queued as a Message, and when it is handled BXSDKUtils.handlerNotifyUnified invokes the named
 * public String method on this object. The config string is parsed into sdkParam and read through
 * getSdkParam; the hooks do nothing by default except onDestroy, which each subclass must supply.
 */
package com.ixvodor.core.sdk.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixvodor.core.sdk.BXSDKConfig;
import com.ixvodor.core.sdk.BXSDKUtils;
import com.ixvodor.core.sdk.bean.BXChannelSdkParam;
import com.ixvodor.core.sdk.bean.BXHandlerNotifyBean;
import com.ixvodor.core.sdk.bean.BXSdkPayData;
import com.ixvodor.core.tools.BXLogTools;
import com.ixvodor.core.tools.GJsonHelper;

/**
 * Channel Sdk
 *
 */
public abstract class BXSDKHandler {
    protected View playerView;
    protected Activity activity;
    /**
     * Null until initSdk runs, so makeText and handlerNotifyUnified need initSdk first.
     */
    protected  Handler handler;
    /**
     * Lets the anonymous Handler pass this object, since this inside it would mean the Handler.
     */
    private BXSDKHandler thisSdk =this;
    private BXChannelSdkParam sdkParam;

    /**
     * init Unity原生码的 Activity
     */
    public void initSdk(Activity act) {
        this.activity = act;
        // The no-argument Handler binds to the looper of the thread calling initSdk, so queued
        // notifications and toasts run on that thread, which must have a Looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The cast happens before what is checked, so every message sent to this handler
                // must carry a BXHandlerNotifyBean.
                BXHandlerNotifyBean objMessage= (BXHandlerNotifyBean)msg.obj;
                if(msg.what == BXSDKConfig.HANDLER_NOTIFY_UNIFIED){
                    BXSDKUtils.handlerNotifyUnified(thisSdk,objMessage);
                }
            }
        };

        // Runs last so that init can already use activity and handler.
        init();

    }


    /**
     * 返回SDK players View
     */
    public View getPlayerView() {
        return playerView;
    }

    public void setPlayerView(View view) {
        playerView = view;
    }

    /**
     * 显示Toast
     */
    public void makeText(String text) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    BXLogTools.DebugForceLog(e.toString());
                }
            }
        });
    }


    public void startFinish() {
        BXLogTools.DebugForceLog( "Base StartFinish:" + this.getClass().toString() );
    }

    public void initLog() {
        BXLogTools.DebugLog("BX init BXPaySdkBase");
    }

    /**
     * parserConfigData
     */
    public void parserConfigData(String data) {
        // Null or empty config leaves sdkParam unset, so every later getSdkParam call returns "".
        if(data!=null&&!data.equals("")){
            BXLogTools.DebugLog("parserConfigData:" + data);
            sdkParam = GJsonHelper.parserJsonToArrayBean(data,BXChannelSdkParam.class);
        }else{
            BXLogTools.DebugLog("this sdk Config Data null");
        }
    }

    /**
     * getSdkParam
     */
    protected String getSdkParam(String key) {
        // Returns "" and logs when there is no parsed config, no datas map or no such key; a
        // present value is cast to String.
        if (sdkParam!=null && sdkParam.getDatas()!=null&& sdkParam.getDatas().containsKey(key)) {
            return (String) sdkParam.getDatas().get(key);
        } else {
            BXLogTools.DebugForceLog( "error! getSdkParam null:" + key);
            return "";
        }
    }


    /**
     * init method
     */
    protected abstract void init();

    /**
     * pay
     */
    public boolean pay(String data) {

        return false;
    }

    /**
     * pay
     */
    protected boolean paySdk(BXSdkPayData sdkPayData) {

        return false;
    }

    /**
     * login
     */
    public void loginSdk(String data) {
    }

    /**
     * onNewIntent method
     */
    public void onNewIntent(Intent intent ) {
    }
    /**
     * onActivityResult method
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * onPause
     */
    public void onPause() {

    }

    /**
     * onResume
     */
    public void onResume() {

    }

    /**
     * onDestroy
     */
    public abstract void onDestroy();

    /**
     * onRequestPermissionsResult
     */
    public     boolean onRequestPermissionsResult( int requestCode, String[] permissions,
                                                   int[] grantResults){ return true;}


    public void handlerNotifyUnified(BXHandlerNotifyBean handlerNotifyBean) {
        //send Message to Main Thread
        Message message = new Message();
        // Must match the code checked in handleMessage or the message is ignored.
        message.what = BXSDKConfig.HANDLER_NOTIFY_UNIFIED;
        message.obj = handlerNotifyBean;
        // Asynchronous: the caller returns before the method runs on the handler's thread.
        handler.sendMessage(message);
    }

}
