/*
 * Hosts full-screen video playback in a VideoPlayerFragment. onCreate takes the start position and
 * duration from the launching intent, or the position from saved state, takes the video list from
 * ExoPlayerDataHolder and puts a new fragment in the player container; onPostCreate then gives
 * that list and position to the fragment. The position field is shared state: playlist picks
 * update it, and it is saved and restored under "POS". The system bars are kept hidden through
 * flags set on creation, on orientation callbacks and whenever window focus returns, and leaving
 * the app tries to enter picture-in-picture.
 */
package com.velvodor.fenster.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ConstantStrings;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import app.playback.media.VideoPlayerFragment;
import notification.NotificationIds;
import res.AnimationIds;
import res.ColorIds2;
import res.IdRes;
import res.LayoutIds;
import player.ui.ControllerVisibilityListener;
import app.util.FloatingPreferences;

import java.util.List;

public class VideoPlayerActivity extends AppCompatActivity implements
        VideoPlayerFragment.PlaybackListener, ControllerVisibilityListener {

    public Toolbar toolbar;
    /**
     * Index into videoFiles of the item now playing; onItemSelected changes it and it survives
     * recreation through the "POS" key.
     */
    public int position = 0;
    public List<VideoFileInfo> videoFiles;
    public VideoPlayerFragment playerFragment;

    /**
     * Source of the launch, read from the intent each time onCreate runs; the value "PLAYER_ERROR"
     * changes what back does.
     */
    public String comingFrom = "";
    /**
     * Read from the "DURATION" extra only on a fresh launch; it is not saved, so after recreation
     * it stays 0 when the fragment is built.
     */
    public long duration = 0L;

    @Override
    public void setTitle(String title) {
        // Sets the title on the toolbar, not on the activity, so it needs onCreate to have found
        // the toolbar first.
        toolbar.setTitle(title);
    }

    @Override
    public void onItemSelected(int position) {
        // The index is stored before playback restarts so that a later onSaveInstanceState keeps
        // the chosen item, then the playlist panel is toggled.
        this.position = position;
        if (playerFragment != null) {
            playerFragment.playList(videoFiles, position);
            playerFragment.togglePlaylistPanel();
        }
    }

    @Override
    public void onOrientationRequested(int action) {
        // Action 0 slides the toolbar back to its resting place; any other value hides the system
        // UI and slides it away. Both run after a 300 ms delay.
        if (action == 0) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (toolbar != null)toolbar.animate().translationY(0)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();

                }
            }, 300);

        } else {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideSystemUi();
                    // Moving up by the toolbar's bottom edge puts it fully above the screen; a
                    // bottom of 168 px gives a translation of -168.
                    toolbar.animate().translationY(-toolbar.getBottom())
                            .setInterpolator(new AccelerateInterpolator())
                            .start();
                }
            }, 300);

        }
    }

    @SuppressLint("WrongConstant")
    public void hideSystemUi() {

        // A raw int flag set is passed in one call, which is why the WrongConstant lint check is
        // suppressed.
        getWindow().getDecorView().setSystemUiVisibility(3590);

    }

    public final void setImmersiveMode() {
        // Lays the content out behind the status and navigation bars and hides both, with the
        // immersive flag so they stay hidden until the user swipes them in.
        getWindow().getDecorView().setSystemUiVisibility(0x300 | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    public final void trackPlayerScreen() {
        try {
            // Any exception from the analytics call is swallowed so that tracking cannot stop the
            // player from opening.
            FirebaseAnalyticsUtils.sendScreen(this, "CALL_BACK_PLAYER_SCREEN");
        } catch (Exception ignored) {
        }
    }

    /**
     * Logs a "SOFT_MODE_SCREEN" event with the launch source under "FROM"; failures are ignored as
     * in trackPlayerScreen.
     */
    public final void trackSoftModeEvent(String comingFrom) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("FROM", comingFrom);
            FirebaseAnalyticsUtils.sendEventUsingBundle(getApplicationContext(), "SOFT_MODE_SCREEN", bundle);
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Maps 0 to sensor rotation, 1 to landscape and 2 to portrait; any other value leaves the
     * requested orientation unchanged.
     */
    public final void applyOrientation(int rotation) {
        if (rotation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        } else if (rotation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the fragment ThemeUtils reports as current, if there is one.
        Fragment frg = ThemeUtils.getCurrentFragment(this);
        if (frg != null) {
            frg.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {

        // When launched from "PLAYER_ERROR", a cancelled result with an empty intent and the back
        // transition are set before super finishes the activity; isEmpty also covers a null extra.
        if (!TextUtils.isEmpty(comingFrom) && comingFrom.equalsIgnoreCase("PLAYER_ERROR")) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            overridePendingTransition(AnimationIds.backEnter, AnimationIds.backExit);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Left-to-right layout is forced before the content is built, so controls keep the same
        // placement in right-to-left locales.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // Clears the shared mute flag so each playback session starts unmuted; onDestroy clears it
        // again.
        FloatingPreferences.muted = false;

        super.onCreate(savedInstanceState);

        // The orientation saved under the "rotate" preference is applied before the layout is set.
        applyOrientation(AppThemePrefrences.GetRotateSharedPreference(getApplicationContext(), "rotate"));
        setContentView(LayoutIds.activityVideoPlayer);

        toolbar = findViewById(IdRes.toolbar);

        toolbar.setBackgroundResource(ColorIds2.toolbarBackground);
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();

        ab.setDisplayHomeAsUpEnabled(false);

        Window window = this.getWindow();

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(Color.TRANSPARENT);

        // Both bars are made transparent, with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added above so
        // the window draws their backgrounds.
        window.setNavigationBarColor(Color.TRANSPARENT);

        trackPlayerScreen();

        // The list is not stored in the bundle, so it comes from ExoPlayerDataHolder in both
        // branches; only the position differs between a fresh launch and a recreation.
        if (savedInstanceState == null) {
            position = getIntent().getIntExtra("POS", 0);

            videoFiles = ExoPlayerDataHolder.getVideoFiles();
            duration = getIntent().getLongExtra("DURATION", 0L);
        } else {
            position = savedInstanceState.getInt("POS", 0);
            videoFiles = ExoPlayerDataHolder.getVideoFiles();
        }
        comingFrom = getIntent().getStringExtra(ConstantStrings.COMING_FROM);
        // The analytics event is sent only when the intent names a source; a null extra is treated
        // as empty.
        if (!TextUtils.isEmpty(comingFrom)) {
            trackSoftModeEvent(comingFrom);
        }

        playerFragment = new VideoPlayerFragment();
        // The fragment is built with the start position and duration read above.
        playerFragment = VideoPlayerFragment.newInstance(position, duration);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager1 = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager1.beginTransaction();
        fragmentTransaction.replace(IdRes.playerContainer, playerFragment);
        // commitAllowingStateLoss keeps the commit from throwing if the state has already been
        // saved; replace also swaps out any fragment restored by the system.
        fragmentTransaction.commitAllowingStateLoss();

        // Hides the system UI straight away instead of waiting for the first focus change.
        hideSystemUi();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatingPreferences.muted = false;
        // Sets the close transition for the activity's exit.
        overridePendingTransition(AnimationIds.closeEnter, AnimationIds.closeExit);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button finishes the activity, and the item is still passed to super afterwards.
        if (id == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Only entering picture-in-picture hides the fragment's dialogs; leaving it does nothing
        // here.
        if (isInPictureInPictureMode) {
            if (playerFragment != null && playerFragment.isAdded()) {
                playerFragment.hideAllDialogs();
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (playerFragment != null) {
            // Runs after onCreate has created playerFragment, registers this activity for
            // visibility changes and starts the list at the current position.
            playerFragment.setVisibilityListener(this);
            playerFragment.playList(videoFiles, position);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Reads the same "POS" key that onSaveInstanceState writes.
        position = savedInstanceState.getInt("POS", 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        NotificationIds.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("POS", position);
    }

    @Override
    public void onUserLeaveHint() {
        // Picture-in-picture is tried only where ThemeUtils reports support; dialogs are closed
        // first, and any failure to enter is ignored.
        if (ThemeUtils.supportsPiPMode()) {
            try {
                if (playerFragment != null && playerFragment.isAdded()) {
                    playerFragment.hideAllDialogs();
                }
                enterPictureInPictureMode(
                        new PictureInPictureParams.Builder()
                                .build()
                );
            } catch (Exception ignore) {
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive mode is applied again each time focus returns, since dialogs or swipes can
            // bring the bars back.
            setImmersiveMode();
        }
    }
}
