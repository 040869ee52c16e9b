/*
 * Shows or hides one lazily built dialog that is reused across calls; the game reaches both
 * methods by name, and their String param is ignored.
 */
package com.ixvodor.core.sdk.handler;

import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The "native" plugin: shows and hides a loading indicator on its activity.
 */
public class NativeHandler extends BXSDKHandler {
    private Dialog loadingDialog;

    @Override
    protected void init() {
    }

    @Override
    public void onDestroy() {
        hideLoadingDailog("");
    }

    /**
     * 显示菊花加载
     */
    public void showLoadingDailog(String param) {
        // Built on the first show as a non-cancelable spinner, so neither back nor a tap outside
        // dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(activity);
            loadingDialog.setContentView(new ProgressBar(activity));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏菊花
     */
    public void hideLoadingDailog(String param) {
        // Null until first shown, so hiding first, or destroying early, does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
