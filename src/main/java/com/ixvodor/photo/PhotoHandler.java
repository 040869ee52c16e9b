/*
 * Entry point for photo requests from the SDK side. open either launches PhotoActivity directly in
 * camera or gallery mode, or shows a bottom popup where the user chooses. The chosen mode is
 * stored in the public isCamera field, which PhotoActivity reads on creation. The singleton set in
 * init lets that activity call result, which packs status, message and path into a notification
 * with id 3001. Navigation bars are hidden around the popup and hidden again when it closes.
 */
package com.ixvodor.photo;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvodor.core.sdk.BXSDKUtils;
import com.ixvodor.core.sdk.bean.BXNotifyDataBean;
import com.ixvodor.core.sdk.handler.BXSDKHandler;

import java.util.HashMap;
import java.util.Map;

public class PhotoHandler extends BXSDKHandler implements View.OnClickListener {


    /**
     * Assigned in init; getInstance returns null before then.
     */
    private static PhotoHandler _instance;
    public boolean isCamera = false;
    private PopupWindow mPopWindow;

    public static PhotoHandler getInstance() {
        return _instance;
    }


    @Override
    protected void init() {
        _instance = this;
    }


    @Override
    public void onDestroy() {

    }

    public void open(String open_camera_photo) {
        // "1" opens the camera, "2" the gallery, and any other value shows the chooser popup. A
        // null argument throws NullPointerException here.
        if (open_camera_photo.equals("1")) {
            OpenPhoto(true);
        } else if (open_camera_photo.equals("2")) {
            OpenPhoto(false);
        } else {
            // 利用layoutInflater获得View
            View pop_view = LayoutInflater.from(activity)
                    .inflate(R.layout.photo_dialog_layout, null);
            // A focusable popup sized to its content.
            mPopWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            mPopWindow.setContentView(pop_view);

            hideBottomUIMenu(pop_view);

            mPopWindow.setFocusable(true);// 取得焦点
            //点击外部可关闭
            mPopWindow.setOutsideTouchable(true);
            //更新popupwindow的状态
            mPopWindow.update();

            // A new view created here is only the parent argument passed to showAtLocation.
            View rootview = new View(activity);
            hideBottomUIMenu(rootview);
            // 在底部显示
            mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

            TextView tv_camera = pop_view.findViewById(R.id.pop_camera);
            TextView tv_photo = pop_view.findViewById(R.id.pop_photo);
            // 相机
            tv_camera.setOnClickListener(this);
            // 照片
            tv_photo.setOnClickListener(this);
            // On any dismissal, by outside touch or from onClick, the bottom navigation is hidden
            // again on the activity decor view.
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {//关闭后重新隐藏虚拟按键
                    hideBottomUIMenu(activity.getWindow().getDecorView());
                }
            });
        }
    }

    public void OpenPhoto(boolean type) {
        // The mode is stored before the start because PhotoActivity reads it in onCreate.
        isCamera = type;
        try {

            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), PhotoActivity.class);
            activity.startActivity(intent);
            // Zero animation resources make the switch immediate.
            activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click from any other view leaves isCamera unchanged but still closes the popup and
        // starts PhotoActivity.
        if (id == R.id.pop_camera) {
            isCamera = true;
        } else if (id == R.id.pop_photo) {
            isCamera = false;
        }

        mPopWindow.dismiss();
        try {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), PhotoActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The path goes under the key imgBase64 and msg under errStr. status is one of the BXSDKConfig
     * unified codes.
     */
    public void result(int status, String msg, String url) {
        BXNotifyDataBean bxNotifyDataBean = new BXNotifyDataBean();
        bxNotifyDataBean.setId("3001");
        bxNotifyDataBean.setType(status);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("imgBase64", url);
        paramMap.put("errStr", msg);
        bxNotifyDataBean.setParam(paramMap);
        BXSDKUtils.notifyUnitySdk(activity, bxNotifyDataBean);
    }


    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu(View view) {
        BXSDKUtils.hideBottomUIMenu(view);
    }

    /**
     * Root directory that PhotoActivity uses as the copy destination.
     */
    public String getAppFilePath() {
        return activity.getFilesDir().getAbsolutePath();
    }

}
