/*
 * Plays local media files as audio inside a started service, with a foreground notification and a
 * media session that turns notification button intents into playback changes. Start intents reach
 * onStartCommand. The play action loads the shared playlist, index and position through
 * playFromIntent, and every action is then forwarded to the session's transport controls. The
 * session callback pauses, skips or stops the player and redraws the notification. startPlayback
 * resets the single MediaPlayer, prepares the chosen file synchronously, seeks to the saved
 * position and starts a 100 ms position poll. Completion handling, audio focus and the equalizer
 * effects all read shared preferences.
 */
package com.velvodor.fenster.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.palette.graphics.Palette;

import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.EqualizerSingleton;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import app.playback.media.AudioTrackTypes;
import res.ColorIds;
import res.ColorIds2;
import res.IdRes;
import res.LayoutIds;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import notification.NotificationIds;

import app.files.PrefsHelper;

import logging.LogUtil;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

/**
 * Registers itself in onCreate as the player's completion, seek and prepared listener. Playback
 * state lives in the public fields below, which the static helpers further down read and write.
 */
public class BackgroundPlayService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener {
    /**
     * One player is created in onCreate and reused across tracks through reset().
     * releaseMediaPlayer and onDestroy set it to null, which is why most methods check it first.
     */
    public MediaPlayer player;

    /**
     * Filled from ExoPlayerDataHolder when a playlist start intent arrives and null until then;
     * playNext returns early while it is null.
     */
    public List<VideoFileInfo> playlist;

    /**
     * Index of the playing track in playlist. playNext and playPrevious wrap it at both ends, and
     * it is sent to the player activity as the CURRENTPOSTION extra.
     */
    public int currentIndex = 0;
    public VideoFileInfo currentFile;

    public AudioManager audioManager;
    public NotificationCompat.Builder notificationBuilder = null;
    public MediaControllerCompat mediaController;
    /**
     * The skip callbacks ignore next and previous requests while this is true; onPrepared clears
     * it.
     */
    public boolean isLoading = false;
    /**
     * Only the playlist media type lets a completion advance to another track. The video type
     * makes playNext replay from zero and playPrevious simply resume.
     */
    public ItemType mediaType = ItemType.YOUTUBE_MEDIA_NONE;
    /**
     * Position in milliseconds. It is the seek target for startPlayback, is refreshed by
     * progressRunnable and onSeekComplete, and is reset to 0 whenever the track changes.
     */
    public long currentPosition = 0;
    /**
     * Compared against AudioTrackTypes constants. It is reloaded from the REPEAT_MODE preference
     * on every completion, so the stored preference decides the mode.
     */
    public int repeatMode = 0;
    public RandomIndexSelector randomSelector;
    public boolean shouldPlay = true;
    public Intent videoIntent;
    /**
     * Static copy of the latest polled position. It is shared by every instance and stays readable
     * for as long as the process lives.
     */
    public static long lastPosition = 0;

    @Override
    public void onCompletion(MediaPlayer player) {

        // The repeat-current preference overrides repeatMode. When it is set, the finished track
        // is replayed and the method returns before any track change.
        boolean currentRepeat = PrefsHelper.isRepeatCurrent(getApplicationContext());

        repeatMode = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), "REPEAT_MODE");
        boolean isAutoplay = AppThemePrefrences.GetBooleanSharedPreference(getApplicationContext(), "AUTO_PLAY", true);

        if (currentRepeat) {
            // start() on a completed MediaPlayer plays the same file again from the beginning.
            // Nothing is replayed when there is no playlist and the mode is not REPEAT_ALL.
            if (playlist != null || repeatMode == AudioTrackTypes.REPEAT_ALL) {
                resumePlayer();
            }
            return;
        }

        // Reaching here means repeat-current is off, so only the playlist media type together with
        // a loaded list can move to another track; other types simply stop at the end.
        boolean isPlayList = mediaType == ItemType.YOUTUBE_MEDIA_TYPE_PLAYLIST;
        boolean hasPlayList = playlist != null;

        if (isPlayList && !currentRepeat && hasPlayList) {
            // Play the next track based on the repeat mode
            if (repeatMode == AudioTrackTypes.NO_REPEAT) {
                // With NO_REPEAT, the AUTO_PLAY preference (default true) decides between moving
                // to the next track and ending.
                if (isAutoplay) {
                    playNext();
                    showForegroundNotification(createAction(ColorIds2.pauseIcon, "Pause", "action_pause"));
                } else {
                    // Removes the foreground notification but leaves the player unreleased, so a
                    // later play intent can still resume it.
                    stopForeground(true);
                }
            } else {
                // Any mode other than NO_REPEAT advances regardless of AUTO_PLAY. playNext chooses
                // the index, shuffling or wrapping to the first track.
                playNext();
                showForegroundNotification(createAction(ColorIds2.pauseIcon, "Pause", "action_pause"));
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Registers the Play In Background channel that every later player notification uses on
        // Oreo and above.
        createNotificationChannel2();

        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnPreparedListener(this);
        // setupMediaSession calls player.setWakeMode, and setupEqualizer attaches effects to this
        // player's audio session, so both must run after the player is created.
        setupMediaSession();
        setupEqualizer();
        randomSelector = new RandomIndexSelector();
        // On Oreo and above this posts a generic foreground notification at once.
        // showForegroundNotification later replaces it under the same id.
        startVideoForeground();

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Clears the flag that gates the skip callbacks, then calls onPreparedAudio, whose body is
        // empty.
        isLoading = false;
        onPreparedAudio();
    }


    /**
     * Passed to requestAudioFocus in startPlayback for each track and dropped in
     * abandonAudioFocus. Permanent and transient losses pause playback and switch the notification
     * to a Play action. A duck request leaves playback untouched, and regaining focus restarts the
     * player and shows Pause.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Handle audio focus changes
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Pause playback when audio focus is lost
                pauseMedia();

                showActionNotification(BackgroundPlayService.this, createAction(ColorIds2.playIcon, "Play", "action_play"));
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // Temporarily pause playback
                pauseMedia();
                showActionNotification(BackgroundPlayService.this, createAction(ColorIds2.playIcon, "Play", "action_play"));
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Do nothing
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resume playback
                resumePlayback();
                showActionNotification(BackgroundPlayService.this, createAction(ColorIds2.pauseIcon, "Pause", "action_pause"));
            }
        }
    };


    /**
     * Glide target that substitutes the placeholder drawable when loading fails or yields null. In
     * both cases it passes the bitmap to updateNotificationIcon.
     */
    public Target<Bitmap> bitmapTarget = new SimpleTarget<Bitmap>() {

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ColorIds2.placeholderIcon);
            updateNotificationIcon(bitmap);
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (resource == null) {
                resource = BitmapFactory.decodeResource(getResources(), ColorIds2.placeholderIcon);
            }

            updateNotificationIcon(resource);

        }
    };

    /**
     * Changes the current notificationBuilder in place and re-posts it under the player
     * notification id. A null bitmap keeps the old large icon and uses the placeholder colour. Any
     * exception, including one caused by a builder that has not been created yet, is logged
     * instead of thrown.
     */
    public final void updateNotificationIcon(Bitmap resource) {
        try {
            if (resource != null) {
                notificationBuilder.setLargeIcon(resource);
                // Palette.generate() runs synchronously on the calling thread. getVibrantColor
                // returns the given fallback colour when the bitmap has no vibrant swatch.
                notificationBuilder.setColor(Palette.from(resource).generate().getVibrantColor(Color.parseColor("#403f4d")));
            } else {
                notificationBuilder.setColor(ContextCompat.getColor(this, ColorIds.placeholderColor));
            }
            // Colorized notification backgrounds take effect from Oreo on, so the call is limited
            // to those versions.
            if (ThemeUtils.isGreaterThanEqualsOreo()) {
                notificationBuilder.setColorized(true);
            }
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NotificationIds.PLAYER_NOTIFICATION_ID, notificationBuilder.build());
        } catch (IllegalArgumentException e) {
            ExtensionKt.logException(new Throwable("Fixed in 116 and above", e));
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Tracking  from 128 version", e));
        }
    }


    /**
     * Compares the intent's action string, ignoring case, and maps it to a transport-control call
     * on mediaController, so notification buttons end up in the session callback. Null intents,
     * such as one from a sticky restart, and empty actions are ignored, and every exception is
     * swallowed.
     */
    public final void handleIntentAction(Intent intent) {
        try {
            if (intent != null && intent.getAction() != null && !TextUtils.isEmpty(intent.getAction())) {

                String action = intent.getAction();

                if (action.equalsIgnoreCase("action_play")) {
                    // The play action first applies whatever playlist and position the intent
                    // carries. It then asks the session to play, and the session callback only
                    // redraws the notification with Pause.
                    playFromIntent(intent);
                    if (mediaController != null) {
                        mediaController.getTransportControls().play();
                    }
                } else if (action.equalsIgnoreCase("action_pause")) {
                    // The pause, previous, next and stop actions depend entirely on the
                    // controller; if session setup failed, they do nothing.
                    if (mediaController != null) {
                        mediaController.getTransportControls().pause();
                    }
                } else if (action.equalsIgnoreCase("action_previous")) {
                    if (mediaController != null) {
                        mediaController.getTransportControls().skipToPrevious();
                    }
                } else if (action.equalsIgnoreCase("action_next")) {
                    if (mediaController != null) {
                        mediaController.getTransportControls().skipToNext();
                    }
                } else if (action.equalsIgnoreCase("action_stop")) {
                    if (mediaController != null) {
                        mediaController.getTransportControls().stop();
                    }
                }
            }
        } catch (Exception e) {}
    }

    public final void playFromIntent(Intent intent) {
        // Without a type extra the none type is used. Intents from notification buttons carry no
        // extras, so for them play means resume.
        ItemType videoInfo = ItemType.YOUTUBE_MEDIA_NONE;

        if (intent.getSerializableExtra("YOUTUBE_TYPE") != null) {
            videoInfo = (ItemType) intent.getSerializableExtra("YOUTUBE_TYPE");
        }

        switch (videoInfo) {
            // A video-type start changes no state here.
            case YOUTUBE_MEDIA_TYPE_VIDEO:

                break;
            case YOUTUBE_MEDIA_TYPE_PLAYLIST:
                // A playlist start replaces the playlist, index and seek position. For example,
                // index 2 with a duration extra of 45000 starts the third file 45 seconds in.
                mediaType = ItemType.YOUTUBE_MEDIA_TYPE_PLAYLIST;
                currentIndex = intent.getIntExtra("CURRENTPOSTION", 0);
                currentPosition = intent.getLongExtra("CURRENTDURATION", 0L);

                List<VideoFileInfo> list = ExoPlayerDataHolder.getVideoFiles();
                playlist = list;

                // The bounds check starts nothing for an empty list or an out-of-range index,
                // although mediaType, currentIndex and currentPosition have already been
                // overwritten.
                if (playlist != null && playlist.size() > 0 && currentIndex < playlist.size()) {
                    currentFile = playlist.get(currentIndex);

                    playCurrentTrack();

                }
                break;
            case YOUTUBE_MEDIA_NONE:
                // Resumes the prepared player from where it was paused and restarts position
                // polling.
                player.start();
                handler.postDelayed(progressRunnable, 0);
                break;
            default:
                break;
        }

    }

    /**
     * Static accessors take the service explicitly; each reads or writes the named field directly.
     */
    public static MediaPlayer getPlayer(BackgroundPlayService backgroundPlayService) {
        return backgroundPlayService.player;
    }

    public static long getCurrentPosition2(BackgroundPlayService backgroundPlayService) {
        return backgroundPlayService.currentPosition;
    }

    /**
     * Stores the position and returns the assigned value.
     */
    public static long setCurrentPosition(BackgroundPlayService backgroundPlayService, long position) {
        return backgroundPlayService.currentPosition = position;
    }

    public static Handler getHandler(BackgroundPlayService backgroundPlayService) {
        return backgroundPlayService.handler;
    }

    public static Runnable getProgressRunnable(BackgroundPlayService backgroundPlayService) {
        return backgroundPlayService.progressRunnable;
    }

    public static NotificationCompat.Builder getNotificationBuilder(BackgroundPlayService backgroundPlayService) {
        return backgroundPlayService.notificationBuilder;
    }

    /**
     * Created when the service is constructed, on the main thread, so progressRunnable and its
     * reposts run there.
     */
    public Handler handler = new Handler();
    /**
     * Copies the player position into currentPosition and lastPosition every 100 ms by
     * rescheduling itself. It stops when pauseMedia removes it or once the player has been nulled.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null) {

                currentPosition = player.getCurrentPosition();
                lastPosition = currentPosition;
                new StringBuilder().append("Current Position ").append(currentPosition);
                handler.postDelayed(this, 100);
            } else {
                handler.removeCallbacks(progressRunnable);
            }
        }
    };

    /**
     * Creates the session whose callback is where transport controls act on the player, plus a
     * controller on the same token that handleIntentAction dispatches through. If session creation
     * throws, mediaController stays null and only the playFromIntent part of the play action still
     * works.
     */
    public final void setupMediaSession() {
        // A partial wake lock keeps the CPU running during playback with the screen off;
        // MediaPlayer needs the WAKE_LOCK permission for this.
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButtonIntent, ThemeUtils.getPendingIntentFlag());
        MediaSessionCompat mediaSession = null;
        try {

            // Media button events go to the broadcast PendingIntent above; the session tag is only
            // a label.
            mediaSession = new MediaSessionCompat(getApplicationContext(), "simple player session", null, pendingIntent);
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("MediaSessionCompat issue", e));
        }
        if (mediaSession != null) {


            try {
                mediaController = new MediaControllerCompat(getApplicationContext(), mediaSession.getSessionToken());
                mediaSession.setCallback(new MediaSessionCompat.Callback() {
                    @Override
                    public void onPause() {
                        super.onPause();

                        // Pauses first, then redraws the notification so its main button offers
                        // Play.
                        pauseMedia();

                        showActionNotification(BackgroundPlayService.this, createAction(ColorIds2.playIcon, "Play", "action_play"));
                    }

                    @Override
                    public void onPlay() {
                        // Does not start the player. For the play action, the resume or track
                        // start already happened in playFromIntent before the controller call.
                        super.onPlay();
                        showActionNotification(BackgroundPlayService.this, createAction(ColorIds2.pauseIcon, "Pause", "action_pause"));

                    }

                    @Override
                    public void onRemoveQueueItem(MediaDescriptionCompat description) {
                        super.onRemoveQueueItem(description);
                    }

                    @Override
                    public void onSetRating(RatingCompat rating) {
                        super.onSetRating(rating);
                    }

                    @Override
                    public void onSetRepeatMode(int repeatMode) {
                        super.onSetRepeatMode(repeatMode);
                    }

                    @Override
                    public void onSkipToNext() {
                        super.onSkipToNext();
                        // The skip is ignored while loading, but the notification is redrawn with
                        // Pause either way.
                        if (!isServiceLoading(BackgroundPlayService.this)) {
                            playNextFromCallback(BackgroundPlayService.this);
                        }
                        showActionNotification(BackgroundPlayService.this, createAction(ColorIds2.pauseIcon, "Pause", "action_pause"));
                    }

                    @Override
                    public void onSkipToPrevious() {
                        super.onSkipToPrevious();

                        // playPrevious reads playlist.size() when wrapping from index 0, so it is
                        // only called once a playlist exists.
                        if (!isServiceLoading(BackgroundPlayService.this) && playlist != null) {
                            playPreviousFromCallback(BackgroundPlayService.this);
                        }

                        showActionNotification(BackgroundPlayService.this, createAction(ColorIds2.pauseIcon, "Pause", "action_pause"));

                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        // Releases the player before removing the notification and stopping the
                        // service. onDestroy then finds player already null and does not release
                        // it twice.
                        releaseFromCallback(BackgroundPlayService.this);

                        try {
                            NotificationManager mNotificationManager =
                                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                            mNotificationManager.cancel(NotificationIds.PLAYER_NOTIFICATION_ID);
                            Intent intent = new Intent(getApplicationContext(), BackgroundPlayService.class);
                            stopService(intent);
                        } catch (Exception e) {
                            ExtensionKt.logException(new Throwable("Getting issue in Video Notification", e));

                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Gets bass boost, virtualizer and equalizer for this player from EqualizerSingleton. Saved
     * settings are applied only when all three were obtained, and failures are swallowed so
     * playback continues without effects.
     */
    public final void setupEqualizer() {
        try {
            if (player != null) {

                bassBoost = EqualizerSingleton.getBassboost(player);
                virtualizer = EqualizerSingleton.getVirtualizer(player);
                equalizer = EqualizerSingleton.getInstance(player);
                if (bassBoost != null && virtualizer != null && equalizer != null) {
                    applyEqualizerSettings(getApplicationContext(), player);
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    public final void pauseMedia() {
        // Acts only while the player is actually playing. Removing the poll keeps currentPosition
        // at the paused point for the next startPlayback or activity launch.
        if (player != null && player.isPlaying()) {
            player.pause();
            if (handler != null && progressRunnable != null) {
                handler.removeCallbacks(progressRunnable);
            }
        }
    }

    /**
     * For the video type the same item restarts from zero. Otherwise, shuffle draws an index
     * different from the previous draw, and every other mode moves forward and wraps: with 3
     * tracks, index 2 becomes 0. The chosen track always starts at position 0.
     */
    public final void playNext() {
        if (mediaType == ItemType.YOUTUBE_MEDIA_TYPE_VIDEO) {
            seekToPosition(0);
            resumePlayer();
            return;
        }
        if (playlist == null) {
            return;
        }

        // Get next index based on current repeat settings
        if (repeatMode == AudioTrackTypes.SHUFFLE) {
            // Draws from [0, size) through RandomIndexSelector; the check below resets to 0 if the
            // draw is not below the list size.
            currentIndex = randomSelector.nextIndex(playlist.size());
            if (playlist != null && playlist.size() <= currentIndex) {
                currentIndex = 0; // Reset to first track if current index is invalid
            }
        } else {
            if (playlist != null && playlist.size() > (currentIndex + 1)) {
                currentIndex++;
            } else {
                currentIndex = 0; // Wrap around to the start
            }
        }

        // An empty playlist arrives here in a non-shuffle mode with index 0 and is only logged.
        if (playlist != null && currentIndex < playlist.size()) {
            currentFile = playlist.get(currentIndex);
            currentPosition = 0;
            playCurrentTrack();
        } else {
            ExtensionKt.logException(new Throwable("Background service Index issue"));
        }
    }

    /**
     * Wraps from the first track to the last: with 5 tracks, index 0 becomes 4. For the video type
     * it just resumes, without seeking.
     */
    public final void playPrevious() {
        if (mediaType == ItemType.YOUTUBE_MEDIA_TYPE_VIDEO) {
            resumePlayer();
            return;
        }
        if (currentIndex - 1 >= 0) {
            currentIndex--;
        } else {
            currentIndex = playlist.size() - 1;
        }
        currentPosition = 0;
        playCurrentTrack();
    }

    public final void playCurrentTrack() {
        try {
            // Checks the index and element again before starting. Anything startPlayback throws
            // but does not catch itself is logged here.
            if (playlist != null && currentIndex < playlist.size() && playlist.get(currentIndex) != null) {
                currentFile = playlist.get(currentIndex);
                startPlayback();
            }
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("BackgroundPlayService issue", e));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Keeps currentPosition accurate right after a seek, without waiting for the next poll.
        currentPosition = mp.getCurrentPosition();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntentAction(intent);
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, this cancels the notification with id 1 but does not
        // stop or release the player.
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(1);


    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }

        EqualizerSingleton.releaseEqualizer();
        abandonAudioFocus();

        super.onDestroy();
    }

    /**
     * Message-driven position tracker. A message with what equal to 1 stores the player position
     * in currentPosition and schedules the next one 2000 ms later, so once started it repeats
     * until its messages are removed; other codes only read the position.
     */
    public final Handler positionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            fetchPlayerPosition(BackgroundPlayService.this);
            if (msg.what == 1) {

                setCurrentPosition(BackgroundPlayService.this, fetchPlayerPosition(BackgroundPlayService.this));

                sendMessageDelayed(obtainMessage(1), 2000);

            }
        }
    };

    /**
     * Returns 0 after the player has been released.
     */
    public final long getPlayerPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void onPreparedAudio() {
    }

    /**
     * Static pass-throughs to instance methods. The session callback reaches the service through
     * isServiceLoading, playNextFromCallback, playPreviousFromCallback, releaseFromCallback and
     * showActionNotification.
     */
    public static boolean isServiceLoading(BackgroundPlayService backgroundPlayService) {
        return backgroundPlayService.isLoading;
    }

    public static void playNextFromCallback(BackgroundPlayService backgroundPlayService) {
        backgroundPlayService.playNext();
    }

    public static List getPlaylist(BackgroundPlayService backgroundPlayService) {
        return backgroundPlayService.playlist;
    }

    public static void playPreviousFromCallback(BackgroundPlayService backgroundPlayService) {
        backgroundPlayService.playPrevious();
    }


    public static void showActionNotification(BackgroundPlayService backgroundPlayService, NotificationCompat.Action action) throws NullPointerException {
        backgroundPlayService.showForegroundNotification(action);
    }

    public static void updateIconFromService(BackgroundPlayService backgroundPlayService, Bitmap bitmap) {
        backgroundPlayService.updateNotificationIcon(bitmap);
    }

    public static NotificationCompat.Action buildAction(BackgroundPlayService backgroundPlayService, int i, String string, String string2) {
        return backgroundPlayService.createAction(i, string, string2);
    }

    public static void resumeFromCallback(BackgroundPlayService backgroundPlayService) {
        backgroundPlayService.resumePlayback();
    }

    public static void releaseFromCallback(BackgroundPlayService backgroundPlayService) {
        backgroundPlayService.releaseMediaPlayer();
    }

    public static void pauseForFocus(BackgroundPlayService backgroundPlayService) {
        backgroundPlayService.pauseMedia();
    }

    public static long fetchPlayerPosition(BackgroundPlayService backgroundPlayService) {
        return backgroundPlayService.getPlayerPosition();
    }


    /**
     * Requests focus on the music stream, then reset() returns the reused player to its idle state
     * so setDataSource is allowed again. prepare() is synchronous and blocks the calling thread,
     * which for start intents and session callbacks is the main thread, until the file is ready.
     */
    public void startPlayback() {
        try {
            if (player != null) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                // Reads the track from currentIndex again, so callers must set the index; setting
                // currentFile alone has no effect.
                currentFile = playlist.get(currentIndex);
                // Normal local file playback
                player.reset();
                player.setDataSource(currentFile.file_path);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepare();
                // Seeks after preparing, to 0 after a skip or to the duration extra from a
                // playlist start intent.
                player.seekTo((int) currentPosition);
                player.start();
                new StringBuilder().append("start Current Position ").append(currentPosition);
                handler.postDelayed(progressRunnable, 0); // Track progress
            }
        } catch (IOException e) {
            e.printStackTrace();
            ExtensionKt.logException(new Throwable("io exception playVideoInBackground ", e));
        } catch (IllegalStateException e1) {
            ExtensionKt.logException(new Throwable("playVideoInBackground ", e1));
        }
    }

    /**
     * Rebuilds the player notification around the given Play or Pause action and posts it as the
     * foreground notification. A remote-config flag chooses between the RemoteViews layout of
     * showCustomNotification and a MediaStyle notification, and any failure is logged.
     */
    public final void showForegroundNotification(NotificationCompat.Action action) throws NullPointerException {
        try {
            if (!RemotConfigUtils.isDisableLegacyNotificationFlag(getApplicationContext())) {
                // The custom layout uses only the action's icon and PendingIntent.
                showCustomNotification(action.icon, action.getActionIntent());
            } else {

                Intent intent = new Intent(getApplicationContext(), BackgroundPlayService.class);
                intent.setAction("action_stop");
                // This stop intent is also the delete intent, so dismissing the notification runs
                // the stop action and, through onStop, releases the player and stops the service.
                PendingIntent cancelIntent = PendingIntent.getService(getApplicationContext(), 1, intent, ThemeUtils.getPendingIntentFlag());
                MediaStyle style = new MediaStyle();
                // The MediaStyle cancel button is shown only on versions before Lollipop.
                if (ThemeUtils.isPreLollipop()) {
                    style.setShowCancelButton(true)
                            .setCancelButtonIntent(cancelIntent);
                }

                // The extras capture currentPosition and currentIndex at build time. Opening the
                // activity later passes those values until the notification is rebuilt.
                videoIntent = new Intent(this, ExoVideoPlayerActivity.class);
                videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                videoIntent.putExtra("COMMING_FROM", true);
                videoIntent.putExtra("CURRENTDURATION", currentPosition);
                videoIntent.putExtra("CURRENTPOSTION", currentIndex);

                PendingIntent pendingIntent =
                        PendingIntent.getActivity(this, 0, videoIntent, ThemeUtils.getPendingIntentFlag());

                notificationBuilder = new NotificationCompat.Builder(this, "Play In Background");
                notificationBuilder.setSmallIcon(getSmallIconRes(notificationBuilder));
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
               if(currentFile!=null){
                   notificationBuilder.setContentTitle(currentFile.file_name);
                   notificationBuilder.setContentInfo(currentFile.getStringSizeLengthFile());
                   notificationBuilder.setSubText(currentFile.getFile_duration());
               }
                notificationBuilder.setShowWhen(false);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setDeleteIntent(cancelIntent);
                // Not marked ongoing and set to auto-cancel; a dismissal fires cancelIntent.
                notificationBuilder.setOngoing(false);

                notificationBuilder.setAutoCancel(true);
                // The media style is applied from Lollipop on, unless the ThemeUtils
                // legacy-notification check asks for a plain notification.
                if (ThemeUtils.isGreaterThanEqualsLollipop() && !ThemeUtils.enablelegacyNotificationForHuawei()) {
                    notificationBuilder.setStyle(style);
                    notificationBuilder.setVibrate(null);
                }


                if (currentFile != null) {
                    if (currentFile.file_path != null && !currentFile.file_path.isEmpty()) {
                        RequestOptions requestOptions = new RequestOptions();
                        // Loads a bitmap of the file, requesting a half-size thumbnail first. A
                        // result with positive width updates the large icon and accent colour of
                        // the current builder and re-posts it.
                        com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap()
                                .thumbnail(.5f)
                                .load(currentFile.file_path)
                                .apply(requestOptions)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (resource != null && resource.getWidth() > 0) {
                                            updateIconFromService(BackgroundPlayService.this, resource);
                                        }
                                    }
                                });

                    }
                }
                // Stop Action
                notificationBuilder.addAction(createAction(ColorIds2.stopIcon, "Stop", "action_stop"));

                // Order matters: Stop, Previous, the passed action and Next get indices 0 to 3,
                // which the compact-view call below refers to.
                notificationBuilder.addAction(createAction(ColorIds2.previousIcon, "Previous", "action_previous"));

                notificationBuilder.addAction(action);


                notificationBuilder.addAction(createAction(ColorIds2.nextIcon, "Next", "action_next"));
                notificationBuilder.setChannelId("Play In Background");

                // The collapsed media notification shows Stop, Previous and Play/Pause; Next
                // appears only in the expanded form.
                style.setShowActionsInCompactView(0 /* index of Stop */, 1 /* index of Previous */,
                        2 /* index of Play/Pause */);

                // Uses the same id as the startup notification, so it replaces that notification.
                startForeground(NotificationIds.PLAYER_NOTIFICATION_ID, notificationBuilder.build());


            }
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("issue  in creating notification in BG Service", e));
        }
    }


    /**
     * Fills small and big RemoteViews layouts with the title, the duration and buttons wired to
     * service action intents, then makes the result the foreground notification. Setting
     * FLAG_NO_CLEAR on the built notification keeps a clear-all action from removing it.
     */
    public final Notification showCustomNotification(int iconRes, PendingIntent pendingIntent) {
        videoIntent = new Intent(this, ExoVideoPlayerActivity.class);
        videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        videoIntent.putExtra("COMMING_FROM", true);
        videoIntent.putExtra("CURRENTDURATION", currentPosition);
        videoIntent.putExtra("CURRENTPOSTION", currentIndex);
        PendingIntent pendIntent2 =
                PendingIntent.getActivity(this, 980, videoIntent, ThemeUtils.getPendingIntentFlag());

        // Inflate custom views
        RemoteViews smallView = new RemoteViews(getPackageName(), LayoutIds.smallNotification);
        RemoteViews bigView = new RemoteViews(getPackageName(), LayoutIds.bigNotification);
        //Setting data
        smallView.setImageViewResource(IdRes.iconView, ColorIds2.notificationIcon);
        bigView.setImageViewResource(IdRes.iconView, ColorIds2.notificationIcon);
        if (currentFile.file_name != null) {
            smallView.setTextViewText(IdRes.titleText, currentFile.file_name);
            bigView.setTextViewText(IdRes.titleText, currentFile.file_name);
            // The duration line is set only when the detail string is non-empty, giving "Duration
            // :- " followed by that string.
            if (!TextUtils.isEmpty(currentFile.getFile_duration_inDetail())) {
                smallView.setTextViewText(IdRes.durationText, "Duration :- " + currentFile.getFile_duration_inDetail());
            }

            if (!TextUtils.isEmpty(currentFile.getFile_duration_inDetail())) {
                bigView.setTextViewText(IdRes.durationText, "Duration :- " + currentFile.getFile_duration_inDetail());
            }
        }

        // The play/pause button takes the icon and PendingIntent of the action that
        // showForegroundNotification received.
        smallView.setImageViewResource(IdRes.playPauseButton, iconRes);
        // Set up button actions
        smallView.setOnClickPendingIntent(IdRes.playPauseButton, pendingIntent);

        bigView.setImageViewResource(IdRes.playPauseButton, iconRes);
        bigView.setOnClickPendingIntent(IdRes.playPauseButton, pendingIntent);

        // Every createActionIntent call with the same action resolves to an equivalent
        // PendingIntent, so calling it once per view is harmless.
        smallView.setOnClickPendingIntent(IdRes.nextButton, createActionIntent("action_next"));
        bigView.setOnClickPendingIntent(IdRes.nextButton, createActionIntent("action_next"));

        smallView.setOnClickPendingIntent(IdRes.previousButton, createActionIntent("action_previous"));
        bigView.setOnClickPendingIntent(IdRes.previousButton, createActionIntent("action_previous"));

        smallView.setOnClickPendingIntent(IdRes.stopButton, createActionIntent("action_stop"));
        bigView.setOnClickPendingIntent(IdRes.stopButton, createActionIntent("action_stop"));

        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "Play In Background");
        notificationBuilder.setCustomContentView(smallView);
        notificationBuilder.setCustomBigContentView(bigView);
        notificationBuilder.setSmallIcon(ColorIds2.notificationIcon);

        // Build the notification
        Notification status = notificationBuilder.build();
        status.flags |= Notification.FLAG_NO_CLEAR; // don't clear

        status.icon = ColorIds2.notificationIcon;
        // The content intent is assigned on the built notification rather than through the
        // builder.
        status.contentIntent = pendIntent2;
        if (currentFile != null) {
            if (currentFile.file_path != null && !currentFile.file_path.isEmpty()) {
                // Loads a 250 by 250 bitmap, showing the loading icon meanwhile. When a bitmap
                // arrives and a builder exists, it goes into both thumbnail views and the same
                // status notification is posted again under the player id.
                com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap()
                        .load(currentFile.file_path)
                        .override(250, 250)
                        .placeholder(ColorIds2.loadingIcon)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null && resource.getWidth() > 0 && notificationBuilder != null) {
                                    smallView.setImageViewBitmap(IdRes.thumbnailView, resource);
                                    bigView.setImageViewBitmap(IdRes.thumbnailView, resource);
                                    NotificationManager mNotificationManager =
                                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    mNotificationManager.notify(NotificationIds.PLAYER_NOTIFICATION_ID, status);
                                }
                            }
                        });

            }
        }

        startForeground(NotificationIds.PLAYER_NOTIFICATION_ID, status);
        return status;
    }


    /**
     * All service action intents share request code 1. They remain distinct PendingIntents because
     * their action strings differ.
     */
    public final PendingIntent createActionIntent(String action) {
        Intent intent = new Intent(getApplicationContext(), BackgroundPlayService.class);
        intent.setAction(action);
        return PendingIntent.getService(getApplicationContext(), 1, intent, ThemeUtils.getPendingIntentFlag());
    }

    /**
     * Runs only on Oreo and above. It creates a default-importance channel and posts a generic
     * foreground notification that opens the player activity. When called from onCreate, the index
     * and position extras are still 0.
     */
    public final void startVideoForeground() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Asd rocks player", "Demo video floating player window", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);


            videoIntent = new Intent(this, ExoVideoPlayerActivity.class);
            videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            videoIntent.putExtra("COMMING_FROM", true);
            videoIntent.putExtra("CURRENTDURATION", currentPosition);
            videoIntent.putExtra("CURRENTPOSTION", currentIndex);

                PendingIntent pendingIntent =
                        PendingIntent.getActivity(this, 980, videoIntent, ThemeUtils.getPendingIntentFlag());
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "Asd rocks player");
                builder.setContentTitle("Video downloader").setContentText("Playing video in background...");

                builder.setSmallIcon(getSmallIconRes(builder));
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setContentIntent(pendingIntent);
                builder.setOngoing(false);
                Notification notification = builder.build();

                startForeground(NotificationIds.PLAYER_NOTIFICATION_ID, notification);
            }


    }

    public NotificationChannel channel2;

    /**
     * Creates the high-importance Play In Background channel with vibration, sound, lights and
     * badge all turned off, so the frequent notification updates make no noise.
     */
    public final void createNotificationChannel2() {
        if (ThemeUtils.isGreaterThanEqualsOreo()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel2 = new NotificationChannel("Play In Background", "Demo Media App",
                        NotificationManager.IMPORTANCE_HIGH);
                channel2.enableVibration(false);
                channel2.setSound(null, null);
                channel2.enableLights(false);
                channel2.enableVibration(false);
                channel2.setShowBadge(false);
                notificationManager.createNotificationChannel(channel2);
            }
        }

    }


    /**
     * Wraps a service intent carrying the given action in a notification action, with the same
     * request code 1 as createActionIntent.
     */
    public final NotificationCompat.Action createAction(int icon, String title, String action) {
        Intent intent = new Intent(getApplicationContext(), BackgroundPlayService.class);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, ThemeUtils.getPendingIntentFlag());
        return new NotificationCompat.Action.Builder(icon, title, pendingIntent).build();
    }


    /**
     * Starts the player if it exists and restarts the poll even when it does not; the poll then
     * removes itself on its first run.
     */
    public final void resumePlayer() {
        if (player != null) {
            player.start();
        }
        if (handler != null && progressRunnable != null) {
            handler.postDelayed(progressRunnable, 0);
        }
    }

    /**
     * Unlike resumePlayer, posts the poll only when a player exists.
     */
    public final void resumePlayback() {
        if (player != null) {
            player.start();
            handler.postDelayed(progressRunnable, 0);
        }
    }

    public final void seekToPosition(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Calls stop() before release(). Afterwards player is null, so startPlayback and the other
     * play paths do nothing until a new service instance creates a player.
     */
    public final void releaseMediaPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Returns the same fixed notification icon resource whatever builder is given.
     */
    public final int getSmallIconRes(NotificationCompat.Builder notification) {

        return ColorIds2.notificationIcon;

    }


    /**
     * Reads the selected preset and the EQ_ENABLED state. A preset value of 101 applies per-band
     * custom levels, and any other value is passed to usePreset. Bass boost, virtualizer and the
     * enabled state are set only when an equalizer exists.
     */
    public final void applyEqualizerSettings(Context context, MediaPlayer player) {

        try {
            int currentEqualizerPreset = AppThemePrefrences.GetIntSharedPreference(context, "eqz_select_band");
            int eqState = AppThemePrefrences.GetIntSharedPreference(context, "EQ_ENABLED");

            if (equalizer != null) {
                if ("101".equals("" + currentEqualizerPreset)) {
                    // getBandLevelRange returns the minimum and maximum band levels in millibels,
                    // in that order.
                    short[] bandLevelRange = equalizer.getBandLevelRange();
                    short lowerEqualizerBandLevel = bandLevelRange[0];
                    short upperEqualizerBandLevel = bandLevelRange[1];
                    short numberFrequencyBands = equalizer.getNumberOfBands();
                    int[] eqzCustomeValue = MyApplication.getEqualizerSelectedCustomeValue();

                    for (short i = 0; i < numberFrequencyBands; i++) {
                        try {
                            // Custom values are offsets above the lower limit. With a range of
                            // -1500 to 1500 and a stored 1200, the band is set to -300. A band the
                            // array does not cover, or a level the equalizer rejects, throws and
                            // is skipped.
                            int levelToSet = lowerEqualizerBandLevel + eqzCustomeValue[i];
                            equalizer.setBandLevel(i, (short) levelToSet);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    equalizer.usePreset((short) currentEqualizerPreset);
                }

                applyBassBoost(context, player.getAudioSessionId());
                applyVirtualizer(context, player.getAudioSessionId());
                // An EQ_ENABLED value of 0 turns all three effects on; any other value turns them
                // off.
                setAudioEffectsEnabled(eqState);
            }
        } catch (Exception e) {
            LogUtil.logError("Error in set Eqz", e.toString());
        }
    }


    /**
     * Draws indices in [0, size) that differ from the previous draw when size is above 1. With
     * size 3 and lastIndex 1, a draw of 1 is redrawn until 0 or 2 comes up, and size 1 returns 0
     * at once. lastIndex starts at 0, so the first shuffle in a list of two or more never picks
     * index 0.
     */
    public static class RandomIndexSelector {
        public Random random = new Random();
        public int lastIndex = 0;

        public int nextIndex(int size) {
            int next;
            do {
                next = random.nextInt(size);
            } while (next == lastIndex && size > 1);
            lastIndex = next;
            return next;
        }
    }

    /**
     * Set by setupEqualizer from EqualizerSingleton; onDestroy calls
     * EqualizerSingleton.releaseEqualizer.
     */
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public Equalizer equalizer;

    /**
     * When EQ_ENABLED is 0, restores the last saved strength, or uses 10 when no positive value is
     * saved, and enables the effect.
     */
    public final void applyBassBoost(Context context, int audioSessionId) {
        int eqState = AppThemePrefrences.GetIntSharedPreference(context, "EQ_ENABLED");

        if (eqState == 0 && bassBoost != null) {
            int lastBBValue = AppThemePrefrences.GetIntSharedPreference(MyApplication.getInstance(), AppThemePrefrences.MUSIC_BB_LAST_VALUE);
            if (lastBBValue > 0) {
                bassBoost.setStrength((short) lastBBValue);
            } else {
                bassBoost.setStrength((short) 10);
            }
            bassBoost.setEnabled(true);
        } else {
            LogUtil.logDebug("DEBUG", "DEBUG");
        }
    }

    /**
     * When EQ_ENABLED is 0, enables the virtualizer at strength 10, then replaces that with the
     * saved strength if one above zero exists.
     */
    public final void applyVirtualizer(Context context, int audioSessionId) {
        int eqState = AppThemePrefrences.GetIntSharedPreference(context, "EQ_ENABLED");

        if (eqState == 0) {
            if (virtualizer != null) {
                virtualizer.setStrength((short) 10);
                virtualizer.setEnabled(true);
                int lastVRValue = AppThemePrefrences.GetIntSharedPreference(MyApplication.getInstance(), AppThemePrefrences.MUSIC_VR_LAST_VALUE);
                if (lastVRValue > 0) {
                    virtualizer.setStrength((short) lastVRValue);
                } else {
                    virtualizer.setStrength((short) 10);
                }
            }
        }
    }

    /**
     * Enables or disables whichever effects exist as one group; any exception from the audio
     * framework is swallowed.
     */
    public final void setAudioEffectsEnabled(int eqState) {
        try {
            if (eqState == 0) {
                if (equalizer != null) {
                    equalizer.setEnabled(true);
                }
                if (bassBoost != null) {
                    bassBoost.setEnabled(true);
                }
                if (virtualizer != null) {
                    virtualizer.setEnabled(true);

                }
            } else {
                if (equalizer != null) {
                    equalizer.setEnabled(false);
                }
                if (bassBoost != null) {
                    bassBoost.setEnabled(false);
                }
                if (virtualizer != null) {
                    virtualizer.setEnabled(false);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Gives up the focus requested in startPlayback with the same listener, ignoring any
     * exception.
     */
    public final void abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {}
    }
}
