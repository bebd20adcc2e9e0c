/*
 * Keeps one MediaPlayer per surface. A URI from setVideoURI is opened only when both it and the
 * Surface exist, so the open often happens in onSurfaceTextureAvailable. Control calls made before
 * preparation are stored in playWhenReady and seekToMs and applied by the prepared listener, and
 * getCurrentPosition reports the pending seek until then. When the texture is destroyed, the
 * position is saved into seekToMs so the next surface reopens there. The video size reported by
 * the player drives onMeasure.
 */
package com.velvodor.fenster.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import player.ui.MediaControllerView;

/**
 * The fallback player's video view. It plays one video on a TextureView through the platform
 * MediaPlayer (the ijk engine it was built for is not part of this build). The aspect modes are
 * 0 fit, 1 fill, 3 match parent.
 */
public class IjkVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaController.MediaPlayerControl {

    public MediaPlayer mediaPlayer;
    public Surface surface;
    public Uri uri;
    /**
     * Pending start point in milliseconds; it is not reset after use, so a later reopen seeks
     * there again.
     */
    public int seekToMs;
    public boolean playWhenReady;
    /**
     * True only between the prepared callback and the next release; every player call below is
     * gated on it.
     */
    public boolean prepared;
    public int decodeMode;
    public int aspectRatio;
    public int videoWidth;
    public int videoHeight;
    public int bufferPercent;
    public MediaControllerView mediaController;
    public SurfaceTextureListener surfaceListener;

    public IjkVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /**
     * Opens the video and seeks to seekSeconds once it is prepared. startMode is kept for the
     * callers; playback starts through start().
     */
    public void setVideoURI(Uri uri, int seekSeconds, int startMode) {
        this.uri = uri;
        // Seconds become milliseconds: 90 gives 90000.
        this.seekToMs = seekSeconds * 1000;
        openVideo();
    }

    public void openVideo() {
        // Releasing first also clears prepared, so calls during the new preparation are queued,
        // not sent to a player still preparing.
        releasePlayer();
        // Without a surface, opening waits; onSurfaceTextureAvailable calls this again.
        if (uri == null || surface == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            // A queued seek and a queued start are applied in that order once the player is ready.
            if (seekToMs > 0) {
                mp.seekTo(seekToMs);
            }
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        // After completion a later prepare will not auto-start until start is called again.
        mediaPlayer.setOnCompletionListener(mp -> playWhenReady = false);
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // On a bad source the player is dropped and prepared stays false, so control calls
            // become no-ops.
            releasePlayer();
        }
    }

    public void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Stops playback and frees the player and its surface. */
    public void release() {
        playWhenReady = false;
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /** 0 hardware, 1 software; the platform player chooses its decoder, so the video is reopened where it was. */
    public void setDecodeMode(int mode) {
        decodeMode = mode;
        // Must read the position before openVideo, because releasing clears prepared and
        // getCurrentPosition would then return the old seekToMs.
        seekToMs = getCurrentPosition();
        openVideo();
    }

    public void setMediaController(MediaControllerView mediaController) {
        this.mediaController = mediaController;
    }

    /** The listener hears of this view's surface texture after the view has used it. */
    public void setOnPlayStateListener(SurfaceTextureListener listener) {
        this.surfaceListener = listener;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Mode 3 and an unknown video size keep the measured spec sizes. Example: view 1080x1920,
        // video 1920x1080: the video is wider, so fit gives height 1080*1080/1920 = 607 and fill
        // gives width 1920*1920/1080 = 3413.
        if (videoWidth > 0 && videoHeight > 0 && aspectRatio != 3) {
            boolean wider = videoWidth * height > width * videoHeight;
            // Fit keeps the whole frame inside; fill covers the view and crops the rest.
            if (wider == (aspectRatio != 1)) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Opening is retried here because setVideoURI may have run before any surface existed.
        surface = new Surface(texture);
        openVideo();
        if (surfaceListener != null) {
            surfaceListener.onSurfaceTextureAvailable(texture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceTextureSizeChanged(texture, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Position is captured before releasePlayer clears prepared, so the next surface resumes
        // at the same point.
        seekToMs = getCurrentPosition();
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceListener != null) {
            surfaceListener.onSurfaceTextureDestroyed(texture);
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceTextureUpdated(texture);
        }
    }

    @Override
    public void start() {
        playWhenReady = true;
        // Before preparation only the flag is set; the prepared listener starts playback.
        if (prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        // Pausing is only sent while the player is playing; otherwise clearing the flag is enough.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        // Before preparation this reports the queued seek rather than 0.
        return prepared ? mediaPlayer.getCurrentPosition() : seekToMs;
    }

    @Override
    public void seekTo(int pos) {
        if (prepared) {
            mediaPlayer.seekTo(pos);
        } else {
            // Stored and applied by the prepared listener.
            seekToMs = pos;
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }
}
