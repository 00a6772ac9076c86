package com.mimefen.lxlife.base.util;

import android.content.Context;

import okhttp3.Request;

/**
 * Plain GET for outside APIs (WeChat's OAuth): no token header. The URL goes through
 * OKHttpUtil.backendUrl, so the backend setting redirects it like every other request.
 */
public class APIOKHttpUtil {

    public String sendOKHttpRequest(int timeOut, String url, Context context) throws Exception {
        Request request = new Request.Builder().url(OKHttpUtil.backendUrl(url)).get().build();
        return OKHttpUtil.execute(request, timeOut);
    }
}
