/*
 * A shared pool of 64 KB buffers. acquire reuses a queued buffer or allocates a new one. release
 * takes back only buffers of exactly that size, while fewer than 32 are queued.
 */
package app.util.pool;

import android.util.Log;

import java.util.Queue;

/**
 * Pool for byte arrays.
 *
 */
public final class ByteArrayPool {
    private static final int TEMP_BYTES_SIZE = 64 * 1024; // 64KB.
    public static final ByteArrayPool INSTANCE = new ByteArrayPool();

    public final Queue<byte[]> tempBytes = PoolUtil.newQueue(0);

    /**
     * Obtain bytes.
     */
    public byte[] acquire() {
        byte[] result;
        // The queue is an ArrayDeque, so access is locked; allocating a new buffer happens outside
        // the lock.
        synchronized (tempBytes) {
            result = tempBytes.poll();
        }

        if (result == null) {
            result = new byte[TEMP_BYTES_SIZE];
            if (Log.isLoggable("ByteArrayPool", Log.DEBUG)) {
                Log.d("ByteArrayPool", "Created temp bytes");
            }
        }
        return result;
    }

    /**
     * Release bytes.
     */
    public boolean release(byte[] data) {
        // Other sizes are rejected, so acquire only ever hands out 65,536-byte arrays.
        if (data.length != TEMP_BYTES_SIZE) {
            return false;
        }
        boolean accepted = false;
        synchronized (tempBytes) {
            // The cap holds at most 32 × 65,536 = 2,097,152 bytes; extra buffers are left to the
            // garbage collector.
            if (tempBytes.size() < 32) {
                accepted = true;
                tempBytes.offer(data);
            }
        }
        return accepted;
    }
}
