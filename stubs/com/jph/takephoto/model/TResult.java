package com.jph.takephoto.model;

/**
 * Part of a small working replacement for the TakePhoto library, which is not served here: the
 * result of a take.
 */
public class TResult {
    /**
     * The library's result also holds a list.
     */
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
