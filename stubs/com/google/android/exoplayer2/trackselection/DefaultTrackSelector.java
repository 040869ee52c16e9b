package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the default track selector.
 */
public class DefaultTrackSelector extends TrackSelector {

    /**
     * Factory ignored, unlike ExoPlayer.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
