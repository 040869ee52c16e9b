package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the user agent and the content type of a Uri.
 */
public final class Util {

    public static String getUserAgent(Context context, String applicationName) {
        // Omits ExoPlayer's app version and library suffix.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * From the path's ending: .mpd DASH, .m3u8 HLS, .ism SmoothStreaming, anything else OTHER.
     */
    public static int inferContentType(Uri uri) {
        // ExoPlayer also matches .isml and /manifest endings.
        String path = String.valueOf(uri.getPath()).toLowerCase();
        if (path.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (path.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (path.endsWith(".ism")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }
}
