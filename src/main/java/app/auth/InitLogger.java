/*
 * Receives init results and keeps SdkState.state in step: 1 on start, 0 on failure, 2 on success.
 * AccountOffCheck reads that state to decide whether to check again. For each result, processId
 * picks the start time and mark that elapsedMs and logMess are taken from. It also picks where the
 * result goes: handleInitResult for 2, the owner or a login start for 3, and otherwise the
 * InitCallback, posted to the background. Every result then goes to ReportUploader and AppLog.
 */
package app.auth;

import android.os.SystemClock;

import app.auth.core.log.AppLog;
import app.auth2.ConfigStore;
import app.auth2.ErrorReporter;
import app.auth2.LoginManager;
import app.auth2.ReportUploader;

/**
 * Records the end of the init process and reports it.
 *
 */
public class InitLogger implements ConfigStore.InitResultListener{

    /** Element: Owner instance */
    public final AuthSdk owner;

    /**
     * These fields hold only the values of the most recent callback; each call overwrites them
     * before recording.
     */
    public long elapsedMs;
    public String logMess;

    public InitLogger(AuthSdk sdk) {
        owner = sdk;
    }
    @Override
    public void onInitFailed(int errorCode, int processId, String errorDesc,
                                    String vendorId, String vendorCode, String vendorDesc) {
        // Resetting to 0 lets the next AccountOffCheck run start the check again.
        SdkState.state = 0;
        boolean reportFlag;
        switch (processId) {
            case 2:
                AuthSdk.handleInitResult(owner, errorCode, errorDesc);
                logMess = SdkState.startWallTime + "";
                elapsedMs = SystemClock.uptimeMillis() - SdkState.startUptime;
                reportFlag = true;
                break;
            case 3:
                owner.handleResult(errorCode, errorDesc);
                logMess = SdkState.defaultMark + "";
                elapsedMs = SystemClock.uptimeMillis() - SdkState.defaultUptime;
                // Process 3 failures are recorded with reportFlag false; processes 2 and others
                // pass true.
                reportFlag = false;
                break;
            default:
                elapsedMs = SystemClock.uptimeMillis() - SdkState.otherUptime;
                if (owner.initCallback != null) {
                    owner.postBackground(new InitStatusNotifier(owner, errorCode, errorDesc));
                }
                logMess = SdkState.otherMark + "";
                reportFlag = true;
                break;
        }
        // The "0" marks failure, where onInitSuccess passes "1". The same elapsed value fills both
        // duration arguments.
        ReportUploader.getInstance().record(errorCode, processId, "1", "0", errorDesc, logMess, elapsedMs, elapsedMs,
                vendorCode, vendorDesc, true, reportFlag);

        AppLog.log("ProcessLogger", "InitFailEnd===" + "code=" + errorCode + "processName==" + processId + "result==" + errorDesc + "innerCode==" + vendorCode + "innerDesc==" + vendorDesc);
    }
    @Override
    public void onInitStart(int processId) {
        SdkState.state = 1;
    }

    @Override
    public void onInitSuccess(int errorCode, int processId, String errorDesc, String innerDesc, boolean reportFlag) {
        // State 2 makes later AccountOffCheck runs only re-report status instead of checking
        // again.
        SdkState.state = 2;
        switch (processId) {
            case 2:
                elapsedMs = SystemClock.uptimeMillis() - SdkState.startUptime;
                logMess = SdkState.startWallTime + "";
                ErrorReporter.getInstance().reportStatus(processId);
                break;
            case 3:
                elapsedMs = SystemClock.uptimeMillis() - SdkState.defaultUptime;
                logMess = SdkState.defaultMark + "";
                LoginManager normalMgr = LoginManager.getInstance();
                // A successful process 3 init goes straight on to login with the owner's session
                // and params.
                normalMgr.startLogin(owner.sessionId, owner.authParams);
                break;
            default:
                if (owner.initCallback != null) {
                    owner.postBackground(new InitStatusNotifier(owner, errorCode, errorDesc));
                }
                logMess = SdkState.otherMark + "";
                elapsedMs = SystemClock.uptimeMillis() - SdkState.otherUptime;
                break;
        }

        // errorCode doubles as the inner code, as text, and the caller's reportFlag is passed
        // through unchanged.
        ReportUploader.getInstance().record(errorCode, processId, "1", "1", errorDesc, logMess, elapsedMs, elapsedMs, String.valueOf(errorCode), innerDesc, true, reportFlag);

        AppLog.log("ProcessLogger", "InitSuccessEnd===" + "code=" + errorCode + "processName==" + processId + "result==" + errorDesc + "innerCode==" + errorCode + "innerDesc=" + innerDesc);
    }
}
