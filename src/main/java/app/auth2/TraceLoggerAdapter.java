/*
 * Forwards the telecom account SDK's trace logging to AppLog under the tag TraceLogger,
 * concatenating both strings into one message per call.
 */
package app.auth2;

import app.auth.util.AppLog;
import cn.com.chinatelecom.account.api.TraceLogger;

public class TraceLoggerAdapter implements TraceLogger {
    public TraceLoggerAdapter(final ErrorReporter errorReporter) {
    }

    @Override
    public void debug(final String s, final String s2) {
        AppLog.log("TraceLogger", "debug===S==" + s + "S1==" + s2);
    }

    @Override
    public void info(final String s, final String s2) {
        AppLog.log("TraceLogger", "info===S==" + s + "S1==" + s2);
    }

    @Override
    public void warn(final String s, final String s2, final Throwable t) {
        // Concatenation logs only the throwable's toString text, or null, not its stack trace.
        AppLog.log("TraceLogger", "warn===S==" + s + "S1==" + s2 + "Throwable==" + t);
    }
}
