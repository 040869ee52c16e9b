/*
 * Full-screen video screen that owns a PlayerManager. It exposes itself through a static instance
 * so VideoHandler can pause or resume it. While isPauseVideo is set, onResume and onPause leave
 * the player alone, so PauseVideo can bring the game activity forward while the paused player is
 * kept. Otherwise each resume builds a new player, and each pause releases it but keeps the
 * position.
 */
package com.ixvodor.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixvodor.core.sdk.BXSDKManager;
import com.ixvodor.core.sdk.BXSDKUtils;
import com.google.android.exoplayer2.ui.PlayerView;

public final class MainActivity extends Activity implements View.OnClickListener {

    private static MainActivity _instance;

    /**
     * True between PauseVideo and ResumeVideo; VideoHandler reads it to decide between pausing and
     * resuming.
     */
    public boolean isPauseVideo;

    public static MainActivity getInstance() {
        return _instance;
    }

    private PlayerView playerView;
    private PlayerManager player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _instance = this;
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BXSDKUtils.hideBottomUIMenu(this);
        setContentView(R.layout.main_activity);
        playerView = findViewById(R.id.player_view);
        player = new PlayerManager(this, this);
        // The skip button is inside the player view layout. It is wired up only in the dev
        // environment and hidden otherwise.
        Button skipBtn = playerView.findViewById(R.id.skip_btn);
        if (BXSDKManager.isEnvDev) {
            skipBtn.setOnClickListener(this);
        } else {
            skipBtn.setVisibility(View.GONE);
        }
        isPauseVideo = false;
    }


    /**
     * The flag is set first, so the onPause caused by starting the game activity returns early
     * instead of releasing the player.
     */
    public void PauseVideo() {
        isPauseVideo = true;
        if (player != null)
            player.Pause();
        String clsName = VideoHandler.getInstance().getActivity().getLocalClassName();
        String packageName = VideoHandler.getInstance().getActivity().getPackageName();
        Intent intent = new Intent();
        // The class name is rebuilt from the handler activity's package and local class name,
        // which brings that activity in front of this one.
        intent.setClassName(getApplicationContext(), packageName + "." + clsName);
        startActivity(intent);
    }

    public void ResumeVideo() {
        isPauseVideo = false;
        if (player != null)
            player.Resume();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPauseVideo) {
            return;
        }
        // Builds a fresh player on each resume; it seeks to the position saved by the last reset.
        player.init(this, playerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPauseVideo) {
            return;
        }
        // reset stores the content position before releasing, so the next onResume continues from
        // there.
        player.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        // While paused through PauseVideo, destroy keeps _instance set, so the game's resume
        // opens the video again.
        if (isPauseVideo) {
            return;
        }
        // Cleared only after a normal destroy, so VideoHandler's pause and resume see no video.
        _instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed. The video ends only on completion, on a player error, or
        // through the dev skip button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.skip_btn) {
            // Ends the video the same way as a natural completion and reports success.
            player.playEnd();
        }
    }
}
