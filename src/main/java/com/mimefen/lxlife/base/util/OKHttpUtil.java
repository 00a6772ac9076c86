/*
 * Sends requests to the backend with OkHttp and returns the response body as text. backendUrl
 * rewrites each URL, request builds on that URL and adds the stored token, client makes a fresh
 * client with one timeout, and execute runs the call synchronously, so callers must stay off the
 * main thread. The JSON post and the file upload both go through request, then execute.
 */
package com.mimefen.lxlife.base.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the backend. The user's token, when one is stored, goes in the header "token".
 * The system property "lxlife.backend" (an origin such as http://127.0.0.1:8080), when set,
 * replaces the scheme, host and port of every http(s) URL; path and query stay.
 */
public class OKHttpUtil {
    public static final String BACKEND_PROPERTY = "lxlife.backend";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public Handler handler;

    public OKHttpUtil(Handler handler) {
        this.handler = handler;
    }

    public static String backendUrl(String url) {
        String origin = System.getProperty(BACKEND_PROPERTY, "");
        // The URL is left untouched when no origin is set, when the URL is null, or when HttpUrl
        // cannot parse it (it is not http or https).
        HttpUrl httpUrl = "".equals(origin) || url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        String query = httpUrl.encodedQuery();
        // Only the path and the query survive. With an origin set, the path /user/info and the
        // query id=7 become origin + "/user/info?id=7", and any fragment is dropped.
        return origin + httpUrl.encodedPath() + (query == null ? "" : "?" + query);
    }

    public static OkHttpClient client(int timeOut) {
        // One timeout, in seconds, applies to connect, read and write, and a new client is built
        // on each call.
        return new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .build();
    }

    public static Request.Builder request(String url, Context context) {
        Request.Builder builder = new Request.Builder().url(backendUrl(url));
        String token = new SharedPreferencesUtil(context).getAttribute("token");
        // getAttribute yields "" for a missing token, so logged-out requests carry no token
        // header.
        if (!"".equals(token)) {
            builder.header("token", token);
        }
        return builder;
    }

    public static String execute(Request request, int timeOut) throws Exception {
        Response response = client(timeOut).newCall(request).execute();
        try {
            // The body is read whole, and close in finally releases the connection even if reading
            // fails.
            return response.body().string();
        } finally {
            response.close();
        }
    }

    public String sendOKHttpRequest(String json, int timeOut, String url, Context context, boolean isAddHeader) throws Exception {
        // A null json is posted as an empty JSON body.
        Request request = request(url, context).post(RequestBody.create(JSON, json == null ? "" : json)).build();
        return execute(request, timeOut);
    }

    /**
     * Uploads the file at filePath as the multipart part "file", named fileName.
     */
    public String uploadImg(Context context, String url, String filePath, String fileName, int timeOut) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath)))
                .build();
        return execute(request(url, context).post(body).build(), timeOut);
    }
}
