package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2, which is not served here: the player's states and its listener.
 */
public interface Player {
    /**
     * Lacks ExoPlayer's STATE_BUFFERING (2), which the real player passes through.
     */
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }

    abstract class DefaultEventListener implements EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }
    }
}
