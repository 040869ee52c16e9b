package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

/**
 * Stand-in for ExoPlayer 2, which is not served here: a media source keeps the Uri the player
 * opens.
 */
public class MediaSource {
    private final Uri uri;

    public MediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Factory {
        /**
         * Ignores handler and listener, unlike ExoPlayer.
         */
        public MediaSource createMediaSource(Uri uri, Handler handler, MediaSourceEventListener listener) {
            return new MediaSource(uri);
        }
    }
}
