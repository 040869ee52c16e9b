package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the factory of the sources an ad plays.
 */
public final class AdsMediaSource {

    public interface MediaSourceFactory {
        MediaSource createMediaSource(Uri uri, Handler handler, MediaSourceEventListener listener);

        int[] getSupportedTypes();
    }
}
