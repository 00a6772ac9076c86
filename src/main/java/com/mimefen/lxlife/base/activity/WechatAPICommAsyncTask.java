/*
 * Fetches a user's profile in two HTTP steps on a worker thread behind a progress dialog that is
 * always shown, then reports a code to a callback. The first request at url must return
 * access_token and openid, which build a user-info request whose reply replaces resultjson.
 * onPostExecute closes the dialog and passes "1" or an error text, plus the last reply, to
 * commAsyncTaskIF.
 */
package com.mimefen.lxlife.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.mimefen.lxlife.base.util.APIOKHttpUtil;
import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.LogUtils;

import org.json.JSONObject;

public class WechatAPICommAsyncTask extends AsyncTask<Object, String, String>{
	public Dialog dialog;
	public Context context ;
	public CommAsyncTaskIF commAsyncTaskIF;
	public String resultjson = "";
	/**
	 * Fixed at 60 for both requests; no constructor changes it.
	 */
	public int timeOut = 60;
	public String url;

	public WechatAPICommAsyncTask(Context context,CommAsyncTaskIF commAsyncTaskIF, String url) {
		this.context = context;
		this.commAsyncTaskIF = commAsyncTaskIF;
		this.url = url;
	}
	@Override
	public void onPreExecute() {
		try {
			dialog = DialogUtil.show(context, "", "正在初始化微信信息...");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String doInBackground(Object... params) {
		try {
			APIOKHttpUtil http = new APIOKHttpUtil();
			resultjson = http.sendOKHttpRequest(timeOut,url,context);
			// Any reply containing the text "errcode" counts as an error and its errmsg is
			// returned, with resultjson left holding that error body.
			if (resultjson.contains("errcode")) {
				JSONObject json = new JSONObject(resultjson);
                return json.getString("errmsg");
            }else{
				try {
					JSONObject json = new JSONObject(resultjson);
					// A missing access_token or openid throws here and is caught below, giving the
					// profile-failure text rather than the network text.
					String url_ ="https://api.weixin.qq.com/sns/userinfo?access_token="+json.getString("access_token")+"&openid="+json.getString("openid");
					resultjson = http.sendOKHttpRequest(timeOut,url_,context);
					if (resultjson.contains("errcode")) {
						JSONObject json_ = new JSONObject(resultjson);
						return json_.getString("errmsg");
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "获取微信信息失败,请稍候重试!";
				}
			}
			// "1" is reached only when neither reply contained "errcode", and resultjson then
			// holds the profile reply.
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
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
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
