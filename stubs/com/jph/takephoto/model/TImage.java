package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Part of a small working replacement for the TakePhoto library, which is not served here: a
 * picture taken, with its compressed copy.
 */
public class TImage implements Serializable {
    /**
     * Lacks the library's fromType and cropped flag.
     */
    private final String originalPath;
    private String compressPath;
    private boolean compressed;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
