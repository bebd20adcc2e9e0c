/*
 * Plays a YouTube video in a YouTubePlayerView. onCreate reads "VIDEO_CODE" and initializes the
 * view with a developer key from remote config. On success the player loads the id taken from a
 * "yURL" extra, or else the video code; on failure the activity opens a watch link in another app
 * and finishes. The failure result is stored so that onActivityResult can retry initialization
 * when a result with its ordinal as request code comes back OK. The playback and fullscreen
 * callbacks are registered but empty.
 */
package com.velvodor.fenster.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.RemotConfigUtils;

import res.IdRes;
import res.LayoutIds;
import toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YPlayerActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener, YouTubePlayer.OnFullscreenListener, DialogInterface.OnCancelListener {

    public String videoCode;
    public YouTubePlayerView playerView;
    /**
     * Null until initialization fails; onActivityResult compares against its ordinal.
     */
    public YouTubeInitializationResult initResult;

    public final String getYouTubeId(String youTubeUrl) {
        // The lookbehind matches the text after "youtu.be/", "watch?v=", "/videos/" or "embed/",
        // stopping at "#", "&" or "?"; "watch?v=abc12&t=5" yields "abc12".
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            // With no match the literal "error" is returned and is used as the video id.
            return "error";

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // initResult is set only in onInitializationFailure, so before any failure no result
        // triggers a retry.
        if (initResult != null && requestCode == initResult.ordinal()) {
            if (resultCode == Activity.RESULT_OK) {
               try {
                   String apiKey = RemotConfigUtils.getDeveloperKey(getApplicationContext());
                   playerView.initialize(apiKey, this);
               }catch (Exception ignore){}
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBuffering(boolean b) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog closes the activity.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityYouTubePlayer);

        videoCode = getIntent().getStringExtra("VIDEO_CODE");
        playerView = findViewById(IdRes.youtubePlayerView);
        try {
            String apiKey = RemotConfigUtils.getDeveloperKey(getApplicationContext());
            // An IllegalStateException here is ignored without logging, while any other exception
            // is logged.
            playerView.initialize(apiKey, this);
        }
        catch (IllegalStateException ignore){}
        catch (Exception e){ExtensionKt.logException(e);}
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onFullscreen(boolean b) {

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Kept for the request-code check in onActivityResult.
        initResult = result;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String link = getIntent().getStringExtra("yURL");
            // Id priority: the id parsed from "yURL" if it is present, else videoCode, else a
            // fixed fallback id.
            String id = !TextUtils.isEmpty(link) ? getYouTubeId(link) : (videoCode == null ? "NbCFG7ywnHg" : videoCode);
            Uri uri = Uri.parse("http://m.youtube.com/watch?v=" + id);
            intent.setData(uri);
            startActivityForResult(intent, 1234);
            // The activity finishes right after handing the link off, so it does not stay behind
            // the browser or app.
            finish();
        } catch (ActivityNotFoundException e) {
            // Both failure paths show the same toast and log the cause wrapped with a message.
            ToastUtils.makeToast(getApplicationContext(), "Sorry! Your phone is not supporting this feature.").show();
            ExtensionKt.logException(new Throwable("Youtube activity not found - Error ", e));
        } catch (Exception throwable) {
            ToastUtils.makeToast(getApplicationContext(), "Sorry! Your phone is not supporting this feature.").show();
            ExtensionKt.logException(new Throwable("Youtube onInitializationFailure Error ", throwable));
        }

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Same fallback id as the failure path, so both paths pick the same video.
        if (videoCode == null) videoCode = "NbCFG7ywnHg";
        // When the player restored its own state, no video is loaded and no listeners are set
        // again.
        if (!wasRestored) {
            String link = getIntent().getStringExtra("yURL");
            if (!TextUtils.isEmpty(link)) {
                player.loadVideo(getYouTubeId(link));
            } else {
                player.loadVideo(videoCode);
            }
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            player.setPlaybackEventListener(this);
            player.setOnFullscreenListener(this);
            player.play();
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onSeekTo(int i) {

    }

    @Override
    public void onStopped() {

    }


}
