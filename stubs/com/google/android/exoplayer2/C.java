package com.google.android.exoplayer2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the content types.
 */
public final class C {
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Lacks ExoPlayer's IntDef, so lint checks no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
    }
}
