// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (a native video player,
// served by no registry). A plain stand-in: no native library is loaded and nothing is decoded.
// It keeps what it is told (data source, surface, looping, state) and answers as a player
// would: prepareAsync reports prepared on the main thread, the first start reports
// MEDIA_INFO_VIDEO_RENDERING_START, and the position advances with the wall clock while playing.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {

    public static boolean librariesLoaded;
    public static String profiledLibrary;

    public String dataSource;
    public Surface surface;
    public boolean looping;
    public boolean prepared;
    public boolean playing;
    public boolean released;
    public boolean renderingStarted;
    private long position;
    private long startedAt;
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        librariesLoaded = true;
    }

    public static void native_profileBegin(String libName) {
        profiledLibrary = libName;
    }

    public static void native_profileEnd() {
        profiledLibrary = null;
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (released || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!renderingStarted) {
            renderingStarted = true;
            if (onInfoListener != null) {
                onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onInfoListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    /**
     * Nothing is decoded, so the length is unknown.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
