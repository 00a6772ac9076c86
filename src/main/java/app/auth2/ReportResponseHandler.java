/*
 * Handles the server reply for one report upload. Only a request marked isFinal moves the shared
 * ReportManager on: on success it removes the current stored record and uploads the next page
 * while pages remain, and on failure it calls finish.
 */
package app.auth2;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.http.HttpResponseHandler;
import app.common.core.device.info.util.CommonUtils;

public class ReportResponseHandler extends HttpResponseHandler {
    public final ReportManager manager;
    public final boolean isFinal;
    public final String requestTag;

    public ReportResponseHandler(final ReportManager manager, final boolean isFinal, final String requestTag) {
        this.manager = manager;
        this.isFinal = isFinal;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (CommonUtils.hasText(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // optInt returns 0 when retCode is missing, so a JSON reply without that key
                // counts as success.
                if (jsonObject.optInt("retCode") == 0) {
                    if (isFinal) {
                        //delete row in database by id
                        manager.store.remove(manager.store.current);
                        //upload next page
                        manager.pageCount--;
                        // pageCount counts the pages still to send. Once it reaches 0, no further
                        // upload is started.
                        if (manager.pageCount > 0) {
                            manager.uploadNextPage();
                        }
                    }
                } else {
                    if (isFinal) {
                        manager.finish();
                    }
                }
            } else {
                if (isFinal) {
                    manager.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (isFinal) {
                manager.finish();
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        try {
            // retried is shared across the manager, so only one retry happens until ReportTask
            // clears the flag. A later error finishes a final request.
            if (!manager.retried) {
                manager.retried = true;
                //do retry
                manager.retry(requestTag, isFinal);
            } else {
                if (isFinal) {
                    manager.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
