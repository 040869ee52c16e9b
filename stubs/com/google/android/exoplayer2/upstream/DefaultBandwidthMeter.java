package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2, which is not served here: a bandwidth meter; the stand-in measures
 * nothing.
 */
public final class DefaultBandwidthMeter {
}
