/*
 * Builds the invite-poster screen: it reads the stored user info, gets one short invite link per
 * poster page, draws up to four poster images and shows them in a banner pager with share, copy
 * and save actions. Short links come either from an encoded cache file or from
 * InviteSharePresenter.getShortUrl, whose success path loads the avatar and then starts
 * generation. Generation is a loop through mHandler message 1: getPosterPath builds the first
 * missing poster on a worker thread, and each finished poster sends message 1 again until all four
 * exist and initPoster runs. filePath, shortList, posterList and userInfoBitmap are shared by
 * these steps, and shortList and posterList are indexed by the banner's current page.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.share.NativeShareTool;
import com.mimefen.lxlife.base.util.DeleteFileUtil;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.ImageUtil;
import com.mimefen.lxlife.base.util.QRCodeUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.mine.InviteSharePresenter;
import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.home.activity.SharePopWindows;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.view.mine.InviteShareView;
import com.my.gallery.views.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_my_invitation_poster)
public class MyInvitePosterActivity extends NewBaseActivity implements InviteShareView {

    @ViewById(R.id.leftBack)
    public ImageButton leftBack;//返回按钮
    @ViewById(R.id.leaderboardTV)
    public TextView leaderboardTV;
    @ViewById(R.id.ruleTV)
    public TextView ruleTV;
    @ViewById(R.id.shareLink)
    public ImageView shareLink;
    @ViewById(R.id.shareImg)
    public ImageView shareImg;
    @ViewById(R.id.userImage)
    public CircleImageView userImage;
    @ViewById(R.id.posterIV)
    public ImageView posterImg;
    @ViewById(R.id.bannerView)
    public BannerViewPager bannerView;
    @ViewById(R.id.posterLL)
    public LinearLayout posterLL;

    public NativeShareTool nativeShareTool;
    public SharedPreferencesUtil sp;
    public UserInfoVO uivo;
    public String userId = "";
    public String userName = "";
    public String inviteCode = "";
    public Dialog dialog;
    public String filePath = "";

    /**
     * "1" shares the short link and "2" shares the poster image; set by shareLink and shareImg,
     * read in the share listener.
     */
    public String shareType = "1";
    /**
     * Built once by getUserInfoBitmap and reused for every poster page.
     */
    public Bitmap userInfoBitmap = null;
    /**
     * Local poster paths in page order, so the banner index picks both a path here and the link at
     * the same index of shortList.
     */
    public List<String> posterList = new ArrayList<>();
    public List<String> h5UrlList = new ArrayList<>();
    /**
     * Full short links, one per poster page; index i feeds the QR code of poster i+1.
     */
    public List<String> shortList = new ArrayList<>();
    public InviteSharePresenter inviteSharePresenter;
    /**
     * Name of the encoded short-link cache file, derived from an md5 of the user id plus "invite".
     */
    public String cacheFileName = "";
    /**
     * First configured domain, used as the prefix for newly received short-link keys.
     */
    public String domainName = "";

    //初始化界面
    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        nativeShareTool = NativeShareTool.getInstance(this);
        sp = new SharedPreferencesUtil(this);
        // User info is stored as JSON under "userInfo"; the fields read below drive the poster
        // text and the file names.
        uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
        userId = replaceStrNULL(uivo.getUserId());
        userName = replaceStrNULL(uivo.getNickName());
        // A non-empty custom invite code takes precedence over the default one; the label is
        // prepended here, so inviteCode is display text for the poster and the copied message.
        if (!"".equals(replaceStrNULL(uivo.getCustomInviteCode()))) {
            inviteCode = "邀请码：" + replaceStrNULL(uivo.getCustomInviteCode());
        } else {
            inviteCode = "邀请码：" + replaceStrNULL(uivo.getInviteCode());
        }
        //统计-页面跳转
        MobclickAgent.onEvent(this, "59");
        // The loading dialog stays open until initPoster or a failure path dismisses it.
        dialog = DialogUtil.show(this, "", "正在加载...");
        dialog.setCancelable(true);//点击空白，返回键取消加载框
        dialog.setCanceledOnTouchOutside(false);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // filePath hashes the user id, nickname, avatar and custom code, so changing any of them
        // gives new poster file names and forces a rebuild; poster names are appended directly to
        // this prefix.
        filePath = FileUtils.getPosterImage(md5(userId
                + replaceStrNULL(uivo.getNickName())
                + replaceStrNULL(uivo.getHeadPortrait()) + replaceStrNULL(uivo.getCustomInviteCode())+"version:shortUrl"));
        cacheFileName = md5(replaceStrNULL(uivo.getUserId()) + "invite") + ".txt";
        String deployStr = sp.getAttribute("brokerageDeploy");
        // With no stored deploy configuration, a built-in default JSON supplies the domain list.
        if ("".equals(replaceStrNULL(deployStr))) {
            deployStr = "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8," +
                    "\"domains\":\"https://api.demo-mall.example\",\"captchaType\":0}";
        }
        DeployDataVO deployDataVO = new Gson().fromJson(deployStr, DeployDataVO.class);
        String domainStr = replaceStrNULL(deployDataVO.getDomains());
        // domains may be a comma-separated list; all entries can validate cached links, but only
        // the first builds new ones.
        String[] domainStrArr = domainStr.split(",");
        domainName = domainStrArr[0];
        // Starts true so that a missing, unreadable or empty cache leads to regeneration.
        boolean isDelete = true;
        File file = new File(FileUtils.getCacheFile(), cacheFileName);
        if (file.exists()) {
            try {
                String result = FileUtils.getFileContent(new File(FileUtils.getCacheFile(), cacheFileName));
                // The cache file holds text encoded by Des3.encode in getShortUrlSuccess, so it is
                // decoded before parsing.
                String content = Des3.decode(result);
                ShortUrlDataVO resultVO = new Gson().fromJson(content, ShortUrlDataVO.class);
                if (resultVO != null && resultVO.getShortURLs() != null && resultVO.getShortURLs().size() > 0) {
                    shortList.clear();
                    shortList.addAll(resultVO.getShortURLs());
                    String urlStr = shortList.get(0);
                    // Strips the key after the last slash, e.g. "D/k" gives "D"; the cache counts
                    // as current only if "D" equals one of the configured domains.
                    String restUrl = urlStr.substring(0, urlStr.lastIndexOf("/"));
                    isDelete = true;
                    for (int i = 0; i < domainStrArr.length; i++) {
                        if (restUrl.equals(domainStrArr[i])) {
                            isDelete = false;//文件未过期
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Saved posters are reused only if all four files exist and the cached links still match a
        // configured domain.
        if (new File(filePath + "poster1.jpeg").exists() && new File(filePath + "poster2.jpeg").exists()
                && new File(filePath + "poster3.jpeg").exists() && new File(filePath + "poster4.jpeg").exists() && !isDelete) {
            myDelay(); //如果图片存在，直接显示图片和短域名
        } else {  //如果图片不存在，使用网络请求重新获取短域名
            // One relative long URL per page 1 to 4; getShortUrlSuccess requires exactly this many
            // short links back.
            h5UrlList.add("/index/newinvite.html?userId=" + uivo.getUserId() + "&page=" + 1);
            h5UrlList.add("/index/newinvite.html?userId=" + uivo.getUserId() + "&page=" + 2);
            h5UrlList.add("/index/newinvite.html?userId=" + uivo.getUserId() + "&page=" + 3);
            h5UrlList.add("/index/newinvite.html?userId=" + uivo.getUserId() + "&page=" + 4);
            //如果图片不存在，清除本地图片边重新生成
            DeleteFileUtil.delete(filePath + "poster1.jpeg");
            DeleteFileUtil.delete(filePath + "poster2.jpeg");
            DeleteFileUtil.delete(filePath + "poster3.jpeg");
            DeleteFileUtil.delete(filePath + "poster4.jpeg");
            inviteSharePresenter = new InviteSharePresenter(this, handler, this);
            ShortUrlSendVO shortUrlSendVO = new ShortUrlSendVO();
            shortUrlSendVO.setLongURLs(h5UrlList);
            inviteSharePresenter.getShortUrl(shortUrlSendVO);
        }
    }

    /**
     * Created on the main thread, so messages run there; message 1 is sent by myDelay, by each
     * finished poster and by the avatar load, and each one re-runs getPosterPath.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getPosterPath();
                    break;
            }
        }
    };


    /**
     * Cache-hit path: posts message 1 from a worker thread after 500 ms, and getPosterPath then
     * finds all four files and calls initPoster.
     */
    private void myDelay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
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
     * 初始化海报路径
     */
    private void getPosterPath() {
        // Checks posters in order and generates only the first missing one; e.g. with files 1 and
        // 2 present, posterList holds two paths and poster 3 is built from shortList.get(2), then
        // the next message re-runs this method for poster 4.
        posterList.clear();
        if (new File(filePath + "poster1.jpeg").exists()) {
            posterList.add(filePath + "poster1.jpeg");
            if (new File(filePath + "poster2.jpeg").exists()) {
                posterList.add(filePath + "poster2.jpeg");
                if (new File(filePath + "poster3.jpeg").exists()) {
                    posterList.add(filePath + "poster3.jpeg");
                    if (new File(filePath + "poster4.jpeg").exists()) {
                        posterList.add(filePath + "poster4.jpeg");
                        initPoster();
                    } else {
                        getPoster(R.drawable.invite_poster_bg4, "poster4.jpeg",shortList.get(3));
                    }
                } else {
                    getPoster(R.drawable.invite_poster_bg3, "poster3.jpeg",shortList.get(2));
                }
            } else {
                getPoster(R.drawable.invite_poster_bg2, "poster2.jpeg",shortList.get(1));
            }
        } else {
            getPoster(R.drawable.invite_poster_bg1, "poster1.jpeg",shortList.get(0));
        }
    }

    /**
     * 初始化图片
     */
    private void getPoster(final int imageType, final String fileName, final String shortLink) {
        // Runs on the main thread because it reads the userImage view; a failure is only logged
        // and userInfoBitmap stays null.
        if (userInfoBitmap == null) {
            try {
                getUserInfoBitmap(); //获取用户信息图片
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Scales the page background to 750x1334 and makes a 110x110 QR code of the
                    // short link; the 200-high info strip at y 1134 reaches the bottom edge, and
                    // the QR code at (570, 1180) ends at (680, 1290) inside that strip.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageType, null);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 750, 1334, true);
                    Bitmap codeBitmap = QRCodeUtils.generateBitmap(shortLink, 110, 110,true);
                    //用户信息
                    Bitmap alphaBitmap = ImageUtil.createWaterMaskBitmap(scaledBitmap, userInfoBitmap, 0, 1134);
                    //二维码
                    alphaBitmap = ImageUtil.createWaterMaskBitmap(alphaBitmap, codeBitmap, 570, 1180);
                    ImageUtil.qualityCompress1(alphaBitmap);
                    saveBitmap(filePath + fileName, alphaBitmap);
                    //获取完成后重新获取海报地址
                    Message message = new Message();
                    message.what = 1;
                    // The saved file makes the next getPosterPath pass move on to the following
                    // page.
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    // Failure stops the loop; the dialog is dismissed and the toast shown on the
                    // main thread through mHandler.post.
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
     * 获取头像昵称图片
     */
    private void getUserInfoBitmap() throws Exception {
        // Builds a 750-wide, 200-high white strip matching the poster width, with the rounded
        // 110x110 avatar at (90, 45), the name at (230, 86) and the invite code in grey at (230,
        // 130).
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white, null);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 750, 200, true);
        userImage.setDrawingCacheEnabled(true);
        // The drawing cache is copied before it is disabled, because disabling discards it.
        Bitmap headBitmap = Bitmap.createBitmap(userImage.getDrawingCache());
        userImage.setDrawingCacheEnabled(false);
        headBitmap = Bitmap.createScaledBitmap(headBitmap, 110, 110, true);
        headBitmap = ImageUtil.toRoundBitmap(headBitmap);
        userInfoBitmap = ImageUtil.createWaterMaskBitmap(scaledBitmap, headBitmap, 90, 45);
        userInfoBitmap = ImageUtil.addTextWatermark(userInfoBitmap, userName, 22, Color.BLACK, 230, 86, true);
        userInfoBitmap = ImageUtil.addTextWatermark(userInfoBitmap, inviteCode, 18, 0xffb2b2b2, 230, 130, true);
    }

    /**
     * 初始化海报
     */
    private void initPoster() {
        // Fits a page with a width-to-height ratio of 0.56, close to 750/1334; the first branch
        // keeps the view size and derives side padding, e.g. density 2, width 1080, height 1500:
        // 1080/0.56 exceeds 1500, so padding = 1080 - 840 = 240 px, which is 120 dp, halved to 60
        // per side.
        float density = getResources().getDisplayMetrics().density;
        int width = bannerView.getWidth();
        int height = bannerView.getHeight();
        int offset = (int) (140 * density + 0.5f);
        int padding;
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        //按0.56的宽高比计算海报尺寸和两侧间距
        if ((int) (width / 0.56) > height) {
            params.height = height;
            params.width = width;
            padding = (width - (int) (height * 0.56));
            padding = (int) (padding / density + 0.5f);
            padding = padding / 2;
        } else {
            // Otherwise the height is set from the width minus 140 dp divided by 0.56, with a
            // fixed padding of 50.
            params.height = (int) ((width - offset) / 0.56);
            params.width = width;
            padding = 50;
        }
        //设置控件大小
        bannerView.setLayoutParams(params);
        // With no paths, the banner is sized but not filled.
        if (posterList == null || posterList.size() == 0) {
            return;
        }
        bannerView.setData(posterList, false).setPageSpacing(20, padding).setInterval(50000).setIndicator(Color.WHITE)
                .start()
                .setOnBannerClickListener(new BannerViewPager.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                    }
                });
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    //用戶頭像
    private void initUserImage(String imageUrl) {
        // Both the success and the error callback send message 1, so poster generation starts only
        // after userImage shows the avatar or the error drawable; getUserInfoBitmap then captures
        // it. Returning false lets Glide update the view itself.
        DrawableTypeRequest<String> builder = Glide.with(this).load(imageUrl);
        builder.error(R.drawable.userimg_default_bg);
        builder.dontAnimate();
        builder.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                mHandler.sendEmptyMessage(1);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                mHandler.sendEmptyMessage(1);
                return false;
            }
        });
        builder.into(userImage);
    }

    //跳转到我的排行榜
    @Click(R.id.leaderboardTV)
    public void leaderboardTV() {
        Intent intent = new Intent(this, MyInviteLeaderboardActivity_.class);
        startActivity(intent);
    }

    //点击分享
    @Click(R.id.shareLink)
    public void shareLink() {
        shareType = "1";
        initSharePW();
        //统计-链接分享
        MobclickAgent.onEvent(this, "60");
    }

    //点击海报
    @Click(R.id.shareImg)
    public void shareImg() {
        shareType = "2";
        initSharePW();
        //统计-海报分享
        MobclickAgent.onEvent(this, "61");
    }

    //点击返回
    @Click(R.id.leftBack)
    public void leftBack() {
        finish();
    }


    private void initSharePW() {
        // Item codes sent by the popup: "7" saves, "6" copies text, "5" to "2" share to a target,
        // and "1" does nothing.
        SharePopWindows sharePopWindows = new SharePopWindows(this, "invite");
        // 允许超出屏幕边界
        sharePopWindows.setClippingEnabled(false);
        // 显示PopupWindow
        sharePopWindows.showAtLocation((android.view.View) findViewById(R.id.body), Gravity.BOTTOM, 0, 0);
        sharePopWindows.setOnItemClickListener(new SharePopWindows.OnItemClickListener() {
            @Override
            public void type(String type) {
                FileInputStream fis = null;
                String imageUrl = "";
                Bitmap bitmap = null;
                // Every action except copying decodes the current page's poster; if the banner
                // index is past the loaded posters, the user is told it is still loading and
                // nothing is shared.
                if (!"6".equals(type)) {
                    if (bannerView.getCurrentIndex() >= posterList.size()) {
                        showShortToast("正在加载...");
                        return;
                    }
                    imageUrl = posterList.get(bannerView.getCurrentIndex());
                    try {
                        fis = new FileInputStream(imageUrl);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    bitmap = BitmapFactory.decodeStream(fis);
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if ("7".equals(type)) { //保存图片
                    saveToSystemGallery(MyInvitePosterActivity.this, bitmap, "");
                    showShortToast("图片保存成功");
                } else if ("6".equals(type)) {  //复制链接
                    copyToClipboard();
                } else if ("5".equals(type)) {  //qq
                    // Link mode shares the current page's short link through shareUrl; image mode
                    // shares the poster file path.
                    if ("1".equals(shareType)) {
                        shareUrl(3);
                    } else {
                        nativeShareTool.shareSDKImageToQQ(MyInvitePosterActivity.this, imageUrl);
                    }
                } else if ("4".equals(type)) {  //空间
                    if ("1".equals(shareType)) {
                        shareUrl(4);
                    } else {
                        File file = new File(imageUrl);
                        if (!file.exists()) {
                            showShortToast("要分享的图片不存在或已删除");
                            return;
                        }
                        nativeShareTool.shareSDKImageToQZone(MyInvitePosterActivity.this, "", imageUrl);
                    }
                } else if ("3".equals(type)) {  //朋友圈
                    if ("1".equals(shareType)) {
                        shareUrl(1);
                    } else {
                        File file = new File(imageUrl);
                        if (!file.exists()) {
                            showShortToast("要分享的图片不存在或已删除");
                            return;
                        }
                        nativeShareTool.shareSDKImageToWechat(imageUrl, 0);
                    }
                } else if ("2".equals(type)) {  //微信
                    if ("1".equals(shareType)) {
                        shareUrl(2);
                    } else {
                        File file = new File(imageUrl);
                        if (!file.exists()) {
                            showShortToast("要分享的图片不存在或已删除");
                            return;
                        }
                        nativeShareTool.shareSDKImageToWechat(imageUrl, 1);
                    }
                } else if ("1".equals(type)) {  //微博
                }
            }
        });
    }

    @UiThread
    @Override
    public void getShortUrlSuccess(ShortUrlDataVO shortURLsData) {
        // The reply must hold exactly one short link per requested long URL; otherwise the screen
        // closes.
        if (shortURLsData == null || shortURLsData.getShortURLs() == null || shortURLsData.getShortURLs().size() != h5UrlList.size()) {
            showShortToast("获取失败,请稍后重试！");
            finish();
            return;
        }
        shortList.clear();
        for (String str : shortURLsData.getShortURLs()) {
            // Keys are joined to domainName with "/", which is the form initData later splits at
            // the last slash to validate the cache.
            shortList.add(domainName + "/" + str);
        }
        // The avatar load drives the next step: its callbacks send message 1 to start building
        // posters.
        initUserImage(replaceStrNULL(uivo.getHeadPortrait()));
        try {
            ShortUrlDataVO shortUrlDataVO = new ShortUrlDataVO();
            shortUrlDataVO.setShortURLs(shortList);
            String vo = new Gson().toJson(shortUrlDataVO);
            // Caching the links is best effort; a write failure is only logged and poster
            // generation continues.
            FileUtils.writeToSDCache(Des3.encode(vo), cacheFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    @Override
    public void requestFailed(String message) {
        showShortToast(message);
        finish();
    }

    private void shareUrl(int type) {
        // Uses the short link of the current banner page; the final argument of the image and link
        // share calls is 0 for channel type 1 and 1 for type 2.
        String shareUrl = shortList.get(bannerView.getCurrentIndex());
        if (type == 1) { //朋友圈
            nativeShareTool.shareSDKUrlToWechat("【购物能省钱，分享能赚钱，在家能创业】", "购物不光省钱还有奖金，每日平台享现金分红，邀你赶紧来~", R.drawable.icon_thumb, shareUrl, 0);
        } else if (type == 2) {  //微信
            nativeShareTool.shareSDKUrlToWechat("【购物能省钱，分享能赚钱，在家能创业】", "购物不光省钱还有奖金，每日平台享现金分红，邀你赶紧来~", R.drawable.icon_thumb, shareUrl, 1);
        } else if (type == 3) {  //qq
            nativeShareTool.shareSDKUrlToQQ(this, "【购物能省钱，分享能赚钱，在家能创业】", "购物不光省钱还有奖金，每日平台享现金分红，邀你赶紧来~", "http://img.demo-mall.example/ico.jpeg", shareUrl);
        } else if (type == 4) {  //空间
            nativeShareTool.shareSDKUrlToQZone(this, "【购物能省钱，分享能赚钱，在家能创业】", "购物不光省钱还有奖金，每日平台享现金分红，邀你赶紧来~", "http://img.demo-mall.example/ico.jpeg", shareUrl);
        }
    }

    //文本分享
    private String shareContent() {
        // The copied text joins the user name, the labelled invite code and the current page's
        // short link.
        int currentIndex = bannerView.getCurrentIndex();
        String shareUrl = shortList.get(currentIndex);
        String content = "【邀请好友】【享农场收益】" + userName + "邀请你一起来收红包，" + inviteCode + "，" + shareUrl + " 浏览器打开，享每日分红收益！";
        return content;
    }

    private void copyToClipboard() {
        String textContent = replaceStrNULL(shareContent());
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText("text", textContent);
        clipboard.setPrimaryClip(clip);
        showShortToast("复制成功");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the loading dialog before finishing and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null) {
                dialog.dismiss();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cuts names longer than four characters, e.g. "abcdef" becomes "abcd..."; returns an empty
     * string when replaceStrNULL yields one.
     */
    private String changeUserNameLength(String userName) {
        if ("".equals(replaceStrNULL(userName))) {
            return "";
        }
        if (userName.length() > 4) {
            return userName.substring(0, 4) + "...";
        }
        return userName;
    }

    @Click(R.id.ruleTV)
    public void ruleTV() {
        // Opens the invite rules page through loadH5 with its title.
        loadH5("好友邀请说明", "https://api.demo-mall.example/index/h5/yqsm.html", "Y");
    }
}
