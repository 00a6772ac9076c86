/*
 * Runs one request to a given URL on a background thread, wrapped by an optional progress dialog.
 * onPreExecute shows the dialog, doInBackground fills resultjson and returns "1" or an error text,
 * and onPostExecute closes the dialog and passes both to the callback on the UI thread.
 */
package com.mimefen.lxlife.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.mimefen.lxlife.base.util.APIOKHttpUtil;
import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.LogUtils;

/**
 * GET of an outside API (the Taobao description API): no envelope, so a completed request answers
 * "1" with the raw body, a failed one an error text.
 */
public class APICommAsyncTask extends AsyncTask<Object, String, String> {
	public Dialog dialog;
	public String dialogTitle = "";
	public Context context;
	public boolean isShowDialog = true;
	public CommAsyncTaskIF commAsyncTaskIF;
	/**
	 * Stays "" when the request fails, so the callback then gets an empty body.
	 */
	public String resultjson = "";
	public int timeOut;
	public String url;

	public APICommAsyncTask(Context context, String dialogTitle, CommAsyncTaskIF commAsyncTaskIF,
			boolean isShowDialog, int timeOut, String url) {
		this.context = context;
		this.dialogTitle = dialogTitle;
		this.commAsyncTaskIF = commAsyncTaskIF;
		this.isShowDialog = isShowDialog;
		this.timeOut = timeOut;
		this.url = url;
	}

	@Override
	public void onPreExecute() {
		try {
			// With isShowDialog false, dialog stays null and onPostExecute skips dismissing it.
			if (isShowDialog)
				dialog = DialogUtil.show(context, "", dialogTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String doInBackground(Object... params) {
		try {
			resultjson = new APIOKHttpUtil().sendOKHttpRequest(timeOut, url, context);
			// "1" marks success for the callback; the body travels separately in resultjson.
			return "1";
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(e.getMessage());
			return "网络异常,请稍候重试!";
		}
	}

	@Override
	public void onPostExecute(String errcode) {
		try {
			// Null when no dialog was asked for or showing it threw.
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (commAsyncTaskIF != null) {
				// Runs after the dialog closes; its return value is ignored.
				commAsyncTaskIF.result(errcode, resultjson);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface CommAsyncTaskIF {
		String result(String errcode, String resultjson);
	}
}
