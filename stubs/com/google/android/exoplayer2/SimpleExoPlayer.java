package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2, which is not served here: a player that decodes nothing. prepare opens
 * the source (file:///android_asset/... through the AssetManager, file:// as a file); once open it
 * is READY, and while playWhenReady holds it plays to the end PLAY_TIME_MS of main-looper time
 * later. Listeners hear from it on the main looper.
 */
public class SimpleExoPlayer implements Player {
    private static final String ASSET_PATH = "/android_asset/";
    private static final long PLAY_TIME_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long position;

    private final Runnable playToEnd = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_READY && playWhenReady) {
                state = STATE_ENDED;
                notifyState();
            }
        }
    };

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Only stores the value; unlike ExoPlayer, the playback position never moves from it.
     */
    public void seekTo(long positionMs) {
        position = positionMs;
    }

    /**
     * Goes straight from IDLE to READY and never reports ExoPlayer's buffering state.
     */
    public void prepare(final MediaSource mediaSource) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    open(mediaSource.getUri()).close();
                } catch (IOException e) {
                    ExoPlaybackException error = ExoPlaybackException.createForSource(e);
                    for (EventListener listener : new ArrayList<>(listeners)) {
                        listener.onPlayerError(error);
                    }
                    return;
                }
                state = STATE_READY;
                notifyState();
            }
        });
    }

    /**
     * Notifies only in READY, and even when the value is unchanged; ExoPlayer notifies on any
     * change.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (state == STATE_READY) {
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getContentPosition() {
        return position;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private void notifyState() {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        handler.removeCallbacks(playToEnd);
        if (state == STATE_READY && playWhenReady) {
            handler.postDelayed(playToEnd, PLAY_TIME_MS);
        }
    }

    private InputStream open(Uri uri) throws IOException {
        String path = uri.getPath();
        // Only file URIs open here, unlike ExoPlayer, which also reads http(s) and content URIs.
        if (!"file".equals(uri.getScheme()) || path == null) {
            throw new FileNotFoundException("can't open " + uri);
        }
        if (path.startsWith(ASSET_PATH)) {
            return context.getAssets().open(path.substring(ASSET_PATH.length()));
        }
        return new FileInputStream(path);
    }
}
