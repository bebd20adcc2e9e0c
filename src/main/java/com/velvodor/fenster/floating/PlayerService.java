/*
 * Runs a started service that plays a video playlist inside an overlay window floating above other
 * apps. A play action in onStartCommand reaches startPlayback. That method reads the start index
 * and seek position from the intent, takes the list from ExoPlayerDataHolder, builds the window
 * and its player, starts the playlist, and places the window once its first layout has measured
 * it. Touches on the video drag the window inside the cached screen bounds, or toggle the controls
 * on a tap, and ControlsTimeoutHandler hides the controls five seconds later while playing. Screen
 * size, window size and floatParams are shared by the drag, resize and rotation code, and
 * onDestroy saves the position before removing the window and releasing the player.
 */
package com.velvodor.fenster.floating;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.LogHelper;
import com.ixrovel.themelibrary.ThemeUtils;

import app.playback.media.AudioTrackTypes;

import res.ColorIds;
import res.DrawableIds;
import res.IdRes;
import res.LayoutIds;

import app.player.PlayerFactory;
import app.player.VideoPlayerManager;

import java.lang.ref.WeakReference;
import java.util.List;

import app.util.FloatingPreferences;
import app.util.PlaybackStore;

import notification.NotificationIds;

/**
 * Acts as the click listener for every window button and as the player listener, so player
 * callbacks and UI code read and write the same fields.
 */
public class PlayerService extends Service implements View.OnClickListener, Player.Listener {

    /**
     * Built in startPlayback and attached to the player view; it moves the window or toggles
     * controls.
     */
    public View.OnTouchListener dragListener;
    public WindowManager windowManager;
    /**
     * Match-parent params used only when adding the player view into playerContainer.
     */
    public WindowManager.LayoutParams playerParams;
    /**
     * Params of the overlay window itself; with TOP|LEFT gravity, x and y are the window's
     * top-left offset in pixels, and the resize handler overwrites width and height.
     */
    public WindowManager.LayoutParams floatParams;
    /**
     * Window type picked in onCreate by API level; createLayoutParams and hideFloatingWindow read
     * it, so onCreate must run first.
     */
    public int overlayType;
    public RelativeLayout playerContainer;
    public LinearLayout rootLayout;
    public LinearLayout bottomBar;

    /**
     * Size of the window as currently shown, used to keep it on screen while dragging and after
     * rotation; set after the first layout and after every resize.
     */
    public int currentWidth;
    public int currentHeight;

    public LinearLayout innerLayout;

    public RelativeLayout controlsLayout;
    public RelativeLayout frameLayout;
    public TextView titleText;
    public ImageView closeButton;
    public ImageView resizeButton;
    /**
     * Collapsed width measured on the first layout; the resize button compares the player view's
     * width with it to choose expand or collapse.
     */
    public int baseWidth;
    /**
     * Collapsed height, stored through setViewHeight on the first layout and scaled by 1.5 when
     * expanding.
     */
    public int viewHeight;

    public PlayerView playerView;
    public boolean destroyed = true;
    public ImageView openInAppButton;
    public ImageView playPauseButton;

    /**
     * Sent as the CURRENTDURATION extra of the notification's tap intent.
     */
    public int currentDuration;

    /**
     * Index into videoList of the item playing; refreshed from the player in onTracksChanged and
     * savePlaybackState.
     */
    public int currentVideoIndex;
    public ImageView themeButton;
    /**
     * Subtracted from the display height so screenHeight is the area below the status bar.
     */
    public int statusBarHeight;
    /**
     * Display rotation at the last check; handleRotation does nothing while the rotation still
     * matches it.
     */
    public int lastRotation;
    /**
     * Read from preferences in onCreate; when it equals AudioTrackTypes.noRepeat, reaching the end
     * of playback stops the service.
     */
    public int repeatMode;
    public int screenWidth;
    public int screenHeight;
    /**
     * Cleared by hideFloatingWindow so that the drag code stops moving the window.
     */
    public boolean draggable = true;
    /**
     * Playback position in milliseconds; taken from the intent at start and refreshed by
     * savePlaybackState, which stores C.TIME_UNSET when the item can't be seeked.
     */
    public long seekPosition;
    /**
     * Index of the item the subtitle file belongs to; the default of -100 never matches an index,
     * so without the extra no subtitle path is kept.
     */
    public int subtitleVideoIndex;
    public String subtitlePath;
    public List<VideoFileInfo> videoList;
    public Context appContext;
    /**
     * True while the expanded window uses the player view's own controller; false while the bottom
     * bar takes its place.
     */
    public boolean controllerVisible = false;
    public boolean expanded = false;

    /**
     * Starts true, so the first tap hides the controls.
     */
    public boolean controlsVisible = true;
    /**
     * Created anew on each onStartCommand; setControlsVisible posts its hide timeouts here.
     */
    public ControlsTimeoutHandler controlsHandler;

    public boolean audioFocusGranted = false;
    public AudioManager audioManager;

    public VideoPlayerManager playerManager;

    /**
     * The bounds check keeps an index past the list's end from throwing; the "" + concatenation
     * turns a null file name into the text "null".
     */
    public final void updateTitle() {
        if (videoList != null && currentVideoIndex < videoList.size() && videoList.get(currentVideoIndex) != null) {
            titleText.setText("" + videoList.get(currentVideoIndex).file_name);
        }
    }

    /**
     * Both permanent and transient loss pause the player and a gain resumes it, whether or not
     * playback was paused before the loss; a duck request leaves playback unchanged.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            pauseOnAudioFocusLoss(PlayerService.this);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pauseOnAudioFocusLoss(PlayerService.this);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // ducking leaves playback unchanged
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            resumeOnAudioFocusGain(PlayerService.this);
        }
    };

    /**
     * Does nothing until the window and its manager exist. Exceptions from updateViewLayout, such
     * as the one thrown for a view that is not attached, are logged, so callers like the drag code
     * can call this freely.
     */
    public final void updateFloatingLayout(WindowManager.LayoutParams params) {
        try {
            if (params != null && rootLayout != null && windowManager != null) {
                windowManager.updateViewLayout(rootLayout, params);
            }
        } catch (Exception e) {
            Throwable ex = new Throwable("Floating Player Layout Issue", e);
            ExtensionKt.logException(ex);
        }
    }

    public static void pauseOnAudioFocusLoss(PlayerService service) {
        service.pausePlayer();
    }

    public static void resumeOnAudioFocusGain(PlayerService service) {
        service.resumePlayer();
    }

    /**
     * Sets up the layout params for the player view and for the floating window. The window wraps
     * its content. Not-focusable lets key input keep going to the app behind it, and no-limits
     * lets it be placed partly past the screen edges. overlayType must already be set.
     */
    public final void createLayoutParams() {
        playerParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        floatParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, overlayType,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

    }

    /**
     * Passes the same listener object that startPlayback registered, since the audio manager
     * matches the focus request by that listener; any failure is swallowed.
     */
    public final void abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * On a new rotation it re-reads the screen size and pulls the window back inside. For example,
     * a window at x=1500 with width 400 on a screen that is now 1000 wide gives 1500+400 > 1000,
     * so x becomes 600; a window that fits is not touched.
     */
    public final void handleRotation() {
        if (windowManager == null) return;

        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();

        if (rotation == lastRotation) return; // no change

        lastRotation = rotation;
        int screenWidth, screenHeight;
        display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // Same usable-height rule as startPlayback, so bounds stay consistent with the drag code.
        screenHeight = size.y - statusBarHeight;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        // Mutates the window's live params so the dragged position is kept and only the
        // overflowing axis changes.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootLayout.getLayoutParams();
        boolean positionChanged = false;
        if (params.x + currentWidth > screenWidth) {
            params.x = screenWidth - currentWidth;
            positionChanged = true;
        }
        if (params.y + currentHeight > screenHeight) {
            params.y = screenHeight - currentHeight;
            positionChanged = true;
        }
        if (positionChanged) {
            updateFloatingLayout(params);
        }
    }

    /**
     * Flips playWhenReady instead of calling play or pause, then refreshes the button so its state
     * matches; errors are logged, not thrown.
     */
    public final void togglePlayPause() {
        try {
            if (playerView != null && playerView.getPlayer() != null) {
                if (playerView.getPlayer().getPlayWhenReady()) {
                    // Currently playing, so pause
                    playerView.getPlayer().setPlayWhenReady(false); // Pause
                } else {
                    // Currently paused, so resume
                    playerView.getPlayer().setPlayWhenReady(true);  // Play
                }

                updatePlayIcon();
            }
        } catch (Exception e) {
            Exception t = new Exception("CUSTOM ERROR doPauseResume error" + e.getMessage());
            ExtensionKt.logException(t);
        }
    }

    /**
     * Builds and shows the window for one play request. The order matters: screen size before
     * params, the old window and player released before new ones are made, and the player view
     * detached before it is re-added. The playlist starts before the window is added, and the
     * final position is set only once a layout pass has measured the wrapped size.
     */
    public final void startPlayback(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // Bundle.getLong and getInt return 0 when a key is missing, so a bare intent starts at
            // the first item from its beginning.
            seekPosition = bundle.getLong("KEY_SEEK_POSITION");
            // The list comes from the shared holder, not the intent; openFullScreen writes it back
            // there before leaving.
            videoList = ExoPlayerDataHolder.getVideoFiles();
            currentVideoIndex = bundle.getInt("KEY_CURRENT_VIDEO_INDEX");
            subtitleVideoIndex = intent.getIntExtra("SUBTITLE_VIDEO_INDEX", -100);
            if (subtitleVideoIndex == currentVideoIndex){
                subtitlePath = intent.getStringExtra("SUBTITLE_FILE_PATH");
            }
        }

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width, height;
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The status bar height is read fresh on each play request and again on the first layout.
        statusBarHeight = PlaybackStore.getStatusBarHeight(this);
        width = size.x;
        height = size.y - statusBarHeight;


        this.screenWidth = width;
        this.screenHeight = height;

        // Called on every play request, so floatParams goes back to WRAP_CONTENT and any earlier
        // expanded size is dropped.
        createLayoutParams();

        // A window from an earlier play action is removed and its player released first.
        if (rootLayout != null) {
            windowManager.removeView(rootLayout);
            playerManager.destroy();
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the window manager becomes its parent in addView below.
        rootLayout = (LinearLayout) inflater.inflate(LayoutIds.floatingPlayer, null, false);

        playerContainer = rootLayout.findViewById(IdRes.playerContainer);
        controlsLayout = rootLayout.findViewById(IdRes.controlsLayout);

        bottomBar = rootLayout.findViewById(IdRes.bottomBar);


        frameLayout = rootLayout.findViewById(IdRes.frameLayout);
        titleText = frameLayout.findViewById(IdRes.titleText);
        updateTitle();
        closeButton = frameLayout.findViewById(IdRes.closeButton);
        closeButton.setOnClickListener(this);
        resizeButton = frameLayout.findViewById(IdRes.resizeButton);
        resizeButton.setOnClickListener(this);

        innerLayout = rootLayout.findViewById(IdRes.innerLayout);


        playerManager = PlayerFactory.create(this,null);
        // Registers this service so state, track and error callbacks arrive here.
        playerManager.addListener(this);
        playerView = playerManager.getPlayerView();
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // A view can have only one parent, so the player view is detached from any earlier
        // container before it is added again.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }

        playerContainer.addView(playerView, playerParams);
        LogHelper.d("Starting ", "Playlist!!!");
        playerManager.startPlaylist(currentVideoIndex,seekPosition,videoList);

        // Top-left gravity makes x and y plain offsets from the screen's corner, which every clamp
        // in this class assumes.
        floatParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowManager.addView(rootLayout, floatParams);

        // The wrapped size is unknown until the first layout, so initial placement waits for it.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Display display = windowManager.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                statusBarHeight = PlaybackStore.getStatusBarHeight(PlayerService.this);
                screenWidth = size.x;
                screenHeight = size.y - statusBarHeight;

                // Removed on its first run so that later layouts, for example after a resize,
                // don't move the window back.
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentWidth = rootLayout.getMeasuredWidth();
                baseWidth = currentWidth;
                currentHeight = rootLayout.getMeasuredHeight();
                // base width and base height
                setViewHeight(PlayerService.this, currentHeight);

                // Landscape puts the window on the bottom edge a third of the way across, and
                // portrait puts it on the right edge a third of the way down. For example,
                // portrait 1080x2200 with width 600 gives x=480, y=733; landscape 2000x1000 with
                // height 300 gives x=666, y=700.
                if (screenWidth > screenHeight){
                    floatParams.x = screenWidth/3;
                    floatParams.y = screenHeight - currentHeight;
                }else{
                    floatParams.x = screenWidth - currentWidth;
                    floatParams.y = screenHeight / 3;
                }

                applyLayoutParams(PlayerService.this, floatParams);
            }
        });

        openInAppButton = rootLayout.findViewById(IdRes.openInAppButton);
        themeButton = rootLayout.findViewById(IdRes.themeButton);
        playPauseButton = rootLayout.findViewById(IdRes.playPauseButton);
        themeButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);

        updatePlayIcon();

        openInAppButton.setOnClickListener(this);

        // Uses the display read above so the first configuration change compares against the real
        // starting rotation.
        lastRotation = display.getRotation();

        // A one-element array lets the anonymous listener write to this local, which must be
        // effectively final.
        final boolean[] isTouching = {true};

        dragListener = new View.OnTouchListener() {

            public int startX, startY;
            public float downX, downY, upX, upY;



            // Movement under 5 pixels on both axes counts as a tap. Down (100,100) and up
            // (103,104) differ by 3 and 4, so it is a tap; (100,100) to (106,100) differs by 6, so
            // it is a drag.
            public final boolean isClick(float downX, float upX, float downY, float upY) {
                float differenceX = Math.abs(downX - upX);
                float differenceY = Math.abs(downY - upY);

                return !(differenceX >= 5 || differenceY >= 5);
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Recomputed on each event so the clamp matches the shown size; a baseWidth of 400
                // means 600 while expanded.
                if (expanded){
                    currentWidth = (int) (baseWidth * 1.5);
                }else{
                    currentWidth = baseWidth;
                }

                WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootLayout.getLayoutParams();

                Handler handler = new Handler();

                switch (event.getAction()) {

                    // Raw coordinates are screen-based, so they don't shift as the window moves
                    // under the finger; returning true is what makes later MOVE and UP events
                    // arrive.
                    case MotionEvent.ACTION_DOWN:
                        startX = params.x;
                        startY = params.y;
                        downX = event.getRawX();
                        downY = event.getRawY();
                        isTouching[0] = true;
                        return true;

                    case MotionEvent.ACTION_UP:
                        upX = event.getRawX();
                        upY = event.getRawY();
                        isTouching[0] = false;
                        handler.removeCallbacksAndMessages(null);
                        // Compares the release point with the press point saved at ACTION_DOWN.
                        if (isClick(downX, upX, downY, upY)) {
                            // a tap toggles the controls
                            setControlsVisible(!isControlsVisible());
                        }

                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // New position = window start + finger offset. Start x=200, press at 300
                        // and finger now at 150 give 50.
                        int deltaX = startX + (int) (event.getRawX() - downX);
                        int deltaY = startY + (int) (event.getRawY() - downY);

                        if (draggable) {
                            // Each axis is clamped to [0, screen − window]: a result of −50
                            // becomes 0, and 900 with width 400 on a 1080-wide screen becomes 680.
                            if (deltaX < 0) {
                                params.x = 0;
                            } else if (deltaX + currentWidth > screenWidth) {
                                params.x = screenWidth - currentWidth;
                            } else {
                                params.x = deltaX;
                            }

                            if (deltaY < 0) {
                                params.y = 0;
                            } else if (deltaY + currentHeight > screenHeight) {
                                params.y = screenHeight - currentHeight;
                            } else {
                                params.y = deltaY;
                            }

                            applyLayoutParams(PlayerService.this, params);
                        }


                        return true;

                }

                // Other actions, such as cancel or extra pointers, are left unconsumed.
                return false;
            }
        };

        // Only the video surface starts drags; the buttons keep their own click handling.
        playerView.setOnTouchListener(dragListener);
        // audioManager is set in onCreate; a permanent focus request routes later focus changes to
        // audioFocusListener.
        if (audioManager != null && audioFocusListener != null) {
            audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            );
        }

    }


    /**
     * Static so any component can stop the service with its own context; stopping it leads to
     * onDestroy, which removes the window.
     */
    public static void stopFloatingService(Context context) {
        if(context != null) {
            Intent intent = new Intent(context, PlayerService.class);
            context.stopService(intent);
        }
    }

    /**
     * Ignores the builder and always returns the same drawable id.
     */
    public final int getNotificationIcon(NotificationCompat.Builder notify) {
        return DrawableIds.notificationIcon;
    }

    /**
     * Shrinks the window to 100x100, moves it to offsets equal to the screen size, hides the video
     * and stops dragging. This runs just before the service stops, ahead of the window's removal
     * in onDestroy.
     */
    public final void hideFloatingWindow() {
         WindowManager.LayoutParams params = new WindowManager.LayoutParams(100, 100, overlayType,
                 WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.x = screenWidth;
        params.y = screenHeight;

        updateFloatingLayout(params);

        playerContainer.setVisibility(View.GONE);
        draggable = false;
    }

    /**
     * Saves state first so the index and position passed on are current. It then closes the
     * window, which stops the service; onDestroy saves once more.
     */
    public final void openFullScreen() {
        savePlaybackState();

        Intent intent = new Intent(this, ExoVideoPlayerActivity.class);
        intent.putExtra("POS", currentVideoIndex);
        intent.putExtra("COMMING_FROM_FLOATING", true);
        // An activity started from a service context needs the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (currentVideoIndex != -1) {
            intent.putExtra("DURATION", seekPosition);
        }
        // The subtitle is forwarded only while the same item is playing; after the playlist moves
        // on, savePlaybackState has changed currentVideoIndex and the subtitle is dropped.
        if (subtitleVideoIndex == currentVideoIndex){
            intent.putExtra("SUBTITLE_FILE_PATH", subtitlePath);
            intent.putExtra("SUBTITLE_VIDEO_INDEX",subtitleVideoIndex);
        }
        ExoPlayerDataHolder.setVideoFiles(videoList);

        startActivity(intent);
        closeFloatingWindow(PlayerService.this);
    }

    /**
     * Started-only service; returning null refuses binding.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Dispatches on view id; all five buttons were given this listener in startPlayback.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.playPauseButton) {
            togglePlayPause();
        } else if (v.getId() == IdRes.themeButton) {
            // Flips FloatingPreferences.enabled in memory and in storage, and tints the button so
            // it shows the new value.
            if (FloatingPreferences.enabled) {
                themeButton.setColorFilter(ContextCompat.getColor(appContext, ColorIds.offTint), PorterDuff.Mode.MULTIPLY);
                FloatingPreferences.enabled = false;
                FloatingPreferences.saveEnabled(appContext,false);
            } else {
                themeButton.setColorFilter(ContextCompat.getColor(appContext, ColorIds.onTint), PorterDuff.Mode.MULTIPLY);
                FloatingPreferences.enabled = true;
                FloatingPreferences.saveEnabled(appContext,true);
            }

        } else if (v.getId() == IdRes.openInAppButton) {
            // Any exception from opening the activity is logged and a toast shown, so the window
            // stays open.
            try {
                openFullScreen();
            } catch (Exception e) {
                Throwable th = new Throwable("NEW TASK FLAG ISSUE", e);
                ExtensionKt.logException(th);
                Toast.makeText(getApplicationContext(), "This Button is not working in Device.", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == IdRes.resizeButton) {
            // Expands only when the player view is exactly baseWidth wide, and any other width
            // collapses. With baseWidth 400 and viewHeight 225, a width of 400 expands to 600x337,
            // and a width of 600 collapses back to 400x225.
            if (playerManager != null && playerManager.getPlayerView() != null && playerManager.getPlayerView().getMeasuredWidth() == baseWidth) {
                try {
                    floatParams.width = (int) (baseWidth * 1.5);
                    floatParams.height = (int) (viewHeight * 1.5);

                    // Adjust x if exceeding screen width
                    if (floatParams.x + floatParams.width > screenWidth) {
                        floatParams.x = screenWidth - floatParams.width;
                    }

                    // Adjust y if exceeding screen height
                    if (floatParams.y + floatParams.height > screenHeight) {
                        floatParams.y = screenHeight - floatParams.height;
                    }

                    updateFloatingLayout(floatParams);

                    // Each nested layer, down to the player view, gets the same size so the video
                    // fills the enlarged window.
                    ViewGroup.LayoutParams innerParams = innerLayout.getLayoutParams();
                    innerParams.width = (int) (baseWidth * 1.5);
                    innerParams.height = (int) (viewHeight * 1.5);
                    innerLayout.setLayoutParams(innerParams);

                    ViewGroup.LayoutParams frameParams = frameLayout.getLayoutParams();
                    frameParams.width = (int) (baseWidth * 1.5);
                    frameParams.height = (int) (viewHeight * 1.5);
                    frameLayout.setLayoutParams(frameParams);

                    ViewGroup.LayoutParams playerContainerParams = playerContainer.getLayoutParams();
                    playerContainerParams.width = (int) (baseWidth * 1.5);
                    playerContainerParams.height = (int) (viewHeight * 1.5);
                    playerContainer.setLayoutParams(playerContainerParams);

                    ViewGroup.LayoutParams playerViewParams = playerManager.getPlayerView().getLayoutParams();
                    playerViewParams.width = (int) (baseWidth * 1.5);
                    playerViewParams.height = (int) (viewHeight * 1.5);

                    RelativeLayout.LayoutParams controlsParams = (RelativeLayout.LayoutParams) controlsLayout.getLayoutParams();
                    controlsParams.width = (int) (baseWidth * 1.5);

                    playerManager.getPlayerView().setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

                    // Keeps the controls pinned to the top of their container at either size.
                    controlsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    controlsLayout.setLayoutParams(controlsParams);

                    // Switches from the bottom bar to the player's own controller.
                    expanded = true;
                    setExpanded(true);


                    resizeButton.setImageResource(DrawableIds.collapseIcon);
                } catch (Exception e) {
                    Throwable t = new Throwable("Exception in Floating View", e);
                    ExtensionKt.logException(t);
                }

            } else {
                // Restores the measured base size, the reverse of each step in the expand branch.
                floatParams.width = baseWidth;
                floatParams.height = viewHeight;

                updateFloatingLayout(floatParams);


                ViewGroup.LayoutParams params = innerLayout.getLayoutParams();
                params.width = baseWidth;
                params.height = viewHeight;
                innerLayout.setLayoutParams(params);

                ViewGroup.LayoutParams frameParams = frameLayout.getLayoutParams();
                frameParams.width = baseWidth;
                frameParams.height = viewHeight;
                frameLayout.setLayoutParams(frameParams);

                ViewGroup.LayoutParams playerContainerParams = playerContainer.getLayoutParams();
                playerContainerParams.width = baseWidth;
                playerContainerParams.height = viewHeight;
                playerContainer.setLayoutParams(playerContainerParams);

                ViewGroup.LayoutParams playerViewParams = playerManager.getPlayerView().getLayoutParams();
                playerViewParams.width = baseWidth;
                playerViewParams.height = viewHeight;
                playerManager.getPlayerView().setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

                RelativeLayout.LayoutParams controlsParams = (RelativeLayout.LayoutParams) controlsLayout.getLayoutParams();
                controlsParams.width = baseWidth;
                controlsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                controlsLayout.setLayoutParams(controlsParams);

                // Set state to collapsed
                expanded = false;

                setExpanded(false);


                resizeButton.setImageResource(DrawableIds.expandIcon);
            }
            // Lets the rotation clamp use the new size.
            currentWidth = floatParams.width;
            currentHeight = floatParams.height;

        } else if (v.getId() == IdRes.closeButton) {
            closeFloatingWindow(PlayerService.this);
        }
    }

    /**
     * handleRotation returns early when the rotation is unchanged, so other configuration changes
     * leave the window where it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        handleRotation();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate() {
        appContext = getApplicationContext();
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            overlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Read once per service instance; later preference changes take effect only when the
        // service is created again.
        repeatMode = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(),"REPEAT_MODE");

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        startForegroundNotification();

    }


    /**
     * State is saved while the player still exists, because savePlaybackState reads from it.
     * rootLayout is null if the service stops before any play action, and the guard skips window
     * removal then.
     */
    @Override
    public void onDestroy() {
        savePlaybackState();
        PlaybackStore.saveLastPosition(videoList,currentVideoIndex,seekPosition);
        super.onDestroy();
        destroyed = true;
        LogHelper.d("Status", "Destroyed!");
        if (rootLayout != null) {
            windowManager.removeView(rootLayout);
            playerManager.destroy();
        }
        abandonAudioFocus();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.e("Error", playbackParameters.toString());
    }

    /**
     * Only ExoPlaybackException is inspected. Type 0 and type 2 log the item's path and the source
     * exception, and type 1 logs the renderer exception. Each branch sits in its own try so a
     * failed lookup, such as a bad index, can't throw out of the callback.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        if (!(error instanceof ExoPlaybackException)){
            return;
        }
        ExoPlaybackException playbackException = (ExoPlaybackException) error;
        if (playbackException.type == 0) {
            try {
                ExtensionKt.log(videoList.get(currentVideoIndex).file_path);
                ExtensionKt.logException(new Throwable("FLOAT PLAYER FORMAT ISSUE", playbackException.getSourceException()));
            } catch (Exception ignored) {
            }
        }
        if (playbackException.type == 2) {
            try {
                ExtensionKt.log(videoList.get(currentVideoIndex).file_path);
                ExtensionKt.logException(new Throwable(" FLOAT PLAYER FORMAT UNEXPECTED ISSUE", playbackException.getSourceException()));
            } catch (Exception ignored) {
            }
        }
        if (playbackException.type == 1) {
            try {
                ExtensionKt.logException(new Throwable(" FLOAT PLAYER FORMAT UNEXPECTED ISSUE", playbackException.getRendererException()));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Ending with repeat off stops the whole service; any other repeat mode leaves it running.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED && repeatMode == AudioTrackTypes.noRepeat) {
            stopFloatingService(getApplicationContext());
        }

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Handles two action strings, one to play and one to stop, and ignores a null intent or any
     * other action. START_NOT_STICKY tells the system not to restart the service after it is
     * killed.
     */
    @Override
    public int onStartCommand(Intent intent, int fl, int startId) {
        controlsHandler = new ControlsTimeoutHandler(this);
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("com.shapps.ytube.action.playingweb")) {
                startPlayback(intent);
                // Posted again after playback starts, so the notification's tap intent carries the
                // new index.
                startForegroundNotification();
            } else if (intent.getAction().equals("com.shapps.ytube.action.stopplayingweb")) {
                LogHelper.d("Trying To Destroy ", "...");
                stopForeground(true);
                stopSelf();
                stopService(new Intent(PlayerService.this, PlayerService.class));
            }
        }
        return START_NOT_STICKY;

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    /**
     * Used to notice playlist moves: when the player's current item differs from
     * currentVideoIndex, the index and title are updated.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {

        int highestIndex = playerView.getPlayer().getCurrentWindowIndex();
        if (highestIndex != currentVideoIndex) {
            currentVideoIndex = highestIndex;
            updateTitle();
        }
        if (repeatMode == AudioTrackTypes.noRepeat){
            new StringBuilder().append(" @HELLOSam").append(highestIndex);
        }
    }

    /**
     * Called from the audio focus listener; like togglePlayPause it sets playWhenReady and
     * refreshes the button.
     */
    public final void pausePlayer() {
        try {
            if (playerView != null && playerView.getPlayer() != null) {
                playerView.getPlayer().setPlayWhenReady(false);
                updatePlayIcon();
            }
        } catch (Exception e) {
            Exception t = new Exception("CUSTOM ERROR doPauseResume error" + e.getMessage());
            ExtensionKt.logException(t);
        }
    }

    public final void resumePlayer() {
        try {
            if (playerView != null && playerView.getPlayer() != null) {
                playerView.getPlayer().setPlayWhenReady(true);
                updatePlayIcon();
            }
        } catch (Exception e) {
            Exception t = new Exception("CUSTOM ERROR doPauseResume error" + e.getMessage());
            ExtensionKt.logException(t);
        }
    }

    /**
     * Only on Android O and later does it create the channel and call startForeground, so on older
     * versions the service runs without a notification. The tap intent's extras are a snapshot of
     * the fields at the time of this call.
     */
    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "Asd rocks player";
            String channelName = "Examplesoft video floating player window";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            Intent notificationIntent = new Intent(this, ExoVideoPlayerActivity.class);
            notificationIntent.putExtra("COMMING_FROM", false);
            notificationIntent.putExtra("COMMING_FROM_FLOATING", true);
            notificationIntent.putExtra("CURRENTDURATION", currentDuration);
            notificationIntent.putExtra("CURRENTPOSTION", currentVideoIndex);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, ThemeUtils.getPendingIntentFlag());

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),
                    NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setContentTitle("Examplesoft video player").setContentText("Playing video in floating window.");
            notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setOngoing(false);
            Notification notification = notificationBuilder.build();
            startForeground(NotificationIds.floatingPlayer, notification);
        }
    }

    /**
     * Expanded mode hides the bottom bar and uses the player view's controller, and collapsed mode
     * does the reverse; controllerVisible records which one updateControllerVisibility should
     * drive.
     */
    public final void setExpanded(boolean expanded) {
        if (expanded) {
            bottomBar.setVisibility(View.GONE);
            playerView.setUseController(true);
            playerView.showController();
            this.controllerVisible = true;
        } else {
            playerView.hideController();

// Hide and disable controller:
            playerView.setUseController(false);

            this.controllerVisible = false;
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides whichever control surface the current mode uses.
     */
    public final void updateControllerVisibility(boolean visible) {
        if (controllerVisible) {
            if (visible) {
                playerView.showController();
            } else {
                playerView.hideController();
            }
        } else {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final boolean isControlsVisible() {
        return controlsVisible;
    }

    /**
     * Does nothing when the state is unchanged. Showing the controls queues a hide message for
     * five seconds later and clears any pending one first, so each show restarts the timer.
     */
    public final void setControlsVisible(boolean visible) {
        if (controlsVisible != visible) {
            if (visible) {
                updateControllerVisibility(true);
                controlsLayout.setVisibility(View.VISIBLE);
                int msg = 3;
                Message newMsg = controlsHandler.obtainMessage(msg);
                controlsHandler.removeMessages(msg);
                // keep controls visible for 5 seconds
                long delayMills = 5000;
                controlsHandler.sendMessageDelayed(newMsg, delayMills);
            } else {
                updateControllerVisibility(false);
                controlsLayout.setVisibility(View.GONE);
            }
            controlsVisible = visible;
        }
    }

    /**
     * Holds the service only weakly, so a pending delayed message doesn't keep a stopped service
     * in memory. When the timeout fires, it hides the controls if playing, or else re-queues
     * itself so the controls stay up while paused. It is built in onStartCommand, so it runs on
     * that thread's looper.
     */
    public static final class ControlsTimeoutHandler extends Handler {
        public WeakReference<PlayerService> serviceRef;
        private final int MSG_HIDE_CONTROLS = 3;

        public ControlsTimeoutHandler(PlayerService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message message) {
            if (serviceRef.get() != null) {
                if (message.what == MSG_HIDE_CONTROLS) {
                    if (getPlayerView(serviceRef.get()).getPlayer().getPlayWhenReady()) {
                        PlayerService.setControlsVisible(serviceRef.get(), false);
                    } else {
                        // keep controls visible for 5 seconds
                        long delayMills = 5000;
                        Message newMsg = obtainMessage(MSG_HIDE_CONTROLS);
                        removeMessages(MSG_HIDE_CONTROLS);
                        sendMessageDelayed(newMsg, delayMills);
                    }
                }
            }
        }
    }

    /**
     * Static forwarders that give the nested handler and the layout listener access to instance
     * members.
     */
    public static PlayerView getPlayerView(PlayerService someService) {
        return someService.playerView;
    }

    public static void setControlsVisible(PlayerService someService, boolean visible) {
        someService.setControlsVisible(visible);
    }

    public static boolean isControlsVisible(PlayerService someService) {
        return someService.isControlsVisible();
    }

    /**
     * Returns the stored value as well.
     */
    public static int setViewHeight(PlayerService someService, int i) {
        someService.viewHeight = i;
        return i;
    }

    public static void applyLayoutParams(PlayerService service, WindowManager.LayoutParams params) {
        service.updateFloatingLayout(params);
    }

    /**
     * Hides the window at once; the service stops, and onDestroy removes the window and releases
     * the player.
     */
    public final void closeFloatingWindow(Context context) {
        hideFloatingWindow();
        stopPlayerService();
    }

    /**
     * Removes the foreground notification, then asks the system to stop this service.
     */
    public final void stopPlayerService() {
        stopForeground(true);
        stopSelf();
        stopService(new Intent(PlayerService.this, PlayerService.class));
    }

    /**
     * The button is activated while playWhenReady is true; without a player it is left as it is.
     */
    public final void updatePlayIcon() {
        if (playerView != null && playerView.getPlayer() != null) {
            if (playerView.getPlayer().getPlayWhenReady()) {
                playPauseButton.setActivated(true);
            } else {
                playPauseButton.setActivated(false);
            }
        }
    }

    /**
     * Reads index and position from the player into the fields that onDestroy and openFullScreen
     * pass on. Negative positions are clamped to 0, and an item that can't be seeked stores
     * C.TIME_UNSET.
     */
    public final void savePlaybackState() {
        if (playerView != null && playerView.getPlayer() != null) {
            currentVideoIndex = playerView.getPlayer().getCurrentWindowIndex();
            seekPosition = playerView.getPlayer().isCurrentWindowSeekable() ? Math.max(0, playerView.getPlayer().getCurrentPosition()) : C.TIME_UNSET;
        }
    }
}
