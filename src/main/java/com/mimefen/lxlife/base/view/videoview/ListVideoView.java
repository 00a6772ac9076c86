/*
 * Plays one ijkplayer instance through a TextureView. The texture's Surface is made when the
 * texture becomes available and handed to whatever player exists then. setVideoPath hands an
 * already available Surface to its new player, so the two steps may happen in either order.
 * Callers use setVideoPath and then prepareAsync. The prepared callback calls start, which starts
 * the player and a main-thread task that reports progress every 500 ms while playing. pause,
 * stopPlayback and release cancel that task, and release also frees the player.
 */
package com.mimefen.lxlife.base.view.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A video view for list pages: a TextureView that draws an ijkplayer. setVideoPath makes a new
 * player for the path, prepareAsync prepares it and playback starts once it is prepared.
 */
public class ListVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface OnVideoProgressListener {
        /**
         * progress is the played share (0..1) and position the played milliseconds.
         */
        void onProgress(float progress, long position);
    }

    private static final long PROGRESS_INTERVAL = 500;

    private IMediaPlayer mediaPlayer;
    private Surface surface;
    private boolean looping;
    private OnVideoProgressListener onVideoProgressListener;
    /**
     * Bound to the main looper, so progress callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while playing, so it ends on its own once playback
            // stops or the player is gone.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (onVideoProgressListener != null) {
                    long position = mediaPlayer.getCurrentPosition();
                    long duration = mediaPlayer.getDuration();
                    // An unknown duration (0 or less) reports 0 instead of dividing; for example,
                    // 15000 of 60000 ms reports 0.25.
                    onVideoProgressListener.onProgress(duration > 0 ? (float) position / duration : 0f, position);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public ListVideoView(Context context) {
        this(context, null);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        // Frees any previous player and cancels its progress task before a new player is made.
        release();
        mediaPlayer = new IjkMediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        // Applies the flag saved by setLooping, so looping can be chosen before any path is set.
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                start();
            }
        });
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setOnVideoProgressUpdateListener(OnVideoProgressListener listener) {
        onVideoProgressListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void prepareAsync() {
        if (mediaPlayer != null) {
            mediaPlayer.prepareAsync();
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // Removing before posting keeps a repeated start from running two progress loops.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progressTask);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        handler.removeCallbacks(progressTask);
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so the other methods treat the view as having no player until the next
            // setVideoPath.
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface is made each time, so a texture that is recreated after being destroyed
        // reaches the current player again.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // Detaches the player before the surface is released. Returning true lets the
            // TextureView release the SurfaceTexture itself.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
