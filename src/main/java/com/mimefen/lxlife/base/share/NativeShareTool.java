// The app's own share helper: WeChat through the served OpenSDK, and in place of QQ's SDK (not served)
// the system share sheet aimed at the QQ apps.
package com.mimefen.lxlife.base.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.mimefen.lxlife.base.DataDictionary;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * 分享: links and pictures to WeChat through the WeChat OpenSDK (scene 0 a friend, 1 Moments;
 * without WeChat installed a toast says so), and to QQ and QZone through the system share sheet
 * of those apps (the QQ SDK is not served).
 */
public class NativeShareTool {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String QZONE_PACKAGE = "com.qzone";
    public static final int THUMB_SIZE = 150;

    public Activity activity;
    public IWXAPI api;

    public NativeShareTool(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, DataDictionary.getWechatAPPID(), true);
        api.registerApp(DataDictionary.getWechatAPPID());
    }

    public static NativeShareTool getInstance(Activity activity) {
        return new NativeShareTool(activity);
    }

    /**
     * A web page card: title, description, the drawable thumbRes as its picture, opening url.
     */
    public void shareSDKUrlToWechat(String title, String description, int thumbRes, String url, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), thumbRes);
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send("webpage", msg, scene);
    }

    /**
     * The picture at imagePath.
     */
    public void shareSDKImageToWechat(String imagePath, int scene) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return;
        }
        WXImageObject image = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(image);
        int thumbHeight = THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, Math.max(1, thumbHeight), true));
        send("img", msg, scene);
    }

    public void shareSDKUrlToQQ(Activity activity, String title, String summary, String imageUrl, String url) {
        shareText(activity, QQ_PACKAGE, title, summary, url);
    }

    public void shareSDKUrlToQZone(Activity activity, String title, String summary, String imageUrl, String url) {
        shareText(activity, QZONE_PACKAGE, title, summary, url);
    }

    public void shareSDKImageToQQ(Activity activity, String imagePath) {
        shareImage(activity, QQ_PACKAGE, "", imagePath);
    }

    public void shareSDKImageToQZone(Activity activity, String text, String imagePath) {
        shareImage(activity, QZONE_PACKAGE, text, imagePath);
    }

    private void send(String type, WXMediaMessage msg, int scene) {
        // The SDK itself only logs when WeChat is missing.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private void shareText(Activity activity, String packageName, String title, String summary, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + summary + " " + url);
        start(activity, intent);
    }

    private void shareImage(Activity activity, String packageName, String text, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        start(activity, intent);
    }

    private void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // The app is not installed.
            e.printStackTrace();
        }
    }
}
