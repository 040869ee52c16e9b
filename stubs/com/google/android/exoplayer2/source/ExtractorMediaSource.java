package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2, which is not served here: its factory keeps the Uri it is given.
 */
public final class ExtractorMediaSource {

    public static final class Factory extends MediaSource.Factory {
        /**
         * Ignores the data source factory, unlike ExoPlayer.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
