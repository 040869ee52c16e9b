/*
 * Hosts a single photo request. On creation it reads the mode flag from the PhotoHandler singleton
 * and starts a camera or gallery pick, naming the file after the current time in milliseconds.
 * Each TakePhotoActivity callback reports through PhotoHandler.result and then finishes the
 * activity. Cancel and failure send an empty path. Success copies the chosen image, compressed if
 * available, into the app files directory and reports its relative resource path.
 */
package com.ixvodor.photo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.ixvodor.core.sdk.BXSDKConfig;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoActivity extends TakePhotoActivity {

    /**
     * Set once in onCreate and reused in takeSuccess, so the temp file and the copy share one
     * name, e.g. 1700000000000.jpg.
     */
    String timeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CustomHelper helper = new CustomHelper();
        timeName = System.currentTimeMillis() + "";
        // PhotoHandler must have run init and set isCamera before this activity starts;
        // getInstance is null until init.
        if (PhotoHandler.getInstance().isCamera) {
            helper.openCamera(getTakePhoto(), timeName);
        } else {
            helper.openPhoto(getTakePhoto(), timeName);
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        PhotoHandler.getInstance().result(BXSDKConfig.UNIFIED_CANCEL, "用户取消", "");
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        PhotoHandler.getInstance().result(BXSDKConfig.UNIFIED_FAIL, msg, "");
        Log.d("photo takeFail", "Error:" + msg);
        finish();
    }

    private void showImg(ArrayList<TImage> images) {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("images", images);
        startActivity(intent);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        TImage image = result.getImage();
        String path = image.getOriginalPath();
        // Prefers the compressed output and falls back to the original path when the library did
        // not compress.
        if (image.isCompressed()) {
            path = image.getCompressPath();
        }

        try {
            String dataFolder = PhotoHandler.getInstance().getAppFilePath();
            String fileName = this.timeName + ".jpg";
            Log.d("baxa", path);

            // The copy goes into the resource folder under the game folder of the app files
            // directory. The reported path "resource/<timeName>.jpg" is relative to that game
            // folder.
            File eachImage = new File(dataFolder + "/egret/local/game/resource/", fileName);
            if (!eachImage.getParentFile().exists()) {
                eachImage.getParentFile().mkdirs();
            }
            // CopySdcardFile returns -1 instead of throwing, so the nonzero check turns it into an
            // exception that reaches the failure report below.
            if (CopySdcardFile(path, dataFolder + "/egret/local/game/resource/" + fileName) != 0) {
                throw new IOException("copy failed: " + path);
            }

            PhotoHandler.getInstance().result(BXSDKConfig.UNIFIED_SUCCESS, "", "resource/" + fileName);
        } catch (Exception e) {
            // Any error in the copy step reports failure with a generic message and an empty path.
            PhotoHandler.getInstance().result(BXSDKConfig.UNIFIED_FAIL, "错误", "");
            e.printStackTrace();
        }
        // Runs after either outcome, once the result has been sent.
        finish();
    }

    /**
     * 将图像编码为Base64
     */
    public static String encodeBase64File(String imageFile) throws Exception {

        // The buffer is sized to the file length and filled by a single read call. Base64.DEFAULT
        // output is wrapped with line breaks.
        File file = new File(imageFile);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    //复制单个文件
    public void copyFile(String oldPath, String newPath) {
        // Copies only when the source exists; otherwise nothing happens and nothing is reported.
        // The running byte count is printed after each chunk, and errors are printed and
        // swallowed.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 after copying in 1024-byte chunks and -1 on any exception. Try-with-resources
     * closes both streams. Opening the destination creates it or truncates an existing file.
     */
    public int CopySdcardFile(String fromFile, String toFile) {
        try (InputStream fosfrom = new FileInputStream(fromFile);
             OutputStream fosto = new FileOutputStream(toFile)) {

            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at end of stream, which ends the loop.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }

            return 0;

        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }
}
