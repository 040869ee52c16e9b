package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2, which is not served here: a source of media data.
 */
public interface DataSource {

    interface Factory {
    }
}
