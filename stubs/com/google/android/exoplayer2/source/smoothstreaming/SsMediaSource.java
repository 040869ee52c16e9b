package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2, which is not served here: its factory keeps the Uri it is given.
 */
public final class SsMediaSource {

    public static final class Factory extends MediaSource.Factory {
        /**
         * Both factories are ignored, unlike ExoPlayer.
         */
        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
        }
    }
}
