/*
 * Starts a TakePhoto camera capture or gallery pick that ends in a crop to a fixed square size.
 * Both public methods build the target file URI under the external storage temp folder. Building
 * that URI also installs compression and image-correction options on the TakePhoto instance, so
 * every request carries those options before the pick is launched.
 */
package com.ixvodor.photo;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class CustomHelper {

    public void openCamera(TakePhoto takePhoto, String timeName) {
        // Java evaluates arguments left to right, so getImgUrl sets compression and options on
        // takePhoto before the crop options are built and the capture call runs.
        takePhoto.onPickFromCaptureWithCrop(getImgUrl(takePhoto, timeName), getCropOptions());
    }


    public void openPhoto(TakePhoto takePhoto, String timeName) {
        takePhoto.onPickFromGalleryWithCrop(getImgUrl(takePhoto, timeName), getCropOptions());
    }

    private Uri getImgUrl(TakePhoto takePhoto, String timeName) {
        // For timeName "1700" the target is <external storage>/temp/1700.jpg; File joins the child
        // path to the parent, so the leading slash does not make it absolute.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + timeName + ".jpg");
        //如果不存在创建
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imgUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        return imgUri;
    }

    /**
     * 配置照片选择参数
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置压缩参数
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 160000;
        int width = 400;
        int height = 400;
        boolean showProgressBar = false;
        // Max pixel takes the larger of width and height, here 400. maxSize 160000 is passed as
        // the size limit, and the raw file is not reserved.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }


    private CropOptions getCropOptions() {
        int height = 416;
        int width = 416;
        boolean isWithOwnCrop = true;
        CropOptions.Builder builder = new CropOptions.Builder();

        // Output is fixed at 416 by 416, and own-crop is turned on in the builder.
        builder.setOutputX(width).setOutputY(height);

        builder.setWithOwnCrop(isWithOwnCrop);

        return builder.create();
    }
}
