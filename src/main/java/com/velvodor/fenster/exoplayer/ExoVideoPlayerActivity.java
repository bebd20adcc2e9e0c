/*
 * Fullscreen video player that plays a queue of VideoFileInfo items with ExoPlayer and carries
 * each item's resume position, subtitle and audio-effect settings across restarts and handoffs.
 * onCreate fills PlaylistViewModel from ExoPlayerDataHolder and reads the intent. The player is
 * built in onStart or onResume. Every play request (next, previous, queue tap, swipe, end of
 * playback) sets currentIndex and goes through playCurrent, which builds a media source, restores
 * the saved position and prepares the player. The static exoPlayer, currentIndex and the pair
 * playbackPosition/currentWindowIndex are shared by nearly every method, so the position must be
 * captured with updateStartPosition before the player is released or the index changes. Playback
 * can leave this screen for a floating-window service, a background service or the default player,
 * each of which is handed the queue, index and position.
 */
package com.velvodor.fenster.exoplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.activity.VideoPlayerActivity;
import com.velvodor.fenster.floating.PlayerService;
import com.velvodor.fenster.helper.ExoPlayerBookmarkDataHolder;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoHistoryDbUtility;
import com.velvodor.fenster.services.BackgroundPlayService;
import com.velvodor.fenster.services.ItemType;
import com.velvodor.fenster.subtitle.SubtitleController;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ConstantStrings;
import com.ixrovel.themelibrary.DialogUtils;
import com.ixrovel.themelibrary.EntryInterstitialSingletone;
import com.ixrovel.themelibrary.ExoEqualizerSingleton;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.KeyValueModel;
import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.RateUs;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.TagClickListener;
import com.ixrovel.themelibrary.TagModel;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.adapter.KeyValueAdapter;
import com.ixrovel.themelibrary.adapter.MultipleTagItemAdapter;
import com.ixrovel.themelibrary.listener.DecoderSelectionListener;
import com.ixrovel.themelibrary.listener.RepeatModeSelectionListener;
import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.ixrovel.themelibrary.volume.EqualizerCallBack;
import com.ixrovel.themelibrary.volume.IBrightnessChangelistener;
import com.ixrovel.themelibrary.volume.SpeedDialog;
import com.ixrovel.themelibrary.volume.VolumeDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.elbelix.ThemeKt;

import chooser.SubtitleFileChooser;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import notification.NotificationIds;

import com.ixrovel.themelibrary.volume.BrightnessHelper;
import app.util.FloatingPreferences;
import app.util.PlaybackStore;
import playback.SaveBookmarkTask;

import app.files.PrefsHelper;

import queue.FragmentHost;
import queue.PlaylistViewModel;
import queue.QueueAdapter;

import broadcast.BroadcastRegistrar;

import app.playback.media.AudioTrackTypes;

import resources.AnimationIds;
import resources.ColorIds;
import resources.ColorIds2;
import resources.DialogStyles;
import resources.IdRes;
import resources.LayoutIds;
import resources.MenuIds;
import resources.StringIds;

import app.screenshot.ScreenshotCallback;
import app.screenshot.ScreenshotTask;

import task.ExitTask;

import player.ui.TimeUtils;

import toast.ToastUtils;

import tracks.TrackSelectionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class ExoVideoPlayerActivity extends AppCompatActivity implements FragmentHost,
        PlayerControlView.VisibilityListener, ScreenshotCallback, Player.Listener,
        ExoVideoControllerStateListener, SubtitleController.SubtitlePathCallback, IBrightnessChangelistener,
        EqualizerCallBack, TagClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener,
        Animation.AnimationListener, DecoderSelectionListener, RepeatModeSelectionListener {

    /**
     * Static so that SleepTimer, the media-session callbacks and the audio-focus handler all reach
     * the same instance. initializePlayer sets it, and releasePlayer and releasePlayerAndEffects
     * set it back to null, so code that can run after release has to check it for null.
     */
    public static SimpleExoPlayer exoPlayer;
    public static CheckBox dontAskCheckBox;
    public static Handler mainHandler = new Handler();
    /**
     * Set in onCreate. SleepTimer uses it to clear notifications, and the decoder dialog is opened
     * against it.
     */
    public static Activity activeInstance = null;

    /**
     * Queue index that subtitlePath belongs to. -100 means no item has a subtitle. playCurrent,
     * openFloatingPlayer and onSaveInstanceState pass the subtitle on only while this equals
     * currentIndex.
     */
    public int subtitleVideoIndex;
    public DisplayMetrics displayMetrics;
    public MenuItem audioMenuItem;
    public boolean fromRecentVideo;
    public Dialog brightnessDialog;
    public ProgressBar brightnessProgress;
    public TextView brightnessText;
    public Equalizer equalizer;
    public ImageView brightnessIcon;
    public Dialog messageDialog;
    public View queueOverlay;
    public Dialog seekDialog;
    public TextView seekTimeText;
    public TextView seekDurationText;
    public View eqDialogView;
    public short bandLevelMin;
    public AlertDialog eqAlertDialog;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public SeekBar virtualizerBar;
    public SeekBar bassBoostBar;
    public SwitchCompat eqSwitch;
    public LinearLayout sleepOptions;
    public IntentFilter batteryFilter;
    public boolean hasVirtualizer;
    public Toolbar toolbar;
    public PlayerView playerView;
    public Timeline.Window playerFactory;
    public boolean hasVirtualizerUuid;
    public DataSource.Factory dataSourceFactory;
    public boolean hasBassBoost;
    public DefaultTrackSelector trackSelector;
    public boolean hasEqualizer;
    public boolean playWhenReady;
    public MultipleTagItemAdapter presetAdapter;
    /**
     * Window index for the saved start position. -1 (set by clearStartPosition) means there is
     * none, and then loadSubtitle lets prepare reset the position and seekToSavedPosition does not
     * seek.
     */
    public int currentWindowIndex;
    public RecyclerView presetRecycler;
    /**
     * Saved position in milliseconds, or C.TIME_UNSET when updateStartPosition found the window
     * not seekable. It is written to bookmarks, history and the handoff intents.
     */
    public long playbackPosition;
    public PlaylistViewModel playlistViewModel;
    public boolean fromDeepLink;
    /**
     * Recomputed by createMediaSource on every playCurrent. It switches on the loading dialog,
     * hides the background-play and screenshot menu items, changes how share works, and keeps
     * autoPlayNext, playPrevious, playAt and repeatCurrentVideo from starting the next item.
     */
    public boolean isNetworkStream;
    public CustomExoPlayerController playerController;
    public AppProgressDialog progressDialog;
    public SlidingUpPanelLayout slidingPanel;
    public QueueAdapter queueAdapter;
    /**
     * True while the track-selection dialog is open. onTrackDialogDismissed clears it.
     */
    public boolean awaitingDualAudioResult;
    public LinearLayoutManager queueLayoutManager;
    public AudioManager audioManager;
    public boolean repeatCurrent;
    public MenuItem subtitleMenuItem;
    /**
     * Set just before handing off to the floating player so that onStop keeps the player alive and
     * startBackgroundPlay does not also start the background service.
     */
    public boolean openingFloatingPlayer;
    public MediaSource mediaSource;
    public String subtitlePath;
    /**
     * When true, initializePlayer prefers extension renderers. Flipped by toggleDecoder and
     * onDecoderChanged.
     */
    public boolean softwareDecoder;
    public ImageView screenshotView;
    public Animation fadeAnimation;
    /**
     * Index into playlistViewModel.getVideos() of the item being played. Navigation methods save
     * progress for the old value before changing it, and most reads check it against the list size
     * because swipes and intents can leave it out of range.
     */
    public int currentIndex = 0;
    /**
     * Set when focus is lost for a short time while playing, so that regaining focus restarts
     * playback. onResume clears it.
     */
    public boolean resumeAfterFocus = false;
    /**
     * Window brightness from 0 to 1 that gesture changes are added to. Updated only when a gesture
     * ends or the brightness dialog finishes, not on each scroll step.
     */
    public float brightness = 0.05F;
    public final float brightnessStep = 0.01F;
    public boolean subtitleEnabled = false;
    /**
     * When true, onStop keeps the player and startBackgroundPlay hands the queue to
     * BackgroundPlayService.
     */
    public boolean backgroundPlay = false;
    public int audioTrackIndex = -1;
    /**
     * While true, onBackPressed only shows a toast and does not leave.
     */
    public boolean screenLocked = false;
    public boolean inBackground = false;
    public boolean isPrivateVideo = false;
    public final ArrayList<String> presetNames = new ArrayList<>();
    /**
     * Equalizer preset index, or 101 for the user's own band values. Persisted as
     * "eqz_select_band".
     */
    public int selectedPreset = 2;
    public String[] reverbNames = {"None", "Small Room", "Medium Room", "Large Room", "Medium Hall", "Large Hall", "Plate"};
    /**
     * Entry i is the seek bar that drives equalizer band i, used by applyEqualizerSettings,
     * onTagClick and onProgressChanged.
     */
    public int[] bandSeekBarIds = new int[]{IdRes.seekbar_band_1, IdRes.seekbar_band_2, IdRes.seekbar_band_3,
            IdRes.seekbar_band_4, IdRes.seekbar_band_5};
    /**
     * Frequencies in milliHertz as Equalizer.getBand expects, so 60 Hz, 230 Hz, 910 Hz, 3.6 kHz
     * and 14 kHz. getBand maps each one to the device band that contains it.
     */
    public int[] bandFrequencies = new int[]{60000, 230000, 910000, 3600000, 14000000};
    public String screenshotPathValue = "";
    public final int fixedZero = 0;
    public final boolean disabledFlagValue = false;
    public final boolean disabledFlagTwoValue = false;
    /**
     * Mirrors the "EQ_ENABLED" preference: 0 means the effects are on and 1 means off. While it is
     * 1 the bass and virtualizer bars still set a strength but do not enable the effect.
     */
    public int eqEnabledState = 0;
    public boolean fromBackgroundService = false;
    public boolean fromFloatingPlayer = false;
    /**
     * Mirrors "RESUME_PLAY". shouldResume treats 0 and 1 as always resume, 2 as resume only long
     * files, and any other value as never.
     */
    public int resumePlayMode = 0;
    /**
     * Decoder retry ladder for playback errors. At 0 the first failure switches decoders through
     * toggleDecoder, which sets it to 1. At 1 the next failure opens the default player. Every
     * navigation method resets it to 0.
     */
    public int formatRetryCount = 0;
    /**
     * Set before switching to VideoPlayerActivity so that onDestroy does not save this session to
     * the recent list.
     */
    public boolean switchingToDefaultPlayer = false;
    /**
     * An AudioTrackTypes value. It is also used as an index into the repeat submenu and into
     * AudioTrackTypes.MODE_NAMES, so it must stay within both.
     */
    public int repeatMode = 0;
    public final long zeroDuration = 0L;

    /**
     * Runs when a full-screen interstitial shown from onBackPressed is closed.
     */
    public FullScreenContentCallback adCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            openDownloader();
            // Calls the superclass directly because this class's own onBackPressed would try to
            // show the ad again.
            ExoVideoPlayerActivity.super.onBackPressed();
        }
    };

    /**
     * Maps media-session transport commands onto the player and the queue methods. Play, pause and
     * seek reach the static exoPlayer without a null check.
     */
    public MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPause() {
            exoPlayer.setPlayWhenReady(false);
        }

        @Override
        public void onPlay() {
            exoPlayer.setPlayWhenReady(true);
        }

        @Override
        public void onSeekTo(long pos) {
            exoPlayer.seekTo(pos);
            super.onSeekTo(pos);
        }

        @Override
        public void onSkipToNext() {
            playNext();
            super.onSkipToNext();
        }

        @Override
        public void onSkipToPrevious() {
            playPrevious();
            super.onSkipToPrevious();
        }

        @Override
        public void onSkipToQueueItem(long id) {
            playAt((int) id);
            super.onSkipToQueueItem(id);
        }

        @Override
        public void onStop() {
            // Captures the position before release, because after releasePlayerAndEffects the
            // player is null and the position can no longer be read.
            updateStartPosition();
            releasePlayerAndEffects();
        }
    };

    /**
     * The flags given to the constructor are replaced by getMovementFlags below.
     */
    public ItemTouchHelper.SimpleCallback queueTouchCallback = new ItemTouchHelper.SimpleCallback(0,
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The queue list is horizontal, so items are dragged sideways to reorder and swiped up
            // or down to remove.
            int dragFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            int swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The adapter is notified first and then the same two positions are swapped in the
            // view model's list. Any exception is dropped and the move is still reported as
            // accepted.
            try {
                queueAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                Collections.swap(playlistViewModel.getVideos(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
            } catch (Exception ignored) {
            }
            return true;
        }

        // Removing the only item empties the queue and closes the player. Removing the playing
        // item plays whatever slides into its slot; playAt wraps to 0 if it was the last one.
        // currentIndex and subtitleVideoIndex are shifted down when an earlier item is removed.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            try {
                int index = viewHolder.getAdapterPosition();
                // Guards against a stale adapter position that is no longer inside the list.
                if (playlistViewModel.getVideos() != null && index < playlistViewModel.getVideos().size()) {
                    if (index == 0 && playlistViewModel.getVideos().size() == 1) {
                        Toast.makeText(ExoVideoPlayerActivity.this, "Removed all video(s) from Queue.", Toast.LENGTH_LONG).show();
                        playlistViewModel.getVideos().remove(index);
                        queueAdapter.updateList(playlistViewModel.getVideos());
                        queueAdapter.notifyItemRemoved(index);
                        queueAdapter.notifyDataSetChanged();
                        openDownloader();
                        finish();
                    } else if (index == currentIndex) {
                        playlistViewModel.getVideos().remove(index);
                        queueAdapter.notifyItemRemoved(index);
                        queueAdapter.updateList(playlistViewModel.getVideos());
                        playAt(index);
                    } else {
                        if (index < currentIndex) {
                            currentIndex--;
                        }
                        if (index < subtitleVideoIndex) {
                            subtitleVideoIndex--;
                        } else if (index == subtitleVideoIndex) {
                            subtitleVideoIndex = -100;
                        }
                        queueAdapter.refreshCurrent();
                        playlistViewModel.getVideos().remove(index);
                        queueAdapter.notifyItemRemoved(index);
                        queueAdapter.updateList(playlistViewModel.getVideos());
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    };

    /**
     * Only forwards the focus code as arg1 of message 4, so focus changes are handled on
     * audioHandler in order with the pending fade steps.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            try {
                audioHandler.obtainMessage(4, focusChange, 0).sendToTarget();
            } catch (Exception e) {
                ExtensionKt.logException(new Throwable("handler issues in exoplayer ", e));
            }
        }
    };

    // Message 4 carries an audio focus change, 5 ducks the volume, 6 raises it back.
    public final Handler audioHandler = new Handler() {
        // Current fade level, shared by the duck and raise steps so that one fade continues where
        // the other stopped.
        public float volume = 1.0F;

        @Override
        public void handleMessage(Message message) {
            if (exoPlayer == null) {
                return;
            }
            int what = message.what;
            if (what != 4) {
                if (what != 5) {
                    if (what == 6) {
                        // Raise step: +0.01 every 10 ms until 1.0. From the ducked level of 0.2
                        // that is 80 steps, about 0.8 s, and from silence about 1 s.
                        if ((volume += 0.01F) < 1.0F) {
                            audioHandler.sendEmptyMessageDelayed(6, 10L);
                        } else {
                            volume = 1.0F;
                        }
                        if (exoPlayer != null) {
                            exoPlayer.setVolume(volume);
                        }
                    }
                } else {
                    // Duck step: -0.05 every 10 ms down to a floor of 0.2. From full volume that
                    // is about 16 steps, roughly 160 ms.
                    if ((volume -= 0.05F) > 0.2F) {
                        audioHandler.sendEmptyMessageDelayed(5, 10L);
                    } else {
                        volume = 0.2F;
                    }
                    if (exoPlayer != null) {
                        exoPlayer.setVolume(volume);
                    }
                }
            } else {
                int focusChange = message.arg1;
                // The codes are the AudioManager focus constants: -3 is transient loss with
                // ducking allowed, -2 is transient loss, -1 is permanent loss and 1 is gain.
                if (focusChange != -3) {
                    if (focusChange != -2) {
                        if (focusChange != -1) {
                            if (focusChange != 1) {
                                Log.e("ExoVideoPlayerActivity", "Unknown audio focus change code");
                            } else if (!isPlaying() && resumeAfterFocus) {
                                resumeAfterFocus = false;
                                volume = 0.0F;
                                if (exoPlayer != null) {
                                    exoPlayer.setVolume(volume);
                                }
                                startPlayer();
                                audioHandler.sendEmptyMessage(6);
                            } else {
                                // Focus regained without a pending resume: any duck still running
                                // is cancelled and the volume is raised back to 1.0.
                                audioHandler.removeMessages(5);
                                audioHandler.sendEmptyMessage(6);
                            }
                        } else {
                            if (isPlaying()) {
                                // Permanent loss: playback is paused and will not resume on its
                                // own when focus returns.
                                resumeAfterFocus = false;
                            }
                            pausePlayer();
                        }
                    } else {
                        if (isPlaying()) {
                            // Transient loss while playing: the flag makes the next gain restart
                            // playback.
                            resumeAfterFocus = true;
                        }
                        pausePlayer();
                    }
                } else {
                    // Pending raise steps are removed first, otherwise they would undo the duck 10
                    // ms later.
                    audioHandler.removeMessages(6);
                    audioHandler.sendEmptyMessage(5);
                }
            }
        }
    };

    public int sleepMinutes = 0;

    /**
     * Receives the battery broadcast and writes the charge percentage into the controller's
     * battery text.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getIntExtra("status", -1);
            // Level scaled by the reported scale. For example, level 45 with scale 100 gives 45%.
            // A result of 0 leaves the previous text in place.
            int level = (int) ((float) intent.getIntExtra("level", -1) / intent.getIntExtra("scale", -1) * 100.0F);
            if (level != 0 && playerController != null) {
                String bat = level + "%";
                playerController.setBatteryText(bat);
            }
        }
    };

    /**
     * One picker serves both playNext and playPrevious, so in shuffle mode "previous" is another
     * random pick, not the item played before.
     */
    public final ShuffleSelector shufflePicker = new ShuffleSelector();

    /**
     * Stores the loaded ad where onBackPressed can show it. Returns null because the Kotlin
     * callback is typed to return Unit.
     */
    public static Unit onInterstitialLoaded(InterstitialAd interstitialAd) {
        EntryInterstitialSingletone.setInterstitial(interstitialAd);
        return null;
    }

    /**
     * Increments the persisted entry counter. Runs on the background thread started by
     * loadInterstitialIfNeeded.
     */
    private Object saveEntryCount(String key, long value, Continuation continuation) {
        AppThemePrefrences.SetLongSharedPreference(getApplicationContext(), key, value + 1L);
        return null;
    }

    private Unit checkInterstitial(long thresholdVal, long ret) {
        loadInterstitialIfNeeded(thresholdVal, ret);
        return null;
    }

    /**
     * Started from onCreate on a background thread. It reads the remote switch, the threshold and
     * the entry counter there, and then moves the ad check to the UI thread.
     */
    private Object loadEntryAd(Continuation continuation) {
        if (RemotConfigUtils.getEnableExoInterstitialAd(this)) {
            long thresholdVal = RemotConfigUtils.getThresholdExoInterstitialAd(this);
            long ret = AppThemePrefrences.GetLongSharedPreference(this, "exo_entry_key", 1L);
            UtilsKt.uiThread(() -> checkInterstitial(thresholdVal, ret));
        }
        return null;
    }

    /**
     * Called when the track-selection dialog closes, from either the menu or the controller
     * button.
     */
    private void onTrackDialogDismissed(DialogInterface dialogInterface) {
        awaitingDualAudioResult = false;
    }

    @Override
    public void onBackgroundPlay() {
        // The flag must be set before onBackPressed so that the following onStop keeps the player
        // and starts the background service.
        backgroundPlay = true;
        onBackPressed();
    }

    @Override
    public void onTracksReady() {
        // Runs once the controller reports that tracks are known, so the audio-track menu item can
        // be shown or hidden.
        try {
            MenuItem item = audioMenuItem;
            if (item != null) {
                updateAudioMenu(item);
            }
        } catch (Exception ex) {
            ExtensionKt.logException(new Throwable("Track Selector Error ", ex));
        }
    }

    @Override
    public void onScaleTypeChanged(ExoVideoControllerStateListener.ScaleType scaleType, String s) {
        if (ThemeUtils.getActivityIsAlive(this)) {
            showMessage(s);
        }
    }

    @Override
    public void onRotateScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Loads an interstitial only on every thresholdVal-th entry. With threshold 3 and counter
     * values 1, 2, 3, … the ad loads at 3, 6, 9. A threshold of 0 throws ArithmeticException, and
     * the catch then skips both the load and the counter update.
     */
    public final void loadInterstitialIfNeeded(long thresholdVal, long ret) {
        try {
            if (ret % thresholdVal == 0L) {
                UtilsKt.loadInterstitialAd(this, getResources().getString(StringIds.exo_interstitial_ad_id),
                        ads -> onInterstitialLoaded(ads));
            }
            // The counter is advanced after the check on every entry, whether or not an ad was
            // loaded.
            UtilsKt.backGroundThread(continuation -> saveEntryCount("exo_entry_key", ret, continuation));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onEqualizerClick() {
        try {
            showEqualizerDialog(this, this);
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("ERROR IN EQUALIZER"));
            ToastUtils.makeNormal(getApplicationContext(), getResources().getString(StringIds.equalizer_error)).show();
        }
    }

    /**
     * Called when the player reports the ended state. It records history and the bookmark, then
     * decides what plays next.
     */
    public void onPlaybackEnded() {
        if (exoPlayer != null) {
            updateStartPosition();
            // Private videos are kept out of the history database.
            if (!isPrivateVideo && playlistViewModel.getVideos() != null && currentIndex < playlistViewModel.getVideos().size()
                    && playlistViewModel.getVideos().get(currentIndex) != null) {
                VideoHistoryDbUtility.savePlayedVideoInDB(playlistViewModel.videos.get(currentIndex), false, false);
            }
            if (shouldResume() && playlistViewModel.getVideos() != null && currentIndex < playlistViewModel.getVideos().size()
                    && playlistViewModel.getVideos().get(currentIndex) != null) {
                new SaveBookmarkTask(getApplicationContext(), playlistViewModel.getVideos().get(currentIndex), playbackPosition).execute();
                playlistViewModel.getVideos().get(currentIndex).lastPlayedDuration = playbackPosition;
            }
            if (playerController != null) {
                playerController.updatePlayPauseButton();
            }
            boolean autoPlay = AppThemePrefrences.GetBooleanSharedPreference(getApplicationContext(), "AUTO_PLAY", true);
            // The repeat flag is re-read from PrefsHelper, so a repeat mode chosen in another
            // screen takes effect here.
            boolean repeat = repeatCurrent = PrefsHelper.isRepeatCurrent(getApplicationContext());
            // Play-in-order takes priority: with AUTO_PLAY on, autoPlayNext closes the screen at
            // the end of the queue, and with it off the screen closes right away. Otherwise
            // repeat-current replays the item and every other mode advances.
            if (repeatMode == AudioTrackTypes.PLAY_IN_ORDER) {
                if (autoPlay) {
                    autoPlayNext();
                } else {
                    openDownloader();
                    finish();
                }
            } else if (repeat) {
                repeatCurrentVideo();
            } else {
                autoPlayNext();
            }
        }
    }

    @Override
    public void onRepeatModeClick() {
        DialogUtils.repeatModeDialog(this, this, repeatMode);
    }

    public void showSleepTimer() {
        // The EqualizerCallBack argument passed to showSleepDialog is not used there. Any failure
        // becomes a toast and a logged exception.
        try {
            showSleepDialog(this, this);
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "VIDEO_SLEEP", "TAP_VIDEO_SLEEP");
        } catch (Exception e) {
            ToastUtils.makeNormal(getApplicationContext(), getResources().getString(StringIds.sleep_error)).show();
            ExtensionKt.logException(new Throwable("Sleep mode issue", e));
        }
    }

    @Override
    public void onRewind(long timeMs) {
        if (exoPlayer != null) {
            // The target is clamped at 0. Rewinding 10000 ms from 4000 ms seeks to 0, not -6000.
            long to = exoPlayer.getCurrentPosition() - timeMs;
            long target = to < 0L ? 0L : to;
            exoPlayer.seekTo(target);
            long duration = getPlayerDuration();
            String currentTime = TimeUtils.formatTime(exoPlayer.getCurrentPosition());
            String fullTime = TimeUtils.formatTime(duration);
            // The seek dialog stays up until onSeekGestureEnd dismisses it.
            showSeekDialog(currentTime, exoPlayer.getCurrentPosition(), fullTime, duration);
        }
    }

    public final void loadOnlineSubtitle() {
        // The search result comes back through setSubtitlePath, which loads it and remembers it
        // for this file.
        if (playlistViewModel.getVideos() != null && currentIndex < playlistViewModel.getVideos().size()) {
            new SubtitleController(this, PlaybackStore.getFolderPath(playlistViewModel.getVideos().get(currentIndex).file_path), this)
                    .showSearchDialog(playlistViewModel.getVideos().get(currentIndex).file_name);
            subtitleEnabled = false;
            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(2, false));
            MenuItem menuItem = subtitleMenuItem;
            if (menuItem != null) {
                menuItem.setChecked(subtitleEnabled);
                AppThemePrefrences.SetBooleanSharedPreference(getApplication(), "DEFAULT_SUBTITLE", subtitleEnabled);
            }
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "EXOPLAYERSCREEN", "ONLINE_SUBTITLE");
        } else {
            Toast.makeText(getApplicationContext(), "Subtitle is not available of this video", Toast.LENGTH_SHORT).show();
            ExtensionKt.logException(new Throwable("ISSUE IN ONLINE SUBTITLE"));
        }
    }

    public final void openFloatingPlayer() {
        // Pausing first leaves a steady position for updateStartPosition to read.
        try {
            pausePlayer();
            // Set before finish so that onStop neither releases the player nor starts
            // BackgroundPlayService.
            openingFloatingPlayer = true;
            Intent intent = new Intent(this, PlayerService.class);
            updateStartPosition();
            // The queue goes through the shared ExoPlayerDataHolder. Only the index and position
            // go through the intent.
            ExoPlayerDataHolder.setVideoFiles(playlistViewModel.getVideos());
            intent.putExtra("KEY_SEEK_POSITION", playbackPosition);
            intent.putExtra("KEY_CURRENT_VIDEO_INDEX", currentIndex);
            // A subtitle is handed over only when it belongs to the item being played.
            if (subtitlePath != null && subtitleVideoIndex == currentIndex) {
                intent.putExtra("SUBTITLE_FILE_PATH", subtitlePath);
                intent.putExtra("SUBTITLE_VIDEO_INDEX", subtitleVideoIndex);
            }
            intent.setAction("com.shapps.ytube.action.playingweb");
            PlaybackStore.startPlayerService(this, intent);
            // Finishing here is what hands playback over. PlayerService continues from
            // KEY_SEEK_POSITION.
            finish();
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Open Floating Player issue ", e));
            Toast.makeText(getApplicationContext(), "Floating Player is not supporting this format.", Toast.LENGTH_LONG).show();
        }
    }

    public final void openSubtitleChooser() {
        // The chooser opens in the folder of the current file. Nothing happens when the list, the
        // item or its path is missing.
        try {
            if (playlistViewModel.getVideos() != null) {
                if (currentIndex < playlistViewModel.getVideos().size() && playlistViewModel.getVideos().get(currentIndex) != null) {
                    if (playlistViewModel.getVideos().get(currentIndex).file_path != null) {
                        SubtitleFileChooser fileChooser = new SubtitleFileChooser(this,
                                PlaybackStore.getFolderPath(playlistViewModel.getVideos().get(currentIndex).file_path));
                        fileChooser.setListener(new SubtitleFileChooser.OnFileSelectedListener() {
                            @Override
                            public void onFileSelected(File file) {
                                String filePath = file.getAbsolutePath();
                                loadSubtitle(filePath, true);
                                subtitleEnabled = false;
                                trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(2, subtitleEnabled));
                                if (subtitleMenuItem != null) {
                                    subtitleMenuItem.setChecked(subtitleEnabled);
                                }
                                AppThemePrefrences.SetBooleanSharedPreference(getApplication(), "DEFAULT_SUBTITLE", subtitleEnabled);
                                ToastUtils.makeSuccess(getApplicationContext(), "Subtitle enabled").show();
                                // The same hash-of-path key is written by setSubtitlePath and read
                                // by getSavedSubtitlePath, which is how playCurrent reloads this
                                // subtitle the next time this file plays.
                                String hashKey = "" + playlistViewModel.getVideos().get(currentIndex).file_path.hashCode();
                                AppThemePrefrences.SetSharedPreference(getApplicationContext(), hashKey, filePath);
                            }
                        });
                        fileChooser.show();
                    }
                }
            }
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Issue in openSubtitleChooser", e));
        }
    }

    @Override
    public void onResizeModeChanged(int fill) {
        // The scale is reset to 1 so that zoom from an earlier gesture does not stack with the new
        // resize mode.
        if (playerView != null) {
            playerView.setResizeMode(fill);
            playerView.setScaleX(1.0F);
            playerView.setScaleY(1.0F);
        }
    }

    public final void pausePlayer() {
        // Only clears playWhenReady, so the player keeps its buffer and position and startPlayer
        // can continue from the same place.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onForward(long timeMs) {
        if (exoPlayer != null) {
            // Unlike onRewind there is no clamp here, so the target can be past the duration.
            long to = exoPlayer.getCurrentPosition() + timeMs;
            exoPlayer.seekTo(to);
            long duration = getPlayerDuration();
            String currentTime = TimeUtils.formatTime(exoPlayer.getCurrentPosition());
            String fullTime = TimeUtils.formatTime(duration);
            showSeekDialog(currentTime, exoPlayer.getCurrentPosition(), fullTime, duration);
        }
    }

    public final void startPlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Moves to the next item on user request and returns false only when play-in-order reaches the
     * end. Exceptions are swallowed and true is returned.
     */
    public final boolean playNext() {
        try {
            formatRetryCount = 0;
            int nextIndex;
            if (playlistViewModel != null && playlistViewModel.getVideos() != null) {
                if (repeatMode == AudioTrackTypes.SHUFFLE) {
                    // Shuffle picks a random index. For example, with 5 items and currentIndex 4
                    // in any other mode, nextIndex is 5, which equals the size: play-in-order
                    // stops with a toast and the other modes wrap to 0.
                    nextIndex = shufflePicker.pickNext(playlistViewModel.getVideos().size());
                } else {
                    nextIndex = currentIndex + 1;
                }
                if (nextIndex == playlistViewModel.getVideos().size() || nextIndex > playlistViewModel.getVideos().size()) {
                    if (repeatMode == AudioTrackTypes.PLAY_IN_ORDER) {
                        ToastUtils.makeNormal(getApplicationContext(), "No next video").show();
                        return false;
                    }
                    nextIndex = 0;
                }
            } else {
                nextIndex = 0;
            }
            // The position of the outgoing item is captured and saved before currentIndex changes,
            // so the bookmark and history belong to the item being left.
            updateStartPosition();
            if (shouldResume() && playlistViewModel.getVideos() != null && playlistViewModel.getVideos().get(currentIndex) != null) {
                playlistViewModel.getVideos().get(currentIndex).lastPlayedDuration = playbackPosition;
                new SaveBookmarkTask(getApplicationContext(), playlistViewModel.getVideos().get(currentIndex), playbackPosition).execute();
            }
            if (!isPrivateVideo && playlistViewModel.getVideos() != null && playlistViewModel.getVideos().get(currentIndex) != null) {
                VideoHistoryDbUtility.savePlayedVideoInDB(playlistViewModel.videos.get(currentIndex), false, false);
            }
            // The new index is committed only after the old item is saved. A list that has become
            // empty skips playCurrent.
            currentIndex = nextIndex;
            if (playlistViewModel.getVideos() != null && playlistViewModel.getVideos().size() > 0) {
                playCurrent();
            }
        } catch (Throwable ignored) {
        }
        return true;
    }

    /**
     * Advance after natural end. Unlike playNext, the bookmark was already saved by
     * onPlaybackEnded, reaching the end in play-in-order closes the screen instead of showing a
     * toast, and network streams only show a message.
     */
    public final void autoPlayNext() {
        formatRetryCount = 0;
        int nextIndex;
        if (playlistViewModel.getVideos() != null) {
            if (repeatMode == AudioTrackTypes.SHUFFLE) {
                nextIndex = shufflePicker.pickNext(playlistViewModel.getVideos().size());
            } else {
                nextIndex = currentIndex + 1;
            }
            if (nextIndex == playlistViewModel.getVideos().size() || nextIndex > playlistViewModel.getVideos().size()) {
                if (repeatMode == AudioTrackTypes.PLAY_IN_ORDER) {
                    openDownloader();
                    finish();
                    return;
                }
                nextIndex = 0;
            }
        } else {
            nextIndex = 0;
        }
        if (!isPrivateVideo && playlistViewModel.getVideos() != null && currentIndex < playlistViewModel.getVideos().size()
                && playlistViewModel.getVideos().get(currentIndex) != null) {
            VideoHistoryDbUtility.savePlayedVideoInDB(playlistViewModel.videos.get(currentIndex), false, false);
        }
        currentIndex = nextIndex;
        if (playlistViewModel.getVideos() != null && playlistViewModel.getVideos().size() > 0) {
            if (!isNetworkStream) {
                playCurrent();
            } else {
                ToastUtils.makeNormal(getApplicationContext(), getResources().getString(StringIds.network_stream_next)).show();
            }
        }
    }

    @Override
    public void onPopupPlay() {
        // Opens the floating player only when overlay drawing is already allowed. Otherwise
        // checkOverlayPermission shows the permission dialog.
        if (checkOverlayPermission()) {
            openFloatingPlayer();
        }
    }

    public final boolean playPrevious() {
        try {
            formatRetryCount = 0;
            int prevIndex;
            if (playlistViewModel != null && playlistViewModel.getVideos() != null) {
                if (repeatMode == AudioTrackTypes.SHUFFLE) {
                    prevIndex = shufflePicker.pickNext(playlistViewModel.getVideos().size());
                } else {
                    // With currentIndex 0 this gives -1: play-in-order stops with a toast and
                    // other modes wrap to the last item. An empty list leaves 0.
                    prevIndex = currentIndex - 1;
                }
            } else {
                prevIndex = 0;
            }
            if (prevIndex < 0) {
                if (repeatMode == AudioTrackTypes.PLAY_IN_ORDER) {
                    ToastUtils.makeNormal(getApplicationContext(), "No previous video").show();
                    return false;
                }
                if (playlistViewModel.getVideos() != null) {
                    prevIndex = playlistViewModel.getVideos().size() - 1;
                    if (prevIndex < 0) {
                        prevIndex = 0;
                    }
                }
            }
            updateStartPosition();
            // As in playNext, the outgoing item's position is saved before currentIndex changes.
            if (shouldResume() && playlistViewModel.getVideos() != null && playlistViewModel.getVideos().get(currentIndex) != null) {
                playlistViewModel.getVideos().get(currentIndex).lastPlayedDuration = playbackPosition;
                new SaveBookmarkTask(getApplicationContext(), playlistViewModel.getVideos().get(currentIndex), playbackPosition).execute();
            }
            if (!isPrivateVideo && playlistViewModel.getVideos() != null && playlistViewModel.getVideos().get(currentIndex) != null) {
                VideoHistoryDbUtility.savePlayedVideoInDB(playlistViewModel.videos.get(currentIndex), false, false);
            }
            currentIndex = prevIndex;
            // Unlike playNext, a network stream gets a message here instead of playback.
            if (playlistViewModel.getVideos() != null) {
                if (!isNetworkStream) {
                    playCurrent();
                } else {
                    ToastUtils.makeNormal(getApplicationContext(), getResources().getString(StringIds.network_stream_previous)).show();
                }
            }
        } catch (Throwable ignored) {
        }
        return true;
    }

    /**
     * Normalises the index before playing. For example, with 4 items -1 becomes 3, 4 becomes 0,
     * and any larger value also becomes 0.
     */
    public final void playAt(int pos) {
        currentIndex = pos;
        if (pos < 0 && playlistViewModel.getVideos() != null) {
            currentIndex = playlistViewModel.getVideos().size() - 1;
        }
        if (playlistViewModel.getVideos() != null && (currentIndex == playlistViewModel.getVideos().size()
                || currentIndex > playlistViewModel.getVideos().size())) {
            currentIndex = 0;
        }
        if (playlistViewModel.getVideos() != null && playlistViewModel.getVideos().size() > 0) {
            if (!isNetworkStream) {
                playCurrent();
            } else {
                ToastUtils.makeNormal(getApplicationContext(), getResources().getString(StringIds.network_stream_play)).show();
            }
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
    }

    public final void registerBatteryReceiver() {
        // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level as soon as
        // it is registered.
        try {
            IntentFilter filter = batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            BroadcastRegistrar.register(this, batteryReceiver, filter);
        } catch (Exception ignored) {
        }
    }

    /**
     * Releases the three effect objects but keeps the references, so later calls that use them may
     * reach already-released effects.
     */
    public final void releaseAudioEffects() {
        try {
            if (equalizer != null) {
                equalizer.release();
            }
            if (bassBoost != null) {
                bassBoost.release();
            }
            if (virtualizer != null) {
                virtualizer.release();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Like releasePlayer, but also frees the audio effects. It is used when the session really
     * ends (destroy, new intent, SDK 23 and below on pause, media-session stop).
     */
    public final void releasePlayerAndEffects() {
        if (exoPlayer != null) {
            // playWhenReady is copied before release so the next player can start in the same play
            // or pause state.
            playWhenReady = exoPlayer.getPlayWhenReady();
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
            trackSelector = null;
        }
        releaseAudioEffects();
    }

    public final void releasePlayer() {
        if (exoPlayer != null) {
            playWhenReady = exoPlayer.getPlayWhenReady();
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
            trackSelector = null;
        }
    }

    @Override
    public void onSeekGesture(long time) {
        // The gesture time is clamped to the duration, so dragging past the end seeks to the end
        // and the dialog shows the full time.
        long duration = getPlayerDuration();
        if (time > duration) {
            time = duration;
        }
        String currentTime = TimeUtils.formatTime(time);
        String fullTime = TimeUtils.formatTime(duration);
        if (exoPlayer != null) {
            exoPlayer.seekTo(time);
            if (playerController != null) {
                // The controller's seek bar is redrawn right away instead of waiting for its next
                // progress tick.
                playerController.updateSeekBarProgress(exoPlayer.getDuration());
            }
        }
        showSeekDialog(currentTime, time, fullTime, duration);
    }

    public final void repeatCurrentVideo() {
        // Replays only while repeatCurrent is set. playCurrent restores the saved position, so a
        // replay starts where loadLastPosition says.
        if (repeatCurrent && playlistViewModel.getVideos() != null && playlistViewModel.getVideos().size() > 0
                && currentIndex < playlistViewModel.getVideos().size()) {
            if (!isNetworkStream) {
                playCurrent();
            } else {
                ToastUtils.makeNormal(getApplicationContext(), getResources().getString(StringIds.network_stream_repeat)).show();
            }
        }
    }

    @Override
    public void onLockChanged(boolean locked) {
        screenLocked = locked;
        if (locked) {
            ToastUtils.makeNormal(getApplicationContext(), getResources().getString(StringIds.screen_locked)).show();
        } else {
            ToastUtils.makeNormal(getApplicationContext(), getResources().getString(StringIds.screen_unlocked)).show();
        }
    }

    /**
     * Moves the preset strip to the custom tab at adapter position 0 and stores 101. It does
     * nothing if that tab is already selected.
     */
    public final void resetToCustomTab() {
        try {
            if (presetAdapter.getSelectedPosition() == 0) {
                return;
            }
            List<TagModel> tagItems = presetAdapter.getTabList();
            for (int i = 0; i < tagItems.size(); i++) {
                // Only the first tag is marked selected, so the previously chosen preset loses its
                // highlight.
                tagItems.get(i).selected = i == 0;
            }
            presetRecycler.scrollToPosition(0);
            presetAdapter.setSelectedPosition(0);
            presetAdapter.notifyDataSetChanged();
            selectedPreset = 101;
            AppThemePrefrences.SetIntSharedPreference(this, "eqz_select_band", 101);
        } catch (Exception ex) {
            ExtensionKt.logException(new Throwable("Error in exo resetToCustomTab", ex));
        }
    }

    public final void toggleDecoder() {
        // Switches decoders after a playback error. The player is rebuilt from the current
        // position and the choice is persisted for later sessions.
        softwareDecoder = !softwareDecoder;
        updateStartPosition();
        initializePlayer();
        AppThemePrefrences.SetBooleanSharedPreference(getApplicationContext(), "SOFTWARE_DECODER", softwareDecoder);
        AppThemePrefrences.swDecoderMode = softwareDecoder;
        // Set after initializePlayer, because playback errors from the rebuilt player arrive
        // asynchronously. A second failure then goes to openDefaultPlayer instead of toggling
        // again.
        formatRetryCount = 1;
    }

    @Override
    public void onLandscapeMode() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Stores a band's seek bar progress (level minus the band minimum) in the shared equalizer
     * model, keyed by which of the five seek bars it came from. Unknown ids are ignored.
     */
    public final void saveBandValue(int id, int value) {
        try {
            if (id == IdRes.seekbar_band_1) {
                MyApplication.getEqualizerModel().band1 = value;
            } else if (id == IdRes.seekbar_band_2) {
                MyApplication.getEqualizerModel().band2 = value;
            } else if (id == IdRes.seekbar_band_3) {
                MyApplication.getEqualizerModel().band3 = value;
            } else if (id == IdRes.seekbar_band_4) {
                MyApplication.getEqualizerModel().band4 = value;
            } else if (id == IdRes.seekbar_band_5) {
                MyApplication.getEqualizerModel().band5 = value;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAutoRotate() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Re-prepares the player with the current source merged with a subtitle file. A null path does
     * nothing. restorePos captures the live position first, while callers that have already set
     * playbackPosition pass false.
     */
    public final void loadSubtitle(String path, boolean restorePos) {
        if (path != null) {
            try {
                subtitlePath = path;
                // Records which item owns the subtitle so that later playCurrent calls reattach it
                // only to that item.
                subtitleVideoIndex = currentIndex;
                if (restorePos) {
                    updateStartPosition();
                }
                MergingMediaSource mergedSource = null;
                try {
                    // The subtitle is typed as SubRip and labelled English whatever the file
                    // contains.
                    MediaItem.SubtitleConfiguration subtitleFormat = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(Uri.encode(path)))
                            .setMimeType(MimeTypes.APPLICATION_SUBRIP).setLanguage("en").build();
                    SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(subtitleFormat, C.TIME_UNSET);
                    // If building the subtitle source fails, mergedSource stays null and the plain
                    // source is prepared, so the video still plays.
                    mergedSource = new MergingMediaSource(mediaSource, subtitleSource);
                } catch (Exception ignored) {
                }
                // The second argument to prepare is resetPosition. It is true only when no start
                // position was saved, and then seekToSavedPosition skips its seek.
                boolean haveStartPosition = currentWindowIndex != -1;
                if (exoPlayer != null) {
                    if (mergedSource != null) {
                        exoPlayer.prepare(mergedSource, !haveStartPosition, false);
                    } else {
                        exoPlayer.prepare(mediaSource, !haveStartPosition, false);
                    }
                    seekToSavedPosition();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Scans the mapped renderers for one of audio type that has tracks, then shows the audio menu
     * item only when one was found.
     */
    public final void updateAudioMenu(MenuItem audioMenu) {
        if (isNetworkStream) {
            // Track info only exists once the stream has loaded, so the loading dialog for a
            // network stream is closed here.
            dismissProgressDialog();
        }
        DefaultTrackSelector selector = trackSelector;
        if (selector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int index = 0; index < mappedTrackInfo.getRendererCount(); index++) {
                    // getRendererType(index) is the renderer type. Type 1 is audio in ExoPlayer, and the first
                    // renderer with tracks of that type is taken.
                    if (mappedTrackInfo.getTrackGroups(index).length != 0 && exoPlayer.getRendererType(index) == 1) {
                        audioTrackIndex = index;
                        break;
                    }
                }
                if (audioTrackIndex == -1) {
                    FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "AUDIO", "AUDIO_AVAILABLE", "NO");
                    audioMenu.setVisible(false);
                    return;
                }
                FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "AUDIO", "AUDIO_AVAILABLE", "YES");
                audioMenu.setVisible(true);
            }
        } else {
            FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "AUDIO", "AUDIO_AVAILABLE", "NO");
            audioMenu.setVisible(false);
        }
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    /**
     * Creates the bass boost with priority 10000 if needed and applies the saved strength. For
     * example, saved 600 gives 600, saved 1500 gives 999, and 0 or unset gives 10. Devices without
     * strength support get 0 and the effect is turned off.
     */
    public final void setupBassBoost(int sessionId) {
        try {
            if (bassBoost == null) {
                bassBoost = new BassBoost(10000, sessionId);
            }
            int value = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), AppThemePrefrences.MUSIC_BB_LAST_VALUE);
            if (bassBoost.getStrengthSupported()) {
                short strength = value > 0 ? (short) (value > 1000 ? 999 : value) : (short) 10;
                bassBoost.setStrength(strength);
            } else {
                bassBoost.setStrength((short) 0);
                bassBoost.setEnabled(false);
            }
        } catch (Exception exception) {
            ToastUtils.makeError(getApplicationContext(), "Device is not supporting Bassboost.").show();
        }
    }

    /**
     * Each effect is switched only if this device reported it in queryAudioEffects. Bass boost
     * stays off when strength is not supported, whatever enabled says.
     */
    public final void setEffectsEnabled(boolean enabled) {
        try {
            if (equalizer != null && hasEqualizer) {
                equalizer.setEnabled(enabled);
            }
            if (bassBoost != null && hasBassBoost) {
                if (bassBoost.getStrengthSupported()) {
                    bassBoost.setEnabled(enabled);
                } else {
                    bassBoost.setEnabled(false);
                }
            }
            if (virtualizer != null && hasVirtualizer) {
                virtualizer.setEnabled(enabled);
            }
        } catch (Exception exception) {
            ExtensionKt.logException(new Throwable("Set Enabled Equalizer Error", exception));
        }
    }

    @Override
    public void onNextClick() {
        playNext();
        sendViewEvent("NEXT");
    }

    @Override
    public void onScreenshotSaved(String str, Bitmap bitmap) {
        try {
            ToastUtils.makeSuccess(this, "Saved to" + str).show();
            if (screenshotView != null) {
                screenshotView.setImageBitmap(bitmap);
                screenshotView.setVisibility(View.VISIBLE);
                screenshotView.startAnimation(fadeAnimation);
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(str)));
            sendBroadcast(intent);
            // The preview is hidden 200 ms later whether or not the fade animation has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (screenshotView != null) {
                        screenshotView.setVisibility(View.GONE);
                    }
                }
            }, 200L);
        } catch (Exception ignored) {
        }
    }

    public final MediaSource buildMediaSource(Uri uri, @Nullable String withExt) {
        // The content type is inferred from the URI path and scheme, since no extension hint is
        // passed from createMediaSource. Any type other than the four handled here throws
        // IllegalStateException to the caller.
        int type = Util.inferContentType(uri, withExt);
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public final void sendViewEvent(String view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("VIEW", view);
            FirebaseAnalyticsUtils.sendEventUsingBundle(getApplicationContext(), "EXOPLAYER_SCREEN", bundle);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onQueueItemClicked(int position) {
        playAt(position);
        toggleQueuePanel();
    }

    public final boolean checkOverlayPermission() {
        // Drawing over other apps needs explicit user approval. Without it the permission dialog
        // is shown and false is returned.
        if (!Settings.canDrawOverlays(this)) {
            DialogUtils.showOverlayAppPermissionDialog(this);
            return false;
        }
        return true;
    }

    public final void openDefaultPlayer() {
        // The flag keeps onDestroy from saving a recent entry for this screen, since
        // VideoPlayerActivity continues the same item.
        switchingToDefaultPlayer = true;
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        ExoPlayerDataHolder.setVideoFiles(playlistViewModel.getVideos());
        intent.putExtra("POS", currentIndex);
        // The position is taken from the controller, or 0 when it is gone, and passed on as
        // DURATION.
        intent.putExtra("DURATION", playerController != null ? playerController.getCurrentPositionWhenPlaying() : 0L);
        intent.putExtra(ConstantStrings.COMING_FROM, ConstantStrings.PLAYER_ERROR);
        startActivityForResult(intent, 1234);
        overridePendingTransition(AnimationIds.fade_in, AnimationIds.fade_out);
        // Finishing right after startActivityForResult means this activity never receives the
        // result for request code 1234.
        finish();
    }

    @Override
    public void onSeekBarChanged(long progress) {
        if (exoPlayer != null) {
            // Progress is in thousandths of the duration. For example, a 600000 ms video at
            // progress 250 seeks to 150000 ms.
            long position = exoPlayer.getDuration() * progress / 1000L;
            exoPlayer.seekTo((int) position);
            long duration = getPlayerDuration();
            String currentTime = TimeUtils.formatTime(exoPlayer.getCurrentPosition());
            String fullTime = TimeUtils.formatTime(duration);
            showSeekDialog(currentTime, exoPlayer.getCurrentPosition(), fullTime, duration);
            if (playerController != null) {
                playerController.updateTimeText(position);
            }
        }
    }

    /**
     * Fills hasVirtualizer, hasBassBoost and hasEqualizer from the effects the device reports. The
     * flags are only ever set to true, never cleared.
     */
    public final void queryAudioEffects() {
        try {
            AudioEffect.Descriptor[] effects = AudioEffect.queryEffects();
            for (AudioEffect.Descriptor effect : effects) {
                if (effect != null) {
                    if (effect.type != null && effect.type.equals(AudioEffect.EFFECT_TYPE_VIRTUALIZER)) {
                        hasVirtualizer = true;
                        // A virtualizer whose descriptor UUID matches this value also sets
                        // hasVirtualizerUuid, which showEqualizerDialog accepts as well as
                        // hasVirtualizer.
                        if (effect.uuid != null && effect.uuid.equals(UUID.fromString("1d4033c0-8557-11df-9f2d-0002a5d5c51b"))) {
                            hasVirtualizerUuid = true;
                        }
                    } else if (effect.type != null && effect.type.equals(AudioEffect.EFFECT_TYPE_BASS_BOOST)) {
                        hasBassBoost = true;
                    } else if (effect.type != null && effect.type.equals(AudioEffect.EFFECT_TYPE_EQUALIZER)) {
                        hasEqualizer = true;
                    } else if (effect.type != null) {
                        effect.type.equals(AudioEffect.EFFECT_TYPE_PRESET_REVERB);
                    }
                }
            }
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("EQZ is not supported ", e));
        }
    }

    public final void applyRotation(int rotation) {
        // The stored rotate preference: 0 follows the sensor, 1 forces landscape, 2 forces
        // portrait, and any other value leaves the orientation unchanged.
        if (rotation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (rotation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (toolbar != null) {
                        try {
                            toolbar.animate().alpha(1.0F).setInterpolator(new DecelerateInterpolator()).start();
                            toolbar.setVisibility(View.VISIBLE);
                            playerController.showControlsDefault();
                        } catch (Exception e) {
                            if (toolbar != null && toolbar.getVisibility() == View.VISIBLE) {
                                toolbar.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }, 300L);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Fullscreen flags are reapplied every time the controls hide, because
                        // showing bars clears immersive mode.
                        hideSystemUi();
                        if (toolbar != null) {
                            toolbar.animate().alpha(0.0F).setInterpolator(new DecelerateInterpolator()).start();
                        }
                        // The toolbar is set to GONE 50 ms after its fade starts, so it no longer
                        // takes touches once it is transparent.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toolbar.setVisibility(View.GONE);
                            }
                        }, 50L);
                    } catch (Exception ex) {
                        if (toolbar != null && toolbar.getVisibility() == View.INVISIBLE) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                        if (playerController != null) {
                            playerController.showControlsDefault();
                        }
                    }
                }
            }, 300L);
        }
    }

    public final void clearStartPosition() {
        // Marks that no start position is saved. playbackPosition becomes C.TIME_UNSET.
        currentWindowIndex = -1;
        playbackPosition = -9223372036854775807L;
    }

    public final void applySavedBrightness() {
        // Sets the window brightness to the stored value when REMEMBER_BRIGHTNESS is on, and to
        // full brightness otherwise. A stored 0 becomes 0.05 so the screen never opens black.
        boolean remember = AppThemePrefrences.GetBooleanSharedPreference(getApplicationContext(), "REMEMBER_BRIGHTNESS", true);
        float value = 1.0F;
        if (remember) {
            value = AppThemePrefrences.GetFloatSharedPreference(getApplicationContext(), "SCREEN_BRIGHTNESS", 1.0F);
            if (value == 0.0F) {
                value = 0.05F;
            }
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = value;
        brightness = value;
        getWindow().setAttributes(attributes);
    }

    public void toggleQueuePanel() {
        // Opens the queue panel with its background, or collapses it. Collapsing here leaves the
        // background visible, unlike the queue menu item.
        if (slidingPanel != null) {
            if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                findViewById(IdRes.queue_background).setVisibility(View.VISIBLE);
            }
        }
    }

    public final void seekToSavedPosition() {
        try {
            if (playlistViewModel.getVideos() != null && currentIndex < playlistViewModel.getVideos().size()) {
                // The item's stored duration is multiplied by 1000 to compare it with
                // playbackPosition. A position at or past the end restarts from 0. For example, a
                // stored duration of 120 gives 120000, so a saved 125000 seeks to 0 instead.
                long duration = playlistViewModel.getVideos().get(currentIndex).getFileDuration() * 1000L;
                int windowIndex = currentWindowIndex;
                if (windowIndex != -1) {
                    if (playbackPosition >= duration) {
                        playbackPosition = 0L;
                    }
                    exoPlayer.seekTo(windowIndex, playbackPosition);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBrightnessScroll(float deltaRaw) {
        changeBrightness(deltaRaw);
    }

    public void changeBrightness(float vol) {
        // The drag distance is converted to a fraction of the screen width and added to the base
        // brightness. For example, 108 px on a 1080 px wide screen adds 0.1, so a base of 0.5
        // shows 60.
        float p = vol / displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int brightnessIntegerValue = (int) ((brightness + p) * 100.0F);
        if (brightnessIntegerValue >= 100) {
            showBrightnessDialog(100);
            layoutParams.screenBrightness = 1.0F;
            getWindow().setAttributes(layoutParams);
        } else if (brightnessIntegerValue < 0 || brightnessIntegerValue == 0) {
            showBrightnessDialog(0);
            layoutParams.screenBrightness = 0.01F;
            getWindow().setAttributes(layoutParams);
        } else {
            showBrightnessDialog(brightnessIntegerValue);
            layoutParams.screenBrightness = brightness + p;
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Copies playbackPosition into the current item so that loadLastPosition picks it up when the
     * item is prepared.
     */
    public final void saveLastPlayedDuration() {
        try {
            if (playlistViewModel != null && playlistViewModel.getVideos().get(currentIndex) != null) {
                playlistViewModel.getVideos().get(currentIndex).lastPlayedDuration = playbackPosition;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBrightnessScrollEnd() {
        // Gesture steps only change the window, so the value is read back from the window here and
        // persisted as the new base.
        brightness = getWindow().getAttributes().screenBrightness;
        try {
            AppThemePrefrences.SetFloatSharedPreference(getApplicationContext(), "SCREEN_BRIGHTNESS", brightness);
            dismissBrightnessDialog();
        } catch (Exception ignored) {
        }
    }

    public final void searchOnlineSubtitle() {
        // Checks for a network first so that the subtitle search dialog is not opened offline.
        if (!isNetworkAvailable()) {
            Toast toast = ToastUtils.makeWarning(getApplication(), "Internet is not available, please connect the internet", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        } else {
            loadOnlineSubtitle();
        }
    }

    public final void updateTitle() {
        // Cleared first so an out-of-range index leaves no title from the previous item.
        getSupportActionBar().setTitle("");
        if (playlistViewModel.getVideos() != null) {
            int index = currentIndex;
            if (index > -1 && index < playlistViewModel.getVideos().size() && playlistViewModel.getVideos().get(currentIndex) != null) {
                getSupportActionBar().setTitle(playlistViewModel.getVideos().get(currentIndex).file_name);
            }
        }
    }

    /**
     * Builds the equalizer dialog. It requires a player and an equalizer, otherwise nothing is
     * shown. eqDialogView is assigned before applyEqualizerSettings runs, so that method fills the
     * band seek bars instead of writing levels directly.
     */
    public void showEqualizerDialog(Context context, EqualizerCallBack callback) {
        if (exoPlayer != null && equalizer != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            eqDialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_equalizer, null);
            View eqSwitch_temp = eqDialogView.findViewById(IdRes.equalizer_header);
            builder.setView(eqDialogView);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            eqAlertDialog = builder.create();
            View mengGaliDiBawah = eqDialogView.findViewById(IdRes.equalizer_disabled_overlay);
            eqAlertDialog.show();
            queryAudioEffects();
            applyEqualizerSettings();
            presetRecycler = (RecyclerView) eqDialogView.findViewById(IdRes.preset_recycler);
            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(presetRecycler);
            presetRecycler.setOnFlingListener(snapHelper);
            queueOverlay = eqDialogView.findViewById(IdRes.equalizer_container);
            virtualizerBar = (SeekBar) eqDialogView.findViewById(IdRes.virtualizer_seekbar);
            bassBoostBar = (SeekBar) eqDialogView.findViewById(IdRes.bassboost_seekbar);
            // Both bars run 0 to 50 and are scaled by 20 into an effect strength of 0 to 1000.
            bassBoostBar.setMax(50);
            virtualizerBar.setMax(50);
            presetRecycler.setVisibility(View.VISIBLE);
            presetRecycler.setHasFixedSize(true);
            List<TagModel> tagItems = getPresetTags();
            if (tagItems != null && tagItems.size() > 0) {
                presetAdapter = new MultipleTagItemAdapter(this, this, tagItems, MultipleTagItemAdapter.FROM_INPUT.FROM_EXOPLAYER);
                presetRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                presetRecycler.setAdapter(presetAdapter);
                // The custom choice (101) selects adapter position 0. A preset index n selects
                // position n + 1.
                if (selectedPreset == 101) {
                    presetAdapter.setSelectedPosition(0);
                    presetRecycler.scrollToPosition(0);
                } else {
                    presetAdapter.setSelectedPosition(selectedPreset + 1);
                    presetRecycler.scrollToPosition(selectedPreset);
                }
            }
            lp.copyFrom(eqAlertDialog.getWindow().getAttributes());
            eqAlertDialog.getWindow().setAttributes(lp);
            eqAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.custom_border);

            bassBoostBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // For example, progress 30 gives strength 600, and progress 50 gives 1000,
                    // which is stored as 999. While the effects switch is off the strength changes
                    // but the effect stays disabled.
                    int strength = progress * 20;
                    try {
                        if (bassBoost != null) {
                            if (bassBoost.getStrengthSupported()) {
                                if (strength > 1000) {
                                    strength = 999;
                                }
                                if (eqEnabledState == 0) {
                                    bassBoost.setEnabled(strength > 0);
                                }
                                bassBoost.setStrength((short) strength);
                            } else {
                                bassBoost.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Error in E", e.toString());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Stores the strength, not the progress, which is why the restore step below
                    // divides by 20.
                    AppThemePrefrences.SetIntSharedPreference(getApplicationContext(),
                            AppThemePrefrences.MUSIC_BB_LAST_VALUE, seekBar.getProgress() * 20);
                }
            });

            virtualizerBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    int strength = progress * 20;
                    try {
                        if (virtualizer != null) {
                            if (virtualizer.getStrengthSupported()) {
                                if (strength > 1000) {
                                    strength = 999;
                                }
                                if (eqEnabledState == 0) {
                                    virtualizer.setEnabled(strength > 0);
                                }
                                virtualizer.setStrength((short) strength);
                            } else {
                                virtualizer.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Error in V", e.toString());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int value = seekBar.getProgress() * 20;
                    AppThemePrefrences.SetIntSharedPreference(getApplicationContext(),
                            AppThemePrefrences.MUSIC_VR_LAST_VALUE, value);
                }
            });

            if (hasVirtualizer || hasVirtualizerUuid) {
                // Restores the bar from the saved strength. For example, 600 gives progress 30,
                // and setting progress triggers the listener, which applies the strength again.
                int value = AppThemePrefrences.GetIntSharedPreference(this, AppThemePrefrences.MUSIC_VR_LAST_VALUE) / 20;
                value = value > 1000 ? 999 : value;
                virtualizerBar.setProgress(value);
            }

            if (hasBassBoost) {
                if (bassBoost.getStrengthSupported()) {
                    int value = AppThemePrefrences.GetIntSharedPreference(this, AppThemePrefrences.MUSIC_BB_LAST_VALUE) / 20;
                    value = value > 1000 ? 999 : value;
                    bassBoostBar.setProgress(value);
                } else {
                    bassBoost.setEnabled(false);
                }
            }

            // 1 means the user turned the effects off. The switch, the header colour and the
            // overlay covering the controls follow it.
            eqEnabledState = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), "EQ_ENABLED");
            eqSwitch = (SwitchCompat) eqDialogView.findViewById(IdRes.equalizer_switch);
            if (equalizer != null) {
                if (eqEnabledState == 1) {
                    setEffectsEnabled(false);
                    eqSwitch.setChecked(false);
                    eqSwitch_temp.setBackgroundColor(getResources().getColor(ColorIds.equalizer_disabled));
                    if (mengGaliDiBawah != null) {
                        mengGaliDiBawah.setVisibility(View.VISIBLE);
                    }
                } else {
                    setEffectsEnabled(true);
                    eqSwitch.setChecked(true);
                    if (mengGaliDiBawah != null) {
                        mengGaliDiBawah.setVisibility(View.GONE);
                    }
                }
            }

            eqSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The switch state is persisted with inverted meaning: checked stores 0 and
                    // unchecked stores 1.
                    if (isChecked) {
                        if (equalizer != null) {
                            if (mengGaliDiBawah != null) {
                                mengGaliDiBawah.setVisibility(View.GONE);
                                eqSwitch_temp.setBackgroundColor(getResources().getColor(ColorIds.equalizer_enabled));
                            }
                            eqEnabledState = 0;
                            setEffectsEnabled(true);
                            AppThemePrefrences.SetIntSharedPreference(getApplicationContext(), "EQ_ENABLED", 0);
                        }
                    } else if (equalizer != null) {
                        eqEnabledState = 1;
                        if (mengGaliDiBawah != null) {
                            mengGaliDiBawah.setVisibility(View.VISIBLE);
                            eqSwitch_temp.setBackgroundColor(getResources().getColor(ColorIds.equalizer_disabled));
                        }
                        setEffectsEnabled(false);
                        AppThemePrefrences.SetIntSharedPreference(getApplicationContext(), "EQ_ENABLED", 1);
                    }
                }
            });

            for (int i = 0; i < bandSeekBarIds.length; i++) {
                // Touching any band bar moves the preset strip to the custom tab even before the
                // value changes.
                eqDialogView.findViewById(bandSeekBarIds[i]).setOnTouchListener(this);
            }
        }
    }

    public final void showResumeSnackbar() {
        try {
            // The snackbar with its restart action appears only when resume applies, the item has
            // more than 3000 ms saved, and playback did not come from the background service or
            // the floating player.
            if (shouldResume() && playlistViewModel.getVideos() != null && playlistViewModel.getVideos().get(currentIndex) != null
                    && playlistViewModel.getVideos().get(currentIndex).lastPlayedDuration > 3000L
                    && !fromBackgroundService && !fromFloatingPlayer) {
                showSnackbar(getResources().getString(StringIds.resume_message));
            }
        } catch (Exception ignored) {
        }
    }

    public final void showSleepDialog(Context context, EqualizerCallBack callback) {
        // The dialog is stored in eqAlertDialog, the same field the equalizer dialog uses, so
        // dismissEqDialog closes whichever dialog was built last.
        sleepMinutes = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), "SLEEP_TIME");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View sleepDialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_sleep_timer, null);
        builder.setView(sleepDialogView);
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        eqAlertDialog = builder.create();
        eqAlertDialog.show();
        SeekBar sleepSeekBar = (SeekBar) sleepDialogView.findViewById(IdRes.sleep_seekbar);
        TextView sleepTimerValueTextView = (TextView) sleepDialogView.findViewById(IdRes.sleep_minutes_text);
        Button clearBtn = (Button) sleepDialogView.findViewById(IdRes.sleep_clear_button);
        Button cancelBtn = (Button) sleepDialogView.findViewById(IdRes.sleep_cancel_button);
        Button okButton = (Button) sleepDialogView.findViewById(IdRes.sleep_ok_button);
        TextView sleepTimer = (TextView) sleepDialogView.findViewById(IdRes.sleep_off_text);
        TextView minutTextView = (TextView) sleepDialogView.findViewById(IdRes.sleep_minutes_text);
        sleepOptions = (LinearLayout) sleepDialogView.findViewById(IdRes.sleep_options);
        dontAskCheckBox = (CheckBox) sleepDialogView.findViewById(IdRes.sleep_checkbox);
        sleepSeekBar.setProgress(PlaybackStore.defaultProgress);
        minutTextView.setText("0");
        // The saved minutes replace the default progress, so the bar opens at the last timer
        // length.
        sleepSeekBar.setProgress(sleepMinutes);
        param.copyFrom(eqAlertDialog.getWindow().getAttributes());
        eqAlertDialog.getWindow().setAttributes(param);
        eqAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.custom_border);

        if (sleepMinutes != 0) {
            sleepSeekBar.setProgress(sleepMinutes);
            sleepTimerValueTextView.setText(String.valueOf(sleepMinutes));
            sleepTimer.setVisibility(View.GONE);
            sleepOptions.setVisibility(View.VISIBLE);
        }

        sleepSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Zero shows the "off" text and hides the options. Any other value shows the
                // minutes.
                sleepMinutes = progress;
                if (progress == 0) {
                    sleepTimer.setVisibility(View.VISIBLE);
                    sleepOptions.setVisibility(View.GONE);
                } else {
                    sleepTimer.setVisibility(View.GONE);
                    sleepOptions.setVisibility(View.VISIBLE);
                    sleepTimerValueTextView.setText(String.valueOf(progress));
                    sleepSeekBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepMinutes == 0) {
                    dismissEqDialog();
                    // init must come before start because start posts to the handler that init
                    // creates. A zero duration goes through start's cancel branch and the stored
                    // SLEEP_TIME is left unchanged.
                    SleepTimer.init(getApplicationContext());
                    SleepTimer.start(sleepMinutes);
                    ToastUtils.makeInfo(getApplicationContext(), getResources().getString(StringIds.sleep_timer_off)).show();
                } else {
                    dismissEqDialog();
                    SleepTimer.init(getApplicationContext());
                    // Minutes are converted to milliseconds. For example, 15 minutes becomes
                    // 900000 ms, and start stores 15 back into SLEEP_TIME.
                    SleepTimer.start(sleepMinutes * 60000);
                    ToastUtils.makeSuccess(getApplicationContext(), getResources().getString(StringIds.sleep_timer_set) + " "
                            + sleepMinutes + " " + getResources().getString(StringIds.minutes)).show();
                }
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only removes the pending pause. The stored SLEEP_TIME is unchanged, so the
                // dialog still opens at that value.
                SleepTimer.cancel();
                dismissEqDialog();
                ToastUtils.makeSuccess(getApplicationContext(), getResources().getString(StringIds.sleep_timer_cleared)).show();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eqAlertDialog != null) {
                    eqAlertDialog.cancel();
                }
            }
        });
    }

    /**
     * Builds the source for currentIndex and starts it. If a subtitle already belongs to this
     * item, loadSubtitle prepares the merged source and playback starts without the resume
     * snackbar. A subtitle saved for this path is loaded in preference to a plain
     * prepare.
     */
    public final void playCurrent() {
        updateTitle();
        // createMediaSource also recomputes isNetworkStream, which the rest of this method reads.
        MediaSource source = mediaSource = createMediaSource();
        if (subtitlePath != null && currentIndex == subtitleVideoIndex) {
            // The subtitle branch sets the saved position before loadSubtitle, which prepares and
            // then seeks.
            loadLastPosition();
            loadSubtitle(subtitlePath, false);
            queueAdapter.refreshCurrent();
            queueAdapter.notifyDataSetChanged();
            startPlayer();
            return;
        }
        if (source != null) {
            if (exoPlayer != null) {
                // A subtitle remembered for this file path is attached automatically.
                String subPath = getSavedSubtitlePath();
                if (!TextUtils.isEmpty(subPath)) {
                    subtitlePath = subPath;
                    loadLastPosition();
                    loadSubtitle(subtitlePath, false);
                    // addListener registers this activity on the player for its video and event callbacks.
                    exoPlayer.addListener(this);
                    queueAdapter.refreshCurrent();
                    queueAdapter.notifyDataSetChanged();
                    FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "LOAD_SAVED_SUBTITLE", "SAVED_SUBTITLE");
                } else {
                    loadLastPosition();
                    exoPlayer.prepare(mediaSource);
                    exoPlayer.addListener(this);
                    seekToSavedPosition();
                    queueAdapter.refreshCurrent();
                    queueAdapter.notifyDataSetChanged();
                }
                FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "EXOPLAYER", "PLAYING_VIDEO", "PLAYED");
            } else {
                // initializePlayer itself calls playCurrent once the new player exists. This
                // branch then prepares the source again and seeks to the saved position.
                try {
                    initializePlayer();
                    exoPlayer.prepare(mediaSource);
                    loadLastPosition();
                    int windowIndex = currentWindowIndex;
                    if (windowIndex != -1) {
                        exoPlayer.seekTo(windowIndex, playbackPosition);
                    }
                    exoPlayer.addListener(this);
                    queueAdapter.refreshCurrent();
                    queueAdapter.notifyDataSetChanged();
                    FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "EXO_PLAYER", "PLAYING_VIDEO", "PLAYED");
                } catch (Exception ignored) {
                }
            }
            if (playerController != null) {
                playerController.hideAds();
            }
            // Network sources show a blocking spinner until the state listener or track info
            // closes it.
            if (isNetworkStream) {
                showProgressDialog();
            }
            playerController.seturlmode(isNetworkStream);
            showResumeSnackbar();
            // Playback is started explicitly, since a released and rebuilt player may have left
            // playWhenReady false.
            startPlayer();
        }
    }

    public void dismissBrightnessDialog() {
        try {
            if (brightnessDialog != null && brightnessDialog.isShowing()) {
                brightnessDialog.dismiss();
            }
        } catch (Exception exception) {
            ExtensionKt.logException(new Throwable("Brightness dialog dismiss error", exception));
        }
    }

    /**
     * Reapplies the saved equalizer choice, then bass boost and virtualizer, to the current player
     * session. With the dialog open it also positions the band seek bars. Without the dialog the
     * saved custom levels are written straight to the equalizer.
     */
    public final void applyEqualizerSettings() {
        selectedPreset = AppThemePrefrences.GetIntSharedPreference(this, "eqz_select_band");
        // 101 marks the user's own band values, as opposed to a device preset index.
        if ("101".equals("" + selectedPreset)) {
            if (equalizer != null && hasEqualizer) {
                short[] bandLevelRange = equalizer.getBandLevelRange();
                short min = bandLevelRange[0];
                short max = bandLevelRange[1];
                bandLevelMin = min;
                short numberOfBands = equalizer.getNumberOfBands();
                int[] seekValues = MyApplication.getEqualizerSelectedCustomeValue();
                if (eqDialogView != null) {
                    for (int i = 0; i < numberOfBands; i++) {
                        try {
                            SeekBar seekBarFa = (SeekBar) eqDialogView.findViewById(bandSeekBarIds[i]);
                            // Seek bars start at 0, so their range is max - min and progress is
                            // the level minus min. For example, a range of -1500 to 1500 gives max
                            // 3000, and a level of 0 is progress 1500.
                            seekBarFa.setMax(max - min);
                            seekBarFa.setProgress(seekValues[i]);
                            seekBarFa.setOnSeekBarChangeListener(this);
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    for (int i = 0; i < numberOfBands; i++) {
                        int level = seekValues[i];
                        // The saved progress is turned back into a level by adding the band
                        // minimum. For example, saved 1200 with a minimum of -1500 gives -300.
                        equalizer.setBandLevel((short) i, (short) (level + bandLevelMin));
                    }
                }
            }
        } else {
            if (equalizer != null && hasEqualizer) {
                // A device preset overwrites all band levels. They are then read back so the seek
                // bars and the saved custom values match the preset.
                equalizer.usePreset((short) selectedPreset);
                short[] bandLevelRange = equalizer.getBandLevelRange();
                short min = bandLevelRange[0];
                short max = bandLevelRange[1];
                bandLevelMin = min;
                short numberOfBands = equalizer.getNumberOfBands();
                if (eqDialogView != null) {
                    for (int i = 0; i < numberOfBands; i++) {
                        try {
                            short band = equalizer.getBand(bandFrequencies[i]);
                            SeekBar seekBarFa = (SeekBar) eqDialogView.findViewById(bandSeekBarIds[i]);
                            seekBarFa.setMax(max - min);
                            seekBarFa.setProgress(equalizer.getBandLevel(band) - min);
                            seekBarFa.setOnSeekBarChangeListener(this);
                            saveBandValue(bandSeekBarIds[i], equalizer.getBandLevel(band) - min);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
        if (exoPlayer != null) {
            // Bass boost and virtualizer are bound to the player's current audio session ID.
            setupBassBoost(exoPlayer.getAudioSessionId());
        }
        if (exoPlayer != null) {
            setupVirtualizer(exoPlayer.getAudioSessionId());
        }
    }

    @Override
    public void onPreviousClick() {
        playPrevious();
        sendViewEvent("PREV");
    }

    public final void dismissProgressDialog() {
        // The field is set to null so the next showProgressDialog builds a new dialog.
        if (progressDialog != null && progressDialog.isShowing() && ThemeUtils.getActivityIsAlive(this)) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void shareVideo() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        try {
            if (playlistViewModel.getVideos() != null && currentIndex < playlistViewModel.getVideos().size()
                    && playlistViewModel.getVideos().get(currentIndex).file_path != null) {
                // A stream has no local file, so its URL is shared as plain text.
                if (isNetworkStream) {
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    textIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing Video");
                    textIntent.putExtra(Intent.EXTRA_TEXT, playlistViewModel.getVideos().get(currentIndex).file_path
                            + " \n\n\nShared by http://share.example/app");
                    startActivity(Intent.createChooser(textIntent, "Share video"));
                } else {
                    File file = new File(playlistViewModel.getVideos().get(currentIndex).file_path);
                    // From Nougat on, a content URI from the FileProvider with a read grant is
                    // shared instead of a file URI.
                    if (ThemeUtils.isGreaterThanEqualsNougat()) {
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),
                                "com.ixrovel.video.downloader.provider", file));
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    }
                    startActivity(Intent.createChooser(share, "Share video"));
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Can't share this video, Security Issue!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onControllerVisibilityChanged(int visibility) {
        setToolbarVisibility(visibility);
    }

    public final void dismissEqDialog() {
        // Dismisses only while the activity is alive, so a dialog is never dismissed against a
        // destroyed window.
        if (eqAlertDialog != null && eqAlertDialog.isShowing() && ThemeUtils.getActivityIsAlive(this)) {
            eqAlertDialog.dismiss();
        }
    }

    /**
     * The dialog is built once and reused for the whole gesture. onBrightnessScrollEnd and
     * onBrightnessChanged dismiss it.
     */
    public void showBrightnessDialog(int brightnessIntegerValue) {
        if (brightnessDialog == null) {
            View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_brightness, null);
            brightnessText = (TextView) view.findViewById(IdRes.brightness_text);
            brightnessIcon = (ImageView) view.findViewById(IdRes.brightness_icon);
            brightnessIcon.setImageResource(ColorIds2.ic_brightness);
            brightnessIcon.setTag(ColorIds2.ic_brightness);
            brightnessProgress = (ProgressBar) view.findViewById(IdRes.brightness_progress);
            brightnessDialog = new Dialog(this, DialogStyles.transparent_dialog);
            brightnessDialog.setContentView(view);
            // The not-focusable, not-touch-modal and not-touchable flags let the swipe keep
            // reaching the player while the dialog is showing.
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = brightnessDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            brightnessDialog.getWindow().setAttributes(params);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        brightnessProgress.setProgress(brightnessIntegerValue);
        brightnessText.setText("" + brightnessIntegerValue);
        // The view tag records which icon is shown, so the icon is swapped only when the value
        // crosses zero and not on every step.
        if (brightnessIntegerValue < 0 || brightnessIntegerValue == 0) {
            if ((Integer) brightnessIcon.getTag() == ColorIds2.ic_brightness) {
                brightnessIcon.setBackgroundResource(ColorIds2.ic_brightness_off);
                brightnessIcon.setTag(ColorIds2.ic_brightness_off);
            }
        } else {
            if ((Integer) brightnessIcon.getTag() == ColorIds2.ic_brightness_off) {
                brightnessIcon.setBackgroundResource(ColorIds2.ic_brightness);
                brightnessIcon.setTag(ColorIds2.ic_brightness);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    public long getPlayerDuration() {
        long duration = 0L;
        try {
            // If the player is null the exception is caught and 0 is returned.
            duration = exoPlayer.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0L;
        } catch (Exception ignored) {
        }
        return duration;
    }

    public final void showProgressDialog() {
        // At most one spinner exists at a time. It can be cancelled with back but not by touching
        // outside.
        if (progressDialog == null && ThemeUtils.getActivityIsAlive(this)) {
            progressDialog = new AppProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public final void loadLastPosition() {
        // Sets playbackPosition for the item about to be prepared: the item's saved duration when
        // shouldResume allows, otherwise 0.
        try {
            if (shouldResume()) {
                playbackPosition = playlistViewModel.getVideos().get(currentIndex).lastPlayedDuration;
            } else {
                playbackPosition = 0L;
            }
        } catch (Exception exception) {
            playbackPosition = 0L;
        }
    }

    public final void showSeekDialog(String currentTime, long ms, String fullTime, long fullDuration) {
        // Built on first use and reused after that. If building it fails, later calls try again.
        if (seekDialog == null) {
            try {
                View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_seek, null);
                seekTimeText = (TextView) view.findViewById(IdRes.seek_time_text);
                seekDurationText = (TextView) view.findViewById(IdRes.seek_duration_text);
                seekDialog = new Dialog(this, DialogStyles.transparent_dialog);
                seekDialog.setContentView(view);
                seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                seekDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                seekDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams params = seekDialog.getWindow().getAttributes();
                params.gravity = Gravity.CENTER;
                seekDialog.getWindow().setAttributes(params);
            } catch (OutOfMemoryError | Exception ignored) {
            }
        }
        if (seekDialog != null && !seekDialog.isShowing()) {
            seekDialog.show();
        }
        if (seekTimeText != null) {
            seekTimeText.setText(currentTime);
            seekDurationText.setText("[" + fullTime + "]");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once overlay permission has been granted, the floating player opens right away.
        if (requestCode == 1009) {
            if (Settings.canDrawOverlays(this)) {
                Toast.makeText(getApplicationContext(), "Thank you!", Toast.LENGTH_SHORT).show();
                openFloatingPlayer();
            }
        } else if (requestCode == BrightnessHelper.WRITE_SETTINGS_REQUEST && BrightnessHelper.canWriteSettings(this)
                && BrightnessHelper.canWriteSettings(getApplicationContext())) {
            SpeedDialog.createBrightnessDialog(this, this);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        try {
            if (slidingPanel != null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                if (screenLocked) {
                    ToastUtils.makeNormal(getApplicationContext(), getResources().getString(StringIds.screen_locked)).show();
                    return;
                }
                EntryInterstitialSingletone.showInterstitialAdWithCallback(this, adCallback);
            }
        } catch (Exception e) {
            // If showing the ad with its callback throws, the plain ad call is made and the
            // activity leaves directly.
            EntryInterstitialSingletone.showInterstitialAd(this);
            super.onBackPressed();
        }
    }

    @Override
    public void onBrightnessChange(int value) {
        // Maps a 0 to 100 value onto the window. For example, 40 becomes 0.4 and 100 or more
        // becomes 1.0. Zero and negative values become 0.01 so the screen does not go dark.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (value >= 100) {
            attributes.screenBrightness = 1.0F;
            getWindow().setAttributes(attributes);
        } else if (value >= 0 && value != 0) {
            attributes.screenBrightness = value / 100.0F;
            getWindow().setAttributes(attributes);
        } else {
            attributes.screenBrightness = 0.01F;
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onBrightnessChanged() {
        // Saves the brightness chosen in the brightness dialog as the new base for gestures and
        // later sessions.
        brightness = getWindow().getAttributes().screenBrightness;
        try {
            AppThemePrefrences.SetFloatSharedPreference(getApplicationContext(), "SCREEN_BRIGHTNESS", brightness);
            dismissBrightnessDialog();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setLayoutDirection(0);
        // Orientation and brightness are set before super.onCreate, since both only touch the
        // window.
        applyRotation(AppThemePrefrences.GetRotateSharedPreference(getApplicationContext(), "rotate"));
        FloatingPreferences.isRunning = false;
        playWhenReady = true;
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        applySavedBrightness();
        // Passing null means the framework restores no saved state of its own. Only the values
        // read from savedInstanceState below are restored.
        super.onCreate(null);
        ThemeUtils.setLanguage(this);
        playlistViewModel = ViewModelProviders.of(this).get(PlaylistViewModel.class);
        // The queue arrives through the shared ExoPlayerDataHolder, not as intent extras.
        playlistViewModel.setVideos(ExoPlayerDataHolder.getVideoFiles());
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        fromDeepLink = getIntent().getBooleanExtra("FROM_DEEP_LINK", false);
        softwareDecoder = false;
        activeInstance = this;
        Intent intent = getIntent();
        // A fresh launch reads everything from the intent. A recreation takes the index and the
        // subtitle owner from the saved bundle.
        if (savedInstanceState == null) {
            readIntent(intent);
        } else {
            currentIndex = savedInstanceState.getInt("POS", 0);
            fromRecentVideo = savedInstanceState.getBoolean("isFromRecentVideo");
            subtitleVideoIndex = savedInstanceState.getInt("SUBTITLE_VIDEO_INDEX", -100);
            // The subtitle path is restored only for the item it belongs to.
            if (subtitleVideoIndex == currentIndex) {
                subtitlePath = savedInstanceState.getString("SUBTITLE_FILE_PATH");
            }
            resumePlayMode = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), "RESUME_PLAY");
            if (fromRecentVideo || shouldResume()) {
                playbackPosition = intent.getLongExtra("DURATION", 0L);
            }
            playbackPosition = intent.getLongExtra("DURATION", 0L);
        }
        setContentView(LayoutIds.activity_exo_video_player);
        subtitleEnabled = AppThemePrefrences.GetBooleanSharedPreference(getApplication(), "DEFAULT_SUBTITLE", false);
        hideSystemUi();
        playerController = (CustomExoPlayerController) findViewById(IdRes.player_controller);
        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        toolbar.setBackgroundResource(ColorIds2.toolbar_background);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        screenshotView = (ImageView) findViewById(IdRes.screenshot_image);
        playerView = (PlayerView) findViewById(IdRes.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();
        RecyclerView recyclerView = (RecyclerView) findViewById(IdRes.queue_recycler);
        recyclerView.setLayoutManager(queueLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        slidingPanel = (SlidingUpPanelLayout) findViewById(IdRes.sliding_layout);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // The adapter gets the view model's list, so removals in onSwiped change the same list the
        // adapter shows.
        queueAdapter = new QueueAdapter(playlistViewModel.getVideos(), this, 1);
        queueAdapter.refreshCurrent();
        recyclerView.setAdapter(queueAdapter);
        // Attaches the drag-to-reorder and swipe-to-remove behaviour defined in
        // queueTouchCallback.
        new ItemTouchHelper(queueTouchCallback).attachToRecyclerView(recyclerView);
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayer_app_agent"));
        playerFactory = new Timeline.Window();
        updateTitle();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Full audio focus is requested once for the whole screen and given up in onDestroy. Focus
        // changes arrive through audioFocusListener.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        repeatCurrent = PrefsHelper.isRepeatCurrent(getApplicationContext());
        repeatMode = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), "REPEAT_MODE");
        playerController.updateAudioTrackIcon(repeatMode);
        sendViewEvent("VIEW");
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimationIds.screenshot_fade);
        fadeAnimation.setAnimationListener(this);
        registerBatteryReceiver();
        RateUs.User_IS_HAPPY_FLAG = true;
        queryAudioEffects();
        if (queueAdapter != null) {
            queueAdapter.refreshCurrent();
        }
        // The interstitial counter and config are read off the main thread.
        UtilsKt.backGroundThread(continuation -> loadEntryAd(continuation));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilt on invalidateOptionsMenu, for example after onRepeatModeChanged, so the check
        // marks follow the current fields.
        getMenuInflater().inflate(MenuIds.exo_player_menu, menu);
        MenuItem item = menu.findItem(IdRes.action_subtitle);
        subtitleMenuItem = item;
        if (item != null) {
            item.setChecked(subtitleEnabled);
        }
        MenuItem bg = menu.findItem(IdRes.action_background_play);
        MenuItem shotMenu = menu.findItem(IdRes.action_screenshot);
        // Background play and screenshots are hidden for network streams.
        if (isNetworkStream) {
            bg.setVisible(false);
            shotMenu.setVisible(false);
        } else {
            bg.setVisible(true);
            shotMenu.setVisible(true);
            bg.setChecked(backgroundPlay);
        }
        if (ThemeUtils.isPreLollipop()) {
            MenuItem shotItem = menu.findItem(IdRes.action_screenshot);
            if (shotMenu != null) {
                shotItem.setVisible(false);
            }
        }
        MenuItem repeatItem = menu.findItem(IdRes.action_repeat);
        if (repeatItem != null && repeatItem.getSubMenu() != null) {
            // repeatMode is used as the position in the repeat submenu, so the modes must be in
            // the same order as its items.
            repeatItem.getSubMenu().getItem(repeatMode).setChecked(true);
        }
        // Kept so that onTracksReady can show or hide the audio-track item once tracks are known.
        audioMenuItem = menu.findItem(IdRes.action_audio_track);
        return true;
    }

    @Override
    public void onDecoderChanged(int decoderType) {
        // decoderType 0 asks for the hardware decoder and 1 for software. A request for the
        // current mode does nothing.
        if ((decoderType == 0 && !softwareDecoder) || (decoderType == 1 && softwareDecoder)) {
            return;
        }
        softwareDecoder = !softwareDecoder;
        updateStartPosition();
        initializePlayer();
        AppThemePrefrences.SetBooleanSharedPreference(getApplicationContext(), "SOFTWARE_DECODER", softwareDecoder);
        if (softwareDecoder) {
            ToastUtils.makeSuccess(getApplicationContext(), " S/W Decoder enabled  ").show();
        } else {
            ToastUtils.makeSuccess(getApplicationContext(), " H/W Decoder enabled ").show();
        }
        AppThemePrefrences.swDecoderMode = softwareDecoder;
    }

    @Override
    public void onDestroy() {
        // The session is saved, focus released and the player freed. Everything is in one try, so
        // an exception, for example from an out-of-range currentIndex, skips every step after it.
        super.onDestroy();
        ThemeUtils.setLanguage(this);
        FloatingPreferences.isRunning = false;
        try {
            // Recent entries are not saved when switching to the default player, for private
            // videos, or for http and https paths.
            if (!switchingToDefaultPlayer && !isPrivateVideo
                    && !playlistViewModel.getVideos().get(currentIndex).file_path.contains("http:")
                    && !playlistViewModel.getVideos().get(currentIndex).file_path.contains("https:")) {
                PlaybackStore.saveRecent(playlistViewModel.getVideos(), currentIndex, playbackPosition);
            }
            if (playlistViewModel.getVideos() != null && playlistViewModel.getVideos().get(currentIndex) != null) {
                new SaveBookmarkTask(getApplicationContext(), playlistViewModel.getVideos().get(currentIndex), playbackPosition).execute();
            }
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            if (audioHandler != null) {
                // Pending fade messages are removed so that none reach a released player.
                audioHandler.removeCallbacksAndMessages(null);
            }
            releasePlayerAndEffects();
            new ExitTask().execute();
            if (batteryReceiver != null) {
                try {
                    unregisterReceiver(batteryReceiver);
                } catch (Exception ignored) {
                }
            }
            ExoEqualizerSingleton.releaseEqualizer();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new queue replaces the current one in the same activity. The player is freed now and
        // rebuilt by the following onResume, because exoPlayer is null then.
        super.onNewIntent(intent);
        releasePlayerAndEffects();
        updateStartPosition();
        playWhenReady = true;
        clearStartPosition();
        setIntent(intent);
        playlistViewModel.setVideos(ExoPlayerDataHolder.getVideoFiles());
        queueAdapter.updateList(playlistViewModel.getVideos());
        // readIntent runs after clearStartPosition, so it sets a fresh index and position for the
        // new queue.
        readIntent(intent);
    }

    @Override
    @RequiresApi(api = 18)
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu handling. Branches that return true consume the item. The others fall through to
        // super.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == IdRes.action_brightness) {
            SpeedDialog.createBrightnessDialog(this, this);
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "EXOPLAYERSCREEN", "BRIGHTNESS_EXO");
            // The controls are hidden so that they do not cover the brightness dialog.
            playerController.hideControls();
        } else {
            if (id == IdRes.action_share) {
                shareVideo();
                FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "EXOPLAYERSCREEN", "SHARE_VIDEO_EXO");
                return true;
            }
            if (id == IdRes.action_queue) {
                FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "EXOPLAYERSCREEN", "CLICKED", "QUEUE");
                if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    findViewById(IdRes.queue_background).setVisibility(View.INVISIBLE);
                } else {
                    // The current item is scrolled into view before the queue panel opens.
                    queueLayoutManager.scrollToPositionWithOffset(currentIndex, 0);
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    findViewById(IdRes.queue_background).setVisibility(View.VISIBLE);
                }
                return true;
            }
            if (id == IdRes.action_screenshot) {
                takeScreenshot();
                FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "EXOPLAYERSCREEN", "CLICKED", "SCREENSHOT");
            } else if (id == IdRes.action_sleep) {
                showSleepTimer();
                playerController.hideControls();
            } else {
                if (id == IdRes.action_decoder) {
                    try {
                        DialogUtils.decoderDialog(activeInstance, this, !softwareDecoder);
                    } catch (Exception ignored) {
                    }
                    FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "EXOPLAYERSCREEN", "DECODER - " + softwareDecoder);
                    return true;
                }
                if (id == IdRes.action_equalizer) {
                    onEqualizerClick();
                    FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "EXOPLAYERSCREEN", "CLICKED", "EQZ");
                    return true;
                }
                if (id == IdRes.action_popup) {
                    onPopupPlay();
                    FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "EXOPLAYERSCREEN", "CLICKED", "POPUP_PLAY");
                    return true;
                }
                if (id == IdRes.action_info) {
                    if (currentIndex < 0) {
                        currentIndex = 0;
                    }
                    if (playlistViewModel != null && playlistViewModel.getVideos() != null) {
                        int size = playlistViewModel.getVideos().size();
                        if (size > currentIndex && currentIndex > -1 && ThemeUtils.getActivityIsAlive(this)) {
                            showVideoInfo(this, playlistViewModel.getVideos().get(currentIndex));
                        }
                    }
                    return true;
                }
                if (id == IdRes.action_help) {
                    DialogUtils.openHelpScreen(this);
                    return true;
                }
                if (id == IdRes.action_feedback) {
                    DialogUtils.feedbackDialog(this, ThemeUtils.SOFT_MODE_ERROR, null);
                    return true;
                }
                if (id == IdRes.action_background_play) {
                    // Checking the item turns on background play and leaves the screen. onStop
                    // then starts BackgroundPlayService with the current position.
                    if (item.isChecked()) {
                        backgroundPlay = false;
                        item.setChecked(false);
                    } else {
                        backgroundPlay = true;
                        item.setChecked(true);
                        onBackPressed();
                    }
                    return true;
                }
                if (id == IdRes.action_repeat_current) {
                    // Each repeat item updates the PrefsHelper flag, the field, the controller
                    // icon and the stored REPEAT_MODE together, so onPlaybackEnded and later
                    // sessions see the same mode.
                    PrefsHelper.setRepeatCurrent(getApplicationContext(), true);
                    repeatCurrent = true;
                    repeatMode = AudioTrackTypes.REPEAT_CURRENT;
                    playerController.updateAudioTrackIcon(repeatMode);
                    AppThemePrefrences.SetIntSharedPreference(getApplicationContext(), "REPEAT_MODE", repeatMode);
                    item.setChecked(true);
                    ToastUtils.makeSuccess(getApplicationContext(), "Repeat current mode enabled").show();
                    return true;
                }
                if (id == IdRes.action_play_in_order) {
                    PrefsHelper.setRepeatCurrent(getApplicationContext(), false);
                    repeatCurrent = false;
                    playerController.updateAudioTrackIcon(AudioTrackTypes.PLAY_IN_ORDER);
                    repeatMode = AudioTrackTypes.PLAY_IN_ORDER;
                    AppThemePrefrences.SetIntSharedPreference(getApplicationContext(), "REPEAT_MODE", repeatMode);
                    item.setChecked(true);
                    ToastUtils.makeSuccess(getApplicationContext(), "Play in order mode enabled").show();
                    return true;
                }
                if (id == IdRes.action_shuffle) {
                    PrefsHelper.setRepeatCurrent(getApplicationContext(), false);
                    repeatCurrent = false;
                    playerController.updateAudioTrackIcon(AudioTrackTypes.SHUFFLE);
                    repeatMode = AudioTrackTypes.SHUFFLE;
                    AppThemePrefrences.SetIntSharedPreference(getApplicationContext(), "REPEAT_MODE", repeatMode);
                    item.setChecked(true);
                    ToastUtils.makeSuccess(getApplicationContext(), "Shuffle mode enabled").show();
                    return true;
                }
                if (id == IdRes.action_repeat_all) {
                    PrefsHelper.setRepeatCurrent(getApplicationContext(), false);
                    repeatCurrent = false;
                    playerController.updateAudioTrackIcon(AudioTrackTypes.REPEAT_ALL);
                    repeatMode = AudioTrackTypes.REPEAT_ALL;
                    AppThemePrefrences.SetIntSharedPreference(getApplicationContext(), "REPEAT_MODE", repeatMode);
                    item.setChecked(true);
                    ToastUtils.makeSuccess(getApplicationContext(), "Repeat all mode enabled").show();
                    return true;
                }
                if (id == IdRes.action_subtitle_file) {
                    openSubtitleChooser();
                } else if (id == IdRes.action_online_subtitle) {
                    searchOnlineSubtitle();
                } else if (id == IdRes.action_subtitle) {
                    // The choice is persisted as DEFAULT_SUBTITLE. onCreate reads it and
                    // initializePlayer applies it to renderer index 2 of the next player.
                    if (item.isChecked()) {
                        subtitleEnabled = false;
                        if (trackSelector != null) {
                            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(2, false));
                        }
                        item.setChecked(subtitleEnabled);
                        AppThemePrefrences.SetBooleanSharedPreference(getApplication(), "DEFAULT_SUBTITLE", subtitleEnabled);
                    } else {
                        subtitleEnabled = true;
                        if (trackSelector != null) {
                            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(2, true));
                        }
                        item.setChecked(subtitleEnabled);
                        AppThemePrefrences.SetBooleanSharedPreference(getApplication(), "DEFAULT_SUBTITLE", subtitleEnabled);
                    }
                } else if (id == IdRes.action_audio_track && TrackSelectionDialog.canShow(trackSelector)) {
                    // The flag stays set until the dialog's dismiss callback clears it.
                    awaitingDualAudioResult = true;
                    TrackSelectionDialog.create(trackSelector, dialogInterface -> onTrackDialogDismissed(dialogInterface),
                            subtitleEnabled).show(getSupportFragmentManager(), null);
                    FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "EXOPLAYERSCREEN", "CLICKED", "DUAL_AUDIO");
                    playerController.hideControls();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // SDK 23 and below release the player here because there onStop may not run before the
        // activity is hidden. Later versions release in onStop.
        super.onPause();
        if (Util.SDK_INT <= 23) {
            updateStartPosition();
            releasePlayerAndEffects();
            startBackgroundPlay();
        }
        try {
            // Fills in a missing stored duration from the player, so later resume checks that
            // depend on it have a value.
            if (playlistViewModel.getVideos().get(currentIndex).getFileDuration() == 0L && exoPlayer != null) {
                playlistViewModel.getVideos().get(currentIndex).getFileInfo().setDuration(exoPlayer.getDuration());
            }
        } catch (Throwable ignored) {
        }
        // Progress is saved on every pause, whatever the SDK version.
        saveProgress();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(PlaybackException playbackError) {
        // Only ExoPlaybackException is handled, and anything else returns. The happy flag is
        // cleared for every error.
        ExoPlaybackException error = playbackError instanceof ExoPlaybackException ? (ExoPlaybackException) playbackError : null;
        RateUs.User_IS_HAPPY_FLAG = false;
        if (error == null) {
            return;
        }
        if (ThemeUtils.getActivityIsAlive(this) && exoPlayer != null) {
            FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "EXO_PLAYER", "PLAYING_VIDEO", "ERROR_IN_PLAYING");
            // Type 0 is a source error. Streams get the network feedback dialog. Local files first
            // retry with the other decoder, then go to the default player.
            if (error.type == 0) {
                try {
                    if (isNetworkStream) {
                        RateUs.User_IS_HAPPY_FLAG = false;
                        dismissProgressDialog();
                        DialogUtils.networkFeedbackDialog(this);
                        return;
                    }
                    if (formatRetryCount == 0) {
                        toggleDecoder();
                    } else {
                        openDefaultPlayer();
                    }
                    logPlaybackError("FORMAT ISSUE ExoPlaybackException.TYPE_SOURCE  " + error.getSourceException().getMessage());
                    return;
                } catch (Exception ignored) {
                }
            }
            // Type 2 is an unexpected error, which sends local files straight to the default
            // player.
            if (error.type == 2) {
                try {
                    if (isNetworkStream) {
                        dismissProgressDialog();
                        DialogUtils.networkFeedbackDialog(this);
                        return;
                    }
                    openDefaultPlayer();
                    logPlaybackError("FORMAT UNEXPECTED ISSUE ExoPlaybackException.TYPE_UNEXPECTED " + error.getUnexpectedException().getMessage());
                    return;
                } catch (Exception ignored) {
                }
            }
            int type = error.type;
            String errorMessage = null;
            // Type 1 is a renderer error. Only a failed decoder initialisation produces a message,
            // and other renderer errors are ignored.
            if (type == 1) {
                try {
                    Exception cause = error.getRendererException();
                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                        MediaCodecRenderer.DecoderInitializationException decoderException =
                                (MediaCodecRenderer.DecoderInitializationException) cause;
                        MediaCodecInfo codecInfo = decoderException.codecInfo;
                        // The message depends on the cause: a decoder query failure, a missing
                        // secure decoder, no decoder for the MIME type, or a named decoder that
                        // failed to start.
                        errorMessage = codecInfo == null || codecInfo.name == null
                                ? decoderException.getCause() instanceof MediaCodecUtil.DecoderQueryException
                                ? getString(StringIds.decoder_query_error)
                                : decoderException.secureDecoderRequired
                                ? getString(StringIds.no_secure_decoder, decoderException.mimeType)
                                : getString(StringIds.no_decoder, decoderException.mimeType)
                                : getString(StringIds.decoder_init_error, codecInfo.name);
                    }
                } catch (Exception ignored) {
                }
            }
            // A decoder message uses the same ladder as source errors: streams get the feedback
            // dialog, the first local failure toggles the decoder, and a repeat opens the default
            // player.
            if (errorMessage != null) {
                if (isNetworkStream) {
                    dismissProgressDialog();
                    DialogUtils.networkFeedbackDialog(this);
                } else if (formatRetryCount == 0) {
                    toggleDecoder();
                } else {
                    openDefaultPlayer();
                    logPlaybackError("Video Format/codec issue  " + errorMessage);
                }
            }
            return;
        }
        // Reached only when the activity is gone or the player is null.
        FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(), "EXO_PLAYER", "PLAYING_VIDEO", "PLAYER_NULL");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // States 2, 3 and 4 are buffering, ready and ended. Only network streams show the spinner
        // while buffering, and every state other than buffering closes it.
        if (playbackState == 2) {
            if (isNetworkStream) {
                showProgressDialog();
            }
        } else if (playbackState == 3) {
            if (isNetworkStream) {
                dismissProgressDialog();
            }
        } else if (isNetworkStream) {
            dismissProgressDialog();
        }
        if (playbackState == 4) {
            // The ended state is the only trigger for onPlaybackEnded.
            onPlaybackEnded();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        if (equalizer == null) {
            return;
        }
        if (seekBar.getId() == IdRes.seekbar_band_1) {
            try {
                equalizer.setBandLevel((short) 0, (short) (bandLevelMin + progresValue));
            } catch (Exception ignored) {
            }
        }
        if (seekBar.getId() == IdRes.seekbar_band_2) {
            try {
                equalizer.setBandLevel((short) 1, (short) (bandLevelMin + progresValue));
            } catch (Exception ignored) {
            }
        }
        if (seekBar.getId() == IdRes.seekbar_band_3) {
            try {
                equalizer.setBandLevel((short) 2, (short) (bandLevelMin + progresValue));
            } catch (Exception ignored) {
            }
        }
        if (seekBar.getId() == IdRes.seekbar_band_4) {
            try {
                equalizer.setBandLevel((short) 3, (short) (bandLevelMin + progresValue));
            } catch (Exception ignored) {
            }
        }
        if (seekBar.getId() == IdRes.seekbar_band_5) {
            try {
                equalizer.setBandLevel((short) 4, (short) (bandLevelMin + progresValue));
            } catch (Exception ignored) {
            }
        }
        saveBandValue(seekBar.getId(), progresValue);
        // Only a user drag marks the preset as custom. Progress set in code, as onTagClick and
        // applyEqualizerSettings do, arrives with fromUser false and keeps the selected preset.
        if (fromUser) {
            resetToCustomTab();
        }
    }

    @Override
    public void onRepeatModeChanged(int mode) {
        repeatMode = mode;
        // Only REPEAT_CURRENT sets the repeat flag that onPlaybackEnded checks. Every other mode
        // clears it.
        if (mode == AudioTrackTypes.REPEAT_CURRENT) {
            repeatCurrent = true;
            PrefsHelper.setRepeatCurrent(getApplicationContext(), true);
        } else {
            repeatCurrent = false;
            PrefsHelper.setRepeatCurrent(getApplicationContext(), false);
        }
        // The toast appears only for modes that have a name in MODE_NAMES. The mode is stored
        // either way.
        if (repeatMode < AudioTrackTypes.MODE_NAMES.length) {
            ToastUtils.makeSuccess(getApplicationContext(), AudioTrackTypes.MODE_NAMES[repeatMode]).show();
        }
        playerController.updateAudioTrackIcon(repeatMode);
        AppThemePrefrences.SetIntSharedPreference(getApplicationContext(), "REPEAT_MODE", repeatMode);
        // Rebuilds the options menu so the repeat submenu shows the new check.
        invalidateOptionsMenu();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only the index is restored here. The subtitle and position were handled in onCreate.
        super.onRestoreInstanceState(savedInstanceState);
        currentIndex = savedInstanceState.getInt("POS", 0);
    }

    @Override
    public void onResume() {
        // Returning to the screen cancels any resume still pending from a transient focus loss.
        inBackground = false;
        resumeAfterFocus = false;
        // On SDK 23 and below the player is built here. On later versions onStart has already
        // built it, so the null check skips a second build unless it failed.
        if (Util.SDK_INT <= 23 || exoPlayer == null) {
            try {
                NotificationIds.clear(this);
                initializePlayer();
            } catch (Exception e) {
                ExtensionKt.logException(new Throwable("p0 onResume ", e));
            }
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The subtitle is saved only for the item it belongs to. onCreate restores it only when
        // the indexes match.
        outState.putInt("POS", currentIndex);
        outState.putBoolean("isFromRecentVideo", fromRecentVideo);
        if (subtitlePath != null && currentIndex == subtitleVideoIndex) {
            outState.putString("SUBTITLE_FILE_PATH", subtitlePath);
            outState.putInt("SUBTITLE_VIDEO_INDEX", subtitleVideoIndex);
        }
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // On SDK 24 and above the player lives from onStart to onStop, so it keeps playing in
        // multi-window while paused. Notifications are cleared first.
        if (Util.SDK_INT > 23) {
            NotificationIds.clear(this);
            initializePlayer();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            // The position is captured before any release, so that the service or the next start
            // can continue from it.
            updateStartPosition();
            // The player is kept for background play or the floating-player handoff. Otherwise it
            // is released, but the audio effects are not.
            if (!backgroundPlay && !openingFloatingPlayer) {
                releasePlayer();
            }
            startBackgroundPlay();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onTagClick(TagModel tagObject, int position) {
        try {
            if (!"101".equalsIgnoreCase(tagObject.id)) {
                equalizer.usePreset(Short.parseShort(tagObject.id));
            }
            AppThemePrefrences.SetSharedPreference(this, "equilizer_selected_reverb", presetNames.get(Integer.parseInt(tagObject.id)));
            AppThemePrefrences.SetIntSharedPreference(this, "eqz_select_band", Integer.parseInt(tagObject.id));
            short numberOfBands = equalizer.getNumberOfBands();
            short[] bandLevelRange = equalizer.getBandLevelRange();
            short min = bandLevelRange[0];
            bandLevelMin = min;
            for (int i = 0; i < numberOfBands; i++) {
                short band = equalizer.getBand(bandFrequencies[i]);
                // Setting progress here fires onProgressChanged with fromUser false, so the new
                // preset is not immediately replaced by the custom tab.
                SeekBar seekBarFa = (SeekBar) eqDialogView.findViewById(bandSeekBarIds[i]);
                seekBarFa.setMax(bandLevelRange[1] - bandLevelRange[0]);
                seekBarFa.setProgress(equalizer.getBandLevel(band) - min);
                seekBarFa.setOnSeekBarChangeListener(this);
                saveBandValue(bandSeekBarIds[i], equalizer.getBandLevel(band) - min);
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) presetRecycler.getLayoutManager();
            int center = (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()) / 2;
            // Scrolls the strip a little past the tapped tag so that neighbouring tags stay in
            // view.
            presetRecycler.smoothScrollToPosition(position + 2);
            presetRecycler.setScrollY(center + 2);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the seek bar still handle the touch after the strip moves to the
        // custom tab.
        resetToCustomTab();
        return false;
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onVisibilityChange(int visibility) {
        setToolbarVisibility(visibility);
    }

    @Override
    public void onTransformChanged(Matrix matrix) {
        // Redraws the player view after the controller changes the zoom or pan matrix.
        playerView.invalidate();
    }

    public final String getSavedSubtitlePath() {
        String savedPath = "";
        try {
            // The key is the decimal string of the path's hashCode, the same key the subtitle
            // chooser and setSubtitlePath write. An empty result means nothing is saved.
            String hashKey = "" + playlistViewModel.getVideos().get(currentIndex).file_path.hashCode();
            savedPath = AppThemePrefrences.GetSharedPreference(getApplicationContext(), hashKey);
        } catch (Exception ignored) {
        }
        return savedPath;
    }

    public void showVideoInfo(Activity activity, VideoFileInfo mediaItem) {
        // Shows the file's name, duration, size, path and date in a list dialog. The OK button
        // only closes it.
        ArrayList<KeyValueModel> keyValueModelList = new ArrayList<>();
        keyValueModelList.add(new KeyValueModel(activity.getResources().getString(StringIds.file_name), mediaItem.file_name));
        keyValueModelList.add(new KeyValueModel(activity.getResources().getString(StringIds.duration), mediaItem.getFile_duration()));
        keyValueModelList.add(new KeyValueModel(activity.getResources().getString(StringIds.size), mediaItem.getStringSizeLengthFile()));
        keyValueModelList.add(new KeyValueModel(activity.getResources().getString(StringIds.path), mediaItem.file_path));
        keyValueModelList.add(new KeyValueModel(activity.getResources().getString(StringIds.date), mediaItem.getDateFormat()));
        new MaterialDialog.Builder(activity)
                .title(StringIds.properties)
                .theme(Theme.LIGHT)
                .positiveText(StringIds.ok_label)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .adapter(new KeyValueAdapter(keyValueModelList), null)
                .build()
                .show();
    }

    @Override
    public void onVolumeClick() {
        VolumeDialog.createVolumeDialog(this);
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void toggleNightMode() {
        playerController.updateNightMode();
    }

    @Override
    public void onAudioTrackButtonClicked() {
        // Opens the track dialog only when the selector has tracks to offer, as the menu item
        // does.
        if (TrackSelectionDialog.canShow(trackSelector)) {
            awaitingDualAudioResult = true;
            TrackSelectionDialog.create(trackSelector, dialogInterface -> onTrackDialogDismissed(dialogInterface),
                    subtitleEnabled).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onPlaybackPaused() {
        // Progress is saved every time the controller pauses, so bookmarks survive a crash while
        // paused.
        saveProgress();
    }

    public final List<TagModel> getPresetTags() {
        // Creates an equalizer at priority 0 on the player session if none exists yet, so it needs
        // a live player.
        if (equalizer == null) {
            equalizer = new Equalizer(0, exoPlayer.getAudioSessionId());
        }
        presetNames.clear();
        short numberOfPresets = equalizer.getNumberOfPresets();
        // Tag ids are the device preset indexes, so tag "3" applies preset 3 in onTagClick.
        for (short x = 0; x < numberOfPresets; x++) {
            String presetName = equalizer.getPresetName(x);
            presetNames.add(presetName);
        }
        if (presetNames != null) {
            ArrayList<TagModel> tabItems = new ArrayList<>();
            for (int i = 0; i < presetNames.size(); i++) {
                TagModel tagItem = new TagModel();
                tagItem.id = "" + i;
                tagItem.title = presetNames.get(i);
                // Marks the stored preset as selected. A custom selection (101) matches no tag.
                if (selectedPreset == i) {
                    tagItem.selected = true;
                }
                tabItems.add(tagItem);
            }
            return tabItems;
        }
        return null;
    }

    public final void showMessage(String str) {
        TextView toastNoTV = null;
        // The dialog is rebuilt on each call after the previous one closes, because the delayed
        // dismissal sets the field back to null.
        if (messageDialog == null) {
            View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_message, null);
            toastNoTV = (TextView) view.findViewById(IdRes.message_text);
            messageDialog = new Dialog(this, DialogStyles.transparent_dialog);
            messageDialog.setContentView(view);
            messageDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            messageDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            messageDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            messageDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = messageDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            messageDialog.getWindow().setAttributes(params);
            messageDialog.show();
        }
        if (toastNoTV != null) {
            toastNoTV.setText(str);
        }
        // The message closes itself 200 ms later, and only if the activity is still alive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ThemeUtils.getActivityIsAlive(ExoVideoPlayerActivity.this)) {
                    if (messageDialog != null && messageDialog.isShowing()) {
                        messageDialog.dismiss();
                        messageDialog = null;
                    }
                }
            }
        }, 200L);
    }

    public final MediaSource createMediaSource() {
        String outputText = "";
        Uri uri;
        try {
            // Network URLs are parsed as they are. Local items use their stored URI, falling back
            // to a file URI of the path.
            if (isNetworkStream = ThemeUtils.isNetworkStreamUrl(playlistViewModel.getVideos().get(currentIndex).file_path)) {
                outputText = playlistViewModel.getVideos().get(currentIndex).file_path;
                uri = Uri.parse(outputText);
            } else {
                outputText = Uri.encode(playlistViewModel.getVideos().get(currentIndex).file_path, "UTF-8");
                uri = playlistViewModel.getVideos().get(currentIndex).uri;
                if (uri == null) {
                    uri = Uri.fromFile(new File(playlistViewModel.getVideos().get(currentIndex).file_path));
                }
            }
        } catch (Exception exception) {
            ExtensionKt.logException(new Throwable("encoding issues " + outputText, exception));
            uri = null;
        }
        // If reading the item fails before outputText is set, mediaSource keeps its previous
        // value, and that value is returned.
        if (!TextUtils.isEmpty(outputText)) {
            mediaSource = buildMediaSource(uri, null);
            if (playerController != null) {
                playerController.setVideoFilePath(outputText);
            }
        }
        return mediaSource;
    }

    public final void showSnackbar(String message) {
        try {
            Snackbar snack = Snackbar.make(findViewById(IdRes.sliding_layout), message, Snackbar.LENGTH_SHORT);
            View view = snack.getView();
            TextView txt = (TextView) view.findViewById(com.google.android.material.R.id.snackbar_text);
            txt.setTextColor(getResources().getColor(ColorIds.snackbar_text));
            if (!isDestroyed() && ThemeUtils.checkNightMode(this)) {
                view.setBackgroundColor(ContextCompat.getColor(this, ColorIds.snackbar_background));
                txt.setTextColor(getResources().getColor(ColorIds.snackbar_text));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(this, ColorIds.snackbar_background));
                txt.setTextColor(getResources().getColor(ColorIds.snackbar_text));
            }
            // The restart action seeks to 0, undoing the automatic resume position.
            snack.setAction(getResources().getString(StringIds.restart_action), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exoPlayer != null) {
                        exoPlayer.seekTo(0L);
                    }
                }
            });
            snack.setActionTextColor(getResources().getColor(ColorIds.snackbar_action));
            snack.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setSubtitlePath(String path) {
        if (path != null) {
            try {
                loadSubtitle(path, true);
                String hashKey = "" + playlistViewModel.getVideos().get(currentIndex).file_path.hashCode();
                AppThemePrefrences.SetSharedPreference(getApplicationContext(), hashKey, path);
            } catch (Exception ignored) {
            }
        }
    }

    public final void hideSystemUi() {
        // Sticky fullscreen: both system bars are hidden and the layout runs under them, so the
        // video uses the whole display.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public final void startBackgroundPlay() {
        try {
            // Runs only with a non-empty queue, background play on and no floating-player handoff
            // in progress. The service gets the index and position and must start in the
            // foreground on Android O and later.
            if (playlistViewModel.getVideos() != null && playlistViewModel.getVideos().size() > 0 && backgroundPlay && !openingFloatingPlayer) {
                Intent intent = new Intent(this, BackgroundPlayService.class);
                intent.setAction("action_play");
                intent.putExtra("YOUTUBE_TYPE", ItemType.YOUTUBE_MEDIA_TYPE_PLAYLIST);
                intent.putExtra("CURRENTPOSTION", currentIndex);
                intent.putExtra("CURRENTDURATION", playbackPosition);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                ToastUtils.makeSuccess(getApplicationContext(), "Playing in background. Please check notification").show();
            }
        } catch (Exception ignored) {
        }
    }

    public final void initAudioEffects(int sessionId) {
        // The three effects come from ExoEqualizerSingleton for this session ID. A failure leaves
        // the earlier references unchanged.
        try {
            equalizer = ExoEqualizerSingleton.getInstance(sessionId);
            bassBoost = ExoEqualizerSingleton.getBassboost(sessionId);
            virtualizer = ExoEqualizerSingleton.getVirtualizer(sessionId);
        } catch (Exception ignored) {
        }
    }

    public final void openDownloader() {
        // Only sessions opened through a deep link go back to the downloader screen.
        if (fromDeepLink) {
            startActivity(new Intent("VIDEO_DOWNLOADER_ACTION"));
        }
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    public final void initializePlayer() {
        // Any previous player is freed first, so only one instance exists at a time.
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
        // The index is brought back into range before the first playCurrent, because intents and
        // restored state can carry stale values.
        clampCurrentIndex();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector.Parameters trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
        DefaultTrackSelector selector = trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        if (trackSelectorParameters != null) {
            selector.setParameters(trackSelectorParameters);
        }
        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(2, subtitleEnabled));
        // The software decoder setting prefers the extension (software) renderers.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this).setExtensionRendererMode(softwareDecoder
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
        // Decoder fallback lets ExoPlayer try another decoder when the preferred one fails to
        // start, before an error reaches onPlayerError.
        renderersFactory.setEnableDecoderFallback(true);
        exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).build();
        // Effects from the previous session are dropped before the new player reports its audio
        // session, which recreates them in onAudioSessionReady.
        ExoEqualizerSingleton.releaseEqualizer();
        playerController.setMediaPlayer(exoPlayer);
        if (playlistViewModel.getVideos() != null && currentIndex < playlistViewModel.getVideos().size()
                && playlistViewModel.getVideos().get(currentIndex) != null
                && playlistViewModel.getVideos().get(currentIndex).file_path != null) {
            playerController.setVideoFilePath(playlistViewModel.getVideos().get(currentIndex).file_path);
        }
        playerController.setExoMediaControllerListener(this);
        exoPlayer.addListener(this);
        playerView.setPlayer(exoPlayer);
        playerView.setUseController(false);
        playerController.playerView = playerView;
        // getCurrentWindowIndex() is the current window index. A fresh player reports 0, which marks the start
        // position as valid.
        currentWindowIndex = exoPlayer.getCurrentWindowIndex();
        if (playlistViewModel.getVideos() != null) {
            // playCurrent runs with the new player in place, so it takes its non-null-player
            // branch.
            playCurrent();
        }
        playerController.initClock();
        // A separate listener rebuilds the audio effects whenever the session ID changes, since
        // effects are bound to one session.
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onVolumeChanged(float volume) {
            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {
                try {
                    onAudioSessionReady();
                } catch (Exception ignored) {
                }
            }
        });
    }

    public void takeScreenshot() {
        // Without storage permission, the permission is requested and nothing is captured.
        // ScreenshotTask reports back through onScreenshotSaved.
        if (ThemeKt.hasStoragePermission(this)) {
            try {
                if (exoPlayer != null) {
                    long currentPosition = exoPlayer.getCurrentPosition();
                    if (playlistViewModel != null && playlistViewModel.getVideos() != null
                            && currentIndex < playlistViewModel.getVideos().size()
                            && playlistViewModel.getVideos().get(currentIndex) != null) {
                        screenshotPathValue = playlistViewModel.getVideos().get(currentIndex).file_path;
                        VideoFileInfo videoFileInfo = playlistViewModel.getVideos().get(currentIndex);
                        if (videoFileInfo != null) {
                            new ScreenshotTask(this, this, videoFileInfo, currentPosition, isPrivateVideo).execute();
                        }
                    }
                }
            } catch (Exception ex) {
                ExtensionKt.logException(new Throwable("Screenshots Crash", ex));
            }
        } else {
            ThemeKt.requestStoragePermission(this);
        }
    }

    /**
     * Reads the launch intent into the index, the start position and the source flags. readIntent
     * must run before the player is built, since playCurrent uses what it sets.
     */
    public final void readIntent(Intent intent) {
        fromBackgroundService = intent.getBooleanExtra("COMMING_FROM", false);
        fromFloatingPlayer = intent.getBooleanExtra("COMMING_FROM_FLOATING", false);
        resumePlayMode = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), "RESUME_PLAY", 0);
        fromRecentVideo = intent.getBooleanExtra("isFromRecentVideo", false);
        isPrivateVideo = intent.getBooleanExtra("COMMING_FROM_PRIVATE", false);
        if (fromBackgroundService) {
            currentIndex = intent.getIntExtra("CURRENTPOSTION", 0);
            backgroundPlay = false;
            // The background service's last position is preferred. Only 0 falls back to the
            // CURRENTDURATION extra.
            if ((playbackPosition = BackgroundPlayService.lastPosition) == 0L) {
                playbackPosition = intent.getLongExtra("CURRENTDURATION", 0L);
            }
            saveLastPlayedDuration();
            new StringBuilder().append("End Current Position ").append(playbackPosition);
        } else {
            currentIndex = intent.getIntExtra("POS", 0);
            if (!fromRecentVideo && !fromFloatingPlayer) {
                // Normal launches honour the resume mode. For example, in mode 2 an item whose
                // stored duration is 300 or less starts at 0 even if DURATION was passed.
                if (resumePlayMode == 1 || resumePlayMode == 0) {
                    playbackPosition = intent.getLongExtra("DURATION", 0L);
                } else if (resumePlayMode == 2) {
                    if (playlistViewModel.getVideos() != null && playlistViewModel.getVideos().get(currentIndex).getFileDuration() > 300L) {
                        playbackPosition = intent.getLongExtra("DURATION", 0L);
                    } else {
                        playbackPosition = 0L;
                    }
                } else {
                    playbackPosition = 0L;
                }
            } else {
                // Recent-list and floating-player launches always continue from DURATION, and the
                // value is copied into the item so that loadLastPosition finds it.
                playbackPosition = intent.getLongExtra("DURATION", 0L);
                saveLastPlayedDuration();
            }
        }
        // The intent's subtitle is kept only when it belongs to the item being opened.
        if ((subtitleVideoIndex = intent.getIntExtra("SUBTITLE_VIDEO_INDEX", -100)) == currentIndex) {
            subtitlePath = intent.getStringExtra("SUBTITLE_FILE_PATH");
        }
    }

    public final void logPlaybackError(String s) {
        try {
            // The file extension is added to the log so that failures can be grouped by format.
            String ext = ExoPlayerDataHolder.getExtension(playlistViewModel.getVideos().get(currentIndex).file_name);
            if (!TextUtils.isEmpty(ext)) {
                ExtensionKt.log(ext);
            }
            ExtensionKt.logException(new Throwable(s + ext));
        } catch (Exception ignored) {
        }
    }

    public final void onAudioSessionReady() {
        // Binds the effects to the current session and applies them when the user has effects on
        // (EQ_ENABLED 0). Otherwise they are created but left off.
        if (exoPlayer != null) {
            initAudioEffects(exoPlayer.getAudioSessionId());
            if (equalizer != null) {
                if ((eqEnabledState = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), "EQ_ENABLED")) == 0) {
                    queryAudioEffects();
                    setEffectsEnabled(true);
                    applyEqualizerSettings();
                } else {
                    setEffectsEnabled(false);
                }
            }
        }
    }

    public final void saveProgress() {
        // The position is written to the view model item, the history database, the shared
        // data-holder list and the bookmark map keyed by file path. An exception at any step skips
        // the ones after it.
        try {
            updateStartPosition();
            if (!isPrivateVideo && playlistViewModel.getVideos() != null && playlistViewModel.getVideos().get(currentIndex) != null) {
                playlistViewModel.videos.get(currentIndex).lastPlayedDuration = playbackPosition;
                VideoHistoryDbUtility.savePlayedVideoInDB(playlistViewModel.videos.get(currentIndex), false, false);
            }
            ExoPlayerDataHolder.getVideoFiles().get(currentIndex).lastPlayedDuration = playbackPosition;
            HashMap<String, Long> bookmarks = ExoPlayerBookmarkDataHolder.getBookmarks();
            if (bookmarks == null) {
                bookmarks = new HashMap<>();
            }
            // The bookmark map is keyed by file path, so two queue entries with the same path
            // share one saved position.
            bookmarks.put(playlistViewModel.getVideos().get(currentIndex).file_path, playbackPosition);
            ExoPlayerBookmarkDataHolder.setBookmarks(bookmarks);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSeekGestureEnd() {
        // Ends a seek gesture by closing the shared seek dialog.
        try {
            if (seekDialog != null && seekDialog.isShowing()) {
                seekDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public boolean isNetworkAvailable() {
        // True only when an active network reports that it is connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public final void updateStartPosition() {
        if (exoPlayer != null) {
            currentWindowIndex = exoPlayer.getCurrentWindowIndex();
            // isCurrentWindowSeekable() reports whether the current window can be sought in. If not, the
            // position is set to C.TIME_UNSET. Negative positions are raised to 0.
            playbackPosition = exoPlayer.isCurrentWindowSeekable() ? Math.max(0L, exoPlayer.getCurrentPosition()) : -9223372036854775807L;
        }
    }

    public final boolean shouldResume() {
        // For example, in mode 2 an item with a stored duration of 4000 resumes and one with 2000
        // starts over. Modes other than 0, 1 and 2 never resume.
        return resumePlayMode == 0 || resumePlayMode == 1
                || (resumePlayMode == 2 && playlistViewModel.getVideos() != null
                && playlistViewModel.getVideos().get(currentIndex).getFileDuration() > 3000L);
    }

    public final void clampCurrentIndex() {
        // Any negative index or index at or past the end becomes 0. An empty list is left alone.
        if (playlistViewModel.getVideos() != null && playlistViewModel.getVideos().size() > 0) {
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            if (currentIndex > playlistViewModel.getVideos().size() || currentIndex == playlistViewModel.getVideos().size()) {
                currentIndex = 0;
            }
        }
    }

    public final boolean isPlaying() {
        // Reports playWhenReady, so a paused-for-buffering player still counts as playing for the
        // focus logic.
        if (exoPlayer != null) {
            return exoPlayer.getPlayWhenReady();
        }
        return false;
    }

    /**
     * Creates the virtualizer with priority 10000 only if the device reported one, and applies the
     * saved strength with the same rule as bass boost. Without strength support it is turned off.
     */
    public final void setupVirtualizer(int sessionId) {
        try {
            if (hasVirtualizer) {
                if (virtualizer == null) {
                    virtualizer = new Virtualizer(10000, sessionId);
                }
                if (virtualizer.getStrengthSupported()) {
                    int value = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), AppThemePrefrences.MUSIC_VR_LAST_VALUE);
                    short strength = value > 0 ? (short) (value > 1000 ? 999 : value) : (short) 10;
                    virtualizer.setStrength(strength);
                } else {
                    virtualizer.setEnabled(false);
                    virtualizer.setStrength((short) 10);
                }
            }
        } catch (Exception e) {
            ToastUtils.makeError(getApplicationContext(), "Device is not supporting 3D effect.").show();
        }
    }

    // Picks a random index that differs from the previous pick when more than one item exists.
    public static class ShuffleSelector {
        /**
         * Starts at 0, so with more than one item the first pick is never index 0.
         */
        public int lastIndex;
        public final Random random = new Random();

        /**
         * Draws until the result differs from the previous pick, unless there is only one item.
         * maxRange must be positive, since Random.nextInt rejects 0.
         */
        public int pickNext(int maxRange) {
            int index;
            do {
                index = random.nextInt(maxRange);
            } while (index == lastIndex && maxRange > 1);
            lastIndex = index;
            return index;
        }
    }

    /**
     * A process-wide timer that pauses the static player after a delay. Because it is static, a
     * timer set here still runs after this activity is gone.
     */
    public static class SleepTimer {
        public static Context appContext;
        public static Handler sleepHandler;
        /**
         * When the timer fires it pauses the player, shows a toast and clears notifications, but
         * only if a player exists.
         */
        public static Runnable sleepRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (exoPlayer != null) {
                        exoPlayer.setPlayWhenReady(false);
                        Context context = appContext;
                        ToastUtils.makeSuccess(context, context.getResources().getString(StringIds.sleep_timer_finished)).show();
                        NotificationIds.clear(activeInstance);
                    }
                } catch (Exception ignored) {
                }
            }
        };

        /**
         * Must be called before start, which posts to the handler created here. The handler is
         * created once and reused.
         */
        public static void init(Context context) {
            appContext = context;
            if (sleepHandler == null) {
                sleepHandler = new Handler();
            }
        }

        /**
         * Any earlier timer is removed first, so only one is pending. Durations of 1000 ms or less
         * cancel instead. For example, 1800000 ms stores 30 minutes and fires in half an hour.
         */
        public static void start(int duration) {
            try {
                if (sleepRunnable != null) {
                    sleepHandler.removeCallbacks(sleepRunnable);
                    if (duration > 1000) {
                        AppThemePrefrences.SetIntSharedPreference(appContext, "SLEEP_TIME", duration / 60000);
                        sleepHandler.postDelayed(sleepRunnable, duration);
                    } else {
                        cancel();
                    }
                }
            } catch (Exception exception) {
                Log.e("Error", exception.toString());
            }
        }

        /**
         * Removes the pending pause, if any, and leaves the stored minutes unchanged.
         */
        public static void cancel() {
            if (sleepHandler != null && sleepRunnable != null) {
                sleepHandler.removeCallbacks(sleepRunnable);
            }
        }
    }
}
