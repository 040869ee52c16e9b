/*
 * Starts the game one main-looper pass later by calling Math_planet.runGameAfterHotUpdate, after
 * first marking the optional progress bar full.
 */
package com.ralrobex.mathplanet.math.planet;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * Custom hot update. No update server is named for it, so there is nothing to fetch: the game
 * runs as it is, with an empty updateUrl.
 */
public class HotUpdate {
    private final Math_planet activity;
    private ProgressBar progressBar;

    public HotUpdate(Math_planet activity, String gameId) {
        this.activity = activity;
    }

    /**
     * Runs the game once onCreate has returned, since onCreate hands over the progress bar after
     * this call.
     */
    public void doLoadGame() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The bar is optional; without setProgressBar the game still starts.
                if (progressBar != null) {
                    // At its maximum, e.g. 100 of 100, the bar reads complete as the game starts.
                    progressBar.setProgress(progressBar.getMax());
                }
                activity.runGameAfterHotUpdate("");
            }
        });
    }

    public void setProgressBar(ProgressBar bar) {
        progressBar = bar;
    }
}
