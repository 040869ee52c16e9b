package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.compress.CompressImageImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TException;
import com.jph.takephoto.model.TExceptionType;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Part of a small working replacement for the TakePhoto library, which is not served here: takes a
 * picture from the camera or the gallery, turns it upright, crops its centre to the crop size into
 * the given Uri's file and, with compression on, compresses it.
 */
public class TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_PICK = 1002;

    private final TakePhotoActivity activity;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private Uri outPutUri;
    private CropOptions cropOptions;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * showCompressDialog is ignored; the library shows a progress dialog while compressing.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri),
                REQUEST_CAPTURE, outPutUri, options);
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK, outPutUri, options);
    }

    /**
     * Starts the picker with no permission check, unlike the library.
     */
    private void pick(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        activity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        final TImage image = new TImage(outPutUri.getPath());
        try {
            Uri picture = requestCode == REQUEST_CAPTURE ? outPutUri : data == null ? null : data.getData();
            write(crop(read(picture)), image.getOriginalPath());
        } catch (TException e) {
            activity.takeFail(TResult.of(image), e.getDetailMessage());
            return;
        }
        if (compressConfig == null) {
            activity.takeSuccess(TResult.of(image));
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        new CompressImageImpl(compressConfig, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                activity.takeSuccess(TResult.of(image));
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                activity.takeFail(TResult.of(image), msg);
            }
        }).compress();
    }

    private Bitmap read(Uri picture) throws TException {
        Bitmap bitmap = null;
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            if (picture != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap != null && takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
                    try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
                        orientation = new ExifInterface(in).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            throw new TException(TExceptionType.TYPE_NOT_READABLE);
        }
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The centre of the picture at the crop's aspect, scaled to outputX x outputY.
     */
    private Bitmap crop(Bitmap bitmap) {
        // The library lets the user choose the crop region; here it is always the centre.
        int outputX = cropOptions.getOutputX();
        int outputY = cropOptions.getOutputY();
        float scale = Math.max((float) outputX / bitmap.getWidth(), (float) outputY / bitmap.getHeight());
        int width = Math.min(bitmap.getWidth(), Math.round(outputX / scale));
        int height = Math.min(bitmap.getHeight(), Math.round(outputY / scale));
        Bitmap centre = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(centre, outputX, outputY, true);
    }

    private void write(Bitmap bitmap, String path) throws TException {
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new TException(TExceptionType.TYPE_NOT_WRITABLE);
        }
    }
}
