/*
 * Runnable that records the process start wall-clock time and uptime in the shared SdkState, logs
 * the process id, then passes that id to the handler's start.
 */
package app.auth2;

import android.os.SystemClock;

import app.auth.SdkState;
import app.auth.sdk.log.AppLog;

public class ProcessStartTask implements Runnable {
    public final ProcessHandler handler;
    public final int processId;

    public ProcessStartTask(final ProcessHandler handler, final int processId) {
        this.handler = handler;
        this.processId = processId;
    }

    @Override
    public void run() {
        // Both times are stored before handler.start runs, so anything it triggers reads this
        // run's start values.
        SdkState.processStartTime = System.currentTimeMillis();
        SdkState.processStartUptime = SystemClock.uptimeMillis();
        AppLog.log("ProcessLogger", "initStart===processName=" + processId);
        handler.start(processId);
    }
}
