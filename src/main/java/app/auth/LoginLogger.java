/*
 * Receives login results and picks a report process (3 by default, 4 in one-key mode) and a result
 * code. It passes the result to the owner, then uploads a record and logs. Two durations travel
 * together: the elapsedMs parameter, which some branches reassign, and the elapsedMs field.
 * logMess keeps its old value wherever a branch does not set it.
 */
package app.auth;

import android.os.SystemClock;

import app.auth.core.log.AppLog;
import app.auth2.LoginManager;
import app.auth2.ReportUploader;
import app.util.base.data.common.helper.CommonUtils;

/**
 * Records the end of the login process and reports it.
 *
 */
public class LoginLogger implements LoginManager.LoginResultListener{

    /** Element: Owner instance */
    public final AuthSdk owner;

    public long elapsedMs;
    public String logMess;

    public LoginLogger(AuthSdk sdk) {
        owner = sdk;
    }


    @Override
    public void onLoginFailed(int code, String result, int processName, String innerCode,
                                     String innerDesc, long elapsedMs) {
        // Example: code 1031 records process 3 with result 3. The field gets the caller's
        // duration, and logMess is whatever was last set.
        int reportProcess = 3;
        int reportResult;
        // 1031 is tested before one-key mode, so it stays process 3 even in one-key mode.
        if (code == 1031){
            this.elapsedMs = elapsedMs;
            owner.handleResult(code, result);
            reportResult = 3;
        }else if (SdkState.oneKeyLoginMode){
            //报告一键登录异常
            if (code == 1011) {
                // This assigns the parameter, not the field; the parameter becomes the first
                // duration passed to record.
                elapsedMs = 0L;
                logMess = SdkState.oneKeyMark + "";
                reportResult = 0;
            } else if(code == 1023) {
                // If the operator is not "CTCC", the caller's duration is replaced by the time
                // since ctccUptime; otherwise it is kept.
                elapsedMs = !CommonUtils.getOperator(owner.context).equals("CTCC")
                        ? SystemClock.uptimeMillis() - SdkState.ctccUptime : elapsedMs;
                logMess = SdkState.ctccMark + "";
                reportResult = 2;
            }else {
                elapsedMs = !CommonUtils.getOperator(owner.context).equals("CTCC")
                        ? SystemClock.uptimeMillis() - SdkState.ctccUptime : elapsedMs;
                // This branch leaves logMess as it was, for example the time set by
                // recordStartTime.
                reportResult = 4;
            }
            // Every one-key failure measures the field from loginUptime, whatever branch ran
            // above.
            this.elapsedMs = SystemClock.uptimeMillis() - SdkState.loginUptime;
            AuthSdk.handleLoginResult(owner, code, result);
            reportProcess = 4;
        } else {
            // Example: 1023 gives "2", and any other code gives "3".
            reportResult = code != 1023 ? 3 : 2;
            logMess = SdkState.defaultMark + "";
            owner.handleResult(code, result);
            this.elapsedMs = SystemClock.uptimeMillis() - SdkState.defaultUptime;
        }

        StringBuilder infoBuilder = new StringBuilder()
                .append("LoginFailEnd===").append("code=").append(code)
                .append("processName==").append(reportProcess).append("result==");
        infoBuilder.append(result).append("innerCode==").append(innerCode).append("innerDesc==");
        AppLog.log("ProcessLogger", infoBuilder.append(innerDesc).toString());

        ReportUploader.getInstance().record(code, reportProcess, reportResult+"", "0", result, logMess, elapsedMs, this.elapsedMs, innerCode, innerDesc, false, false);

    }


    /**
     * Sets logMess to the current wall-clock time. That value is sent for 1031 failures and
     * one-key failures other than 1011 and 1023, unless a later call overwrites it.
     */
    public void recordStartTime(){
        this.logMess = System.currentTimeMillis()+"";
    }

    @Override
    public void onLoginSuccess(int code, String result, String innerCode, long elapsedMs) {
        String reportDesc = result;
        String reportResult = "2";
        int reportProcess;
        if (SdkState.oneKeyLoginMode) {
            // Code 1022 skips the owner and keeps result "2"; any other success notifies the owner
            // and reports "4" here or "3" below.
            if (code != 1022) {
                AuthSdk.handleLoginResult(owner, code, result);
                reportResult = "4";
                reportDesc = "\u4e00\u952e\u767b\u5f55\u6210\u529f";
            }
            this.elapsedMs = SystemClock.uptimeMillis() - SdkState.loginUptime;
            this.logMess = SdkState.oneKeyMark + "";
            reportProcess = 4;
        } else {
            if (code != 1022) {
                owner.handleResult(code, result);
                reportResult = "3";
            }
            this.logMess = SdkState.defaultMark + "";
            this.elapsedMs = SystemClock.uptimeMillis() - SdkState.defaultUptime;
            reportProcess = 3;
        }
        // "1" marks success, the code as text is the inner code, and reportDesc fills both
        // description arguments.
        ReportUploader.getInstance().record(code, reportProcess, reportResult, "1", reportDesc, logMess, elapsedMs, this.elapsedMs, "" + code, reportDesc, false, false);
        AppLog.log("ProcessLogger", "LoginSuccessEnd===" + "code=" + code + "processName==" + reportProcess
                + "result==" + result + "innerCode==");
    }

}
