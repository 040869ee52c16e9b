package com.jph.takephoto.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jph.takephoto.model.TExceptionType;
import com.jph.takephoto.model.TImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Part of a small working replacement for the TakePhoto library, which is not served here: scales
 * each picture so its longer side is at most maxPixel and lowers the JPEG quality until the file is
 * at most maxSize bytes, into compress_<name> beside it. The raw picture is deleted unless
 * enableReserveRaw.
 */
public class CompressImageImpl implements CompressImage {
    private final CompressConfig config;
    private final ArrayList<TImage> images;
    private final CompressListener listener;

    public CompressImageImpl(CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        this.config = config;
        this.images = images;
        this.listener = listener;
    }

    /**
     * Runs on the calling thread and reports before returning; the library compresses on a
     * background thread.
     */
    @Override
    public void compress() {
        for (TImage image : images) {
            File raw = new File(image.getOriginalPath());
            Bitmap bitmap = BitmapFactory.decodeFile(raw.getPath());
            if (bitmap == null) {
                listener.onCompressFailed(images, TExceptionType.TYPE_NOT_READABLE.getStringValue());
                return;
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (config.getMaxPixel() > 0 && longer > config.getMaxPixel()) {
                float scale = (float) config.getMaxPixel() / longer;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (config.getMaxSize() > 0 && out.size() > config.getMaxSize() && quality > 5) {
                quality -= 5;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            File compressed = new File(raw.getParentFile(), "compress_" + raw.getName());
            try (FileOutputStream file = new FileOutputStream(compressed)) {
                out.writeTo(file);
            } catch (IOException e) {
                listener.onCompressFailed(images, TExceptionType.TYPE_NOT_WRITABLE.getStringValue());
                return;
            }
            image.setCompressPath(compressed.getPath());
            image.setCompressed(true);
            if (!config.isEnableReserveRaw()) {
                raw.delete();
            }
        }
        listener.onCompressSuccess(images);
    }
}
