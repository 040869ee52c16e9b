package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the player's track selector.
 */
public abstract class TrackSelector {
}
