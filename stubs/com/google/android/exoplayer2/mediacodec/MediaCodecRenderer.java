package com.google.android.exoplayer2.mediacodec;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the decoder's renderer; the stand-in decodes
 * nothing, so nothing throws this.
 */
public abstract class MediaCodecRenderer {

    public static class DecoderInitializationException extends Exception {
        /**
         * Never set here, unlike ExoPlayer's.
         */
        public String decoderName;
        public boolean secureDecoderRequired;
    }
}
