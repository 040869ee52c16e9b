package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Stand-in for ExoPlayer 2, which is not served here: an adaptive track selection; the stand-in
 * selects no track.
 */
public final class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {
        /**
         * Ignores the meter, unlike ExoPlayer.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
