/*
 * Receives video commands from the SDK side and reports their outcome. play parses a JSON request
 * into a PlayBean, which PlayerManager reads, and then starts MainActivity. pause and resume act
 * on that activity's static instance according to its isPauseVideo flag. Completion and errors
 * come back through playCompletion and playError, which send a notification with id 1001 carrying
 * the requested URL.
 */
package com.ixvodor.video;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixvodor.core.sdk.BXSDKConfig;
import com.ixvodor.core.sdk.BXSDKUtils;
import com.ixvodor.core.sdk.bean.BXNotifyDataBean;
import com.ixvodor.core.sdk.handler.BXSDKHandler;
import com.ixvodor.core.tools.GJsonHelper;
import com.ixvodor.video.bean.PlayBean;

import java.util.HashMap;
import java.util.Map;

public class VideoHandler extends BXSDKHandler {


    /**
     * Set in init; getInstance returns null before that.
     */
    private static VideoHandler instance;

    public static VideoHandler getInstance() {
        return instance;
    }

    private PlayBean playBean;

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void init() {
        instance = this;
    }

    @Override
    public void onDestroy() {

    }

    private void playResult(int result) {
        BXNotifyDataBean bxNotifyDataBean = new BXNotifyDataBean();
        bxNotifyDataBean.setId("1001");
        bxNotifyDataBean.setType(result);
        Map<String, String> paramMap = new HashMap<>();
        // Sends an empty request value when no bean exists, so errors before any successful parse
        // can still be reported.
        paramMap.put("request", playBean == null ? "" : playBean.getUrl());
        bxNotifyDataBean.setParam(paramMap);
        BXSDKUtils.notifyUnitySdk(activity, bxNotifyDataBean);
    }

    //视频暂停
    public void pause(String msg) {
        // Pauses only a running video that is not already paused; repeated calls do nothing.
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isPauseVideo) {
            MainActivity.getInstance().PauseVideo();
        }

    }

    //视频播放
    public void resume(String msg) {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isPauseVideo) {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), MainActivity.class);
            // Brings the video activity forward, then calls ResumeVideo, which clears the flag and
            // sets the player to play when ready.
            activity.startActivity(intent);
            MainActivity.getInstance().ResumeVideo();
        }
    }

    public void play(String jsonParam) {
        Log.d("BX", "play:" + jsonParam);
        try {
            // If parsing throws, playBean keeps its previous value, so the error report carries
            // the previous request URL, or an empty one.
            playBean = GJsonHelper.parserJsonToArrayBean(jsonParam, PlayBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            playError();
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), MainActivity.class);
            activity.startActivity(intent);
            // Zero animation resources make the switch immediate.
            activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            playError();
        }
    }

    public void playCompletion() {
        playResult(BXSDKConfig.UNIFIED_SUCCESS);
    }

    public void playError() {
        playResult(BXSDKConfig.UNIFIED_FAIL);
    }

    public PlayBean getPlayBean() {
        return playBean;
    }

    /**
     * Root directory that PlayerManager uses for cache-type videos.
     */
    public String getAppFilePath() {
        return activity.getFilesDir().getAbsolutePath();
    }
}
