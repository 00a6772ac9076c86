/*
 * Stamps shared start times, then acts on the shared SdkState.state. In state 0 it either reports
 * a disabled account or starts the config check. In state 2 it re-reports a finished init. Any
 * exception is reported with code 1014. InitLogger later measures process 2's elapsed time from
 * these stamps.
 */
package app.auth;

import android.os.SystemClock;

import app.auth2.ConfigStore;
import app.auth2.ErrorReporter;
import app.util.base.data.common.helper.CommonUtils;

/**
 * Starts the init process unless the account is disabled, or reports a finished one.
 *
 */
public class AccountOffCheck implements Runnable {

    /** Element: Owner instance */
    public final AuthSdk owner;
    public AccountOffCheck(AuthSdk sdk) {
        owner = sdk;
    }
    @Override
    public void run() {
        // Both stamps are taken before the switch, so the 1032 and 1014 reports measure uptime
        // from here too.
        SdkState.startWallTime = System.currentTimeMillis();
        SdkState.startUptime = SystemClock.uptimeMillis();
        try {

            switch (SdkState.state) {
                case 0:

                    // The stored value is cast to int and defaults to 0, so only an exact 1 blocks
                    // the check.
                    int accountOff = (int) CommonUtils.getValue(owner.context, "accOff", 0);
                    if (accountOff == 1) {
                        ErrorReporter.getInstance().report(1032, "\u7528\u6237\u88ab\u7981\u7528", 2, "1032",
                                "check_error", SystemClock.uptimeMillis() - SdkState.startUptime, true);
                    } else {
                        ConfigStore configStore = ConfigStore.getInstance();
                        // InitLogger handles processId 2 as the case timed from startUptime and
                        // startWallTime.
                        int processId = 2;
                        configStore.check(owner.sessionId, processId);
                    }
                    break;
                // InitLogger.onInitStart sets state 1 while a check is running, so nothing new is
                // started.
                case 1:
                    break;
                case 2:
                    ErrorReporter.getInstance().reportStatus(2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorDesc = "getPhoneInfoMethod()" + e.toString();

            ErrorReporter.getInstance().report(1014, errorDesc, 2,
                    "1014", e.getClass().getName(), SystemClock.uptimeMillis() - SdkState.startUptime, false);
        }
    }
}
