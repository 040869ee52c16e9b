package com.google.android.exoplayer2.mediacodec;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the decoder query; the stand-in queries no
 * decoder.
 */
public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {
    }
}
