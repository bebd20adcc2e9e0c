/*
 * Builds the on-screen controller that sits over an ExoPlayer video. It inflates its control
 * layout in onFinishInflate, binds its buttons in bindViews, and forwards user actions to an
 * ExoVideoControllerStateListener that the host must set before touches or clicks arrive. One
 * Handler drives visibility: it auto-hides the controls after a delay and refreshes the seek bar
 * and time labels once per second while playing. Touches on the gesture view are sorted into
 * two-finger pans, horizontal seek swipes, left-side brightness swipes, right-side volume swipes,
 * taps that toggle the controls and double taps that toggle playback. A banner ad is built only
 * when remote-config flags allow it, shown when playback pauses or ends, and hidden when playback
 * resumes.
 */
package com.velvodor.fenster.exoplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Bundle;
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
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import ui.aspect.AspectRatioController;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvodor.fenster.gestures.GestureControllerCustomView;
import com.velvodor.fenster.seekbar.VolumeVerticalSeekBar;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.volume.ISpeedChangelistener;
import com.ixrovel.themelibrary.volume.SpeedDialog;

import player.ui.ControllerVisibilityListener;
import player.ui.TimeUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import app.playback.media.AudioTrackTypes;

import res.ColorIds;
import res.ColorIds2;
import res.DialogStyles;
import res.IdRes;
import res.LayoutIds;
import res.StringIds;

import toast.ToastUtils;

import com.ixrovel.themelibrary.volume.BrightnessHelper;
import app.util.FloatingPreferences;

public final class CustomExoPlayerController extends FrameLayout
        implements ISpeedChangelistener, VolumeVerticalSeekBar.OnVolumeChangeListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    // Auto-hide messages
    private static final int CONTROL_MSG_HIDE = 1;
    /**
     * CONTROL_MSG_HIDE asks the controls handler to hide the controls if playing.
     * CONTROL_MSG_SHOW_PROGRESS asks it to refresh the seek bar and labels and, while playing, to
     * queue the next refresh.
     */
    private static final int CONTROL_MSG_SHOW_PROGRESS = 2;

    /**
     * Delay in milliseconds before the controls auto-hide after being shown; also the interval at
     * which a hide is retried while playback is paused.
     */
    private static final int SHOW_CONTROL_DELAY = 2500;
    /**
     * Skip amounts in milliseconds that the forward and rewind buttons pass to the state listener;
     * the listener performs the actual seek.
     */
    private static final long FORWARD_SKIP_AMOUNT = 10000L;
    private static final long REWIND_SKIP_AMOUNT = 10000L;

    // Icons and labels for aspect ratio modes
    public static String[] aspectLabels = new String[]{"FIT", "STRETCH", "CROP"};
    /**
     * Indexed by rotateMode: 0 auto, 1 landscape, 2 portrait, the same order the orientation
     * button cycles through.
     */
    public static int[] orientationIcons = new int[]{
            ColorIds2.ic_rotation_auto, ColorIds2.ic_rotation_landscape,
            ColorIds2.ic_rotation_portrait};
    /**
     * Parallel to aspectLabels and aspectModes, all indexed by aspectIndex, so the three arrays
     * must keep the same length and order.
     */
    public static int[] aspectIcons = new int[]{
            ColorIds2.ic_aspect_fit, ColorIds2.ic_aspect_stretch,
            ColorIds2.ic_aspect_crop};
    /**
     * Resize-mode values handed to onResizeModeChanged, one for each aspect label.
     */
    public static int[] aspectModes = new int[]{0, 3, 4};
    /**
     * Minimum finger travel in pixels, along either axis, before a single-finger move is
     * classified as a seek, brightness or volume swipe.
     */
    public static int swipeThreshold = 80;

    public View controlsRoot;
    public View topBar;
    public View bottomBar;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public TextView clockText;
    public TextView titleView;
    public View clockContainer;
    public ImageView logoView;
    public AppCompatImageButton playButton;
    public AppCompatImageButton skipButton;
    public AppCompatImageButton nextButton;
    public AppCompatImageButton lockButton;
    public AppCompatImageButton audioTrackButton;
    public TextView speedText;
    public AppCompatImageButton aspectButton;
    public AppCompatImageButton orientationButton;
    public View lockPanel;
    public AppCompatImageButton unlockButton;
    public AspectRatioController aspectRatioView;
    public ScaleGestureDetector scaleDetector;
    /**
     * Scratch array of nine entries that receives transformMatrix's values on each touch;
     * allocated in onFinishInflate before any touch can arrive.
     */
    public float[] matrixValues;
    // Playback listeners and state
    public ExoVideoControllerStateListener stateListener;
    /**
     * Pan bounds for two-finger moves: the matrix translation is kept between the negative of
     * these limits and zero on each axis.
     */
    public float translateLimitX;
    public float translateLimitY;
    /**
     * Seek and zoom overlay, built on first use by showSeekDialog and reused afterwards.
     */
    public Dialog forwardDialog;
    public ProgressBar forwardProgress;
    public TextView forwardText;
    public TextView forwardSubText;
    /**
     * Set from remote config on a background thread in bindViews. initAds only builds an AdView,
     * and setAdsVisibility only shows the container, while this is true.
     */
    public boolean bannerFlag;
    public boolean autoPlay;
    public AppCompatImageButton nightModeButton;
    // Ad components (ads view shown intermittently)
    public AdView adView;
    public AppCompatImageButton forwardButton;
    /**
     * When true, programmatic seek bar changes (fromUser false) are also forwarded to the
     * listener's onSeekBarChanged.
     */
    public boolean allowSeekFromUser;
    public AppCompatImageButton rewindButton;
    public AppCompatImageButton languageButton;
    public AppCompatImageButton shareButton;
    public ControllerVisibilityListener visibilityListener;
    public AppCompatImageButton popupButton;
    public ExoPlayer mediaPlayer;
    /**
     * True between showControls and hideControls. showControls skips its view work while this is
     * already true.
     */
    public boolean controlsShown;
    /**
     * Scaled directly by PinchZoomListener, so it must be set before a pinch while zoom is
     * enabled.
     */
    public PlayerView playerView;
    /**
     * Set while the user drags the seek bar or the volume bar. While it holds, updateProgress
     * returns early and hideControls does nothing.
     */
    public boolean isUserSeeking;
    public boolean scaleFlag;
    public Handler clockHandler;
    public View adContainer;
    public FrameLayout adFrame;
    public boolean adLoaded;
    public boolean touchDown;
    /**
     * Backing buffer for formatter; formatTime clears it before each use because Formatter
     * appends.
     */
    public StringBuilder formatBuilder;
    public float touchStartX;
    public Formatter formatter;
    public float touchStartY;
    public GestureControllerCustomView gestureView;
    /**
     * Swipe kinds chosen during ACTION_MOVE. Classification only runs while none is set, so a
     * gesture keeps the kind it picked first. All three are cleared on the next first-tap
     * ACTION_DOWN.
     */
    public boolean volumeSwipe;
    public boolean brightnessSwipe;
    public boolean seekSwipe;
    public int seekStartPosition; // [ms]
    /**
     * STREAM_MUSIC volume captured at touch-down. Volume swipes add their delta to this value
     * rather than to the current volume, so the result depends only on total finger travel.
     */
    public int startVolume;
    /**
     * Target position in milliseconds from the latest seek swipe; updateSeekBarProgress reads it.
     */
    public long seekTarget;
    /**
     * Volume overlay, built on first use by showVolumeDialog and reused afterwards.
     */
    public Dialog volumeDialog;
    public ProgressBar volumeProgress;
    public TextView volumeText;
    public ImageView volumeIcon;
    public AudioManager audioManager;
    /**
     * Display size in pixels, read at construction and again on each first-tap ACTION_DOWN so
     * rotation is picked up. Seek, volume and brightness swipes are scaled by it.
     */
    public int screenWidth;
    public int screenHeight;
    public ContentResolver contentResolver;
    /**
     * Index into the three aspect arrays; starts at the first label and wraps after the last.
     */
    public int aspectIndex = 0;
    /**
     * Rotation mode 0, 1 or 2, indexing orientationIcons. Restored from preferences in
     * onFinishInflate and saved after each orientation click.
     */
    public int rotateMode = 0;
    /**
     * When true, setAdsVisibility hides the ad container instead of loading or showing anything.
     */
    public boolean adsDisabled = false;
    public ExoVideoControllerStateListener.ScaleType scaleType = ExoVideoControllerStateListener.ScaleType.SCALE_TO_FIT;
    // Gesture state variables
    public int primaryPointerId = -1;
    public int secondaryPointerId = -1;

    // Click listener for play/pause button
    public final OnClickListener playPauseListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            togglePlayback();
            showControls(SHOW_CONTROL_DELAY);
        }
    };

    public final OnClickListener forwardListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Skip forward 10 seconds
            stateListener.onForward(FORWARD_SKIP_AMOUNT);
        }
    };

    public final OnClickListener rewindListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rewind 10 seconds
            stateListener.onRewind(REWIND_SKIP_AMOUNT);
        }
    };

    public int displayMode = 1;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already set
     * here. The preference defaults to true when absent.
     */
    public boolean pinchToZoomEnabled = AppThemePrefrences.GetBooleanSharedPreference(getContext(), "PINCH_TO_ZOOM", true);

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view,
     * normally the main thread, so its messages run there. Both message kinds carry no data; only
     * msg.what is read.
     */
    public final Handler controlsHandlerInstance = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != CONTROL_MSG_HIDE) {
                if (what == CONTROL_MSG_SHOW_PROGRESS) {
                    // Update the progress bar and reschedule itself while controls are shown and playing
                    int pos = (int) updateProgress();
                    // Example: at a position of 12345 ms the delay is 1000 - 345 = 655 ms, so the
                    // next refresh lands at 13000 ms. The chain stops once the user seeks, the
                    // controls hide or playback pauses.
                    if (!isUserSeeking && controlsShown && mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                        // Wait until the next full second
                        sendMessageDelayed(obtainMessage(CONTROL_MSG_SHOW_PROGRESS), 1000 - pos % 1000);
                    }
                }
            } else if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                // Hiding only happens while playWhenReady is true, so paused controls stay on
                // screen while the check repeats every SHOW_CONTROL_DELAY ms.
                hideControls();
            } else {
                // Not playing: check again later
                Message hideMsg = obtainMessage(CONTROL_MSG_HIDE);
                // Pending hides are removed first so that only one hide is queued at a time.
                removeMessages(CONTROL_MSG_HIDE);
                sendMessageDelayed(hideMsg, SHOW_CONTROL_DELAY);
            }
        }
    };

    public boolean autoHideFlag = true;

    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser && !allowSeekFromUser) {
                return;
            }
            stateListener.onSeekBarChanged(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keep controls visible while the user holds the seek bar
            showControls(3600000);
            isUserSeeking = true;

            // Stop the periodic progress updates while user holds the seek bar
            controlsHandlerInstance.removeMessages(CONTROL_MSG_SHOW_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isUserSeeking = false;
            updateProgress();
            stateListener.onSeekGestureEnd();
            dismissForwardDialog();

            showControls(SHOW_CONTROL_DELAY);
            // Re-enable the periodic progress updates
            controlsHandlerInstance.sendEmptyMessage(CONTROL_MSG_SHOW_PROGRESS);
        }
    };

    public long lastSecond = -1L;
    /**
     * Playback speed as a percentage, where 100 means 1.0x. It is passed to SpeedDialog as the
     * current value and updated by onPlaybackSpeedChange.
     */
    public int playbackSpeed = 100;
    public boolean pendingState = false;
    public float pinchStartFactor = 0.0F;
    public boolean urlMode = false;
    public boolean showBatteryTime = true;
    /**
     * Set through setState. A value of 7 blocks horizontal seek swipes, and a value of 3 makes
     * onStopTrackingTouch seek the player itself; the default -1 matches neither.
     */
    public int gestureMode = -1;
    /**
     * Swipe classification in handleGestureTouch only runs while this is 2.
     */
    public int swipeMode = 2;
    /**
     * Double-tap state: a first-tap ACTION_DOWN sets the flag and stores its time in lastTapTime.
     * A second ACTION_DOWN within 300 ms toggles playback and clears the flag.
     */
    public boolean doubleTapPending = false;
    public long lastTapTime = 0L;
    public String videoFilePath = "";
    /**
     * Pinch-zoom bounds for currentScale. Each detector step multiplies currentScale, and the
     * result is clamped into this range before it is applied to playerView.
     */
    public float minScale = 0.5F;
    public float maxScale = 5.0F;
    public float currentScale = 1.0F;
    /**
     * Accumulates two-finger pans. Its translation is read back on each touch and sent to the
     * state listener through onTransformChanged.
     */
    public Matrix transformMatrix = new Matrix();
    /**
     * Last finger position, used to compute pan deltas between move events.
     */
    public PointF lastTouchPoint = new PointF();
    public PointF startTouchPoint = new PointF();

    /**
     * Delegates to the three-argument constructor with style 0; this is the form the framework
     * uses when inflating the view from XML.
     */
    public CustomExoPlayerController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        contentResolver = getContext().getContentResolver();
    }

    /**
     * Caches the audio manager, display size and content resolver. The display size is read again
     * on touch-down because it changes with rotation.
     */
    public CustomExoPlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        contentResolver = getContext().getContentResolver();
    }

    // Reads the banner flag from remote config (runs in the background)
    private Object loadBannerFlag(Continuation continuation) {
        bannerFlag = RemotConfigUtils.getBannerFlagForExoPlayerPause(getContext());
        return null;
    }

    // Initializes ads if the hosting Activity is alive
    private Unit initAdsIfActive() {
        if (getContext() instanceof Activity && ThemeUtils.getActivityIsAlive((Activity) getContext())) {
            initAds();
        }
        return null;
    }

    // Check if video ads should be shown (remote config)
    private Object checkVideoAdsEnabled(Continuation continuation) {
        if (RemotConfigUtils.getVDAdsEnableValue(getContext())) {
            UtilsKt.uiThread(CustomExoPlayerController.this::initAdsIfActive);
        }
        return null;
    }

    /**
     * Central gate for the banner. Checks run in order: adsDisabled, then a missing AdView (ads
     * never initialised), then bannerFlag, so later steps can assume an AdView exists. With
     * VISIBLE the ad is requested once and only resumed on later calls; any other value pauses it
     * if it is activated. Container visibility is set last.
     */
    private void setAdsVisibility(int visibility) {
        if (adsDisabled) {
            hideAdFrame();
            return;
        }
        if (adView == null) {
            return;
        }
        if (!bannerFlag) {
            adContainer.setVisibility(GONE);
            return;
        }

        // If ads are allowed, load banner if visible
        if (visibility == View.VISIBLE) {
            if (!adLoaded) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError e) {
                        super.onAdFailedToLoad(e);
                        // A failed load leaves adLoaded false, so the next VISIBLE call requests a
                        // new ad instead of resuming.
                        adLoaded = false;
                        if (adView != null) adView.setTag(Boolean.FALSE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adLoaded = true;
                        if (adView != null) adView.setTag(Boolean.TRUE);
                    }
                });
            } else if (adView != null) {
                // Already loaded: the paused banner is resumed instead of requesting a new one.
                adView.resume();
            }
        } else {
            if (adView != null && adView.isActivated()) {
                adView.pause();
            }
        }
        adContainer.setVisibility(visibility);
    }

    /**
     * The null checks let these two helpers run before bindViews has found the views.
     */
    private void setPlaybackSpeedButtonVisibility(int visibility) {
        if (speedText != null) {
            speedText.setVisibility(visibility);
        }
    }

    private void setAudioTrackButtonVisibility(int visibility) {
        if (audioTrackButton != null) {
            audioTrackButton.setVisibility(visibility);
        }
    }

    /**
     * Forwards the raw vertical distance; the state listener performs the brightness change
     * itself.
     */
    public void onBrightnessScroll(float distanceY) {
        stateListener.onBrightnessScroll(distanceY);
    }

    public void hideGestureHint() {
    }

    /**
     * Does nothing when the dialog was never built or is not showing. Dismiss failures are logged
     * instead of thrown.
     */
    public void dismissForwardDialog() {
        try {
            if (forwardDialog != null && forwardDialog.isShowing()) {
                forwardDialog.dismiss();
            }
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Forward/Replay dialog dismiss error", e));
        }
    }

    public void dismissVolumeDialog() {
        try {
            if (volumeDialog != null && volumeDialog.isShowing()) {
                volumeDialog.dismiss();
            }
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Volume dialog dismiss error", e));
        }
    }

    /**
     * Flips playWhenReady and keeps the banner in step: pausing shows it and playing hides it.
     * mediaPlayer must be set, because it is read here without a null check.
     */
    public final void togglePlayback() {
        if (mediaPlayer.getPlayWhenReady()) {
            mediaPlayer.setPlayWhenReady(false);
            setAdsVisibility(View.VISIBLE);
        } else {
            mediaPlayer.setPlayWhenReady(true);
            setAdsVisibility(View.GONE);
        }
        updatePlayPauseButton();
    }

    /**
     * Does nothing while the user is seeking. Pending progress refreshes are cancelled first so
     * the handler stops updating the labels. Exceptions while hiding are swallowed, and
     * controlsShown is still cleared afterwards so that a later showControls runs its full show
     * path.
     */
    public void hideControls() {
        // Only hide controls when not seeking and they are currently visible
        if (!isUserSeeking) {
            if (controlsShown) {
                try {
                    if (controlsHandlerInstance != null) {
                        controlsHandlerInstance.removeMessages(CONTROL_MSG_SHOW_PROGRESS);
                    }
                    findViewById(IdRes.orientation_button).setVisibility(View.GONE);
                    findViewById(IdRes.controls_extra).setVisibility(View.GONE);
                    findViewById(IdRes.popup_button).setVisibility(View.GONE);
                    setPlaybackSpeedButtonVisibility(View.GONE);
                    setAudioTrackButtonVisibility(View.GONE);
                    findViewById(IdRes.night_mode_button).setVisibility(View.GONE);
                    if (stateListener != null) {
                        stateListener.setToolbarVisibility(View.GONE);
                    }
                    // Brings the clock back 350 ms later, after the collapse animation has
                    // started.
                    showWidgetDelayed();
                    TimeUtils.animate(controlsRoot, "colapse");

                    // Closes any seek overlay left over from a swipe.
                    stateListener.onSeekGestureEnd();
                    dismissForwardDialog();
                } catch (Exception ignored) {
                }
                controlsShown = false;
            }
            // The visibility listener is told false even when the controls were already hidden, as
            // long as no seek is in progress.
            if (visibilityListener != null) {
                visibilityListener.onControlsVisibilityChanged(false);  // Notify that controls are hidden
            }
        }
    }

    /**
     * Hides the banner and logs an analytics close event. setAdsVisibility also routes here when
     * adsDisabled is set, so that path logs the event too.
     */
    public final void hideAdFrame() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        if (getContext() != null) {
            FirebaseAnalyticsUtils.sendEvent(getContext(), "AD_CLOSE_ON_PLAYER", "AD_CLOSE_CLICKED");
        }
    }

    public void hideClock() {
        if (clockContainer != null) {
            clockContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same hiding steps as hideControls but without its guards. It runs during a seek and when the
     * controls are already hidden, and it leaves controlsShown and any queued progress messages
     * unchanged.
     */
    public void hideControlsQuietly() {
        try {
            findViewById(IdRes.orientation_button).setVisibility(View.GONE);
            findViewById(IdRes.controls_extra).setVisibility(View.GONE);
            findViewById(IdRes.popup_button).setVisibility(View.GONE);
            setPlaybackSpeedButtonVisibility(View.GONE);
            setAudioTrackButtonVisibility(View.GONE);
            findViewById(IdRes.night_mode_button).setVisibility(View.GONE);
            if (stateListener != null) {
                stateListener.setToolbarVisibility(View.GONE);
            }
            showWidgetDelayed();
            TimeUtils.animate(controlsRoot, "colapse");

            stateListener.onSeekGestureEnd();
            dismissForwardDialog();
        } catch (Exception ignored) {
        }
        if (visibilityListener != null) {
            visibilityListener.onControlsVisibilityChanged(false);  // Notify that controls are hidden
        }
    }

    /**
     * Keep reference views and attach listeners.
     */
    public final void bindViews() {
        // Top-level groups
        controlsRoot = findViewById(IdRes.controls_root);
        topBar = findViewById(IdRes.top_bar);
        bottomBar = findViewById(IdRes.bottom_bar);
        // The gesture view receives all touch input through onTouch. The findViewById results in
        // this method are used without null checks, so the inflated layout must contain these ids.
        gestureView = findViewById(IdRes.gesture_view);

        // Touch listener for gestures
        gestureView.setOnTouchListener(this);

        // Back/Forward (rewind/forward)
        rewindButton = findViewById(IdRes.rewind_button);
        rewindButton.setOnClickListener(rewindListener);
        forwardButton = findViewById(IdRes.forward_button);
        forwardButton.setOnClickListener(forwardListener);

        // Play/Pause
        playButton = findViewById(IdRes.play_button);
        // The play button takes focus so that key and D-pad input starts from it.
        playButton.requestFocus();
        playButton.setOnClickListener(playPauseListener);

        skipButton = findViewById(IdRes.skip_button);

        aspectButton = findViewById(IdRes.aspect_button);

        orientationButton = findViewById(IdRes.orientation_button);
        nightModeButton = findViewById(IdRes.night_mode_button);

        // Cycles through the three rotation modes
        orientationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycle 0, 1, 2, 0: from auto it asks for landscape, from landscape it calls
                // onRotateScreen, and from mode 2 it returns to auto rotation. The icon follows
                // the new mode.
                if (stateListener != null) {
                    if (rotateMode == 0) {
                        stateListener.onLandscapeMode();
                        Toast.makeText(getContext(), getContext().getResources().getString(StringIds.rotation_landscape), Toast.LENGTH_SHORT).show();
                        rotateMode = 1;
                        orientationButton.setImageResource(orientationIcons[rotateMode]);
                        Toast orientationToast = ToastUtils.makeInfoToast(getContext(), getContext().getResources().getString(StringIds.rotation_landscape));
                        orientationToast.setGravity(Gravity.CENTER, 0, 0);
                        orientationToast.show();
                    } else if (rotateMode == 1) {
                        stateListener.onRotateScreen();
                        Toast.makeText(getContext(), getContext().getResources().getString(StringIds.rotation_portrait), Toast.LENGTH_SHORT).show();
                        rotateMode = 2;
                        orientationButton.setImageResource(orientationIcons[rotateMode]);
                        Toast orientationToast = ToastUtils.makeInfoToast(getContext(), getContext().getResources().getString(StringIds.rotation_portrait));
                        orientationToast.setGravity(Gravity.CENTER, 0, 0);
                        orientationToast.show();
                    } else {
                        stateListener.onAutoRotate();
                        Toast.makeText(getContext(), getContext().getResources().getString(StringIds.rotation_auto), Toast.LENGTH_SHORT).show();
                        rotateMode = 0;
                        orientationButton.setImageResource(orientationIcons[rotateMode]);
                        Toast orientationToast = ToastUtils.makeInfoToast(getContext(), getContext().getResources().getString(StringIds.rotation_auto_hint));
                        orientationToast.setGravity(Gravity.CENTER, 0, 0);
                        orientationToast.show();
                    }
                }
                // Runs even without a state listener; onFinishInflate reads this value back into
                // rotateMode.
                AppThemePrefrences.SetRotateSharedPreference(getContext(), "rotate", rotateMode);
            }
        });

        // Fetches the banner flag off the main thread; bannerFlag stays false until this finishes.
        UtilsKt.backGroundThread(CustomExoPlayerController.this::loadBannerFlag);

        // Read here, then read again by the player listener when playback ends.
        autoPlay = AppThemePrefrences.GetBooleanSharedPreference(getContext(), "AUTO_PLAY");

        aspectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increment, then wrap: from index 2 the value becomes 3, which equals the length,
                // so it resets to 0.
                if (++aspectIndex == aspectModes.length) {
                    aspectIndex = 0;
                }
                if (stateListener != null) {
                    stateListener.onResizeModeChanged(aspectModes[aspectIndex]);
                    // The scale type passed here is always SCALE_TO_FIT; only the label changes
                    // with the index.
                    stateListener.onScaleTypeChanged(ExoVideoControllerStateListener.ScaleType.SCALE_TO_FIT, aspectLabels[aspectIndex]);
                    aspectButton.setImageResource(aspectIcons[aspectIndex]);
                }
            }
        });

        nightModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateListener != null) {
                    stateListener.toggleNightMode();
                    hideControls();
                }
            }
        });

        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner first. The listener then changes the item, and the button and
                // labels are refreshed from the player.
                setAdsVisibility(View.GONE);
                if (stateListener != null) {
                    stateListener.onPreviousClick();
                    updatePlayPauseButton();
                    updateProgress();
                }
            }
        });

        nextButton = findViewById(IdRes.next_button);

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAdsVisibility(View.GONE);
                if (stateListener != null) {
                    stateListener.onNextClick();
                    updatePlayPauseButton();
                    updateProgress();
                }
            }
        });

        speedText = findViewById(IdRes.speed_text);
        // Lock/Unlock
        lockButton = findViewById(IdRes.lock_button);
        lockPanel = findViewById(IdRes.lock_panel);
        unlockButton = findViewById(IdRes.unlock_button);

        audioTrackButton = findViewById(IdRes.audio_track_button);

        popupButton = findViewById(IdRes.popup_button);

        popupButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateListener != null) {
                    stateListener.onPopupPlay();
                    hideControls();
                }
            }
        });

        shareButton = findViewById(IdRes.share_button);

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In URL mode, sharing is refused with a warning toast instead.
                if (!urlMode) {
                    if (stateListener != null) {
                        stateListener.shareVideo();
                    }
                } else {
                    ToastUtils.makeWarningToast(getContext(), getContext().getResources().getString(StringIds.share_not_supported)).show();
                }
            }
        });

        speedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeedDialog.createSpeedDialog(getContext(), CustomExoPlayerController.this, playbackSpeed);
                hideControls();
            }
        });

        // Locking shows the lock panel and tells the listener. It then hides the controls through
        // toggleControls and turns the gesture view off, so it takes no touches, focus or clicks
        // until unlock.
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lockPanel != null) {
                    lockPanel.setVisibility(View.VISIBLE);
                }
                if (stateListener != null) {
                    stateListener.onControllerVisibilityChanged(View.INVISIBLE);
                    stateListener.onLockChanged(true);
                }
                if (gestureView != null) {
                    toggleControls();
                    gestureView.setEnabled(false);
                    gestureView.setFocusable(false);
                    gestureView.setClickable(false);
                }
            }
        });

        languageButton = findViewById(IdRes.language_button);
        languageButton.setVisibility(View.VISIBLE);

        // Starts popup playback, logs the popup analytics event and calls ThemeUtils.setLanguage.
        // In URL mode a warning toast is shown instead.
        languageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!urlMode) {
                    stateListener.onPopupPlay();
                    sendPopupAnalytics();
                    ThemeUtils.setLanguage(getContext());
                } else {
                    ToastUtils.makeWarningToast(getContext(), getContext().getResources().getString(StringIds.popup_not_supported)).show();
                }
            }
        });

        // Tapping the locked overlay toggles the unlock button between visible and gone.
        lockPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unlockButton != null) {
                    if (unlockButton.getVisibility() == View.GONE) {
                        unlockButton.setVisibility(View.VISIBLE);
                    } else {
                        unlockButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Unlock reverses the lock: it hides the panel and re-enables the gesture view. It does
        // not show the controls again.
        unlockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lockPanel != null) {
                    lockPanel.setVisibility(View.GONE);
                }
                if (gestureView != null) {
                    stateListener.onLockChanged(false);
                    gestureView.setEnabled(true);
                    gestureView.setFocusable(true);
                    gestureView.setClickable(true);
                }
            }
        });

        audioTrackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stateListener.onAudioTrackButtonClicked();
            }
        });

        // The seek bar uses a 0..1000 scale regardless of video length. updateProgress and
        // onStopTrackingTouch convert between that scale and milliseconds.
        seekBar = findViewById(IdRes.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setMax(1000);

        // currentTimeView is bound to duration_text and totalTimeView to position_text.
        // updateProgress writes the duration to the first and the position to the second.
        currentTimeView = findViewById(IdRes.duration_text);
        totalTimeView = findViewById(IdRes.position_text);

        clockText = findViewById(IdRes.clock_text);

        titleView = findViewById(IdRes.title_text);
        clockContainer = findViewById(IdRes.clock_container);
        logoView = findViewById(IdRes.logo_view);

        formatBuilder = new StringBuilder();

        initClock();

        // formatter must exist before the first formatTime call, which happens inside
        // updateProgress.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Called once here to set the night-mode tint; each call inverts
        // FloatingPreferences.active.
        updateNightMode();

        UtilsKt.backGroundThread(CustomExoPlayerController.this::checkVideoAdsEnabled);

        // Runs once after the first layout: if the controller is taller than it is wide, the seek
        // buttons start hidden. onConfigurationChanged takes over after that.
        gestureView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (CustomExoPlayerController.this.getMeasuredWidth() < CustomExoPlayerController.this.getMeasuredHeight()) {
                    setSeekButtonsVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Callbacks from the vertical volume bar. While it is dragged, isUserSeeking holds back
     * progress refresh and auto-hide; on release the volume bar container is hidden.
     */
    @Override
    public void onTrackingStarted() {
        isUserSeeking = true;
    }

    @Override
    public void onTrackingStopped() {
        isUserSeeking = false;
        findViewById(IdRes.volume_bar_container).setVisibility(View.GONE);
    }

    /**
     * Wires the close button. Only when bannerFlag is already true does it create a LARGE_BANNER
     * AdView inside adFrame, using the unit id from resources. The container starts hidden until
     * setAdsVisibility loads and shows it. Any failure leaves the container hidden and adView
     * possibly null, which setAdsVisibility treats as no ads.
     */
    public final void initAds() {
        adContainer = findViewById(IdRes.ad_container);
        adFrame = findViewById(IdRes.ad_frame);
        View closeButton = findViewById(IdRes.ad_close_button);
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAdFrame();
                    FirebaseAnalyticsUtils.sendEvent(getContext(), "Ad_CLOSE", "AD_CLOSE_BTN_CLICKED");
                }
            });
        }
        try {
            if (bannerFlag) {
                adView = new AdView(getContext());
                adView.setAdSize(AdSize.LARGE_BANNER);
                adFrame.removeAllViews();
                adFrame.addView(adView);
                adView.setAdUnitId(getContext().getResources().getString(StringIds.banner_ad_unit_id));
                adContainer.setVisibility(View.GONE);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false for a first-tap ACTION_DOWN and true otherwise; onTouch ignores the value.
     * matrixValues, scaleDetector and stateListener are used without null checks. The scale
     * detector sees each event first, so pinch scaling runs alongside the pan and swipe logic
     * below.
     */
    public final boolean handleGestureTouch(View view, MotionEvent motionEvent) {
        transformMatrix.getValues(matrixValues);
        scaleDetector.onTouchEvent(motionEvent);
        float tranX = matrixValues[Matrix.MTRANS_X];
        float tranY = matrixValues[Matrix.MTRANS_Y];
        PointF point = new PointF(motionEvent.getX(), motionEvent.getY());
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int viewId = view.getId();
        int action = motionEvent.getActionMasked();
        if (viewId == IdRes.gesture_view) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchPoint.set(motionEvent.getX(), motionEvent.getY());
                    startTouchPoint.set(lastTouchPoint);
                    primaryPointerId = motionEvent.getPointerId(0);
                    pinchStartFactor = 0.0f;

                    // A down counts as a first tap when no tap is pending or the last one was more
                    // than 300 ms ago. It resets the swipe state and captures the start position
                    // and volume. Returning early skips the onTransformChanged call at the end.
                    if (!doubleTapPending || AppThemePrefrences.getCurrentTimeInMilliSeconds() - lastTapTime > 300L) {
                        // First tap
                        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
                        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                        doubleTapPending = true;
                        lastTapTime = AppThemePrefrences.getCurrentTimeInMilliSeconds();
                        touchDown = true;
                        touchStartX = x;
                        touchStartY = y;
                        volumeSwipe = false;
                        seekSwipe = false;
                        brightnessSwipe = false;
                        seekStartPosition = (int) getCurrentPositionWhenPlaying();
                        if (audioManager != null) {
                            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }

                        if (stateListener != null) {
                            stateListener.onBrightnessScrollEnd();
                        }
                        return false;
                    }
                    // Second tap within the interval toggles playback
                    doubleTapPending = false;
                    // The following ACTION_UP sees no seek or volume swipe, so it also toggles the
                    // controls.
                    togglePlayback();
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Track second finger to start pinch-zoom
                    lastTouchPoint.set(motionEvent.getX(), motionEvent.getY());
                    startTouchPoint.set(lastTouchPoint);
                    secondaryPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // If primary finger is lifted, switch to secondary
                    if (motionEvent.getPointerId(motionEvent.getActionIndex()) == primaryPointerId) {
                        // When the first finger lifts, the second becomes primary so the remaining
                        // finger still has a tracked id. The secondary slot is cleared on every
                        // pointer-up.
                        primaryPointerId = secondaryPointerId;
                    }
                    secondaryPointerId = -1;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // If both fingers on-screen, handle pinch zoom/pan
                    if (primaryPointerId > -1 && secondaryPointerId > -1 && pinchToZoomEnabled) {
                        // Logged on every move while two fingers are down with zoom enabled.
                        FirebaseAnalyticsUtils.sendEvent(getContext(), "PINCH_TO_ZOOM", "TAP_PINCH_TO_ZOOM");

                        seekSwipe = false;
                        volumeSwipe = false;
                        touchDown = false;
                        // Pan delta since the last move. The clamps below keep the translation
                        // within [-limit, 0] on each axis.
                        float panDx = point.x - lastTouchPoint.x;
                        float panDy = point.y - lastTouchPoint.y;
                        float newDy = tranY + panDy;
                        // Example: tranY -50 with panDy +80 gives newDy 30, which is above 0, so
                        // panDy becomes 50 and the translation lands exactly at 0.
                        if (newDy > 0f) {
                            panDy = -tranY;
                        } else if (newDy < -translateLimitY) {
                            // Example with a limit of 200: tranY -180 and panDy -40 give newDy
                            // -220, so tranY becomes 20 and panDy -20, landing exactly at -200.
                            tranY += translateLimitY;
                            panDy = -tranY;
                        }
                        float newDx = tranX + panDx;
                        if (newDx > 0f) {
                            panDx = -tranX;
                        } else if (newDx < -translateLimitX) {
                            tranX += translateLimitX;
                            panDx = -tranX;
                        }
                        transformMatrix.postTranslate(panDx, panDy);
                        lastTouchPoint.set(point.x, point.y);
                    } else {
                        // Single-finger path. Distances are measured from the touch-down point,
                        // not the previous move, so swipes act on total travel.
                        float dx = x - touchStartX;
                        float dy = y - touchStartY;
                        float adx = Math.abs(dx);
                        float ady = Math.abs(dy);
                        if (swipeMode == 2 && !seekSwipe && !volumeSwipe && !brightnessSwipe) {
                            // Horizontal travel of at least swipeThreshold picks seek even when
                            // vertical travel is larger. Otherwise, the half of the screen where
                            // the touch started picks brightness (left) or volume (right). Seek
                            // and volume need exactly one finger with id 0. If those conditions
                            // fail, nothing is chosen and the next move tries again.
                            if (adx > swipeThreshold || ady > swipeThreshold) {
                                if (adx >= swipeThreshold) {
                                    if (gestureMode != 7 && primaryPointerId == 0 && secondaryPointerId == -1 && motionEvent.getPointerCount() == 1) {
                                        seekSwipe = true;
                                    }
                                } else if (touchStartX < screenWidth / 2) {
                                    brightnessSwipe = true;
                                } else if (primaryPointerId == 0 && secondaryPointerId == -1 && motionEvent.getPointerCount() == 1) {
                                    volumeSwipe = true;
                                }
                            }
                        }

                        if (seekSwipe) {
                            dismissVolumeDialog();
                            // 120000 ms per full screen width. Example: on a 1080 px wide screen,
                            // dragging 540 px right from 30000 ms targets 90000 ms; leftward drags
                            // subtract.
                            long sTime = seekTarget = (int) (seekStartPosition + dx * 120000.0F / screenWidth);
                            if (stateListener != null) {
                                stateListener.onSeekGesture(sTime);
                            }
                        }

                        if (volumeSwipe) {
                            try {
                                if (stateListener != null) {
                                    stateListener.onSeekGestureEnd();
                                    dismissForwardDialog();
                                }
                                hideGestureHint();
                                // Screen y grows downward, so the sign is flipped to make an
                                // upward swipe raise the volume.
                                dy = -dy;
                                int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                // The factors of 3 cancel, so a swipe over the full screen height
                                // spans the full volume range. Example: maxVol 15, dy 600 and
                                // height 2400 give 27000 / 7200 = 3.75, truncated to 3 steps added
                                // to startVolume. Flag 0 shows no system volume UI.
                                int deltaV = (int) (maxVol * dy * 3.0F / (screenHeight * 3));
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + deltaV, 0);
                                // Example: startVolume 6 of 15 gives 40 in integer maths, plus
                                // 3*600*100/7200 = 25, so the dialog shows 65.
                                showVolumeDialog((int) (startVolume * 100 / maxVol + 3.0F * dy * 100.0F / (screenHeight * 3)));
                            } catch (Exception e) {
                                Log.e("VALUME ERROR", e.toString());
                            }
                        }
                        if (brightnessSwipe) {
                            // The distance is negated before it is sent, so upward movement gives
                            // a positive value.
                            onBrightnessScroll(-dy);
                        }
                    }
                    invalidate();
                    break;

                case MotionEvent.ACTION_UP:
                    // Closes all gesture overlays. Only a lift without a seek or volume swipe
                    // toggles the controls, so a plain tap or a brightness swipe does toggle them.
                    primaryPointerId = -1;
                    touchDown = false;
                    stateListener.onSeekGestureEnd();
                    dismissForwardDialog();
                    dismissVolumeDialog();
                    hideGestureHint();
                    if (brightnessSwipe) {
                        stateListener.onBrightnessScrollEnd();
                    }
                    if (!seekSwipe && !volumeSwipe) {
                        toggleControls();
                    }
                    new StringBuilder().append("").append(seekTarget);
                    invalidate();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // Release all pointers
                    invalidate();
                    // A cancel only clears the pointer ids; swipe flags and dialogs are left as
                    // they are.
                    primaryPointerId = -1;
                    secondaryPointerId = -1;
                    break;
            }
            // Runs after every gesture-view event except a first-tap ACTION_DOWN, which returned
            // earlier.
            stateListener.onTransformChanged(transformMatrix);
        }
        return true;
    }

    /**
     * Only the first ACTION_DOWN of a key acts; repeats are ignored. Media keys are consumed for
     * every action, so their up events and repeats do not reach other handlers. Headset hook,
     * play/pause and space toggle playback, MEDIA_PLAY only starts, and STOP or PAUSE only pause.
     * Volume, mute and camera keys pass to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keyCode != KeyEvent.KEYCODE_SPACE) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (uniqueDown && mediaPlayer != null && !mediaPlayer.getPlayWhenReady()) {
                    mediaPlayer.setPlayWhenReady(true);
                    updatePlayPauseButton();
                    showControls(SHOW_CONTROL_DELAY);
                }
                return true;
            }
            if (keyCode != KeyEvent.KEYCODE_MEDIA_STOP && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                        && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_CAMERA) {
                    if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
                        return super.dispatchKeyEvent(event);
                    }
                    // Back and menu are consumed only while the controls are shown. The first
                    // press hides them, and a later press reaches the host.
                    if (!controlsShown) {
                        return super.dispatchKeyEvent(event);
                    }
                    if (uniqueDown) {
                        hideControls();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
            if (uniqueDown && mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                mediaPlayer.setPlayWhenReady(false);
                updatePlayPauseButton();
                showControls(SHOW_CONTROL_DELAY);
            }
            return true;
        }
        if (uniqueDown) {
            togglePlayback();
            showControls(SHOW_CONTROL_DELAY);
            if (playButton != null) {
                playButton.requestFocus();
            }
        }
        return true;
    }

    public void hideAds() {
        setAdsVisibility(View.GONE);
    }

    /**
     * Decides from the actual visibility of controls_root rather than controlsShown. The show
     * branch sets the orientation icon to auto before calling showControlsDefault, which may set
     * it again from rotateMode, and then hides the clock.
     */
    public void toggleControls() {
        View ctrlView = findViewById(IdRes.controls_root);
        if (ctrlView.getVisibility() == View.VISIBLE) {
            findViewById(IdRes.orientation_button).setVisibility(View.GONE);
            findViewById(IdRes.controls_extra).setVisibility(View.GONE);
            setPlaybackSpeedButtonVisibility(View.GONE);
            setAudioTrackButtonVisibility(View.GONE);
            findViewById(IdRes.night_mode_button).setVisibility(View.GONE);
            if (stateListener != null) {
                stateListener.setToolbarVisibility(View.GONE);
            }
            hideControls();
        } else {
            orientationButton.setImageResource(ColorIds2.ic_rotation_auto);
            orientationButton.setVisibility(View.VISIBLE);
            findViewById(IdRes.night_mode_button).setVisibility(View.VISIBLE);
            findViewById(IdRes.controls_extra).setVisibility(View.VISIBLE);
            setPlaybackSpeedButtonVisibility(View.VISIBLE);
            setAudioTrackButtonVisibility(View.VISIBLE);
            if (stateListener != null) {
                stateListener.setToolbarVisibility(View.VISIBLE);
            }
            showControlsDefault();
            hideClock();
        }
    }

    /**
     * Called on first layout and on configuration changes, so the seek buttons appear only in
     * landscape.
     */
    public final void setSeekButtonsVisibility(int visibility) {
        rewindButton.setVisibility(visibility);
        forwardButton.setVisibility(visibility);
    }

    /**
     * Any exception, including one caused by a missing player, yields 0.
     */
    public long getCurrentPositionWhenPlaying() {
        long currentPosition = 0;
        try {
            currentPosition = getMediaPlayer().getCurrentPosition();
        } catch (Exception ignored) {
        }
        return currentPosition;
    }

    /**
     * IllegalStateException returns 0. Other exceptions are logged and also give 0, because
     * duration keeps its initial value.
     */
    public long getDuration() {
        long duration = 0;
        try {
            duration = getMediaPlayer().getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Player get duration function crashed", e));
        }
        return duration;
    }

    public ExoPlayer getMediaPlayer() {
        if (mediaPlayer != null) {
            return mediaPlayer;
        }
        return null;
    }

    /**
     * Logs a PLAYER_SCREEN event with click_event POP_UP_PLAYER. Analytics failures are ignored.
     */
    public final void sendPopupAnalytics() {
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getContext());
            Bundle bundle = new Bundle();
            bundle.putString("click_event", "POP_UP_PLAYER");
            analytics.logEvent("PLAYER_SCREEN", bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs only when the BATTERY_TIME preference is on and the clock container exists. The first
     * tick fires after 10 ms and then every 10 s. A tick updates the text only when the formatted
     * 12-hour time differs, and the loop ends if clockText is null. onDetachedFromWindow removes
     * pending ticks.
     */
    public final void initClock() {
        showBatteryTime = AppThemePrefrences.GetBooleanSharedPreference(getContext(), "BATTERY_TIME", false);
        if (showBatteryTime && clockContainer != null) {
            clockContainer.setVisibility(View.VISIBLE);
            clockHandler = new Handler(Looper.getMainLooper());

            // Refresh the clock text every 10 seconds
            clockHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clockText != null) {
                        Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                        String formattedDate = sdf.format(date);

                        String clockTextString = "" + clockText.getText().toString();

                        if (!TextUtils.isEmpty(formattedDate) && !clockTextString.equalsIgnoreCase(formattedDate)) {
                            clockText.setText(formattedDate);
                        }
                        clockHandler.postDelayed(this, 10000);
                    }
                }
            }, 10);
        }
    }

    /**
     * Maps the position onto the seek bar's 0..1000 scale. Example: 30000 ms of a 120000 ms video
     * gives 30000*1000/120000 = 250. A non-positive duration leaves the bar untouched. Returns the
     * position for the handler's next-second delay, or 0 when there is no player or the user is
     * seeking.
     */
    public final long updateProgress() {
        if (mediaPlayer == null || isUserSeeking) {
            return 0;
        }
        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();
        if (seekBar != null && duration > 0) {
            // Use long for larger video durations
            long pos = position * 1000L / duration;
            seekBar.setProgress((int) pos);
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime((int) duration));
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime((int) position));
        }
        long currentSeconds = position / 1000L;
        if (lastSecond != currentSeconds) {
            lastSecond = currentSeconds;
        }
        return position;
    }

    /**
     * When the static FloatingPreferences.active flag is set, it tints the button with the active
     * colour, persists true, then clears the flag in memory. The other branch does the reverse, so
     * each call alternates the stored state.
     */
    public final void updateNightMode() {
        if (FloatingPreferences.active) {
            nightModeButton.setColorFilter(ContextCompat
                    .getColor(getContext(), ColorIds.button_active), PorterDuff.Mode.MULTIPLY);
            FloatingPreferences.setActive(getContext().getApplicationContext(), true);
            FloatingPreferences.active = false;
        } else {
            nightModeButton.setColorFilter(ContextCompat
                    .getColor(getContext(), ColorIds.button_inactive), PorterDuff.Mode.MULTIPLY);
            if (getContext() != null) {
                FloatingPreferences.setActive(getContext().getApplicationContext(), false);
                FloatingPreferences.active = true;
            }
        }
    }

    public void showControlsDefault() {
        showControls(SHOW_CONTROL_DELAY);
    }

    /**
     * Shows the controls and queues their auto-hide after showMs milliseconds. A showMs of 0
     * queues no hide, and 3600000 (one hour) keeps them up during a seek. The first block runs
     * only when controlsShown is false. The icon update, progress refresh and hide scheduling run
     * on every call, so each call restarts the hide timer.
     */
    public void showControls(int showMs) {
        if (!controlsShown) {
            showControlViews();
            updateProgress();
            if (playButton != null) {
                playButton.requestFocus();
            }
            controlsShown = true;

            // Show controls UI elements
            orientationButton.setImageResource(orientationIcons[rotateMode]);
            orientationButton.setVisibility(View.VISIBLE);
            findViewById(IdRes.night_mode_button).setVisibility(View.VISIBLE);
            findViewById(IdRes.controls_extra).setVisibility(View.VISIBLE);
            findViewById(IdRes.popup_button).setVisibility(View.VISIBLE);
            setPlaybackSpeedButtonVisibility(View.VISIBLE);
            setAudioTrackButtonVisibility(View.VISIBLE);

            if (stateListener != null) {
                stateListener.onControllerVisibilityChanged(View.VISIBLE);
                TimeUtils.animate(controlsRoot, "expand");
                stateListener.setToolbarVisibility(View.VISIBLE);
            }
        }
        // Update play/pause icon and progress
        updatePlayPauseButton();
        controlsHandlerInstance.sendEmptyMessage(CONTROL_MSG_SHOW_PROGRESS);

        // Schedule hiding of controls after a delay
        Message msg = controlsHandlerInstance.obtainMessage(CONTROL_MSG_HIDE);
        if (showMs != 0) {
            // Removing pending hides first means only the delay from the latest call counts.
            controlsHandlerInstance.removeMessages(CONTROL_MSG_HIDE);
            controlsHandlerInstance.sendMessageDelayed(msg, showMs);
        }
        if (visibilityListener != null) {
            visibilityListener.onControlsVisibilityChanged(true);  // Notify that controls are now visible
        }
    }

    // Shows the clock again shortly after the controls are hidden
    public final void showWidgetDelayed() {
        // Uses a Handler on the current thread's looper. The clock reappears 350 ms after the
        // controls start collapsing, and only when the battery-time preference is on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showBatteryTime && clockContainer != null) {
                    clockContainer.setVisibility(View.VISIBLE);
                }
            }
        }, 350L);
    }

    /**
     * Makes the container and both bars visible and notifies the listener. showControls calls this
     * before its expand animation.
     */
    public final void showControlViews() {
        controlsRoot.setVisibility(View.VISIBLE);
        if (stateListener != null) {
            stateListener.onControllerVisibilityChanged(View.VISIBLE);
        }
        bottomBar.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * The seek buttons follow the new orientation: shown in landscape, hidden otherwise.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setSeekButtonsVisibility(View.VISIBLE);
        } else {
            setSeekButtonsVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Clears clock ticks and every queued hide or progress message so none runs against a detached
     * view, then destroys the AdView. Errors here are ignored.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (clockHandler != null) {
                clockHandler.removeCallbacksAndMessages(null);
            }
            controlsHandlerInstance.removeCallbacksAndMessages(null);
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Called when view finishes inflating.
     */
    @Override
    public void onFinishInflate() {
        // matrixValues and scaleDetector are created before bindViews attaches the touch listener,
        // because handleGestureTouch uses both on every event.
        matrixValues = new float[9];

        // Create a gesture detector that uses our PinchZoomListener
        scaleDetector = new ScaleGestureDetector(getContext(), new PinchZoomListener());

        // The controller layout is inflated into this view, so bindViews must run after it to find
        // the views.
        LayoutInflater.from(getContext()).inflate(LayoutIds.custom_exo_controller, this);
        bindViews();

        // Restores the saved rotation mode. The orientation button reads the field when clicked,
        // so loading it after bindViews is enough.
        rotateMode = AppThemePrefrences.GetRotateSharedPreference(getContext(), "rotate");

        super.onFinishInflate();
    }

    /**
     * Both accessibility hooks report this class name instead of FrameLayout.
     */
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(CustomExoPlayerController.class.getName());
    }

    @Override
    @TargetApi(14)
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(CustomExoPlayerController.class.getName());
    }

    /**
     * speed is a percentage, so 150 becomes 1.5f and the label reads 1.5X. A value is applied only
     * when it is strictly between 0 and 2.1, so 0 is ignored. playbackSpeed is stored even when
     * the value is not applied.
     */
    @Override
    public void onPlaybackSpeedChange(int speed) {
        playbackSpeed = speed;
        // Apply speed to player
        float fspeed = (float) (speed / 100.0);
        if (mediaPlayer != null && fspeed > 0.0F && fspeed < 2.1F) {
            PlaybackParameters param = new PlaybackParameters(fspeed);
            mediaPlayer.setPlaybackParameters(param);
            if (speedText != null) {
                speedText.setText(fspeed + "X");
            }
        }
    }

    /**
     * Progress set by updateProgress arrives with fromUser false and is dropped unless
     * allowSeekFromUser is set, so refreshing the bar does not feed back into a seek.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser && !allowSeekFromUser) {
            return;
        }
        if (stateListener != null) {
            stateListener.onSeekBarChanged(progress);
        }
    }

    /**
     * Holds the controls up for an hour and closes any seek overlay. It stops the per-second
     * refresh so the thumb is not moved under the finger, and asks every ancestor not to intercept
     * the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Keep controls visible while the user presses the seek bar
        showControls(3600000);
        isUserSeeking = true;

        if (stateListener != null) {
            stateListener.onSeekGestureEnd();
            dismissForwardDialog();
        }
        // Stop the periodic progress updates while user holds the seek bar
        if (controlsHandlerInstance != null) {
            controlsHandlerInstance.removeMessages(CONTROL_MSG_SHOW_PROGRESS);
        }

        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    /**
     * Restarts the hide timer and the per-second refresh, then hands touch interception back to
     * the ancestors.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isUserSeeking = false;

        hideGestureHint();
        showControls(SHOW_CONTROL_DELAY);
        controlsHandlerInstance.sendEmptyMessage(CONTROL_MSG_SHOW_PROGRESS);

        // Allow parents to handle touch again
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }

        if (gestureMode != 3) {
            return;
        }
        // Progress is on the seek bar's 0..1000 scale; this seek only runs when gestureMode is 3.
        long seekPos = seekBar.getProgress() * getDuration() / 1000L;
        // Example: progress 250 on a 120000 ms video seeks to 30000 ms.
        getMediaPlayer().seekTo(seekPos);
        new StringBuilder().append("seekTo ").append(seekPos).append(" [").append(hashCode()).append("] ");
    }

    /**
     * Exceptions from gesture handling are logged rather than thrown. Returning false lets the
     * gesture view's own touch handling run as well.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            handleGestureTouch(view, motionEvent);
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Touch crash on Exo ", e));
        }
        return false;
    }

    /**
     * Shows the controls but returns false, so the trackball event is not consumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        showControls(SHOW_CONTROL_DELAY);
        return false;
    }

    /**
     * Builds the overlay dialog once and reuses it. The not-focusable, not-touch-modal and
     * not-touchable flags let touches and keys pass to the player underneath while it shows. The
     * same dialog also shows the zoom percentage. Showing it closes the volume dialog and clears
     * the seek and volume swipe flags.
     */
    public final void showSeekDialog(String timeString, String totalTimeString) {
        if (forwardDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.seek_dialog, null);
            forwardProgress = view.findViewById(IdRes.forward_progress);
            forwardText = view.findViewById(IdRes.forward_text);
            forwardSubText = view.findViewById(IdRes.forward_sub_text);
            forwardDialog = new Dialog(getContext(), DialogStyles.transparent_dialog);
            forwardDialog.setContentView(view);
            forwardDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            forwardDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            forwardDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            forwardDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = forwardDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            forwardDialog.getWindow().setAttributes(params);
        }
        if (!forwardDialog.isShowing()) {
            forwardDialog.show();
            dismissVolumeDialog(); // Hide volume dialog if showing
        }

        forwardText.setText(timeString);
        // An empty second string leaves the previous sub-text in place.
        if (!TextUtils.isEmpty(totalTimeString)) {
            forwardSubText.setText("[" + totalTimeString + "]");
        }

        stateListener.onSeekGestureEnd();
        volumeSwipe = false;
        seekSwipe = false;
    }

    /**
     * Built lazily like the seek dialog. The icon's tag stores which drawable is currently set, so
     * the background changes only when the mute state flips.
     */
    public void showVolumeDialog(int percent) {
        if (volumeDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.volume_dialog, null);
            volumeText = view.findViewById(IdRes.volume_text);
            volumeIcon = view.findViewById(IdRes.volume_icon);
            volumeIcon.setBackgroundResource(ColorIds2.ic_volume);
            volumeIcon.setTag(Integer.valueOf(ColorIds2.ic_volume));
            volumeProgress = view.findViewById(IdRes.volume_progress);
            volumeDialog = new Dialog(getContext(), DialogStyles.transparent_dialog);
            volumeDialog.setContentView(view);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            volumeDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = volumeDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            volumeDialog.getWindow().setAttributes(params);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        volumeProgress.setProgress(percent);
        // percent / 6 maps 0..100 onto 0..16, and the label shows only 0..15. Example: 65 gives
        // level 10, while 5 gives level 0 and switches to the mute icon.
        int level = percent / 6;
        if (level > -1 && level < 16) {
            volumeText.setText("" + level);
        }
        // Switch between the mute and volume icons
        if (level > 0) {
            if (((Integer) volumeIcon.getTag()).intValue() == ColorIds2.ic_volume_mute) {
                volumeIcon.setBackgroundResource(ColorIds2.ic_volume);
                volumeIcon.setTag(Integer.valueOf(ColorIds2.ic_volume));
            }
        } else if (((Integer) volumeIcon.getTag()).intValue() == ColorIds2.ic_volume) {
            volumeIcon.setBackgroundResource(ColorIds2.ic_volume_mute);
            volumeIcon.setTag(Integer.valueOf(ColorIds2.ic_volume_mute));
        }
    }

    /**
     * Example: 3725000 ms gives 3725 s, so 1:02:05; 65000 ms gives 01:05. Hours appear only when
     * at least one full hour is present.
     */
    public final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter appends to formatBuilder, so the builder is cleared first and the text is
        // taken before the next call reuses it.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setAspectRatio(int ratio) {
        if (aspectRatioView != null) {
            aspectRatioView.setAspectRatio(ratio);
        }
        requestLayout();
    }

    /**
     * Maps a 0..15 level onto 0..255 in steps of 17, so 15 gives exactly 255. Values outside the
     * range are clamped; for example, 16 gives 272, which becomes 255.
     */
    public void setBrightness(int level) {
        int value = level * 17;
        if (value < 0) {
            value = 0;
        } else if (value > 255) {
            value = 255;
        }
        BrightnessHelper.setBrightness(getContext(), value);
    }

    /**
     * Enables or disables the main transport controls together with this view; other buttons keep
     * their state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (playButton != null)
            playButton.setEnabled(enabled);
        if (skipButton != null)
            skipButton.setEnabled(enabled);
        if (nextButton != null)
            nextButton.setEnabled(enabled);
        if (seekBar != null)
            seekBar.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Must be called before touches and most button clicks, because several of those paths call
     * the listener without a null check.
     */
    public void setExoMediaControllerListener(ExoVideoControllerStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Each call adds a new listener to the given player. Only the state-change callback acts: when
     * playback ends it reads AUTO_PLAY again, with a default of false, and shows the banner unless
     * auto-play is on.
     */
    public void setMediaPlayer(ExoPlayer mplayer) {
        mediaPlayer = mplayer;
        mplayer.addListener(new Player.Listener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters params) {
            }

            @Override
            public void onPlayerError(PlaybackException error) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int currentPlayerState) {
                // When playback ends, show ads unless auto-play continues
                if (currentPlayerState == 4) {
                    autoPlay = AppThemePrefrences.GetBooleanSharedPreference(getContext(), "AUTO_PLAY", false);
                    if (!autoPlay) {
                        setAdsVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
            }
        });
        updatePlayPauseButton();
    }

    /**
     * Stores the mode that handleGestureTouch checks against 7 and onStopTrackingTouch checks
     * against 3.
     */
    public void setState(int state) {
        this.gestureMode = state;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public void seturlmode(boolean urlmode) {
        this.urlMode = urlmode;
    }

    /**
     * The button tag caches which icon is shown. The image is set, and onPlaybackPaused fires,
     * only on an actual switch, not on repeated calls. The clock is hidden on every call that gets
     * past the first check.
     */
    public void updatePlayPauseButton() {
        if (playButton == null || mediaPlayer == null && playButton == null) {
            return;
        }
        if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
            String text = (String) playButton.getTag();
            if (text == null || !text.equals("PAUSE")) {
                playButton.setImageResource(ColorIds2.ic_pause);
                playButton.setTag("PAUSE");
            }
        } else {
            String text = (String) playButton.getTag();
            if (text == null || !text.equals("PLAY")) {
                playButton.setImageResource(ColorIds2.ic_play);
                playButton.setTag("PLAY");
                if (stateListener != null) {
                    stateListener.onPlaybackPaused();
                }
            }
        }
        hideClock();
    }

    /**
     * Ignored unless the battery-time preference was on when initClock ran.
     */
    public void setBatteryText(String text) {
        TextView batteryText = findViewById(IdRes.battery_text);
        if (batteryText != null && showBatteryTime) {
            batteryText.setText(text);
        }
    }

    /**
     * scaleFlag ends true only for STATE_ACTIVE. An unrecognised value leaves the current icon in
     * place.
     */
    public void updateAudioTrackIcon(int audioTrackIcon) {
        scaleFlag = false;
        if (audioTrackIcon == AudioTrackTypes.STATE_ACTIVE) {
            scaleFlag = true;
            audioTrackButton.setImageResource(ColorIds2.ic_audio_track_active);
        } else if (audioTrackIcon == AudioTrackTypes.STATE_ALTERNATE) {
            audioTrackButton.setImageResource(ColorIds2.ic_audio_track_alternate);
        } else if (audioTrackIcon == AudioTrackTypes.STATE_SWITCHED) {
            audioTrackButton.setImageResource(ColorIds2.ic_audio_track_switched);
        } else if (audioTrackIcon == AudioTrackTypes.STATE_DEFAULT) {
            audioTrackButton.setImageResource(ColorIds2.ic_audio_track_default);
        }
    }

    /**
     * Takes the duration as its argument and places seekTarget on the 0..1000 scale. Example: a
     * seekTarget of 30000 with 120000 gives 250. A duration of 0 is replaced by 1 so the division
     * cannot fail.
     */
    public void updateSeekBarProgress(long time) {
        int timeInt = (int) time;
        long dp = seekTarget * 1000L / (timeInt == 0 ? 1 : timeInt);
        if (seekBar != null) {
            seekBar.setProgress((int) dp);
        }
    }

    public void updateTimeText(long position) {
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime((int) position));
        }
    }

    /**
     * Scales playerView by the accumulated pinch factor and shows the percentage in the seek
     * dialog.
     */
    public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float delta = detector.getScaleFactor();
            // Example: 4.8 times a step of 1.1 gives 5.28, which is clamped to 5.0 and shown as
            // 500%. Clamping happens even when zoom is disabled.
            currentScale *= delta;

            if (currentScale > maxScale) {
                currentScale = maxScale;
            } else if (currentScale < minScale) {
                currentScale = minScale;
            }
            if (pinchToZoomEnabled) {
                playerView.setScaleX(currentScale);
                playerView.setScaleY(currentScale);

                TimeUtils.handleDuration(getDuration());

                // Show live zoom percentage
                int percent = (int) (currentScale * 100.0F);
                showSeekDialog(percent + "%", "");
            }
            return true;
        }

        /**
         * Copies the secondary pointer id into the primary slot when a pinch starts, and accepts
         * the gesture.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            primaryPointerId = secondaryPointerId;
            return true;
        }
    }
}
