/*
 * Contract for image compression: an implementation does its work in compress() and reports the
 * image list to a CompressListener, with a message on failure.
 */
package com.jph.takephoto.compress;

import com.jph.takephoto.model.TImage;

import java.util.ArrayList;

/**
 * <p>描述：拍照或从图库取图片的,如果是通过拍照，或者用户设置了需要压缩。压缩图片，可以由默认提供的方法实现，也可由用户自己实现。<br></p>
 */
public interface CompressImage {
    interface CompressListener {
        /**
         * 压缩成功
         */
        void onCompressSuccess(ArrayList<TImage> images);

        /**
         * 压缩失败
         */
        void onCompressFailed(ArrayList<TImage> images, String msg);
    }

    void compress();
}
