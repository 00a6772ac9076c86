/*
 * Runs one report. It builds DeviceInfo, derives the hashed device id and a signature into params,
 * then either sends at once, stores the records, or stores them and uploads in pages. Stored
 * values decide the mode: reportFlag, reportTimestart and reportCount. Paging state is kept on
 * ReportManager, which ReportResponseHandler continues from.
 */
package app.auth2;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.auth.sdk.db.ReportStore;
import app.common.core.device.info.util.CommonUtils;

public class ReportTask implements Runnable {
    public final ReportManager manager;
    public final ReportParams params;
    public final boolean forceReport;

    public ReportTask(ReportManager manager, ReportParams params, boolean forceReport) {
        this.manager = manager;
        this.params = params;
        this.forceReport = forceReport;
    }

    @Override
    public void run() {
        try {
            // The store is created lazily on the first run and then kept on the manager.
            if (manager.store == null) {
                manager.store = new ReportStore(manager.context);
            }
            // && binds tighter than ||, so this covers three cases: type 4 with subtype 4, type 4
            // with authType 0, or type 3 with authType 0 unless the error code is 1031. Each of
            // these clears the stored uuid.
            if ("4".equals(params.sdkType) && "4".equals(params.sdkSubType) || "4".equals(params.sdkType) && "0".equals(params.authType) || "3".equals(params.sdkType) && "0".equals(params.authType) && !"1031".equals(params.errorCode)) {
                CommonUtils.putValue(manager.context, "uuid", new String());
            }
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.deviceUuid = DeviceHelper.getInstance().getUuid();
            deviceInfo.subscriberId = "";
            // subscriberId stays "" when the telephony service or the id is unavailable, or when
            // the call throws (for example, when the phone-state permission is missing).
            try {
                TelephonyManager telephonyManager = (TelephonyManager) manager.context.getSystemService(Context.TELEPHONY_SERVICE);
                //noinspection deprecation
                if (telephonyManager != null && telephonyManager.getSubscriberId() != null) {
                    //noinspection deprecation
                    deviceInfo.subscriberId = telephonyManager.getSubscriberId();
                }
            } catch (Exception e) {
                //no-op
            }
            deviceInfo.networkType = CommonUtils.getNetworkType(manager.context);
            deviceInfo.carrier = CommonUtils.getCarrier(manager.context);
            deviceInfo.protocolVersion = "2";
            deviceInfo.model = Build.MODEL;
            deviceInfo.brand = Build.BRAND;
            deviceInfo.deviceId = CommonUtils.hash((deviceInfo.deviceUuid + deviceInfo.subscriberId + deviceInfo.networkType + deviceInfo.carrier));
            // params.deviceId must be set before the signature below is computed, because the
            // signature includes it.
            params.deviceId = deviceInfo.deviceId;
            CommonUtils.putValue(manager.context, "DID", deviceInfo.deviceId);
            params.sign = CommonUtils.hash((params.deviceId + params.deviceUuid + params.subscriberId + params.networkType + params.protocolVersion + params.sdkType + params.sdkSubType + params.errorCode + params.extraA + params.extraB + params.extraC));
            Long reportTimestart = (Long) CommonUtils.getValue(manager.context, "reportTimestart", 1L);
            // 1 is the first-run default, so the start of the reporting window is stamped only
            // once here.
            if (1L == reportTimestart) {//1为首次默认值
                CommonUtils.putValue(manager.context, "reportTimestart", System.currentTimeMillis());
            }
            Long reportFlag = (Long) CommonUtils.getValue(manager.context, "reportFlag", 600L);
            // reportFlag -1 turns reporting off, 0 sends immediately without storing, and any
            // other value is a window in seconds. The default is 600, which is 600000 ms.
            if (reportFlag == -1L) {
                return;
            }
            if (reportFlag == 0L) {
                manager.report(deviceInfo, params);
            } else {
                //insert record
                manager.store.save(deviceInfo);
                manager.store.save(params, forceReport);
                // The empty branch lets the two type-4 cases skip the wait. Other reports stay
                // stored until the current time passes reportTimestart + 1000 × reportFlag ms.
                if (("4".equals(params.sdkType) && "4".equals(params.sdkSubType)) || ("4".equals(params.sdkType) && "0".equals(params.authType))) {
                } else if ((System.currentTimeMillis() <= (((Long) CommonUtils.getValue(manager.context, "reportTimestart", -1L))) + 1000 * reportFlag)) {
                    return;
                }
                //upload count
                Long reportCount = (Long) CommonUtils.getValue(manager.context, "reportCount", 100L);
                manager.reportCount = reportCount;
                if (manager.store.count() > 0) {
                    //calculate pages
                    manager.pageCount = (int) (Math.ceil(manager.store.count() * 1.0f / manager.reportCount * 1.0f));
                    //do upload
                    manager.uploadNextPage();
                    // Clearing retried lets ReportResponseHandler retry once for this upload run.
                    manager.retried = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
