/*
 * Drives the video plugin from the game's side. play sends a PlayBean as JSON through the engine,
 * then starts the MainActivity that the plugin launched with a Robolectric controller. The tests
 * cover the three source types, failures, the loading dialog, pause and resume, and the skip
 * button that works only in dev. Each outcome is read as the game's 1001 notification: type 1 when
 * playback ends, 0 on failure, with param.request echoing the url.
 */
package com.ixvodor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvodor.core.sdk.BXSDKManager;
import com.ralrobex.mathplanet.GameTest;
import com.ralrobex.mathplanet.math.planet.Math_planet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPluginTest extends GameTest {
    private ActivityController<MainActivity> video;

    /**
     * The game asks for a video; the screen that opens starts as Android would start it.
     */
    private void play(int type, String url) throws Exception {
        // Built by joining strings, so url must not contain quotes or backslashes.
        gameCalls("video", "play", "{\"type\":" + type + ",\"url\":\"" + url + "\"}");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        video = Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private void assertEnded(int type, String url) {
        // Moves the main looper's clock two seconds ahead, the time these tests give playback to
        // reach its end, and then expects the screen to be closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(video.get().isFinishing());
        JsonObject result = received("1001");
        assertEquals(type, result.get("type").getAsInt());
        assertEquals(url, result.getAsJsonObject("param").get("request").getAsString());
    }

    /**
     * The content is not a real video, because the tests only need the file to exist.
     */
    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not decoded".getBytes());
        }
        return file;
    }

    @Test
    public void playsEachTypeOfSourceToTheEnd() throws Exception {
        play(0, "intro.mp4");
        assertEnded(1, "intro.mp4");

        write(new File(game.getFilesDir(), "egret/local/game/video/clip.mp4"));
        play(1, "video/clip.mp4");
        assertEnded(1, "video/clip.mp4");

        String url = "file://" + write(new File(game.getCacheDir(), "any.mp4")).getPath();
        play(2, url);
        assertEnded(1, url);
    }

    @Test
    public void failuresEndWithTypeZero() throws Exception {
        // There is no such file under the game folder, so the screen still opens and then closes
        // with type 0.
        play(1, "missing.mp4");
        assertEnded(0, "missing.mp4");

        // With a param that doesn't parse, no screen ever opens and the failure is still reported.
        gameCalls("video", "play", "not json");
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(0, received("1001").get("type").getAsInt());
    }

    @Test
    public void loadingIsShownAtStartAndHiddenWhenReady() throws Exception {
        play(0, "intro.mp4");
        // getShownDialogs keeps a dialog after it is dismissed, so this proves the loading was
        // shown and is hidden now.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        assertFalse(loading.isShowing());
        // No 1001 yet: hiding the loading does not mean that playback has ended.
        assertNull(received("1001"));
    }

    @Test
    public void pauseHoldsPlaybackAndResumePlaysOn() throws Exception {
        play(0, "intro.mp4");
        // Pause brings Math_planet to the front, started from the video screen.
        gameCalls("video", "pause", "");
        Intent front = shadowOf(video.get()).getNextStartedActivity();
        assertEquals(Math_planet.class.getName(), front.getComponent().getClassName());
        // Two seconds pass while playback is held, so no end notification arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(received("1001"));

        // Resume starts MainActivity again from the game, and playback then runs to its end.
        gameCalls("video", "resume", "");
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEnded(1, "intro.mp4");
    }

    @Test
    public void skipWorksOnlyInDevAndBackDoesNotClose() throws Exception {
        play(0, "intro.mp4");
        // The skip button is hidden outside dev, and back is consumed without closing the screen.
        assertEquals(View.GONE, video.get().findViewById(R.id.skip_btn).getVisibility());
        assertTrue(video.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(video.get().isFinishing());

        // isEnvDev is static and outlives the test, so finally resets it even when an assert
        // fails.
        BXSDKManager.isEnvDev = true;
        try {
            play(0, "intro.mp4");
            video.get().findViewById(R.id.skip_btn).performClick();
            // Idles without moving the clock: the skip ends playback by itself, with type 1.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(video.get().isFinishing());
            assertEquals(1, received("1001").get("type").getAsInt());
        } finally {
            BXSDKManager.isEnvDev = false;
        }
    }
}
