package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the factory of the data sources the player
 * reads from.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    /**
     * Arguments are ignored here, unlike ExoPlayer.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    }
}
