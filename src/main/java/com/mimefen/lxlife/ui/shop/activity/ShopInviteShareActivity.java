/*
 * Builds and shares a shop invite poster for the logged-in user. init reads the user and deploy
 * settings from shared preferences. initData then either reuses a cached short link and poster
 * file, or asks InviteSharePresenter for a new short link; the presenter's success callback caches
 * the link encrypted and starts drawing the poster. Drawing runs on a worker thread and sends
 * mHandler a message with what 1, which leads to getPosterPath and initPoster showing the file and
 * dismissing the loading dialog. The two share buttons set shareType, and the popup's item code
 * then shares either a link from shortList or the image from posterList.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import common.base.util.helper.CommonUtils;
import common.json.core.JsonParser;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.share.NativeShareTool;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.ImageUtil;
import com.mimefen.lxlife.base.util.QRCodeUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.InviteSharePresenter;
import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.home.activity.SharePopWindows;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.view.mine.InviteShareView;
import com.my.gallery.views.BannerViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShopInviteShareActivity extends NewBaseActivity implements InviteShareView {

    //	标题相关
    public ImageButton leftBack;
    public Button shareLinkBtn;
    public Button shareImageBtn;

    public ImageView posterImg;
    public LinearLayout posterLL;
    public BannerViewPager bannerView;

    //    分享相关
    public NativeShareTool nativeShareTool;
    public Dialog dialog;
//    本地缓存相关
    public SharedPreferencesUtil sp;

    /**
     * shareType is "1" for link sharing and "2" for image sharing; the popup listener in
     * initSharePW reads it only when an item is picked.
     */
    public String userId = "", filePath = "", shareType = "1";
    public UserInfoVO uivo;
    /**
     * Drawn by getUserInfoBitmap on the first getPoster call and reused by later ones.
     */
    public Bitmap userInfoBitmap = null;

    /**
     * posterList holds local poster paths matched to banner indexes, h5UrlList the relative paths
     * sent for shortening, and shortList the full short links; the first link feeds the QR code
     * and the link shares.
     */
    public List<String> posterList = new ArrayList<>();
    public List<String> h5UrlList = new ArrayList<>();
    public List<String> shortList = new ArrayList<>();

    public InviteSharePresenter inviteSharePresenter;
    /**
     * cacheFileName names the encrypted short-link cache file; domainName ends up as the first
     * configured domain, the prefix for new short links.
     */
    public String cacheFileName = "";
    public String domainName = "";

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        nativeShareTool = NativeShareTool.getInstance(this);
        sp = new SharedPreferencesUtil(ShopInviteShareActivity.this);
        // A stored userInfo entry that parses to a UserInfoVO is required, since uivo is
        // dereferenced right after this and throughout the screen.
        uivo = new JsonParser().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
        userId = replaceStrNULL(uivo.getUserId());

        // The loading dialog stays up until initPoster shows the poster or a failure path
        // dismisses it; back can cancel it, but a touch outside can't.
        dialog = DialogUtil.show(ShopInviteShareActivity.this, "", "正在加载...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        initData();
    }

    private void initData() {
        // filePath is a prefix derived from the md5 of the user id, and poster names such as
        // poster1.jpeg are appended directly to it.
        filePath = FileUtils.getPosterImage(md5(userId));
        cacheFileName = md5(replaceStrNULL(uivo.getUserId()) + "shop_invite") + ".txt";
        String deployJson = sp.getAttribute("brokerageDeploy");
        // Without stored deploy settings, this default supplies the commission rates and a single
        // domain.
        if ("".equals(replaceStrNULL(deployJson))) {
            deployJson = "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.shop.example\",\"captchaType\":0}";
        }
        DeployDataVO deployDataVO = (DeployDataVO) CommonUtils.fromJson(deployJson, DeployDataVO.class);
        domainName = replaceStrNULL(deployDataVO.getDomains());
        // The domains value may hold comma-separated entries; only the first prefixes new links,
        // but a cached link matching any entry is still accepted.
        String[] domains = domainName.split(",");
        boolean getShortUrl = true;
        domainName = domains[0];

        File file2 = new File(FileUtils.getCacheFile(), cacheFileName);
        if (file2.exists()) {
            try {
                String cacheData = FileUtils.getFileContent(new File(FileUtils.getCacheFile(), cacheFileName));
                String result = Des3.decode(cacheData);
                ShortUrlDataVO shortUrlDataVO = new JsonParser().fromJson(result, ShortUrlDataVO.class);
                if ((shortUrlDataVO != null) && (shortUrlDataVO.getShortURLs() != null && shortUrlDataVO.getShortURLs().size() >= 0)) {
                    shortList.clear();
                    shortList.addAll(shortUrlDataVO.getShortURLs());
                    String tmp = shortList.get(0);
                    String shortTemp = tmp.substring(0, tmp.lastIndexOf("/"));
                    getShortUrl = true;
                    for (int i = 0; i < domains.length; i++) {
                        if (shortTemp.equals(domains[i])) {
                            getShortUrl = false;
                        }
                    }
                }
            } catch (Exception e) {
                // A cache that can't be read, decrypted or parsed leaves getShortUrl true, so a
                // fresh short link is requested.
                e.printStackTrace();
            }
        }

        // The network request is skipped only when both the poster file and a reusable short link
        // exist; otherwise getShortUrlSuccess draws a new poster from the new link.
        if ((new File(filePath + "poster1.jpeg").exists()) && !getShortUrl) {
            myDelay();
        } else {
            // Exactly one long URL is sent, and getShortUrlSuccess accepts the reply only if it
            // holds the same number of links.
            h5UrlList.add("/index/storeshare.html?userId=" + uivo.getUserId());
            inviteSharePresenter = new InviteSharePresenter(this, handler, this);
            ShortUrlSendVO shortUrlSendVO = new ShortUrlSendVO();
            shortUrlSendVO.setLongURLs(h5UrlList);
            inviteSharePresenter.getShortUrl(shortUrlSendVO);
        }
    }

    private void myDelay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 500 ms pause comes before initPoster reads posterImg's width and height,
                    // which are 0 until the view has been laid out.
                    Thread.sleep(500);
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so its messages
     * run there; what 1 means the poster file should now exist, whether it comes from the delay or
     * from getPoster's save.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getPosterPath();
            }
        }
    };

    /**
     * Runs on a worker thread. The background is scaled to 1125x2136, the user strip is placed at
     * y 1134 and a 225x225 QR code of url at (470, 1780), and the result is saved as filePath plus
     * name.
     */
    private void getPoster(final String name, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmapPoster = BitmapFactory.decodeResource(getResources(), R.drawable.shop_invite_share_bg, null);
                    bitmapPoster = Bitmap.createScaledBitmap(bitmapPoster, 1125, 2136, true);
                    if (userInfoBitmap == null) {
                        // getUserInfoBitmap waits on Glide's blocking get(), and here that wait
                        // happens on this worker thread rather than on the main thread.
                        getUserInfoBitmap();
                    }
                    bitmapPoster = ImageUtil.createWaterMaskBitmap(bitmapPoster, userInfoBitmap, 0, 1134);

                    Bitmap compressionBitmap = QRCodeUtils.generateBitmap(url, 225, 225, true);
                    bitmapPoster = ImageUtil.createWaterMaskBitmap(bitmapPoster, compressionBitmap, 470, 1780);

                    ImageUtil.qualityCompress1(bitmapPoster);
                    // After the file is written, the message makes getPosterPath find it and
                    // display it. If any step throws, the dialog is dismissed with a toast instead.
                    saveBitmap(filePath + name, bitmapPoster);

                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != dialog) {
                                dialog.dismiss();
                            }
                            showShortToast("获取失败,请稍后重试！");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The user strip of the poster, as the invite poster draws it at this poster's scale: the
     * avatar (the default one when it can't be loaded), the nickname and the invite code.
     */
    private void getUserInfoBitmap() {
        // The default avatar is kept when there is no avatar URL or when the download throws.
        Bitmap headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.userimg_default_bg, null);
        try {
            if (!"".equals(replaceStrNULL(uivo.getHeadPortrait()))) {
                // get() blocks until Glide delivers a 165x165 bitmap, so this method only works
                // when called off the main thread.
                headBitmap = Glide.with(this).load(uivo.getHeadPortrait()).asBitmap().into(165, 165).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty custom invite code takes precedence over the assigned invite code.
        String inviteCode = "".equals(replaceStrNULL(uivo.getCustomInviteCode())) ? uivo.getInviteCode() : uivo.getCustomInviteCode();
        // The strip is 1125 wide to match the scaled poster and 300 tall, so getPoster lays it
        // over y 1134 to 1434.
        Bitmap strip = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.white, null), 1125, 300, true);
        // The rounded avatar sits at (135, 68); the nickname is drawn at x 345, y 129 in size 33
        // black, and the code below it at y 195 in size 27 grey.
        strip = ImageUtil.createWaterMaskBitmap(strip, ImageUtil.toRoundBitmap(Bitmap.createScaledBitmap(headBitmap, 165, 165, true)), 135, 68);
        strip = ImageUtil.addTextWatermark(strip, replaceStrNULL(uivo.getNickName()), 33, Color.BLACK, 345, 129, true);
        userInfoBitmap = ImageUtil.addTextWatermark(strip, "邀请码：" + replaceStrNULL(inviteCode), 27, 0xffb2b2b2, 345, 195, true);
    }

    /**
     * If poster1.jpeg is missing, getPoster draws it from the first short link, and its message
     * calls back here, where the new file is found and shown.
     */
    private void getPosterPath() {
        posterList.clear();

        if (new File(filePath + "poster1.jpeg").exists()) {
            posterList.add(filePath + "poster1.jpeg");
            initPoster();
        } else {
            getPoster("poster1.jpeg", shortList.get(0));
        }
    }

    private void initPoster() {
        // Despite its name, height holds the display density, used to turn 40 dp into pixels.
        float height = getResources().getDisplayMetrics().density;
//        获取布局控件的宽高
        int imgWidth = posterImg.getWidth();
        int imgHeight = posterImg.getHeight();
        ViewGroup.LayoutParams layoutParams = posterImg.getLayoutParams();
        // When width/0.527 exceeds the view's height, the view keeps its size; otherwise its
        // height becomes (width minus 40 dp)/0.527. For example, with width 1080, height 2200 and
        // density 3: 1080/0.527 = 2049 is not above 2200, so the height becomes (1080 - 120)/0.527
        // = 1821.
        if ((int) (imgWidth / 0.527) > imgHeight) {
            layoutParams.height = imgHeight;
            layoutParams.width = imgWidth;
        } else {
            layoutParams.height = (int) ((imgWidth - (int) (40 * height + 0.5f)) / 0.527);
            layoutParams.width = imgWidth;
        }

        posterImg.setLayoutParams(layoutParams);
        // The poster is always read back from its file, whether it was cached or just drawn; a
        // null result leaves the image empty.
        Bitmap bitmap = getLoacalBitmap(posterList.get(0));
        posterImg.setImageBitmap(bitmap);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns null when the file can't be opened, and decodeStream also yields null for data it
     * can't decode; the stream is closed in both cases.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                closeQuietly(fis);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Closes the stream without throwing: a null stream is ignored and close errors are only
     * logged.
     */
    private static void closeQuietly(FileInputStream fis) {
        if (fis == null) {
            return;
        }
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the loading dialog before finishing and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null) {
                dialog.dismiss();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void leftBack() {
        finish();
    }

    /**
     * Both buttons only set shareType and open the popup; the mode takes effect when an item is
     * picked.
     */
    public void shareLinkBtn() {
        shareType = "1";
        initSharePW();
    }

    public void shareImageBtn() {
        shareType = "2";
        initSharePW();
    }

    /**
     * Item codes: 7 saves the current poster to the gallery and 6 copies text with a link. Codes
     * 5, 4, 3 and 2 share to QQ, QZone and WeChat targets 0 and 1, sending a link in mode "1" and
     * the poster image otherwise. Code 1 does nothing.
     */
    private void initSharePW() {
        SharePopWindows sharePopuWindow = new SharePopWindows(ShopInviteShareActivity.this, "invite");
        sharePopuWindow.setClippingEnabled(false);
        sharePopuWindow.showAtLocation((android.view.View) findViewById(R.id.body),
                Gravity.BOTTOM, 0, 0);
        sharePopuWindow.setOnItemClickListener(new SharePopWindows.OnItemClickListener() {
            @Override
            public void type(String type) {
                String localUrl = "";
                Bitmap decodeStream = null;
                // Every code except 6 needs the poster at the banner's current index, and that
                // index is checked against posterList before the file is opened.
                if (!"6".equals(type)) {
                    int index = bannerView.getCurrentIndex();
                    if (index < 0 || index >= posterList.size()) {
                        showShortToast("要分享的图片不存在或已删除");
                        return;
                    }
                    localUrl = posterList.get(index);
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(localUrl);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    decodeStream = BitmapFactory.decodeStream(fis);
                    closeQuietly(fis);
                }

                if ("7".equals(type)) {
                    saveToSystemGallery(ShopInviteShareActivity.this, decodeStream, "");
                    showShortToast("图片保存成功");
                } else if ("6".equals(type)) {
                    copyToClipboard();
                } else if ("5".equals(type)) {
                    if ("1".equals(shareType)) {
                        shareUrl(3);
                    } else {
                        nativeShareTool.shareSDKImageToQQ(ShopInviteShareActivity.this, localUrl);
                    }

                } else if ("4".equals(type)) {
                    if ("1".equals(shareType)) {
                        shareUrl(4);
                    } else {
                        if (!new File(localUrl).exists()) {
                            showShortToast("要分享的图片不存在或已删除");
                            return;
                        }
                        nativeShareTool.shareSDKImageToQZone(ShopInviteShareActivity.this, "", localUrl);
                    }
                } else if ("3".equals(type)) {
                    if ("1".equals(shareType)) {
                        shareUrl(1);
                    } else {
                        if (!new File(localUrl).exists()) {
                            showShortToast("要分享的图片不存在或已删除");
                            return;
                        }
                        nativeShareTool.shareSDKImageToWechat(localUrl, 0);
                    }
                } else if ("2".equals(type)) {
                    if ("1".equals(shareType)) {
                        shareUrl(2);
                    } else {
                        if (!new File(localUrl).exists()) {
                            showShortToast("要分享的图片不存在或已删除");
                            return;
                        }
                        nativeShareTool.shareSDKImageToWechat(localUrl, 1);
                    }
                } else if ("1".equals(type)) {
                }
            }
        });
    }

    /**
     * Shares shortList.get(0) with a fixed title and text. Types 1 and 2 call shareSDKUrlToWechat
     * with a last argument of 0 or 1, and types 3 and 4 go to QQ and QZone with a remote
     * thumbnail; any other value sends nothing.
     */
    private void shareUrl(int type) {
        String url = shortList.get(0);
        if (type == 1) {
            nativeShareTool.shareSDKUrlToWechat("【能省能赚，在家创业】和我一起零成本开店吧~ ", "别浪费了你的人脉，5G时代社交电商红利来袭~", R.drawable.shop_invite_url_thumb, url, 0);
        } else if (type == 2) {
            nativeShareTool.shareSDKUrlToWechat("【能省能赚，在家创业】和我一起零成本开店吧~ ", "别浪费了你的人脉，5G时代社交电商红利来袭~", R.drawable.shop_invite_url_thumb, url, 1);
        } else if (type == 3) {
            nativeShareTool.shareSDKUrlToQQ(ShopInviteShareActivity.this, "【能省能赚，在家创业】和我一起零成本开店吧~ ", "别浪费了你的人脉，5G时代社交电商红利来袭~", "http://img.shop.example/10-11.jpeg", url);
        } else if (type == 4) {
            nativeShareTool.shareSDKUrlToQZone(ShopInviteShareActivity.this, "【能省能赚，在家创业】和我一起零成本开店吧~ ", "别浪费了你的人脉，5G时代社交电商红利来袭~", "http://img.shop.example/10-11.jpeg", url);
        }
    }

    private void copyToClipboard() {
        String shareContent = shareContent();
        shareContent = replaceStrNULL(shareContent);
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The text from shareContent goes to the system clipboard as plain text labelled "text".
        ClipData clipData = ClipData.newPlainText("text", shareContent);
        cm.setPrimaryClip(clipData);
        showShortToast("复制成功");
    }

    private String shareContent() {
        int current = bannerView.getCurrentIndex();
        // The link is taken from shortList at the banner's current index and appended after the
        // last line of the fixed text.
        String shareLink = shortList.get(current);
        String shareContent = "【能省能赚，在家创业】\n" +
                "5G时代社交电商红利来袭，\n" +
                "只有你还死守那一份固定工资，够花吗？\n" +
                "互联网时代，别浪费了你的人脉资源。\n" +
                "和我一起零成本开店吧~\n" +
                shareLink;
        return shareContent;
    }

    @Override
    public void getShortUrlSuccess(ShortUrlDataVO shortSendVO) {
        if ((shortSendVO != null) && (shortSendVO.getShortURLs() != null && shortSendVO.getShortURLs().size() == h5UrlList.size())) {
            shortList.clear();
            for (String shortUrl : shortSendVO.getShortURLs()) {
                shortList.add(domainName + "/" + shortUrl);
            }
            try {
                ShortUrlDataVO data = new ShortUrlDataVO();
                data.setShortURLs(shortList);
                String saveData = new JsonParser().toJson(data);
                // The links are stored Des3-encrypted under cacheFileName for initData to reuse; a
                // failed write is only logged and poster drawing continues.
                saveData = Des3.encode(saveData);
                FileUtils.writeToSDCache(saveData, cacheFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Calls getPoster directly instead of getPosterPath, which would show an existing
            // poster1.jpeg rather than redrawing it with the new link.
            getPoster("poster1.jpeg", shortList.get(0));
        } else {
            // A missing reply or the wrong number of links closes the screen, because nothing can
            // be shared without a link.
            showShortToast("获取失败,请稍后重试！");
            finish();
        }
    }

    @Override
    public void requestFailed(String msg) {
        // A failed request shows the presenter's message and closes the screen.
        showShortToast(msg);
        finish();
    }
}
