/*
 * Builds an ExoPlayer attached to an inflated PlayerView with no on-screen controls, and plays a
 * list of video files as one concatenated playlist. The constructor stores the view and player in
 * static fields, so every instance uses whatever the latest constructor created. addListener
 * creates the dataSourceFactory that buildMediaSource hands to the SmoothStreaming, DASH, HLS and
 * progressive factories, so it has to run before playVideos. toMediaSource turns each
 * VideoFileInfo into a URI from a network URL, a given URI or a file path. playVideos joins the
 * results, prepares and seeks, then applies the saved repeat preference.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import app.playback.media.AudioTrackTypes;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

import res.LayoutIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.util.Util;

public class FloatingPlayerController implements VideoPlayerManager, Player.Listener {

    public Context context;
    /**
     * Static, so it is shared by all instances and replaced by each constructor; the same holds
     * for exoPlayer.
     */
    public static PlayerView playerView;
    public int startIndex;
    public static SimpleExoPlayer exoPlayer;

    /**
     * Rewritten by toMediaSource for each file, so it holds the result for the most recent file
     * converted.
     */
    public boolean networkStream = false;
    public DataSource.Factory dataSourceFactory;

    public FloatingPlayerController(Context context, DefaultTrackSelector.Parameters trackSelectorParameters) {
        this.context = context;
        // Inflated with a null root and no attachment, so the caller has to place getPlayerView()
        // into a layout.
        playerView = (PlayerView) LayoutInflater.from(this.context).inflate(LayoutIds.playerLayout, null, false);
        playerView.setUseController(false);
        exoPlayer = createExoPlayer(trackSelectorParameters, context);
        playerView.setPlayer(exoPlayer);
    }

    public static SimpleExoPlayer createExoPlayer(DefaultTrackSelector.Parameters trackSelectorParameters, Context context1) {
        SimpleExoPlayer _player;


        AdaptiveTrackSelection.Factory trackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector.ParametersBuilder trackSelectorParametersBuilder =
                new DefaultTrackSelector.ParametersBuilder(
                        context1);
        trackSelectorParametersBuilder.build();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context1, trackSelectionFactory);
        // Null parameters skip the setParameters call and leave the selector as constructed.
        if (trackSelectorParameters != null) {
            // These parameters become the base that buildUponParameters extends below.
            trackSelector.setParameters(trackSelectorParameters);
        }
        boolean preferSubtitle = false;

        // The fallback Context is used for the subtitle preference, the renderers factory and the
        // player builder.
        if (context1 == null) {
            context1 = MyApplication.getInstance();
        }
        preferSubtitle = AppThemePrefrences.GetBooleanSharedPreference(
                 context1, "DEFAULT_SUBTITLE", false
        );

        // The renderer at index 2 is disabled when DEFAULT_SUBTITLE is true and enabled when it is
        // false. All other parameters already on the selector are kept.
        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(2, preferSubtitle));
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context1);
        // Decoder fallback lets ExoPlayer try another decoder when the first one fails to
        // initialize.
        renderersFactory.setEnableDecoderFallback(true);
        _player = new SimpleExoPlayer.Builder(context1,renderersFactory).setTrackSelector(trackSelector).build();

        return _player;
    }

    @Override
    public void playVideos(int startIndex, long seekTo, List<VideoFileInfo> videoFileInfos) {
        // A null list is logged and ignored. An empty list, or one where no entry converts,
        // reaches no player call at all.
        if (videoFileInfos == null) {
            ExtensionKt.logException(new Throwable("Video List is Empty in Foating Player"));
            return;
        }

        int repeatMode = AppThemePrefrences.GetIntSharedPreference(context, "REPEAT_MODE");

        List<MediaSource> mediaSourceList = new ArrayList<>();
        for (int i = 0; i < videoFileInfos.size(); i++) {
            // Entries that convert to null are skipped, so startIndex refers to the concatenated
            // list: with three files where the second fails, window 1 is the third file.
            MediaSource videoSource = toMediaSource(videoFileInfos.get(i));
            if (videoSource != null) {
                mediaSourceList.add(videoSource);
            }
        }
        if (mediaSourceList.size() > 0 && exoPlayer != null) {
            MediaSource finalSource = new ConcatenatingMediaSource(mediaSourceList.toArray(new MediaSource[mediaSourceList.size()]));
            this.startIndex = startIndex;
            // A startIndex of -1 means no start position, so prepare resets the position and no
            // seek follows. Any other value keeps the position and seeks to window startIndex at
            // seekTo milliseconds.
            boolean haveStartPosition = startIndex != -1;
            exoPlayer.prepare(finalSource, !haveStartPosition, false);
            exoPlayer.setPlayWhenReady(true);
            if (haveStartPosition) {
                exoPlayer.seekTo(startIndex, seekTo);
            }
            // Only one branch applies. SHUFFLE turns shuffle on without touching the repeat mode,
            // and a value that matches no constant leaves both settings unchanged.
            if (repeatMode == AudioTrackTypes.SHUFFLE) {
                exoPlayer.setShuffleModeEnabled(true);
            } else if (repeatMode == AudioTrackTypes.REPEAT_ONE) {
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            } else if (repeatMode == AudioTrackTypes.REPEAT_ALL) {
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            } else if (repeatMode == AudioTrackTypes.REPEAT_OFF) {
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
        }

    }

    @Override
    public PlayerView getPlayerView() {
        return playerView;
    }

    @Override
    public void addListener(Player.Listener listener) {
        // Every call replaces dataSourceFactory, with the singleton bandwidth meter as its
        // transfer listener; sources built earlier keep the factory they were given.
        TransferListener bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exoplayer_rox_agent"), bandwidthMeter);
        exoPlayer.addListener(listener);

    }

    public final MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        // With a null overrideExtension the type is inferred from the URI itself, so a path ending
        // in .m3u8 takes the HLS branch.
        int type = Util.inferContentType(uri, overrideExtension);
        com.google.android.exoplayer2.source.MediaSource mediaSource;
        switch (type) {
            case C.CONTENT_TYPE_SS:
                mediaSource = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.CONTENT_TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            default: {

                ExtensionKt.logException(new Throwable("Unsupported type: " + type));
                // The null return goes back through toMediaSource, and playVideos then skips that
                // entry.
                return null;
            }
        }
        return mediaSource;
    }

    @Override
    public void destroy() {
        // Releases the player through the static view, which every instance shares.
        playerView.getPlayer().release();
    }

    public final MediaSource toMediaSource(VideoFileInfo videoFileInfo) {
        Uri videoURI = null;
        String filePath = videoFileInfo.file_path;
        // Stays empty if the path cannot be checked or encoded, so no source is built.
        String encodedUrl = "";

        try {
            networkStream = ThemeUtils.isNetworkStreamUrl(filePath);

            if (!networkStream) {
                // A local file with no stored URI gets a file URI built from its path; otherwise
                // the stored URI is used as is.
                if (videoFileInfo.uri == null) {
                    encodedUrl = Uri.encode(filePath, "UTF-8");
                    videoURI = Uri.fromFile(new File(filePath));
                } else {
                    encodedUrl = Uri.encode(filePath, "UTF-8");
                    videoURI = videoFileInfo.uri;
                }
            } else {
                // A network URL is parsed directly, with no encoding.
                encodedUrl = filePath;
                videoURI = Uri.parse(encodedUrl);
            }
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("encoding issues " + encodedUrl, e));
        }

        // A local file with an empty file_path encodes to an empty string, so it yields null.
        if (!TextUtils.isEmpty(encodedUrl)) {
            return buildMediaSource(videoURI, null);
        }

        return null;
    }

}
