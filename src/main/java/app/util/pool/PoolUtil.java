package app.util.pool;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

/**
 * Pool related utils.
 */
public final class PoolUtil {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] hexBuffer = new char[64];

    /**
     * Gets the hex string of the given bytes, written into a shared 64 char buffer when it fits.
     */
    public static String toHex(byte[] data) {
        // The buffer is shared across threads, so the lock covers both filling it and copying it
        // into the String.
        synchronized (hexBuffer) {
            char[] buffer = (data.length << 1) <= hexBuffer.length
                    ? hexBuffer : new char[data.length << 1];
            for (int i = 0; i < data.length; i++) {
                // Masking with 0xFF maps negative bytes to 0..255 before the nibble split. Each
                // byte fills two chars; for example, -1 becomes 255 and gives "ff", and 0xA5 gives
                // "a5".
                int v = data[i] & 0xFF;
                buffer[i << 1] = HEX_DIGITS[v >>> 4];
                buffer[(i << 1) + 1] = HEX_DIGITS[v & 0xF];
            }
            // String constructor copies buffer.
            return new String(buffer, 0, data.length << 1);
        }
    }

    /**
     * Checks current thread not in Main Thread.
     */
    public static boolean isNotMainThread() {
        return !isMainThread();
    }

    /**
     * Checks current thread in Main thread.
     */
    public static boolean isMainThread() {
        // myLooper returns null on a thread without a looper, so such a thread counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Gets the bitmap size in memory. */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getBitmapSize(Bitmap value) {
        try {
            return value.getAllocationByteCount();
        } catch (NullPointerException e) {
            // Fall back to the row based size.
        }
        // Reached when getAllocationByteCount throws NullPointerException. For example, 100 rows
        // of 400 bytes give 40000.
        return value.getRowBytes() * value.getHeight();
    }

    /** Gets the bitmap size. */
    public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
        int size = width * height;
        // A null config counts as ARGB_8888 at 4 bytes per pixel, so 100 x 50 gives 20000 bytes.
        Bitmap.Config bitmapConfig = config != null ? config : Bitmap.Config.ARGB_8888;

        int bytesPerPixel;
        switch (bitmapConfig) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            default:
                bytesPerPixel = 4;
        }
        return size * bytesPerPixel;
    }

    /** Asserts the method call in Main thread. */
    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    /**
     * Creates pool queue.
     */
    public static <T> Queue<T> newQueue(int size) {
        return new ArrayDeque<T>(size);
    }

    /**
     * Copies the values of the collection into a new list.
     */
    public static <T> List<T> copyToList(Collection<T> inList) {
        List<T> outList = new ArrayList<T>(inList.size());
        for (T t : inList) {
            outList.add(t);
        }
        return outList;
    }

    /** Both values must be positive or {@link Integer#MIN_VALUE}. */
    public static boolean bothPositive(int first, int second) {
        // Integer.MIN_VALUE is accepted like a positive value. Zero and all other negatives fail.
        return (first > 0 || first == Integer.MIN_VALUE)
                && (second > 0 || second == Integer.MIN_VALUE);
    }
}
