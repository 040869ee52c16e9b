package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2, which is not served here: a track selection; the stand-in selects no
 * track.
 */
public interface TrackSelection {

    interface Factory {
    }
}
