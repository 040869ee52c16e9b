package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2, which is not served here: a media source's listener.
 */
public interface MediaSourceEventListener {
}
