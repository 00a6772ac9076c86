/*
 * Uploads the file named by fileName together with sendJson on a worker thread behind an optional
 * progress dialog, then reports a result code to a callback. onPreExecute shows the dialog,
 * doInBackground calls OKHttpUtil.uploadImg and reduces the reply's "res" object to a code, and
 * onPostExecute closes the dialog and passes that code plus the raw reply to commAsyncTaskIF. The
 * resultjson field carries the reply between the threads.
 */
package com.mimefen.lxlife.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.LogUtils;
import com.mimefen.lxlife.base.util.OKHttpUtil;

import org.json.JSONObject;

public class UploadCommAsyncTask extends AsyncTask<Object, String, String>{
	public Dialog dialog;
	public String dialogTitle = "";
	public CommAsyncTaskIF commAsyncTaskIF;
	public String sendJson = "";
	public String resultjson = "";
	public String url;
	public Handler handler;
	public String fileName;
	public int timeOut;
	public boolean isShowDialog = true;
	public Context context;
	public boolean isSaveSession;

	public UploadCommAsyncTask(Handler handler , Context context, String dialogTitle,
			CommAsyncTaskIF commAsyncTaskIF,boolean isShowDialog, String sendJson,int timeOut,String url,String fileName) {
		this.context = context;
		this.dialogTitle = dialogTitle;
		this.commAsyncTaskIF = commAsyncTaskIF;
		this.isShowDialog = isShowDialog;
		this.sendJson = sendJson;
		this.url = url;
		this.handler = handler;
		this.fileName = fileName;
		this.timeOut = timeOut;
	}
	@Override
	public void onPreExecute() {
		try {
			if (isShowDialog)
				dialog = DialogUtil.show(context, "", dialogTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String doInBackground(Object... params) {
		try {
			// The raw reply is kept before parsing, so a non-JSON reply still reaches the
			// callback; if the upload throws, resultjson stays "".
			resultjson = new OKHttpUtil(handler).uploadImg(context,url,sendJson,fileName,timeOut);
			JSONObject loginRes = new JSONObject(resultjson).getJSONObject("res");
			String errcode = loginRes.getString("errCode");
			// "1" and "-100" are returned as they are; every other errCode is replaced by the
			// server's msg so the caller can show it directly.
			if(errcode.equals("1")){
				return "1";
			}else if(errcode.equals("-100")){
				return "-100";
			}else{
				return loginRes.getString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(e.getMessage());
			// Upload failures and a reply lacking "res" or errCode share this one fixed
			// network-error text.
			return "网络异常,请稍候重试!";
		}
	}
	@Override
	public void onPostExecute(String errcode) {
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept apart from the dismiss block so the callback still runs if closing the dialog
		// throws.
		try {
			if(commAsyncTaskIF != null){
				commAsyncTaskIF.result(errcode,resultjson);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface CommAsyncTaskIF{
		String result(String errcode,String resultjson);
	}
}
