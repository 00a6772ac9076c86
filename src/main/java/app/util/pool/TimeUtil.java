package app.util.pool;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

/**
 * Time related utils.
 */
public final class TimeUtil {
    public static final double NANOS_TO_MILLIS;

    static {
        // Equals 1 / 10^6, so multiplying nanoseconds gives milliseconds; for example, 2,500,000
        // ns becomes 2.5 ms.
        NANOS_TO_MILLIS = 1 / Math.pow(10, 6);
    }

    /** Gets {@link SystemClock#elapsedRealtimeNanos()}. */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long elapsedRealtimeNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    /**
     * Returns the milliseconds elapsed since the given value of {@link #elapsedRealtimeNanos()},
     * using the current value of {@link #elapsedRealtimeNanos()}.
     *
     * @param startNanos the value from {@link #elapsedRealtimeNanos()} that will be used as the
     *                   start time to subtract from the end time.
     */
    public static double elapsedMillisSince(long startNanos) {
        // startNanos must come from elapsedRealtimeNanos, which keeps counting through deep sleep.
        return (elapsedRealtimeNanos() - startNanos) * NANOS_TO_MILLIS;
    }
}
