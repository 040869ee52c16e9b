package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jph.takephoto.model.TResult;

/**
 * Part of a small working replacement for the TakePhoto library, which is not served here: an
 * activity whose TakePhoto reports to takeSuccess, takeFail or takeCancel.
 */
public class TakePhotoActivity extends Activity {
    private static final String TAG = "TakePhotoActivity";
    private TakePhoto takePhoto;

    /**
     * Unlike the library's activity, TakePhoto's state is not saved or restored with the
     * activity's.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess:" + result.getImage().getOriginalPath());
    }

    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
