/*
 * Draws and drives an on-screen video controller layered over a player. It inflates its own
 * layout, wires the buttons, seek bar and gesture surface, and sends user actions either straight
 * to a shared static MediaPlayerControl or to a PlayerControlListener for work it does not do
 * itself (orientation, next/previous, brightness, sharing, transforms). Visibility and progress
 * run through hideHandler: showControlsFor posts a delayed FADE_OUT and starts a SHOW_PROGRESS
 * loop that refreshes the seek bar about once per second of playback while the controls show.
 * handleTouch sorts gesture-view touches into double-tap play/pause, horizontal seek swipes,
 * left-half brightness swipes, right-half volume swipes and two-finger panning, with popups
 * showing the live value. onFinishInflate must run first, since it inflates the children initViews
 * looks up and allocates what the touch code reads.
 */
package com.velvodor.fenster.controller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import toast.ToastUtils;

import com.velvodor.fenster.gestures.GestureControllerCustomView;
import com.velvodor.fenster.seekbar.VolumeVerticalSeekBar;
import com.velvodor.fenster.view.IjkVideoView;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.volume.ISpeedChangelistener;
import com.ixrovel.themelibrary.volume.SpeedDialog;

import e8.ColorIds;
import e8.DialogStyles;
import e8.IdRes;
import e8.LayoutIds;
import e8.StringIds;

import player.ui.ControllerVisibilityListener;
import player.ui.MediaControllerView;
import player.ui.TimeUtils;

import gesture.ScaleEventsListener;
import gesture.SeekStateListener;

import com.ixrovel.themelibrary.volume.BrightnessHelper;
import app.util.FloatingPreferences;

import app.playback.media.FensterEventsListener;
import android.widget.MediaController.MediaPlayerControl;
import app.playback.media.PlayerControlListener;
import app.playback.media.VideoPlayerFragment;

import ui.aspect.AspectRatioController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public final class IjkPlayerControllerView extends RelativeLayout implements SeekStateListener, MediaControllerView
        , ScaleEventsListener , VolumeVerticalSeekBar.OnVolumeChangeListener, FensterEventsListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener, ISpeedChangelistener {

    /**
     * Message codes on hideHandler: FADE_OUT hides the controls once playback is running, and
     * SHOW_PROGRESS refreshes the seek bar and time labels and then reschedules itself.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Two ACTION_DOWN events on the gesture view within this many milliseconds, timed by
     * AppThemePrefrences' clock, count as a double tap and toggle play/pause.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300L;

    /**
     * Static, so every controller instance and the nested SleepTimer act on the same player;
     * setMediaPlayer replaces it for all of them.
     */
    public static MediaPlayerControl mediaPlayer;
    /**
     * Shared across instances; startProgressTimer cancels whatever timer is held here before it
     * installs a new one.
     */
    public static Timer progressTimer;
    /**
     * Indexed by rotateMode, which the rotate button cycles through 0, 1 and 2.
     */
    public static int[] playIcons = new int[] {ColorIds.ic_rotate_auto, ColorIds.ic_rotate_landscape, ColorIds.ic_rotate_portrait};
    /**
     * Pixel distance a finger must travel from its down point before a swipe is classed. Moving
     * 100 px sideways picks seek; moving 50 px sideways and 90 px down picks a vertical gesture.
     */
    public static int swipeThreshold = 80;
    /**
     * toggleScaleMode picks the entry at scaleIndex, and scaleIndex cycles over the length of
     * aspectModes, so with two modes it alternates between 0 and 1.
     */
    public static int[] scaleIcons = new int[]{ColorIds.ic_aspect_default, ColorIds.ic_aspect_zoom, ColorIds.ic_aspect_zoom,
            ColorIds.ic_aspect_stretch, ColorIds.ic_aspect_default};
    public static int scaleModeOne = 1;
    public static int scaleModeTwo = 2;
    public static int scaleModeThree = 3;
    /**
     * Aspect-ratio values passed to PlayerControlListener.onAspectRatioChanged. toggleScaleMode
     * steps through them in order and wraps, so from the start the clicks give 3, then 1, then 3
     * again.
     */
    public static final int[] aspectModes = new int[]{1, 3};

    public ImageButton playPauseButton;
    public Dialog seekDialog;
    public ImageButton previousButton;
    public ProgressBar seekProgressBar;
    public ImageButton lockButton;
    public TextView seekTimeText;
    public ImageButton nextButton;
    public TextView seekPercentText;
    public ImageButton rotateButton;
    public Dialog overlayDialog;
    public ImageButton rewindButton;
    public Dialog volumeDialog;
    public ImageButton forwardButton;
    public ProgressBar volumeProgressBar;
    public View controlsContainer;
    public TextView volumeText;
    public ImageView volumeIcon;
    /**
     * The task currently scheduled on progressTimer, kept so cancelTimers can cancel it along with
     * the timer.
     */
    public ProgressTask progressTask;
    public ImageButton modeButton;
    public ImageButton shareButton;
    public ImageView scaleButton;
    public AppCompatImageButton lockScreenButton;
    public View lockOverlay;
    public AppCompatImageButton unlockButton;
    public AspectRatioController aspectRatioController;
    public TextView playbackSpeedButton;
    public ScaleGestureDetector scaleGestureDetector;
    /**
     * Scratch buffer for Matrix.getValues. It is allocated in onFinishInflate and must exist
     * before handleTouch runs.
     */
    public float[] matrixValues;
    /**
     * Main-looper handler that drives the clock refresh loop; onDetachedFromWindow clears all of
     * its pending callbacks.
     */
    public Handler clockHandler;
    /**
     * Pan bounds for the two-finger drag: handleTouch keeps the matrix's X and Y translation
     * between minus these values and zero.
     */
    public float panLimitX;
    public float panLimitY;
    public PlayerControlListener playerControlListener;
    public ControllerVisibilityListener visibilityListener;
    /**
     * True from the moment showControlsFor reveals the controls until hide conceals them. It gates
     * the reveal work, the SHOW_PROGRESS loop and the handling of the back and menu keys.
     */
    public boolean controlsVisible;
    /**
     * Set while the seek bar is dragged. While it is set, updateProgress returns early and the
     * SHOW_PROGRESS loop stops rescheduling, so timed refreshes do not move the thumb under the
     * finger.
     */
    public boolean seeking;
    /**
     * Working size for the layout-param zoom path (onScaleBegin and onScale from
     * ScaleEventsListener), seeded from the video view's current size.
     */
    public int scaledWidth;
    /**
     * When true, onProgressChanged also seeks the player for seek bar changes that were not made
     * by the user's finger.
     */
    public boolean seekByUser;
    public int scaledHeight;
    /**
     * True from a fresh touch-down on the gesture view until the finger lifts or a pinch or pan
     * takes over. While it is set, setProgressValues leaves the seek bar thumb alone.
     */
    public boolean touchActive;
    public StringBuilder formatBuilder;
    /**
     * Down point of the current single-finger gesture. Move deltas are measured from here, not
     * from the previous event.
     */
    public float touchDownX;
    public Formatter timeFormatter;
    public float touchDownY;
    public GestureControllerCustomView gestureView;
    /**
     * At most one of the volume, brightness and progress flags is chosen once a swipe passes
     * swipeThreshold. All three are cleared on the next fresh touch-down.
     */
    public boolean volumeGesture;
    public View topControls;
    public boolean brightnessGesture;
    public View leftControls;
    public boolean progressGesture;
    public View rightControls;
    /**
     * Player position in milliseconds at touch-down; a horizontal swipe seeks relative to this
     * value.
     */
    public int progressStartPos;
    public SeekBar seekBar;
    /**
     * Music stream volume at touch-down. The volume swipe adds its delta to this value rather than
     * to the live volume.
     */
    public int volumeStart;
    public TextView totalTimeText;
    /**
     * Seek target in milliseconds, computed during a horizontal swipe and applied once more when
     * the finger lifts.
     */
    public int progressTarget;
    public TextView currentTimeText;
    public TextureView videoTextureView;
    public TextView clockText;
    public TextView titleText;
    public View batteryIcon;
    public AudioManager audioManager;
    /**
     * Display size in pixels, re-read on each fresh touch-down so swipe scaling follows the
     * current orientation.
     */
    public int sWidth;
    public int sHeight;
    public ContentResolver contentResolver;
    public int tapCount = 0;
    public boolean allowAutoHide = true;
    /**
     * Pointer ids of the first and second finger on the gesture view, or -1 when there is none.
     * When both are set, ACTION_MOVE pans instead of swiping.
     */
    public int primaryPointerId = -1;
    public int secondaryPointerId = -1;
    /**
     * Toggles playback and restarts the 2.5 second auto-hide countdown.
     */
    public ImageButton.OnClickListener playPauseClickListener = new View.OnClickListener() {
        public void onClick(final View v) {
            togglePlayPause();
            showControlsFor(2500);
        }
    };
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the view, and every message runs there.
     */
    public final Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // With no player, neither message has anything to act on, so it is dropped.
            if (mediaPlayer == null)
                return;
            switch (msg.what) {
                case FADE_OUT:
                    // The controls hide only while the player is playing. When it is paused, the
                    // message is re-queued every 2.5 seconds, so the controls stay up until
                    // playback resumes.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        hide();
                    } else {
                        Message trantosync = obtainMessage(FADE_OUT);
                        // Clearing first leaves a single FADE_OUT pending.
                        removeMessages(FADE_OUT);
                        sendMessageDelayed(trantosync, 2500L);
                    }
                    break;
                case SHOW_PROGRESS:
                    // The next tick lands on the next whole second of playback: at position 12345
                    // ms the delay is 1000 - 345 = 655 ms.
                    final int pos = updateProgress();
                    // The loop stops while dragging, while hidden or while paused; showControlsFor
                    // and onStopTrackingTouch start it again.
                    if (!seeking && controlsVisible
                            && mediaPlayer != null && mediaPlayer.isPlaying()) {
                        sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    };
    public boolean autoHideEnabled = true;
    public int pendingProgress = 0;
    /**
     * Seek bar listener kept as a field. Its progress runs from 0 to 1000 and maps linearly onto
     * the duration.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser && !seekByUser) {
                return;
            }
            if (mediaPlayer != null) {
                // Multiplying in long keeps long durations from overflowing: a 600000 ms duration
                // at progress 250 gives 150000 ms.
                long newPosition = (long) mediaPlayer.getDuration() * progress / 1000L;
                int position = (int) newPosition;
                mediaPlayer.seekTo(position);
                if (currentTimeText != null) {
                    currentTimeText.setText(formatTime(position));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // An hour-long hide delay keeps the controls up for the whole drag;
            // onStopTrackingTouch resets it to 2.5 seconds.
            showControlsFor(3600000);
            seeking = true;
            if (hideHandler != null) {
                hideHandler.removeMessages(SHOW_PROGRESS);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            seeking = false;
            updateProgress();
            showControlsFor(2500);
            if (hideHandler != null) {
                hideHandler.sendEmptyMessage(SHOW_PROGRESS);
            }
        }
    };
    public int lastSecond = -1;
    public int playbackSpeed = 100;
    public float saveScale = 1.0f;
    public boolean pinchToZoomEnabled = AppThemePrefrences.GetBooleanSharedPreference(getContext(), "PINCH_TO_ZOOM", true);
    public boolean showClock = true;
    /**
     * Jumps back ten seconds, floored at zero, then syncs the seek bar and shows the target time
     * in the seek popup.
     */
    public final View.OnClickListener rewindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The total is read before the null check; getDuration itself returns 0 when there is
            // no player.
            String totalTimeTxt = TimeUtils.toTimeString(getDuration());
            if (getMediaPlayer() != null) {
                int position = getMediaPlayer().getCurrentPosition() - 10000;
                if (position < 0) {
                    position = 0;
                }
                String currentTimeTxt = TimeUtils.toTimeString(position);
                getMediaPlayer().seekTo(position);
                int duration = getDuration();
                // Position expressed in thousandths of the duration, the seek bar's scale, with a
                // zero duration replaced by 1 so the division stays defined. At 7000 ms the target
                // is floored to 0, and so is the progress.
                int last_position = (int) (position * 1000L / (duration == 0 ? 1 : duration));
                seekBar.setProgress(last_position);
                showSeekDialog(currentTimeTxt, totalTimeTxt);
            }
        }
    };
    /**
     * Jumps forward ten seconds, with the progress derived as in rewind: 50000 + 10000 = 60000 ms
     * of a 600000 ms video gives 100.
     */
    public final View.OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String totalTimeTxt = TimeUtils.toTimeString(getDuration());
            if (getMediaPlayer() != null) {
                int position = getMediaPlayer().getCurrentPosition() + 10000;
                String currentTimeTxt = TimeUtils.toTimeString(position);
                getMediaPlayer().seekTo(position);
                int duration = getDuration();
                int last_position = (int) (position * 1000L / (duration == 0 ? 1 : duration));
                seekBar.setProgress(last_position);
                showSeekDialog(currentTimeTxt, totalTimeTxt);
            }
        }
    };
    /**
     * Holds 0, 1 or 2. The rotate button cycles it, saves it under the "rotate" preference, and
     * onFinishInflate restores it.
     */
    public int rotateMode = 0;
    /**
     * Last value passed to setState; the seek and swipe code compares it with 3 and 7.
     */
    public int playbackState = -1;
    /**
     * Only the value 2 lets handleTouch start seek, volume and brightness swipes.
     */
    public int gestureMode = 2;
    /**
     * Set by a single touch-down and consumed by a second touch-down that arrives within
     * DOUBLE_TAP_TIMEOUT.
     */
    public boolean tapPending = false;
    public long lastTapTime = 0L;
    public int scaleIndex = 0;
    public int scaleValue = aspectModes[0];
    /**
     * Bounds for the pinch zoom factor applied to the TextureView. setMinScale and setMaxScale
     * check each bound against the other.
     */
    public float minScale = 0.5f;
    public float maxScale = 5f;
    /**
     * Accumulated pinch zoom factor, starting at 1.
     */
    public float scale = 1.0f;
    /**
     * Pan transform built up by two-finger drags and passed to PlayerControlListener.onTransform
     * after each gesture-view event.
     */
    public Matrix transformMatrix = new Matrix();
    /**
     * Anchor for two-finger panning: each move translates by the distance from this point, then
     * moves the anchor to the current point.
     */
    public PointF touchStart = new PointF();
    public PointF lastTouch = new PointF();

    /**
     * Delegates to the three-argument constructor, then caches the audio service, display size and
     * content resolver once more.
     */
    public IjkPlayerControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        audioManager = (AudioManager) getContext().getSystemService("audio");
        sWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        sHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        contentResolver = getContext().getContentResolver();
    }

    /**
     * Child views do not exist yet at this point; onFinishInflate inflates them and initViews
     * looks them up.
     */
    public IjkPlayerControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        audioManager = (AudioManager) getContext().getSystemService("audio");
        sWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        sHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        contentResolver = getContext().getContentResolver();
    }

    /**
     * Process-wide sleep timer kept in static state. init must be called first, because the
     * runnable reads appContext for its toast and startSleepTimer posts to sleepHandler.
     */
    public static class SleepTimer {
        public static Context appContext;
        public static Handler sleepHandler;
        /**
         * When it fires, it pauses the shared player and shows a completion toast. With no player
         * it does nothing, and any exception is swallowed.
         */
        public static Runnable sleepRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        Context context = appContext;
                        ToastUtils.makeToast(context, context.getResources().getString(StringIds.sleep_complete)).show();
                    }
                } catch (Exception ignored) {
                }
            }
        };

        /**
         * Replaces the context on every call but creates the handler only once, on the calling
         * thread's looper.
         */
        public static void init(Context context) {
            appContext = context;
            if (sleepHandler == null) {
                sleepHandler = new Handler();
            }
        }

        /**
         * Any earlier countdown is removed first, so at most one is pending. Durations above one
         * second are saved in whole minutes (1800000 ms saves 30) and then posted; one second or
         * less just cancels. If init has not run, the call throws on the missing handler, and the
         * exception is caught and logged.
         */
        public static void startSleepTimer(int duration) {
            try {
                if (sleepRunnable != null) {
                    sleepHandler.removeCallbacks(sleepRunnable);
                    if (duration > 1000) {
                        int timeForPreferene = duration / (60 * 1000);
                        AppThemePrefrences.SetIntSharedPreference(appContext, "SLEEP_TIME", timeForPreferene);
                        sleepHandler.postDelayed(sleepRunnable, duration);
                    } else {
                        cancelSleepTimer();
                    }
                }
            } catch (Exception e) {
                Log.e("Error", e.toString());
            }
        }

        public static void cancelSleepTimer() {
            if (sleepHandler != null && sleepRunnable != null) {
                sleepHandler.removeCallbacks(sleepRunnable);
            }
        }
    }

    /**
     * Cancels the shared timer and its task. A cancelled Timer cannot schedule again, so
     * startProgressTimer creates fresh ones.
     */
    public void cancelTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    /**
     * Passes the swipe distance in pixels unchanged; the listener decides how it maps to
     * brightness.
     */
    public void adjustBrightness(float progress) {
        playerControlListener.onBrightnessSwipe(progress);
    }

    public void dismissOverlayDialog() {
        if (overlayDialog != null)
            if (overlayDialog.isShowing()) overlayDialog.dismiss();
    }

    /**
     * Exceptions from dismiss are swallowed, so hide and finger-up can call this at any point.
     */
    public void dismissSeekDialog() {
        if (getContext() != null) {
            if (seekDialog != null && seekDialog.isShowing()) {
                try {
                    seekDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void dismissVolumeDialog() {
        if (volumeDialog != null)
            if (volumeDialog.isShowing()) volumeDialog.dismiss();
    }

    /**
     * Pinch zoom that scales the video TextureView itself rather than the transform matrix.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // Factors multiply across events and the result is then clamped: scale 1.0 with a
            // factor of 1.2 becomes 1.2 and the popup shows "120%". At maxScale 5, further growth
            // stays at 5.
            scale *= scaleFactor;

            if (scale > maxScale) {
                scale = maxScale;
            } else if (scale < minScale) {
                scale = minScale;
            }
            // The running scale is updated even when pinch zoom is off; in that case only the view
            // change and the popup are skipped.
            if (pinchToZoomEnabled) {
                videoTextureView.setScaleX(scale);
                videoTextureView.setScaleY(scale);
                int percent = (int) (scale * 100);
                showSeekDialog(percent + "%", "");
                // A pinch cancels any pending horizontal seek and ends the single-touch state, so
                // finger-up does not apply a swipe seek.
                progressGesture = false;
                touchActive = false;
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // When a pinch begins, the second finger's id becomes the primary one.
            primaryPointerId = secondaryPointerId;
            return true;
        }
    }

    /**
     * Reads the static player once into a local; exceptions from start or pause are swallowed.
     */
    public final void togglePlayPause() {
        try {
            final MediaPlayerControl mediaPlayer = IjkPlayerControllerView.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    IjkPlayerControllerView.mediaPlayer.pause();
                } else {
                    IjkPlayerControllerView.mediaPlayer.start();
                }
                updatePlayPauseIcon();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Update the state of the play/pause icon
     */
    public final void updatePlayPauseIcon() {
        // The icon reflects isPlaying at the moment of the call. Errors are wrapped and logged
        // through ExtensionKt instead of being thrown.
        try {
            if (playPauseButton != null) {
                MediaPlayerControl mediaPlayer = IjkPlayerControllerView.mediaPlayer;
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    playPauseButton.setImageResource(ColorIds.ic_pause);
                } else {
                    playPauseButton.setImageResource(ColorIds.ic_play);
                }
                // The battery and clock view is hidden whenever the icon is refreshed; hide brings
                // it back through showBatteryLater.
                hideBatteryIcon();
            }
        } catch (Exception e) {
            Exception exception = new Exception("CUSTOM ERROR updatePausePlay error" + e.getMessage());
            ExtensionKt.logException(exception);
        }
    }

    public final void hideBatteryIcon() {
        if (batteryIcon != null) {
            batteryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Every id looked up here must exist in the inflated player_controller layout, since the casts
     * and the listener calls that follow would throw on a missing view.
     */
    public final void initViews() {
        topControls = findViewById(IdRes.top_controls);
        leftControls = findViewById(IdRes.left_controls);
        rightControls = findViewById(IdRes.right_controls);

        gestureView = (GestureControllerCustomView) findViewById(IdRes.gesture_view);
        // The gesture view reports seek, scale and Fenster events to this controller, and its raw
        // touches reach handleTouch through onTouch.
        gestureView.setFensterEventsListener(this);
        gestureView.setMediaEventsListener(this);
        gestureView.setScaleEntsListener(this);
        gestureView.setOnTouchListener(this);
        // Touches on the controller itself also reach onTouch, but handleTouch acts only on events
        // whose view is the gesture view.
        setOnTouchListener(this);

        playPauseButton = (ImageButton) findViewById(IdRes.play_pause_button);
        playPauseButton.requestFocus();
        playPauseButton.setOnClickListener(playPauseClickListener);

        previousButton = (ImageButton) findViewById(IdRes.previous_button);

        nextButton = (ImageButton) findViewById(IdRes.next_button);

        scaleButton = (ImageView) findViewById(IdRes.scale_button);
        playbackSpeedButton = (TextView) findViewById(IdRes.playback_speed_button);
        lockScreenButton = (AppCompatImageButton) findViewById(IdRes.lock_screen_button);
        lockOverlay = findViewById(IdRes.lock_overlay);
        unlockButton = (AppCompatImageButton) findViewById(IdRes.unlock_button);
        rotateButton = (ImageButton) findViewById(IdRes.rotate_button);
        forwardButton = (ImageButton) findViewById(IdRes.forward_button);
        forwardButton.setOnClickListener(forwardClickListener);
        rewindButton = (ImageButton) findViewById(IdRes.rewind_button);
        rewindButton.setOnClickListener(rewindClickListener);
        shareButton = (ImageButton) findViewById(IdRes.share_button);
        modeButton = (ImageButton) findViewById(IdRes.mode_button);

        controlsContainer = findViewById(IdRes.controls_container);
        // Each click advances rotateMode 0 to 1 to 2 and back to 0, updates the icon from
        // playIcons, tells the listener, and saves the new mode.
        rotateButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (rotateMode == 0) {
                    Toast.makeText(getContext(), getContext().getResources().getString(StringIds.screen_will_rotate_landscape), Toast.LENGTH_SHORT).show();
                    rotateMode = 1;
                    rotateButton.setImageResource(playIcons[rotateMode]);
                    playerControlListener.onOrientationChanged(rotateMode);
                    Toast toast = ToastUtils.makeToast(getContext(), getContext().getResources().getString(StringIds.screen_will_rotate_landscape));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else if (rotateMode == 1) {
                    Toast.makeText(getContext(), getContext().getResources().getString(StringIds.screen_will_rotate_portrait), Toast.LENGTH_SHORT).show();
                    rotateMode = 2;
                    rotateButton.setImageResource(playIcons[rotateMode]);
                    playerControlListener.onOrientationChanged(rotateMode);
                    Toast toast = ToastUtils.makeToast(getContext(), getContext().getResources().getString(StringIds.screen_will_rotate_portrait));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(StringIds.screen_will_auto_rotate), Toast.LENGTH_SHORT).show();
                    rotateMode = 0;
                    rotateButton.setImageResource(playIcons[rotateMode]);
                    playerControlListener.onOrientationChanged(rotateMode);
                    Toast toast = ToastUtils.makeToast(getContext(), getContext().getResources().getString(StringIds.auto_rotate_enabled));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                AppThemePrefrences.SetRotateSharedPreference(getContext(), "rotate", rotateMode);
            }
        });

        scaleButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                toggleScaleMode();
            }
        });

        // Locking shows the overlay, flips the controls through toggleControls, and disables the
        // gesture view so swipes stop.
        lockScreenButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                lockOverlay.setVisibility(VISIBLE);
                if (gestureView != null) {
                    toggleControls();
                    gestureView.setEnabled(false);
                    gestureView.setFocusable(false);
                    gestureView.setClickable(false);
                }
                Toast toast = ToastUtils.makeToast(getContext(), getContext().getResources().getString(StringIds.tap_the_lock_to_unlock_screen));
                toast.show();
            }
        });

        // Taps on the lock overlay only show or hide the unlock button.
        lockOverlay.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (unlockButton != null) {
                    if (unlockButton.getVisibility() == GONE) {
                        unlockButton.setVisibility(View.VISIBLE);
                    } else
                        unlockButton.setVisibility(View.GONE);
                }
            }
        });

        playbackSpeedButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The dialog opens with the current speed and reports back through
                // onPlaybackSpeedChange, because this view implements ISpeedChangelistener.
                SpeedDialog.createSpeedDialog(getContext(), IjkPlayerControllerView.this, playbackSpeed);
                hide();
            }
        });

        // Unlocking hides the overlay and re-enables the gesture view, undoing what the lock
        // button did.
        unlockButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ToastUtils.makeStyledToast(getContext(), getContext().getResources().getString(StringIds.tap_and_hold_to_lock_screen)).show();
                findViewById(IdRes.lock_overlay).setVisibility(View.GONE);
                if (gestureView != null) {
                    gestureView.setEnabled(true);
                    gestureView.setFocusable(true);
                    gestureView.setClickable(true);
                }
            }
        });

        nextButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                playerControlListener.onNextClicked();
            }
        });

        shareButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                playerControlListener.shareVideo();
            }
        });

        modeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                toggleAutoRotate();
            }
        });

        previousButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                playerControlListener.onPreviousClicked();
            }
        });

        lockButton = (ImageButton) findViewById(IdRes.lock_button);
        lockButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                playerControlListener.onLockClicked();
            }
        });

        // The controller itself listens to the seek bar, and a max of 1000 puts progress in
        // thousandths of the duration.
        seekBar = (SeekBar) findViewById(IdRes.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setMax(1000);
        totalTimeText = (TextView) findViewById(IdRes.total_time_text);
        currentTimeText = (TextView) findViewById(IdRes.current_time_text);

        clockText = (TextView) findViewById(IdRes.clock_text);
        titleText = (TextView) findViewById(IdRes.title_text);
        batteryIcon = findViewById(IdRes.battery_icon);

        // formatTime writes into this shared builder through timeFormatter, so formatTime must be
        // called from one thread at a time.
        formatBuilder = new StringBuilder();
        timeFormatter = new Formatter(formatBuilder, Locale.getDefault());
        // updateFlagIcon paints and saves the current FloatingPreferences.active value, then
        // inverts the flag in memory.
        updateFlagIcon();

        startClock();

        // Runs once after the first layout pass and then unregisters itself. A controller that is
        // taller than it is wide hides the skip buttons, as onConfigurationChanged does for
        // portrait.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = getMeasuredWidth();
                int height = getMeasuredHeight();

                if (width < height) {
                    setSkipButtonsVisibility(GONE);
                }
            }
        });
    }

    /**
     * Applies the ratio only when an AspectRatioController is set, but requests a new layout in
     * either case.
     */
    public void setAspectRatio(int aspectRatio) {
        if (aspectRatioController != null)
            aspectRatioController.setAspectRatio(aspectRatio);
        requestLayout();
    }

    /**
     * Uses the top controls' visibility as the current state. If they are visible, the buttons are
     * hidden and hide runs; otherwise the buttons are shown and the timed display starts.
     */
    public void toggleControls() {
        Log.e("PlayerController", "Single Tap Up");
        if (findViewById(IdRes.top_controls).getVisibility() == View.VISIBLE) {
            findViewById(IdRes.rotate_button).setVisibility(View.GONE);
            findViewById(IdRes.controls_container).setVisibility(View.GONE);
            findViewById(IdRes.mode_button).setVisibility(View.GONE);
            findViewById(IdRes.playback_speed_button).setVisibility(View.GONE);
            playerControlListener.onRotationRequested(View.GONE);
            hide();
        } else {
            findViewById(IdRes.rotate_button).setVisibility(View.VISIBLE);
            findViewById(IdRes.mode_button).setVisibility(View.VISIBLE);
            findViewById(IdRes.controls_container).setVisibility(View.VISIBLE);
            findViewById(IdRes.playback_speed_button).setVisibility(View.VISIBLE);
            playerControlListener.onRotationRequested(View.VISIBLE);
            showControls();
            hideBatteryIcon();
        }
    }

    /**
     * Shared by the first-layout check and by configuration changes; takes a View visibility
     * constant.
     */
    public void setSkipButtonsVisibility(int showskip) {
        rewindButton.setVisibility(showskip);
        forwardButton.setVisibility(showskip);
    }

    /**
     * Reads the BATTERY_TIME preference (off by default) on every call. When it is on and the
     * battery view exists, the clock text refreshes after 10 ms and then every 10 seconds.
     */
    public final void startClock() {
        showClock = AppThemePrefrences.GetBooleanSharedPreference(getContext(), "BATTERY_TIME", false);
        if (!showClock) return;
        if (batteryIcon != null) {
            batteryIcon.setVisibility(View.VISIBLE);
            clockHandler = new Handler(Looper.getMainLooper());
            clockHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clockText != null) {
                        Date date = new Date();
                        // 12-hour time with AM/PM in the default locale; the text is replaced only
                        // when the formatted value differs.
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                        String cd = sdf.format(date);
                        String tx = "" + clockText.getText().toString();
                        if (!TextUtils.isEmpty(cd)) {
                            if (!tx.equalsIgnoreCase(cd)) {
                                clockText.setText(cd);
                            }
                        }
                        // Reposts only while clockText exists; onDetachedFromWindow removes
                        // pending callbacks to end the loop.
                        clockHandler.postDelayed(this, 10000);
                    }
                }
            }, 10);
        }
    }

    /**
     * Returns the current position in ms. It returns 0 when there is no player, while a drag is in
     * progress, or when the seek bar exists and the duration is not yet positive; that last case
     * also skips the label updates.
     */
    public final int updateProgress() {
        if (mediaPlayer == null || seeking) {
            return 0;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();

        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
                int percent = mediaPlayer.getBufferPercentage();
                // Buffer percent from 0 to 100 is scaled by 10 onto the 1000-step bar, so 40%
                // buffered gives 400.
                seekBar.setSecondaryProgress(percent * 10);
            } else {
                return 0;
            }
        }

        // Each label is written only when its view exists, and both use formatTime.
        if (totalTimeText != null)
            totalTimeText.setText(formatTime(duration));
        if (currentTimeText != null)
            currentTimeText.setText(formatTime(position));
        int currenttime = position / 1000;

        // Remembers the whole second last seen.
        if (lastSecond != currenttime) {
            lastSecond = currenttime;
        }

        return position;
    }

    /**
     * Pushes values computed elsewhere. The thumb moves only when no gesture touch is active and
     * the value is nonzero, so a touch in progress is not overridden.
     */
    public void setProgressValues(int last_position, int percent, int current, int duration) {
        if (!touchActive && last_position != 0)
            seekBar.setProgress(last_position);

        // Values above 95 are raised to 100, so 97 becomes 100. A zero leaves the secondary
        // progress as it was.
        if (percent > 95) {
            percent = 100;
        }

        if (percent != 0)
            seekBar.setSecondaryProgress(percent);
        // A zero current time keeps the previous label, but the total is always written.
        if (current != 0)
            currentTimeText.setText(TimeUtils.toTimeString(current));
        totalTimeText.setText(TimeUtils.toTimeString(duration));
    }

    /**
     * Paints and saves the current FloatingPreferences.active value as the on or off background,
     * then inverts the flag in memory.
     */
    public final void updateFlagIcon() {
        if (FloatingPreferences.active) {
            modeButton.setBackgroundResource(ColorIds.bg_mode_on);
            FloatingPreferences.save(getContext().getApplicationContext(), true);
            FloatingPreferences.active = false;
        } else {
            modeButton.setBackgroundResource(ColorIds.bg_mode_off);
            FloatingPreferences.save(getContext().getApplicationContext(), false);
            FloatingPreferences.active = true;
        }
    }

    /**
     * Default display time is 2.5 seconds.
     */
    public void showControls() {
        showControlsFor(2500);
    }

    /**
     * Shows the controls for a given duration.
     *
     * @param duration
     *            how long to display the controls for, expressed in
     *            milliseconds; 0 keeps them shown
     */
    public void showControlsFor(final int duration) {
        // The reveal work runs only when going from hidden to shown. Calls made while the controls
        // are already visible just refresh the icon, restart the progress loop and reset the
        // timeout.
        if (!controlsVisible) {
            showOverlays();
            updateProgress();
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            controlsVisible = true;

            // Each of the three rotate modes picks playIcons[rotateMode]; any other value leaves
            // the icon unchanged.
            if (rotateMode == 1) {
                rotateButton.setImageResource(playIcons[rotateMode]);
            } else if (rotateMode == 2) {
                rotateButton.setImageResource(playIcons[rotateMode]);
            } else if (rotateMode == 0) {
                rotateButton.setImageResource(playIcons[rotateMode]);
            }
            rotateButton.setVisibility(View.VISIBLE);
            findViewById(IdRes.rotate_button).setVisibility(View.VISIBLE);
            findViewById(IdRes.mode_button).setVisibility(View.VISIBLE);
            findViewById(IdRes.controls_container).setVisibility(View.VISIBLE);
            findViewById(IdRes.playback_speed_button).setVisibility(View.VISIBLE);
            setPlaybackSpeedButtonVisibility(View.VISIBLE);
            TimeUtils.animate(topControls, "expand");
            playerControlListener.onRotationRequested(View.VISIBLE);
            hideBatteryIcon();
        }

        updatePlayPauseIcon();
        // Sends a fresh SHOW_PROGRESS on every call, which starts the once-per-second refresh
        // loop.
        hideHandler.sendEmptyMessage(SHOW_PROGRESS);
        final Message msg = hideHandler.obtainMessage(FADE_OUT);
        // A nonzero duration replaces any pending FADE_OUT with one due after that many
        // milliseconds.
        if (duration != 0) {
            hideHandler.removeMessages(FADE_OUT);
            hideHandler.sendMessageDelayed(msg, duration);
        }

        // The listener is told true on every call, not only on the hidden-to-shown transition.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void setTitle(final String currentPjName) {
        if (titleText != null) {
            titleText.setText(currentPjName);
        }
    }

    /**
     * The battery and clock view comes back 450 ms after hiding, and only if showClock was true at
     * the last startClock.
     */
    public final void showBatteryLater() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showClock && batteryIcon != null) {
                    batteryIcon.setVisibility(VISIBLE);
                }
            }
        }, 450);
    }

    @Override
    public void onTrackingStarted() {
        seeking = true;
    }

    /**
     * Shows the three control panels without animation; the top panel's animation is started
     * separately.
     */
    public final void showOverlays() {
        topControls.setVisibility(VISIBLE);
        rightControls.setVisibility(VISIBLE);
        leftControls.setVisibility(VISIBLE);
    }

    /**
     * Also hides the seek_status view, so that id must exist in the layout.
     */
    @Override
    public void onTrackingStopped() {
        seeking = false;
        findViewById(IdRes.seek_status).setVisibility(View.GONE);
    }

    /**
     * Builds the popup once and then reuses it; the window flags make it non-focusable and
     * non-touchable, so touches still reach the video underneath. Showing it closes the overlay
     * and volume popups. A non-empty second argument is shown in brackets; an empty one, as the
     * pinch zoom passes, leaves the earlier text in place.
     */
    public final void showSeekDialog(String title, String totalTimeTxt) {
        if (seekDialog == null) {
            View volumeHolder = LayoutInflater.from(getContext()).inflate(LayoutIds.seek_dialog, null);
            seekProgressBar = (ProgressBar) volumeHolder.findViewById(IdRes.seek_progress_bar);
            seekTimeText = (TextView) volumeHolder.findViewById(IdRes.seek_time_text);
            seekPercentText = (TextView) volumeHolder.findViewById(IdRes.seek_total_text);
            seekDialog = new Dialog(getContext(), DialogStyles.PlayerDialog);
            seekDialog.setContentView(volumeHolder);
            seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            seekDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams windowManagerparams = seekDialog.getWindow().getAttributes();
            windowManagerparams.gravity = Gravity.CENTER;
            seekDialog.getWindow().setAttributes(windowManagerparams);
        }

        if (!seekDialog.isShowing()) {
            seekDialog.show();
            dismissOverlayDialog();
            dismissVolumeDialog();
        }
        seekTimeText.setText(title);
        if (!TextUtils.isEmpty(totalTimeTxt))
            seekPercentText.setText("[" + totalTimeTxt + "]");
    }

    /**
     * Built once, the same way as the seek popup. volControl sets the progress bar directly and,
     * divided by 6, gives the number shown: 53 gives 8, and only 0 through 15 is displayed. Any
     * value that gives 1 or more switches the icon to volume-on and saves floating mode as off.
     */
    public void showVolumeDialog(float deltaY, int volControl) {
        if (volumeDialog == null) {
            View volumeHolder = LayoutInflater.from(getContext()).inflate(LayoutIds.volume_dialog, null);
            volumeText = (TextView) volumeHolder.findViewById(IdRes.volume_text);
            volumeIcon = (ImageView) volumeHolder.findViewById(IdRes.volume_icon);
            volumeProgressBar = (ProgressBar) volumeHolder.findViewById(IdRes.volume_progress_bar);
            volumeDialog = new Dialog(getContext(), DialogStyles.PlayerDialog);
            volumeDialog.setContentView(volumeHolder);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            volumeDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams windowManagerparams = volumeDialog.getWindow().getAttributes();
            windowManagerparams.gravity = Gravity.CENTER;
            volumeDialog.getWindow().setAttributes(windowManagerparams);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }

        int value = volControl;

        volumeProgressBar.setProgress(value);
        int volNow = value / 6;
        if (volNow > -1 && volNow < 16) volumeText.setText("" + volNow);
        if (volNow > 0) {
            volumeIcon.setBackgroundResource(ColorIds.ic_volume_on);
            FloatingPreferences.active = false;
            modeButton.setBackgroundResource(ColorIds.bg_mode_off);
            FloatingPreferences.save(getContext().getApplicationContext(), false);
        } else {
            volumeIcon.setBackgroundResource(ColorIds.ic_volume_off);
        }
    }

    /**
     * Play and pause keys act only on the first down event, but they are consumed in every case,
     * so repeats and key-ups do nothing.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                showControlsFor(2500);
                if (playPauseButton != null) {
                    playPauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // The key is ignored while there is no media player.
            if (uniqueDown && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                updatePlayPauseIcon();
                showControlsFor(2500);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                updatePlayPauseIcon();
                showControlsFor(2500);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // volume and camera keys pass through without showing the controls
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            // When the controls are hidden the key passes on. When they are shown, the down press
            // hides them and both down and up are consumed.
            if (!controlsVisible) {
                return super.dispatchKeyEvent(event);
            }
            if (uniqueDown) {
                hide();
            }
            return true;
        }
        // Any other key shows the controls for 2.5 seconds and is then dispatched normally.
        showControlsFor(2500);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Cancels the old timer first. The new task runs at once and then every 300 ms on the Timer's
     * own background thread.
     */
    public void startProgressTimer() {
        cancelTimers();
        progressTimer = new Timer();
        progressTask = new ProgressTask();
        progressTimer.schedule(progressTask, 0, 300);
    }

    /**
     * Converts milliseconds to H:MM:SS when there is at least an hour, otherwise MM:SS: 3725000
     * gives "1:02:05" and 65000 gives "01:05". The builder is cleared first because the Formatter
     * appends to it.
     */
    public final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        if (hours > 0) {
            return timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return timeFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Advances scaleIndex with wraparound over aspectModes, updates the icon, and reports the new
     * value to the listener as well as returning it.
     */
    public int toggleScaleMode() {
        scaleIndex++;
        scaleIndex %= aspectModes.length;
        scaleValue = aspectModes[scaleIndex];
        scaleButton.setImageResource(scaleIcons[scaleIndex]);
        if (playerControlListener != null)
            playerControlListener.onAspectRatioChanged(scaleValue);
        return scaleValue;
    }

    /**
     * Returns 0 when there is no player or when the player throws.
     */
    public int getCurrentPositionWhenPlaying() {
        int currentPosition = 0;
        try {
            if (getMediaPlayer() != null) {
                currentPosition = getMediaPlayer().getCurrentPosition();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        } catch (Exception e) {

        }
        return currentPosition;
    }

    /**
     * Returns the duration of the current media, or 0 if there is none or it
     * cannot be read.
     */
    public int getDuration() {
        try {
            if (getMediaPlayer() != null) {
                return getMediaPlayer().getDuration();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public MediaPlayerControl getMediaPlayer() {
        if (mediaPlayer != null) {
            return mediaPlayer;
        } else
            return null;
    }

    /**
     * Same result as getCurrentPositionWhenPlaying, but exceptions from the player propagate.
     */
    public int getMediaPlayerProgress() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else
            return 0;
    }

    /**
     * If active: paints the button on, clears the flag and saves true. Otherwise: sets the flag,
     * paints the button off and saves false.
     */
    public final void toggleAutoRotate() {
        if (FloatingPreferences.active) {
            modeButton.setBackgroundResource(ColorIds.bg_mode_on);
            FloatingPreferences.active = false;
            FloatingPreferences.save(getContext().getApplicationContext(), true);
        } else {
            FloatingPreferences.active = true;
            modeButton.setBackgroundResource(ColorIds.bg_mode_off);
            FloatingPreferences.save(getContext().getApplicationContext(), false);
        }
    }

    /**
     * The hide work runs only while the controls are visible. An IllegalArgumentException from it
     * is ignored, and controlsVisible is still cleared. The seek popup is closed and the listener
     * told false only when a visibility listener is set.
     */
    @Override
    public void hide() {
        if (controlsVisible) {
            try {
                hideHandler.removeMessages(SHOW_PROGRESS);
                findViewById(IdRes.rotate_button).setVisibility(View.GONE);
                findViewById(IdRes.controls_container).setVisibility(View.GONE);
                findViewById(IdRes.mode_button).setVisibility(View.GONE);
                findViewById(IdRes.playback_speed_button).setVisibility(View.GONE);
                playerControlListener.onRotationRequested(View.GONE);
                showBatteryLater();
                TimeUtils.animate(topControls, "colapse");
            } catch (IllegalArgumentException ignored) {
            }
            controlsVisible = false;
        }
        if (visibilityListener != null) {
            dismissSeekDialog();
            visibilityListener.onVisibilityChanged(false);
        }
    }

    /**
     * Landscape shows the ten-second skip buttons; any other orientation hides them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setSkipButtonsVisibility(VISIBLE);
        } else {
            setSkipButtonsVisibility(GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Ends the clock loop so its runnable stops reposting once the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clockHandler != null)
            clockHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Order matters here. The detector and matrix buffer are needed by handleTouch, the layout
     * must be inflated into this view before initViews looks up children, and rotateMode is
     * restored last from the "rotate" preference.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onFinishInflate() {
        matrixValues = new float[9];
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

        LayoutInflater.from(getContext()).inflate(LayoutIds.player_controller, this);

        initViews();

        rotateMode = AppThemePrefrences.GetRotateSharedPreference(getContext(), "rotate");
    }

    /**
     * Both accessibility hooks report this class's name.
     */
    @Override
    public void onInitializeAccessibilityEvent(final AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(IjkPlayerControllerView.class.getName());
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onInitializeAccessibilityNodeInfo(
            final AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(IjkPlayerControllerView.class.getName());
    }

    /**
     * speed is a percentage, so 150 becomes 1.5 and the label reads "1.5X". The value is stored
     * either way, but the label changes only when a player is set and 0 < speed < 2.1.
     */
    @Override
    public void onPlaybackSpeedChange(int speed) {
        this.playbackSpeed = speed;

        float appliedSpeed = (float) (speed / 100.0);

        if (mediaPlayer != null && appliedSpeed > 0 && appliedSpeed < 2.1f) {
            if (playbackSpeedButton != null)
                playbackSpeedButton.setText(appliedSpeed + "X");
        }

        if (mediaPlayer instanceof IjkVideoView) {
            IjkVideoView ijkVideoView = (IjkVideoView) mediaPlayer;
        }
    }

    /**
     * The callback that initViews registers on the seek bar. User drags, or any change while
     * seekByUser is set, seek the player right away: progress 500 of a 200000 ms video seeks to
     * 100000.
     */
    @Override
    public void onProgressChanged(final SeekBar bar, final int progress,
                                  final boolean fromuser) {
        if (!fromuser && !seekByUser) {
            return;
        }
        MediaPlayerControl mediaPlayerControl = mediaPlayer;
        if (mediaPlayerControl != null) {
            long newPosition = (long) mediaPlayerControl.getDuration() * progress / 1000L;
            int seconds = (int) (newPosition);
            mediaPlayer.seekTo(seconds);

            if (currentTimeText != null) {
                currentTimeText.setText(formatTime(seconds));
            }
        }
    }

    /**
     * Layout-based zoom that multiplies the video view's size by each scale factor and snaps back
     * to the view's current size if the width drops under 200 px. The casts require the shared
     * player to be an IjkVideoView.
     */
    @Override
    public void onScale(ScaleGestureDetector detector) {
        scaledWidth = (int) (scaledWidth * detector.getScaleFactor());
        scaledHeight = (int) (scaledHeight * detector.getScaleFactor());
        if (scaledWidth < 200) {
            scaledWidth = ((IjkVideoView) mediaPlayer).getWidth();
            scaledHeight = ((IjkVideoView) mediaPlayer).getHeight();
        }
        new StringBuilder().append("scale=").append(detector.getScaleFactor()).append(", w=").append(scaledWidth)
                .append(", h=").append(scaledHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scaledWidth, scaledHeight);
        ((IjkVideoView) mediaPlayer).setLayoutParams(params);
    }

    /**
     * Seeds the working size from the video view's current size before any scale events arrive.
     */
    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {
        scaledWidth = ((IjkVideoView) mediaPlayer).getWidth();
        scaledHeight = ((IjkVideoView) mediaPlayer).getHeight();
    }

    /**
     * Apart from this view, only play/pause, previous, lock and the seek bar follow the enabled
     * state.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }
        if (previousButton != null) {
            previousButton.setEnabled(enabled);
        }
        if (lockButton != null)
            lockButton.setEnabled(enabled);

        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * startProgressTimer schedules this on the Timer thread. It posts to hideHandler only when
     * playbackState is 3.
     */
    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            if (hideHandler != null && playbackState == 3) {
                hideHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getMediaPlayer();
                    }
                });
            }
        }
    }

    /**
     * Mode-specific visibility is left to TimeUtils.
     */
    @Override
    public void setMode(String mode) {
        TimeUtils.setVisibilityByMode(this, mode);
    }

    /**
     * The level text is applied only when the battery view is a TextView.
     */
    @Override
    public void setBatteryLevel(String level) {
        if (batteryIcon instanceof TextView) {
            ((TextView) batteryIcon).setText(level);
        }
    }

    @Override
    public void setVisibilityListener(ControllerVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void setOnPlayStateListener(VideoPlayerFragment listener) {
        this.playerControlListener = listener;
    }

    /**
     * Replaces the shared static player for every instance and refreshes the play/pause icon.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayPauseIcon();
    }

    /**
     * During a thumb drag: keeps the controls up, stops the progress loop and timer, and stops
     * every ancestor from intercepting touches, so a scrolling parent cannot take over the drag.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar bar) {
        showControlsFor(3600000);
        seeking = true;
        hideHandler.removeMessages(SHOW_PROGRESS);
        cancelTimers();
        ViewParent v = getParent();
        while (v != null) {
            v.requestDisallowInterceptTouchEvent(true);
            v = v.getParent();
        }
    }

    /**
     * Undoes the start-of-drag steps: clears seeking, restarts the timed display, progress loop
     * and timer, and lets ancestors intercept again. With playbackState 3 it then seeks to the
     * thumb position, so 500 of 200000 ms gives 100000 ms.
     */
    @Override
    public void onStopTrackingTouch(final SeekBar bar) {
        seeking = false;

        getMediaPlayer();
        showControlsFor(2500);
        hideHandler.sendEmptyMessage(SHOW_PROGRESS);
        new StringBuilder().append("bottomProgress onStopTrackingTouch [").append(hashCode()).append("] ");
        startProgressTimer();
        // let the parents intercept touches again
        ViewParent v = getParent();
        while (v != null) {
            v.requestDisallowInterceptTouchEvent(false);
            v = v.getParent();
        }

        if (playbackState != 3) {
            return;
        }
        int duration = getDuration();
        // This divides by 1000, the seek bar's maximum. The product uses long and runs only
        // in state 3.
        int timeFromSeek = (int) ((long) bar.getProgress() * duration / 1000L);

        if (getMediaPlayer() != null) {
            getMediaPlayer().seekTo(timeFromSeek);
        }
    }

    /**
     * Trackball movement shows the controls but leaves the event unconsumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        showControlsFor(2500);
        return false;
    }

    private void setPlaybackSpeedButtonVisibility(int i) {
        if (playbackSpeedButton != null)
            playbackSpeedButton.setVisibility(i);
    }

    /**
     * Rejects values below 1 or above maxScale with a RuntimeException.
     */
    public void setMinScale(float minScale) {
        if (minScale < 1 || minScale > maxScale)
            throw new RuntimeException("minScale can't be lower than 1 or larger than maxScale(" + maxScale + ")");

        this.minScale = minScale;
    }

    /**
     * Rejects values below 1 or below minScale with a RuntimeException.
     */
    public void setMaxScale(float maxScale) {
        if (maxScale < 1 || maxScale < minScale)
            throw new RuntimeException("maxScale can't be lower than 1 or minScale(" + minScale + ")");

        this.maxScale = maxScale;
    }

    /**
     * Always returns false, so after handleTouch the view's own touch handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        handleTouch(v, ev);
        return false;
    }

    /**
     * Every event goes to the scale detector first. Only events from the gesture view drive the
     * state machine below, and each of those ends by sending the transform to the listener. Always
     * returns true.
     */
    public final boolean handleTouch(View v, MotionEvent ev) {
        scaleGestureDetector.onTouchEvent(ev);
        transformMatrix.getValues(matrixValues);
        // Current pan translation, read before this event's changes.
        float x = matrixValues[Matrix.MTRANS_X];
        float y = matrixValues[Matrix.MTRANS_Y];

        PointF curr = new PointF(ev.getX(), ev.getY());
        float xLift = ev.getX();
        float yLift = ev.getY();

        final int viewId = v.getId();
        int action = ev.getActionMasked();

        if (viewId == IdRes.gesture_view) {

            switch (action) {
                // A second finger records its id and resets the pan anchor, which switches
                // ACTION_MOVE to two-finger panning.
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchStart.set(ev.getX(), ev.getY());
                    lastTouch.set(touchStart);
                    secondaryPointerId = ev.getPointerId(ev.getActionIndex());
                    break;
                case MotionEvent.ACTION_DOWN:

                    touchStart.set(ev.getX(), ev.getY());
                    lastTouch.set(touchStart);
                    primaryPointerId = ev.getPointerId(0);

                    // A second touch-down within 300 ms toggles playback and skips the rest of the
                    // touch-down setup, so no swipe starts from it.
                    if (tapPending && AppThemePrefrences.getCurrentTimeInMilliSeconds() - lastTapTime <= DOUBLE_TAP_TIMEOUT) {
                        // Double Tap
                        tapPending = false;
                        togglePlayPause();

                    } else {

                        // Screen size is re-read here so swipe scaling uses the current
                        // orientation.
                        sHeight = getContext().getResources().getDisplayMetrics().heightPixels;
                        sWidth = getContext().getResources().getDisplayMetrics().widthPixels;

                        tapPending = true;
                        lastTapTime = AppThemePrefrences.getCurrentTimeInMilliSeconds();

                        touchActive = true;
                        touchDownX = xLift;
                        touchDownY = yLift;
                        volumeGesture = false;
                        progressGesture = false;
                        brightnessGesture = false;

                        // Seek and volume swipes are measured against the position and volume
                        // captured here.
                        progressStartPos = getCurrentPositionWhenPlaying();
                        if (audioManager != null) {
                            volumeStart = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                        // onBrightnessSwipeEnd is called on each fresh touch-down as well as on
                        // finger-up after a brightness swipe.
                        if (playerControlListener != null)
                            playerControlListener.onBrightnessSwipeEnd();
                    }

                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // If the primary finger lifts, the second one takes its place. The secondary
                    // slot is cleared either way, which returns to single-finger mode.
                    if (ev.getPointerId(ev.getActionIndex()) == primaryPointerId) {
                        primaryPointerId = secondaryPointerId;
                    }
                    secondaryPointerId = -1;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // With two fingers down and pinch zoom on, the move pans instead of swiping
                    // and cancels any single-finger gesture.
                    if (primaryPointerId > -1 && secondaryPointerId > -1 && pinchToZoomEnabled) {
                        progressGesture = false;
                        volumeGesture = false;
                        touchActive = false;
                        float distX = curr.x - touchStart.x;
                        float distY = curr.y - touchStart.y;
                        // keep the zoomed video inside its pan limits
                        if (y + distY > 0) {
                            // With y at -10 and a drag of +30, distY becomes 10 and the
                            // translation stops at 0; the lower bound clamps at -panLimitY the
                            // same way.
                            distY = -y;
                        } else if (y + distY < -panLimitY) {
                            distY = -(y + panLimitY);
                        }

                        // X is clamped the same way, to the range -panLimitX to 0.
                        if (x + distX > 0)
                            distX = -x;
                        else if (x + distX < -panLimitX)
                            distX = -(x + panLimitX);

                        transformMatrix.postTranslate(distX, distY);
                        // Moving the anchor on each event makes each translation cover only the
                        // distance since the last move.
                        touchStart.set(curr.x, curr.y);

                    } else {
                        float dx = xLift - touchDownX;
                        float dy = yLift - touchDownY;
                        float absX = Math.abs(dx);
                        float absY = Math.abs(dy);

                        // The gesture type is fixed once per touch: the threshold is tested only
                        // while gestureMode is 2 and no gesture has been chosen.
                        if (gestureMode == 2 && !progressGesture && !volumeGesture && !brightnessGesture) {
                            if (absX > swipeThreshold || absY > swipeThreshold) {
                                // Crossing the threshold stops the progress timer; finger-up
                                // starts it again.
                                cancelTimers();
                                // Horizontal wins once absX reaches the threshold, even if the
                                // vertical movement is larger. A seek swipe also needs one finger
                                // whose id is 0 and a playbackState other than 7.
                                if (absX >= swipeThreshold) {
                                    if (playbackState != 7 &&
                                            primaryPointerId == 0 && secondaryPointerId == -1 &&
                                            ev.getPointerCount() == 1) progressGesture = true;
                                } else {
                                    // Vertical swipes split on the touch-down X: the left half of
                                    // the screen controls brightness, and the right half controls
                                    // volume, for a single finger with id 0.
                                    if (touchDownX < sWidth / 2) brightnessGesture = true;
                                    else if (primaryPointerId == 0 && secondaryPointerId == -1 &&
                                            ev.getPointerCount() == 1) volumeGesture = true;
                                }
                            }
                        }

                        if (progressGesture) {
                            dismissVolumeDialog();
                            int duration = getDuration();
                            // a full screen-width swipe moves two minutes
                            progressTarget = (int) (progressStartPos + dx * 120000.0F / sWidth);

                            // Starting at 30000 ms, a 540 px swipe on a 1080 px wide screen gives
                            // 30000 + 60000 = 90000 ms. The target is capped at the duration.
                            if (progressTarget > duration)
                                progressTarget = duration;

                            String currentTimeTxt = TimeUtils.toTimeString(progressTarget);
                            String totalTimeTxt = TimeUtils.toTimeString(duration);
                            // The player seeks on every move, and the seek bar and popup follow.
                            if (getMediaPlayer() != null)
                                getMediaPlayer().seekTo(progressTarget);
                            int duration1 = getDuration();
                            int last_position = (int) (progressTarget * 1000L / (duration1 == 0 ? 1 : duration1));
                            seekBar.setProgress(last_position);
                            showSeekDialog(currentTimeTxt, totalTimeTxt);

                        }
                        if (volumeGesture) {
                            dismissSeekDialog();

                            // Screen Y grows downward, so the sign is flipped to make an upward
                            // swipe positive.
                            dy = -dy;
                            int am = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            // The full screen height spans the whole volume range: with a max of
                            // 15, a 2000 px screen and an upward swipe of 400 px, 15*400*3/6000
                            // gives 3 steps.
                            int delta = (int) (am * dy * 3.0F / (sHeight * 3));

                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeStart + delta, 0);
                            // Popup percent on the same scale: from volume 5 of 15, that swipe
                            // gives 500/15 = 33 plus 20, which is 53, and the popup shows it as 8.
                            int volumePercent = (int) (volumeStart * 100 / am + 3.0F * dy * 100.0F / (sHeight * 3));
                            showVolumeDialog(-dy, volumePercent);
                            // A volume swipe clears an active floating mode and repaints the mode
                            // button.
                            if (FloatingPreferences.active) {
                                modeButton.setBackgroundResource(ColorIds.bg_mode_off);
                                FloatingPreferences.active = false;
                                FloatingPreferences.save(getContext().getApplicationContext(), true);
                            }
                        }
                        if (brightnessGesture) {
                            // The upward swipe distance in pixels is passed on raw, and listener
                            // errors are swallowed.
                            float brightnessDelta = -dy;
                            try {
                                adjustBrightness(brightnessDelta);
                            } catch (Exception e) {
                            }
                        }
                    }

                    invalidate();

                    break;
                // A cancel drops both pointers but leaves the chosen gesture flags set until the
                // next touch-down.
                case MotionEvent.ACTION_CANCEL:
                    invalidate();
                    primaryPointerId = -1;
                    secondaryPointerId = -1;
                    break;
                // Finger-up closes all popups, applies the final seek of a horizontal swipe and
                // ends a brightness swipe. Any touch that was not a seek or volume swipe, a plain
                // tap or a brightness swipe included, toggles the controls. The progress timer
                // restarts in every case.
                case MotionEvent.ACTION_UP:
                    primaryPointerId = -1;
                    touchActive = false;
                    dismissSeekDialog();
                    dismissVolumeDialog();
                    dismissOverlayDialog();
                    if (progressGesture) {

                        if (getMediaPlayer() != null)
                            getMediaPlayer().seekTo(progressTarget);
                        int duration = getDuration();
                        int last_position = (int) (progressTarget * 1000L / (duration == 0 ? 1 : duration));
                        seekBar.setProgress(last_position);
                    }
                    if (brightnessGesture) {
                        playerControlListener.onBrightnessSwipeEnd();
                    }

                    if (!progressGesture && !volumeGesture) {
                        toggleControls();
                    }

                    new StringBuilder().append("").append(progressTarget);
                    startProgressTimer();
                    break;
            }
            // Sent after every gesture-view event, whether or not the matrix changed.
            playerControlListener.onTransform(transformMatrix);

        }
        return true;
    }

    /**
     * Derives the thumb position in thousandths from the player, so 45000 of 180000 ms gives 250,
     * and passes the given secondary value through unchanged.
     */
    public void setTextAndProgress(int secProgress) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = (int) (position * 1000L / (duration == 0 ? 1 : duration));
        setProgressValues(progress, secProgress, position, duration);
    }

    public void setState(int playbackState) {
        this.playbackState = playbackState;
    }

    /**
     * Multiplies by 17 and clamps to 0..255, so 0 to 15 spans the full range: 10 gives 170, and 16
     * would give 272, clamped to 255.
     */
    public void setBrightness(int brightness) {
        int brightnessMapped = brightness * 17;
        if (brightnessMapped < 0)
            brightnessMapped = 0;
        else if (brightnessMapped > 255)
            brightnessMapped = 255;

        BrightnessHelper.setScreenBrightness(getContext(), brightnessMapped);
    }
}
