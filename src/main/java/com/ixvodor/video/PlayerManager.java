/*
 * Builds, runs and tears down an ExoPlayer for the video described by VideoHandler's PlayBean.
 * init creates a new player each time and resolves the bean type into an asset, app-files or
 * direct URI. It picks a media source from the content type inferred from the URI and starts at
 * the saved contentPosition. reset stores the position and releases the player; release only
 * releases. Player state changes drive a loading indicator through SDK notifications. Completion
 * ends the host activity and reports success to VideoHandler, and any player error ends it and
 * reports failure.
 */
package com.ixvodor.video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.ixvodor.core.sdk.BXSDKManager;
import com.ixvodor.core.sdk.bean.BXHandlerNotifyBean;
import com.ixvodor.core.tools.GJsonHelper;
import com.ixvodor.video.bean.PlayBean;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Manages the video playback.
 */
final class PlayerManager implements AdsMediaSource.MediaSourceFactory {

    private SimpleExoPlayer player;

    private Activity _activity;

    /**
     * Media segments use a factory with a bandwidth meter, and manifests use a plain factory. Both
     * build the user agent with an empty application name.
     */
    private final DataSource.Factory mediaDataSourceFactory;
    private final DataSource.Factory manifestDataSourceFactory;

    /**
     * Zero for a new manager; only reset updates it, and the next init applies it.
     */
    private long contentPosition;

    public PlayerManager(Context context, Activity activity) {
        _activity = activity;
        manifestDataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, ""));
        mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, ""),
                new DefaultBandwidthMeter());
    }

    /**
     * 显示菊花加载
     */
    public void Loading(Context context) {
        BXHandlerNotifyBean notifyBean = new BXHandlerNotifyBean();
        notifyBean.setHandlerName("native");
        notifyBean.setMethodName("showLoadingDailog");
        notifyBean.setMethodParam("");
        String jsonData = GJsonHelper.toJsonString(notifyBean);
        // Sends a JSON notification to the "native" handler asking it to show the loading dialog;
        // HideLoading mirrors this with the hide method name.
        BXSDKManager.getInstance().handlerNotifyUnified(jsonData);
    }

    /**
     * 隐藏菊花
     */
    public void HideLoading() {
        BXHandlerNotifyBean notifyBean = new BXHandlerNotifyBean();
        notifyBean.setHandlerName("native");
        notifyBean.setMethodName("hideLoadingDailog");
        notifyBean.setMethodParam("");
        String jsonData = GJsonHelper.toJsonString(notifyBean);
        BXSDKManager.getInstance().handlerNotifyUnified(jsonData);
    }


    /**
     * Shows the loading indicator. It is hidden again on STATE_READY, at the end of playback, or
     * on a player error.
     */
    public void init(Context context, PlayerView playerView) {
        Loading(context);

        // The adaptive track selector is created on every init, together with the new player.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        playerView.setPlayer(player);
        // VideoHandler.play must have parsed a bean first; with a null bean the getType call below
        // throws.
        PlayBean playBean = VideoHandler.getInstance().getPlayBean();

        String assetReference;
        switch (playBean.getType()) {
            case PLAY_TYPE_ASSET:
                assetReference = "file:///android_asset/egret-game/" + playBean.getUrl();
                break;
            case PLAY_TYPE_CACHE:
                assetReference = "file://" + VideoHandler.getInstance().getAppFilePath()
                        + "/egret/local/game/" + playBean.getUrl();
                break;
            default:
                assetReference = playBean.getUrl();
                break;
        }

        MediaSource mediaSource = buildMediaSource(Uri.parse(assetReference), null, null);
        player.addListener(new PlayerEventListener());
        // Seeking before prepare applies the position saved by reset; for a fresh manager it is 0.
        player.seekTo(contentPosition);
        player.prepare(mediaSource);
        // Playback starts once the source is ready, and STATE_READY then hides the loading
        // indicator.
        player.setPlayWhenReady(true);
    }


    //视频暂停
    public void Pause() {
        // Does nothing when no player exists, such as between reset and the next init, or when
        // already paused.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
    }

    //视频播放
    public void Resume() {
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
        }
    }


    /**
     * Called when the activity pauses. Unlike release, it keeps the position for the next init.
     */
    public void reset() {
        if (player != null) {
            contentPosition = player.getContentPosition();
            player.release();
            player = null;
        }

    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // AdsMediaSource.MediaSourceFactory implementation.

    @Override
    public MediaSource createMediaSource(Uri uri, @Nullable Handler handler,
                                         @Nullable MediaSourceEventListener listener) {
        return buildMediaSource(uri, handler, listener);
    }

    @Override
    public int[] getSupportedTypes() {
        // Lists DASH, HLS and other-type sources for ad insertion; SmoothStreaming is built by
        // buildMediaSource but is not listed here.
        return new int[]{C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER};
    }

    // Internal methods.
    private MediaSource buildMediaSource(
            Uri uri, @Nullable Handler handler, @Nullable MediaSourceEventListener listener) {
        // inferContentType uses the path extension. For example, .mpd gives DASH, .m3u8 gives HLS,
        // and a plain .mp4 falls to TYPE_OTHER, which uses the extractor source.
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            default:
                // Guards any content type value not handled above.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Compared against PlayBean.getType in init.
     */
    private static final int PLAY_TYPE_ASSET = 0;
    private static final int PLAY_TYPE_CACHE = 1;
    private static final int PLAY_TYPE_URL = 2;

    private class PlayerEventListener extends Player.DefaultEventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Completion closes the activity through playEnd; other states such as buffering are
            // ignored.
            if (playbackState == Player.STATE_ENDED) {
                playEnd();
            } else if (playbackState == Player.STATE_READY) {
                HideLoading();
            }

        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Decoder initialization failures get an error string of their own. Every error, of
            // whatever type, ends the video through playError.
            String errorString = null;
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    // A null decoder name means no decoder was chosen. The string then gives the
                    // reason: a failed codec query, a required secure decoder, or no decoder for
                    // the MIME type.
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = "MediaCodecUtil.DecoderQueryExceptio";
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = "decoderInitializationException.secureDecoderRequired";
                        } else {
                            errorString = "decoderInitializationException.mimeType";
                        }
                    } else {
                        errorString = "decoderInitializationException.decoderName";
                    }
                }
            }
            playError(errorString);
        }
    }

    /**
     * Called on STATE_ENDED and from the dev skip button. It hides the loading dialog, closes the
     * video activity without animation, and reports success.
     */
    public void playEnd() {
        HideLoading();
        _activity.finish();
        _activity.overridePendingTransition(0, 0);
        VideoHandler.getInstance().playCompletion();
    }

    /**
     * errorString is not passed on; VideoHandler reports only a failure code.
     */
    private void playError(String errorString) {
        HideLoading();
        _activity.finish();
        _activity.overridePendingTransition(0, 0);
        VideoHandler.getInstance().playError();
    }

}
