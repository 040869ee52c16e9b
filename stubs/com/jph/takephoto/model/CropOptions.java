package com.jph.takephoto.model;

/**
 * Part of a small working replacement for the TakePhoto library, which is not served here: the size
 * a picture is cropped to.
 */
public class CropOptions {
    private int outputX;
    private int outputY;
    /**
     * Never read here; the library uses it to pick its own crop screen.
     */
    private boolean withOwnCrop;

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
