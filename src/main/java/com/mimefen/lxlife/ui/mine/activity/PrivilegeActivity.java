/*
 * Shows the user's invitation-based privilege tiers: avatar, name, level badge, invite counts
 * against the silver (50) and gold (288) targets, two progress bars, a moving count cursor and a
 * banner of tier images. init reads the cached user info from preferences, creates the presenter
 * and asks it for data, and the results arrive through the view callbacks getInfoSuccess and
 * requestFailed. getInfoSuccess copies counts and profile fields into the shared fields inviteNum,
 * expiredNum, vipSource, privilegeDataVO and uivo, writes uivo back to preferences, and then
 * initInfo redraws everything from those fields. On a separate path, a message sent after 500 ms
 * places the silver label. Returning with RESULT_OK from the commodity or recharge screen repeats
 * the fetch.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import common.app.util.helper.CommonUtils;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.mine.PrivilegePresenter;
import com.mimefen.lxlife.ui.base.popwindow.TempNumberPopWindows;
import com.mimefen.lxlife.ui.buy.activity.MemberPopWindows;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeDataVO;
import com.mimefen.lxlife.view.mine.PrivilegeView;
import com.my.gallery.views.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout views are public fields assigned by id in the subclass PrivilegeActivity_ before init
 * runs, and the click methods below (leftBack, inviteBtn, goToCommodityImg, ...) are wired there
 * as well.
 */
public class PrivilegeActivity extends NewBaseActivity implements PrivilegeView {

    public PrivilegePresenter privilegePresenter;

    public ImageButton leftBack;

    public CircleImageView userImg;

    public TextView userName;

    public TextView vipValidTime;

    public TextView VIP2Num, VIP2Name, VIP3Num, VIP3Name, cursorTV;

    public ImageView privilegeImg, goToCommodityImg, goToRechargeImg, silverTempNumImg, goldTempNumImg;

    public Button inviteBtn;

    public LinearLayout VIPLL1, VIPLL2, VIPLL3, silverLL;

    public ProgressBar progressBar1, progressBar2;

    public BannerViewPager bannerView;

    public View moreView;

    public UserInfoVO uivo = new UserInfoVO();
    public SharedPreferencesUtil sp;

    public int inviteNum = 0; // 邀请人数
    public int vipSource = 1; // vip来源标识
    public int tempNum = 0;// 临时邀请人数
    public int expiredNum = 0; // 已过期邀请人数
    public int silverNum = 50; // 银牌需要达到的邀请人数
    public int goldNum = 288; // 黄金需要达到的邀请人数

    /**
     * Holds the last server response and stays null until getInfoSuccess; initInfo reads its user
     * level, so initInfo must only run after that callback.
     */
    public PrivilegeDataVO privilegeDataVO;

    /**
     * Only message code 1, sent by myDelay, is handled, and it runs on the thread that built the
     * activity, so initSilverLLMargins can touch views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initSilverLLMargins();
            }
        }
    };

    public void leftBack() {
        finish();
    }

    public void inviteBtn() {
        startActivity(new Intent(this, MyInvitePosterActivity_.class));
    }

    @Override
    public void init() {
        // sp is the store for the "userInfo" JSON that is read on the next line and rewritten in
        // getInfoSuccess.
        sp = CommonUtils.initPreferences(this, R.color.white, this);
        uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);// 拿出userInfoJson
        privilegePresenter = new PrivilegePresenter(this, handler, this);
        // The fetch result comes back later through getInfoSuccess or requestFailed, and the 500
        // ms timer started next runs independently of it.
        privilegePresenter.getInfo();
        myDelay();
    }

    /**
     * Redraws every widget from the fields set by getInfoSuccess. The helpers it calls read view
     * widths, which are 0 until layout has run.
     */
    private void initInfo() {
        DrawableTypeRequest<String> requestBuilder = Glide.with(this).load(replaceStrNULL(uivo.getHeadPortrait()));

        requestBuilder.error(R.drawable.userimg_default_bg);

        requestBuilder.into(userImg);


        userName.setText(uivo.getNickName());

        // 设置vip标志
        if (uivo.getUserLevel() != null && 2 == (int) uivo.getUserLevel()) {
            // Level 2 gets privilege_2 and level 3 gets privilege_3; a null or any other level
            // falls back to privilege_1.
            privilegeImg.setBackgroundResource(R.drawable.privilege_2);

        } else if (uivo.getUserLevel() != null && 3 == (int) uivo.getUserLevel()) {
            privilegeImg.setBackgroundResource(R.drawable.privilege_3);

        } else {
            privilegeImg.setBackgroundResource(R.drawable.privilege_1);

        }
        // vip信息与进度条
        String invitNumStr = "" + inviteNum;
        // The shown targets start at the tier thresholds and are raised by expired invitations
        // below, but the unlock checks further down still compare against the raw silverNum and
        // goldNum.
        int vip2Num = silverNum;
        int vip3Num = goldNum;

        // 如果有过期的邀请
        if (expiredNum > 0) {
            // For example, expiredNum 5 turns the shown targets into 55 and 293.
            vip2Num = vip2Num + expiredNum;
            vip3Num = vip3Num + expiredNum;

            // 并且不是会员
            if (uivo.getUserLevel() != null && 1 == (int) uivo.getUserLevel()) {
                VIP2Name.setText("白银特权\n再次解锁");
                VIP3Name.setText("黄金特权\n再次解锁");
            }
        }

        // For a vipSource other than 1, level 2 adds a temporary 50 and level 3 a temporary 288,
        // shown as "12+50". Other levels leave tempNum at 0.
        tempNum = 0;
        // vipSource 1 shows only the real count. tempNum was just reset, so a second initInfo
        // after a refetch does not keep an old bonus. The level read here comes from
        // privilegeDataVO, not uivo.
        if (vipSource != 1) {
            if (2 == privilegeDataVO.getUserLevel()) {
                tempNum = 50;
                invitNumStr = invitNumStr + "+" + tempNum;
                silverTempNumImg.setVisibility(View.VISIBLE);
                goldTempNumImg.setVisibility(View.GONE);
            } else if (3 == privilegeDataVO.getUserLevel()) {
                tempNum = 288;
                invitNumStr = invitNumStr + "+" + tempNum;
                silverTempNumImg.setVisibility(View.GONE);
                goldTempNumImg.setVisibility(View.VISIBLE);
            }
        }

        // For example, inviteNum 12, vipSource 2, level 2 and expiredNum 5 give the silver text
        // (12+50/55) and the gold text (12+50/293), with the count part colored.
        VIP2Num.setText(Html.fromHtml("(<font color='#ffb343'>" + invitNumStr + "</font>/" + vip2Num + ")"));
        VIP3Num.setText(Html.fromHtml(" (<font color='#ffb343'>" + invitNumStr + "</font>/" + vip3Num + ")"));

        // 如果二等级上了 则显示开锁
        if (inviteNum + tempNum >= silverNum) {
            // The unlock check uses invites plus the temporary bonus, so 12 + 50 = 62 ≥ 50 opens
            // silver. The tier layout's first child is cast to ImageView to swap its lock icon.
            VIPLL2.setBackgroundResource(R.drawable.privilege_lock_layout_open_bg);
            ((ImageView) VIPLL2.getChildAt(0)).setBackgroundResource(R.drawable.lock_open);
        }

        // 如果三等级上了 则显示开锁
        if (inviteNum + tempNum >= goldNum) {
            VIPLL3.setBackgroundResource(R.drawable.privilege_lock_layout_open_bg);
            ((ImageView) VIPLL3.getChildAt(0)).setBackgroundResource(R.drawable.lock_open);
        }

        initProgressBar();
        initCursor();
        initPrivilegeImage();
    }

    // 初始滑动图片
    private void initPrivilegeImage() {
        float scale = getResources().getDisplayMetrics().density;

        int bannerViewWidth = bannerView.getWidth();
        int bannerViewHeight = bannerView.getHeight();
        // The image height is taken as 49% of the banner height, and the leftover width is
        // converted from px to dp with rounding and then halved to get the side spacing. For
        // example, 1080x600 px at density 3 gives 294, then 786, then 262 / 2 = 131.
        int imgHeight = (int) (bannerViewHeight * 0.49);
        int imgMargins = bannerViewWidth - imgHeight;
        int imgMarginsDp = (int) ((imgMargins / scale) + 0.5f) / 2;

        List<Object> listData = new ArrayList<>();
        listData.add(R.drawable.privilege_general);
        // position ends as the index of the highest unlocked tier (0 general, 1 silver, 2 gold).
        // Each tier adds its unlocked image (…1) or its locked image (…2).
        int position = 0;
        // 如果二等级达到 则显示开锁
        if (inviteNum + tempNum >= silverNum) {
            listData.add(R.drawable.privilege_silver1);
            position = 1;
        } else {
            listData.add(R.drawable.privilege_silver2);
        }

        // 如果三等级上了 则显示开锁
        if (inviteNum + tempNum >= goldNum) {
            listData.add(R.drawable.privilege_gold1);
            position = 2;
        } else {
            listData.add(R.drawable.privilege_gold2);
        }

        bannerView.setData(listData, false).setPageSpacing(10, imgMarginsDp).setInterval(50000).setIndicator(-1).start().setOnBannerClickListener(new BannerViewPager.OnBannerClickListener() {
            @Override
            public void onBannerClick(int pos) {
            }
        });

        bannerView.setCurrentItem(position + 3);
    }

    // 进度条
    private void initProgressBar() {
        // With the default thresholds, bar 1 spans 0..49 and bar 2 spans 0..237.
        progressBar1.setMax(silverNum - 1);
        progressBar2.setMax(goldNum - silverNum - 1);
        // Below the expired-raised silver target, bar 1 shows inviteNum minus expired invitations
        // and bar 2 stays empty. Otherwise bar 1 is set to silverNum, which ProgressBar clamps to
        // its max, and bar 2 shows how far the total is past that target, capped at goldNum -
        // silverNum. For example, 62 invites with nothing temporary or expired give a full bar 1
        // and bar 2 at 12.
        if ((inviteNum + tempNum) < (silverNum + expiredNum)) {
            progressBar1.setProgress(inviteNum - expiredNum);
            progressBar2.setProgress(0);
        } else {
            progressBar1.setProgress(silverNum);
            if ((inviteNum + tempNum) < (goldNum + expiredNum)) {
                progressBar2.setProgress((inviteNum + tempNum) - (silverNum + expiredNum));
            } else {
                progressBar2.setProgress((goldNum + expiredNum) - (silverNum + expiredNum));
            }
        }
    }

    // 游标
    private void initCursor() {
        // The label shows the total count, and the left margin computed below places it over the
        // bars, in px.
        cursorTV.setText("" + (inviteNum + tempNum));
        float scale = getResources().getDisplayMetrics().density;
        int progressBar1Width = progressBar1.getWidth();
        int progressBar2Width = progressBar2.getWidth();
        int cursorWidth = cursorTV.getWidth();
        // 游标的位置
        int cursorMargin = cursorWidth / 2;
        if ((inviteNum + tempNum) < silverNum) {
            int num = inviteNum;
            int num2 = silverNum - 1;
            // Below silver, the margin is half the cursor width plus bar 1's width scaled by
            // inviteNum / 49. For example, a bar width of 490, a cursor width of 40 and 10 invites
            // give 20 + 100 = 120.
            cursorMargin = cursorMargin + ((progressBar1Width * num) / num2);
        } else if ((inviteNum + tempNum) == silverNum) {
            // Exactly at a threshold, the cursor sits one cursor width past the bar end. The
            // between-tiers branch adds the same extra width.
            cursorMargin = progressBar1Width + cursorWidth;
        } else if ((inviteNum + tempNum) > silverNum && (inviteNum + tempNum) < goldNum) {
            int num = (inviteNum + tempNum - silverNum) * progressBar2Width;
            int num2 = goldNum - silverNum - 1;
            // Between tiers, the offset along bar 2 is scaled by (total - 50) / 237 and added
            // after bar 1 plus one cursor width.
            cursorMargin = cursorMargin + (num / num2) + progressBar1Width + cursorWidth;
        } else if ((inviteNum + tempNum) == goldNum) {
            cursorMargin = progressBar1Width + progressBar2Width + (2 * cursorWidth);
        } else if ((inviteNum + tempNum) > goldNum) {
            // Above gold, the cursor sits after both bars plus half a cursor and 1 dp in px, and
            // moreView switches to progressbar_ct_bg.
            cursorMargin = progressBar1Width + progressBar2Width + (2 * cursorWidth) + (cursorMargin) + (int) (1.0f * scale + 0.5f);
            moreView.setBackgroundResource(R.drawable.progressbar_ct_bg);
        }

        setMargins(cursorTV, cursorMargin);
    }

    @Override
    public void activeVIPSuccess() {
    }

    @Override
    public void getInfoSuccess(PrivilegeDataVO privilegeDataVO) {

        // When the response omits inviterCount, invalidInvitationCount or vipOrigin, the value
        // already held in the field is kept.
        if (null != privilegeDataVO.getInviterCount()) {
            inviteNum = privilegeDataVO.getInviterCount();
        }

        this.privilegeDataVO = new PrivilegeDataVO();
        this.privilegeDataVO = privilegeDataVO;

        uivo.setNickName(replaceStrNULL(privilegeDataVO.getNickName()));
        uivo.setHeadPortrait(replaceStrNULL(privilegeDataVO.getHeadImg()));
        uivo.setUserId(replaceStrNULL(privilegeDataVO.getUserId()));
        uivo.setUserLevel(privilegeDataVO.getUserLevel());

        // Profile fields, passed through replaceStrNULL, are merged into the cached user info and
        // saved as JSON under "userInfo", the key that init reads.
        sp.addAttribute("userInfo", new Gson().toJson(uivo));


        if (null != this.privilegeDataVO.getInvalidInvitationCount()) {
            expiredNum = this.privilegeDataVO.getInvalidInvitationCount();
        }

        if (null != this.privilegeDataVO.getVipOrigin()) {
            vipSource = this.privilegeDataVO.getVipOrigin();
        }

        // The expiry row shows only when both the raw value and its DataDictionary.getTime form
        // are non-empty. The first 11 characters of that form are shown before the suffix.
        if (!"".equals(privilegeDataVO.getVipValidTime())) {
            vipValidTime.setVisibility(View.VISIBLE);
            String time = DataDictionary.getTime(replaceStrNULL(privilegeDataVO.getVipValidTime()));
            if (!"".equals(time)) {
                String vipValidTimeStr = time.substring(0, 11);
                vipValidTime.setText(vipValidTimeStr + "到期");
            } else {
                vipValidTime.setVisibility(View.GONE);
            }

        } else {
            vipValidTime.setVisibility(View.GONE);
        }

        // initInfo runs last, because it reads vipSource, expiredNum and privilegeDataVO, which
        // are set above.
        initInfo();
    }

    @Override
    public void requestFailed(String errorMsg) {
        showShortToast(errorMsg);
    }

    public void goToCommodityImg() {
        Intent intent = new Intent(this, PrivilegeCommodityActivity_.class);
        intent.putExtra("PrivilegeDataVO", privilegeDataVO);
        // The commodity and recharge screens both use request code 1, which onActivityResult
        // checks.
        startActivityForResult(intent, 1);
    }

    public void goToRechargeImg() {
        Intent intent = new Intent(this, PrivilegeRechargeActivity_.class);
        intent.putExtra("PrivilegeDataVO", privilegeDataVO);
        startActivityForResult(intent, 1);
    }

    /**
     * The silver and gold temporary-bonus icons open the same centered popup.
     */
    public void silverTempNumImg() {
        showTempNumberPW();
    }

    public void goldTempNumImg() {
        showTempNumberPW();
    }

    private void showPW(String showImg) {
        MemberPopWindows popWindow = new MemberPopWindows(this, showImg);
        popWindow.setClippingEnabled(false);
        popWindow.showAtLocation((View) findViewById(R.id.body), Gravity.BOTTOM, 0, 0);

        popWindow.setOnItemClickListener(null);
    }


    private void showTempNumberPW() {
        TempNumberPopWindows popUtilityAdd = new TempNumberPopWindows(this);
        popUtilityAdd.setOutsideTouchable(false);
        popUtilityAdd.setClippingEnabled(false);
        popUtilityAdd.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
    }

    // 延时500毫秒执行
    private void myDelay() {
        // A plain thread sleeps 500 ms and then posts message 1 to mHandler, so
        // initSilverLLMargins runs on the main thread after progressBar1 has had time to get a
        // width. If the thread is interrupted, the exception is printed and no message is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    //do UI work
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 生成白银临时标签位置
    private void initSilverLLMargins() {
        // Shows the silver tag and offsets it to the end of bar 1 plus 6 dp converted to px with
        // rounding. For example, a bar width of 490 at density 3 gives 490 + 18 = 508.
        silverLL.setVisibility(View.VISIBLE);
        float scale = getResources().getDisplayMetrics().density;
        int layout1Width = progressBar1.getWidth();
        int texWidth = (int) (6.0f * scale + 0.5f);
        int screenWidth = (layout1Width + texWidth);
        setMargins(silverLL, screenWidth);
    }

    /**
     * Sets only the left margin and clears the other three. A view without MarginLayoutParams is
     * left unchanged.
     */
    public void setMargins(View v, int l) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, 0, 0, 0);
            v.requestLayout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from either screen started with code 1 triggers a refetch, which
        // ends in initInfo redrawing the page.
        if (1 == requestCode && RESULT_OK == resultCode) {
            privilegePresenter.getInfo();
        }
    }

}
