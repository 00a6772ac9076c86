package app.util.pool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Inherits from InputStream, records the IOException of reads and skips instead of throwing it.
 */
public class RecyclableInputStream extends InputStream {
    /**
     * A shared pool of wrappers. Every access synchronizes on the queue itself.
     */
    public static final Queue<RecyclableInputStream> POOL = PoolUtil.newQueue(0);

    public InputStream stream;
    public IOException ioException;

    /** Get instance */
    public static RecyclableInputStream obtain(InputStream inputStream) {
        RecyclableInputStream result;
        synchronized (POOL) {
            result = POOL.poll();
        }

        if (result == null) {
            result = new RecyclableInputStream();
        }
        // recycle has already cleared a pooled wrapper's stream and error, so only the new stream
        // needs setting.
        result.stream = inputStream;

        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @return The return value is always 0, if an error occurs.
     */
    @Override
    public long skip(long byteCount) throws IOException {
        // IOException is stored in ioException, not thrown, so callers must check that field. A
        // failure looks like zero bytes skipped.
        long result = 0;

        try {
            result = stream.skip(byteCount);
        } catch (IOException e) {
            ioException = e;
        }

        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @return The return value is always -1, if an error occurs.
     */
    @Override
    public int read() throws IOException {
        // A failure returns -1, the same value as end of stream. Only ioException tells the two
        // apart.
        int result = -1;

        try {
            result = stream.read();
        } catch (IOException e) {
            ioException = e;
        }

        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @return The return value is always -1, if an error occurs.
     */
    @Override
    public int read(byte[] buffer) throws IOException {
        int result = -1;

        try {
            result = stream.read(buffer);
        } catch (IOException e) {
            ioException = e;
        }

        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @return The return value is always -1, if an error occurs.
     */
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result = -1;

        try {
            result = stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            ioException = e;
        }

        return result;
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    /**
     * Release the instance.
     */
    public void recycle() {
        // Clears state before pooling so the next obtain never sees the old stream or a stale
        // error. The wrapped stream is not closed here.
        ioException = null;
        stream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }
}
