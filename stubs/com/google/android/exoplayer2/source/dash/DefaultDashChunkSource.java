package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the chunk source of a stream.
 */
public final class DefaultDashChunkSource {

    public static final class Factory {
        /**
         * Ignores the factory, unlike ExoPlayer.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
