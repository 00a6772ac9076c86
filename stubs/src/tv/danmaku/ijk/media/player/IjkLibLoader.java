// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkLibLoader: the type of the loader
// IjkMediaPlayer.loadLibrariesOnce takes (the app passes null, the default loader).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
