/*
 * Drives the "mine" tab. It reads a login flag and a Gson-serialized UserInfoVO from
 * SharedPreferencesUtil, fills the profile, invite-code, VIP and notice views from them, and sends
 * each menu tap either to its screen or to login. initUserInfo runs on resume and whenever the tab
 * becomes visible. When the user is logged in with cached info, the presenter fetches fresh
 * figures, and its callbacks patch uivo and write it back under "userInfo" so the cache and the
 * screen agree. The other methods rely on the presenter and the preferences helper that init
 * creates.
 */
package com.mimefen.lxlife.ui.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseFragment;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.mine.MineFragmentPresenter;
import com.mimefen.lxlife.ui.base.MainActivity;
import com.mimefen.lxlife.ui.base.popwindow.ShopOpenPromptPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.UpgradeInviteCodePopWindows;
import com.mimefen.lxlife.ui.base.popwindow.UpgradeSuccessPopWindows;
import com.mimefen.lxlife.ui.home.activity.MyFreeActivity_;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.activity.GrowthForceActivity_;
import com.mimefen.lxlife.ui.mine.activity.LedouWarehouseActivity_;
import com.mimefen.lxlife.ui.mine.activity.MessageActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyAttentionActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyBoostActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyBroadcastActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyCollectionActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyCommentActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyInviteActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyOrderActivity_;
import com.mimefen.lxlife.ui.mine.activity.NewcomerExclusiveActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeActivity_;
import com.mimefen.lxlife.ui.mine.activity.SystemSettingActivity_;
import com.mimefen.lxlife.ui.mine.activity.UserSettingActivity_;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.NormalDataVO;
import com.mimefen.lxlife.ui.shop.activity.ShopHomepageActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopOrderActivity_;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.view.mine.MineFragmentView;
import com.umeng.analytics.MobclickAgent;

public class MineFragment extends NewBaseFragment implements MineFragmentView {

    public TextView topView; // 标题栏空白

    public RadioButton incomeRB; // 收入日报

    public RadioButton dailyRB; // 日报

    public LinearLayout incomeLL;

    public LinearLayout dailyLL;

    public TextView totalIncome; // 累计积分收入

    public TextView currentPower; // 当前弱攻力

    public CircleImageView userImg; // 用户头像

    public TextView userName; // 用户昵称

    public TextView inviteCode; // 邀请码

    public TextView upgradeInviteCode; // 升级　立即升级

    public LinearLayout upgradeLL;

    public LinearLayout copyLL;

    public ImageView noticeDot; // 小红点

    public ImageView settingBtn; // 设置

    public ImageView noticeBtn; // 消息通知

    public RelativeLayout userInfoRL;

    public LinearLayout notLoginnLL;

    public LinearLayout myInfoLL;

    public ImageView VIPImg; // VIP标签

    public LinearLayout touristLL;

    public LinearLayout warehouseLL; // 乐豆仓库

    public LinearLayout shopOrderLL; // 商城订单

    public View shopOrderView; // 商城订单分割线

    public LinearLayout myShopLL; // 我的店铺

    public LinearLayout growthForceLL; // 成长之力

    public LinearLayout inviteLL; // 我的邀请

    public LinearLayout boostLL; // 我的助推

    public LinearLayout freeLL; // 免费拿

    public LinearLayout attentionLL; // 我的关注

    public LinearLayout friendLL; // 好友广播

    public LinearLayout newcomerExclusiveLL; // 新人专享

    public LinearLayout myCollectionLL; // 我的收藏

    public LinearLayout myCommentLL; // 我的评论

    public LinearLayout myOrderLL; // 我的订单

    public LinearLayout myMemberLL; // 我的会员

    public LinearLayout broadcasLL; // 广播中心

    public MineFragmentPresenter mineFragmentPresenter;
    /**
     * Cached profile, reloaded from preferences by initUserInfo and changed by the presenter
     * callbacks, which then re-save it. It stays null until a logged-in initUserInfo parses it,
     * and handlers such as copyLL, upgradeLL and myShopLL read it directly.
     */
    public UserInfoVO uivo;
    /**
     * Upgrade popup last opened by upgradeLL; upgradeFailed and upgradeSuccess report to it, so
     * they need upgradeLL to have run first.
     */
    public UpgradeInviteCodePopWindows uicpw;
    public SharedPreferencesUtil sp;

    @Override
    public void init() {
        // Translucent navigation plus a transparent status bar lets the content draw under the
        // system bars.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setStatusBarFullTransparent(R.color.transparent);

        mineFragmentPresenter = new MineFragmentPresenter(getActivity(), handler, this);

        // Sets the blank spacer to the status bar height so the content below starts beneath the
        // transparent status bar.
        LinearLayout.LayoutParams topViewPrams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topViewPrams.height = getStateBarHight();
        topView.setLayoutParams(topViewPrams);

        incomeRB.setChecked(true);

        sp = new SharedPreferencesUtil(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are those passed to checkLogin or startActivityForResult: 3 from boost and
        // free, 5 from newcomer exclusive, and 10 from the authorization web view. For example,
        // the newcomer screen returning 4 switches MainActivity to tab 4, while any result other
        // than 2 or 4 for request 5 is ignored.
        if (3 == requestCode && 123 == resultCode) {
            ((MainActivity) getActivity()).switchFragment(1);
        } else if (5 == requestCode) {
            if (resultCode == 2 || resultCode == 4)
                ((MainActivity) getActivity()).switchFragment(resultCode);
        } else if (10 == requestCode && Activity.RESULT_OK  == resultCode) {// 淘宝授权
            // The web view returns its token in the accessToken extra. It is sent as the session
            // key to open the store, and the outcome arrives in openStoreSuccess.
            String token = data.getStringExtra("accessToken");
            MineSendVO mineSendVO = new MineSendVO();
            mineSendVO.setSessionKey(token);
            mineFragmentPresenter.openStore(mineSendVO);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws from the cache first, then asks the server only if logged in and the cache
        // parsed, because getSuccess writes into uivo.
        if (isVisibleToUser) {
            initUserInfo();
            if ("Y".equals(sp.getAttribute("loginStatus")) && uivo != null) {
                mineFragmentPresenter.getInfo();

            }
        }
    }

    @Override
    public void getSuccess(NormalDataVO vo) {
        totalIncome.setText(DataDictionary.getPrice(replaceStrNULL(vo.getTotalIncome())));
        currentPower.setText("+" + replaceStrNULL(vo.getCurrentPower()));
        // The password-set flag is stored per user by prefixing the stored userId to the key;
        // userId 42 gives the key 42isSetPW.
        if (vo.getSettingPwd()) {
            sp.addAttribute(sp.getAttribute("userId")
                    + "isSetPW", "Y");
        }

        // Only non-empty server values replace cached ones, so a missing avatar or name never
        // blanks a known one.
        if (!"".equals(replaceStrNULL(vo.getHeadPortrait()))) {
            uivo.setHeadPortrait(replaceStrNULL(vo.getHeadPortrait()));
        }

        if (!"".equals(replaceStrNULL(vo.getNickName()))) {
            uivo.setNickName(replaceStrNULL(vo.getNickName()));
        }

        if (vo.getUserLevel() != null) {
            uivo.setUserLevel(vo.getUserLevel());
        }

        // The views for name, avatar and level are not redrawn here; saving the merged object
        // makes the next initUserInfo show them.
        sp.addAttribute("userInfo", new Gson().toJson(uivo));
    }

    @Override
    public void requestFailed(String response) {
        showShortToast(response);
    }

    @Override
    public void onResume() {
        super.onResume();

        initUserInfo();

        // When logged out while MainActivity reports index 5, the user is sent to tab 1.
        if (!"Y".equals(sp.getAttribute("loginStatus"))
                && 5 == ((MainActivity) getActivity()).getFragmentIndex()) {
            ((MainActivity) getActivity()).switchFragment(1);
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    private void initUserInfo() {
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            // replaceStrNULL turns a missing entry into a string before parsing. If Gson still
            // yields null, login is started and no profile view is touched.
            uivo = new Gson().fromJson(replaceStrNULL(sp
                    .getAttribute("userInfo")), UserInfoVO.class);

            if (uivo == null) {
                startLogin(getActivity(), 0);
                return;
            }

            // Glide loads the avatar URL and shows the default image if loading fails.
            DrawableTypeRequest<String> request = Glide.with(getActivity()).load(replaceStrNULL(uivo.getHeadPortrait()));
            request.error(R.drawable.userimg_default_bg);
            request.into(userImg);

            myInfoLL.setVisibility(View.VISIBLE);
            notLoginnLL.setVisibility(View.GONE);
            VIPImg.setVisibility(View.VISIBLE);
            touristLL.setVisibility(View.GONE);
            userName.setText(replaceStrNULL(uivo.getNickName()));

            // A custom code takes priority and hides the upgrade option. Without one, levels 2 and
            // 3 see upgrade instead of copy; for example, level 1 or null gets the copy button.
            if (!"".equals(replaceStrNULL(uivo.getCustomInviteCode()))) {
                inviteCode.setText("专属邀请码：" + replaceStrNULL(uivo.getCustomInviteCode()));
                upgradeInviteCode.setVisibility(View.GONE);
                upgradeLL.setVisibility(View.GONE);
                copyLL.setVisibility(View.VISIBLE);
            } else {
                inviteCode.setText("邀请码：" + replaceStrNULL(uivo.getInviteCode()));
                if (uivo.getUserLevel() != null && (2 == uivo.getUserLevel()
                        || 3 == uivo.getUserLevel())) {
                    upgradeInviteCode.setVisibility(View.VISIBLE);
                    upgradeLL.setVisibility(View.VISIBLE);
                    copyLL.setVisibility(View.GONE);
                } else {
                    upgradeInviteCode.setVisibility(View.GONE);
                    upgradeLL.setVisibility(View.GONE);
                    copyLL.setVisibility(View.VISIBLE);
                }
            }

            // The null check comes first because comparing a null Integer with an int would unbox
            // and throw.
            if (uivo.getUserLevel() != null && 2 == uivo.getUserLevel()) {
                VIPImg.setBackgroundResource(R.drawable.vip_silver);
            } else if (uivo.getUserLevel() != null && 3 == uivo.getUserLevel()) {
                VIPImg.setBackgroundResource(R.drawable.vip_gold);
            } else {
                VIPImg.setBackgroundResource(R.drawable.vip_general);
            }
        } else {
            // Logged-out state shows the tourist block with a default avatar, and the income and
            // power figures are zeroed so stale values from a previous user are not left on
            // screen.
            userImg.setImageDrawable(getResources().getDrawable(
                    R.drawable.userimg_default_bg2));
            myInfoLL.setVisibility(View.GONE);
            VIPImg.setVisibility(View.GONE);
            notLoginnLL.setVisibility(View.VISIBLE);
            touristLL.setVisibility(View.VISIBLE);
            ((TextView) touristLL.getChildAt(0)).setText("游客");

            totalIncome.setText(DataDictionary.getPrice("0"));
            currentPower.setText("+" + 0);
        }

        // Runs in both branches. The red dot shows if the per-user system flag equals "Y" or
        // either per-user count is above 0; a missing count defaults to 0 and the dot is hidden.
        if ("Y".equals(sp.getAttribute(sp
                .getAttribute("userId")
                + "isNewSysNotice"))
                || (sp.getAttributeInt(sp
                .getAttribute("userId") + "isNewLXZSNotice", 0) > 0)
                || (sp.getAttributeInt(sp
                .getAttribute("userId") + "isNewSYTXNotice", 0) > 0)) {
            noticeDot.setVisibility(View.VISIBLE);
        } else {
            noticeDot.setVisibility(View.GONE);
        }
    }

    /**
     * Opens cls for a result under requestCode when logged in; otherwise starts login with code
     * 100 instead.
     */
    private void checkLogin(Class<?> cls, int requestCode) {
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            startActivityForResult(new Intent(getActivity(), cls), requestCode);
        } else {
            startLogin(getActivity(), 100);
        }
    }

    public void incomeRB(RadioButton v, boolean check) {
        if (check) {
            incomeLL.setVisibility(View.VISIBLE);
            dailyLL.setVisibility(View.GONE);
        }
    }

    public void dailyRB(RadioButton v, boolean check) {
        if (check) {
            incomeLL.setVisibility(View.GONE);
            dailyLL.setVisibility(View.VISIBLE);
        }
    }

    public void warehouseLL() {
        checkLogin(LedouWarehouseActivity_.class, 0);
        MobclickAgent.onEvent(getActivity(), "38");
    }

    /**
     * Started without a result, so returning from the shop orders never reaches onActivityResult.
     */
    public void shopOrderLL() {
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            startActivity(new Intent(getActivity(), ShopOrderActivity_.class));
        } else {
            startLogin(getActivity(), 100);
        }
    }

    public void myShopLL() { // 我的店铺
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            // A null relationId means no shop is linked. The prompt's open action starts
            // authorization, which continues through request code 10, and a linked user goes
            // straight to the homepage as a repeat visit.
            if (uivo.getRelationId() == null) {
                ShopOpenPromptPopWindows shopOpenPromptPopWindows = new ShopOpenPromptPopWindows(getActivity());
                shopOpenPromptPopWindows.setClippingEnabled(false);
                shopOpenPromptPopWindows.showAtLocation(
                        (View) getActivity().findViewById(R.id.body), Gravity.CENTER, 0, 0);

                shopOpenPromptPopWindows
                        .setOnItemClickListener(new ShopOpenPromptPopWindows.OnItemClickListener() {
                            @Override
                            public void openShow() {
                                loadAuthorUrl(); // 先淘宝授权
                            }
                        });
            } else {
                goToHomepage(false);
            }
        } else {
            startLogin(getActivity(), 100);
        }
    }

    public void growthForceLL() { // 成长之力
        checkLogin(GrowthForceActivity_.class, 0);
        MobclickAgent.onEvent(getActivity(), "39");
    }

    public void inviteLL() { // 我的邀请
        checkLogin(MyInviteActivity_.class, 0);
        MobclickAgent.onEvent(getActivity(), "41");
    }

    public void boostLL() { // 我的助推
        checkLogin(MyBoostActivity_.class, 3);
        MobclickAgent.onEvent(getActivity(), "40");
    }

    public void freeLL() { // 免费领
        checkLogin(MyFreeActivity_.class, 3);
    }

    public void attentionLL() { // 我的关注
        checkLogin(MyAttentionActivity_.class, 0);
        MobclickAgent.onEvent(getActivity(), "43");
    }

    public void friendLL() { // 好友广播
        MobclickAgent.onEvent(getActivity(), "44");
    }

    public void newcomerExclusiveLL() { // 新人专享
        checkLogin(NewcomerExclusiveActivity_.class, 5);
        MobclickAgent.onEvent(getActivity(), "42");
    }

    public void myCollectionLL() { // 我的收藏
        checkLogin(MyCollectionActivity_.class, 0);
        MobclickAgent.onEvent(getActivity(), "46");
    }

    public void myCommentLL() { // 我的评论
        checkLogin(MyCommentActivity_.class, 0);
        MobclickAgent.onEvent(getActivity(), "47");
    }

    public void myOrderLL() { // 我的订单
        checkLogin(MyOrderActivity_.class, 0);
        MobclickAgent.onEvent(getActivity(), "48");
    }

    public void myMemberLL() { // 我的会员
        checkLogin(PrivilegeActivity_.class, 0);
        MobclickAgent.onEvent(getActivity(), "49");
    }

    public void broadcasLL() { // 广播中心
        checkLogin(MyBroadcastActivity_.class, 0);
        MobclickAgent.onEvent(getActivity(), "45");
    }

    // 升级
    public void upgradeLL() {
        // The popup starts with the ordinary invite code. Its confirm callback sends the chosen
        // custom code to the presenter, whose answer comes back through upgradeSuccess or
        // upgradeFailed.
        uicpw = new UpgradeInviteCodePopWindows(getActivity(), replaceStrNULL(uivo.getInviteCode()));
        uicpw.setClippingEnabled(false);
        uicpw.setOutsideTouchable(false);
        uicpw.showAtLocation((View) getActivity().findViewById(R.id.body),
                Gravity.CENTER, 0, 0);

        uicpw.setOnItemClickListener(new UpgradeInviteCodePopWindows.OnItemClickListener() {
            @Override
            public void insure(String customCode) {
                MineSendVO mineSendVO = new MineSendVO();
                mineSendVO.setInviteCode(customCode);
                mineFragmentPresenter.upgradeInviteCode(mineSendVO);
            }
        });
    }

    // 复制
    public void copyLL() {
        String code;
        // The code copied is the one the header shows: the custom code when non-empty, else the
        // ordinary one.
        if (!"".equals(replaceStrNULL(uivo.getCustomInviteCode()))) {
            code = replaceStrNULL(uivo.getCustomInviteCode());
        } else {
            code = replaceStrNULL(uivo.getInviteCode());
        }

        ClipboardManager clip = (ClipboardManager) getActivity()
                .getSystemService(Activity.CLIPBOARD_SERVICE);

        clip.setPrimaryClip(ClipData.newPlainText("text", code));
        showShortToast("复制成功");
    }

    public void settingBtn() {
        checkLogin(SystemSettingActivity_.class, 2);
    }

    public void noticeBtn() {
        checkLogin(MessageActivity_.class, 0);
    }

    public void userImg() {
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            // checkLogin tests the login flag again; request code 1 goes to onActivityResult,
            // which has no branch for it.
            checkLogin(UserSettingActivity_.class, 1);
            MobclickAgent.onEvent(getActivity(), "56");
        } else {
            startLogin(getActivity(), 100);
        }
    }

    @Override
    public void upgradeFailed(String response) {
        uicpw.upgradeFailed(response);
    }

    @Override
    public void upgradeSuccess(String customCode) {
        // Repeats the custom-code branch of initUserInfo on screen, then saves the code so the
        // next reload shows the same state.
        inviteCode.setText("专属邀请码：" + customCode);
        upgradeInviteCode.setVisibility(View.GONE);
        upgradeLL.setVisibility(View.GONE);
        copyLL.setVisibility(View.VISIBLE);
        uivo.setCustomInviteCode(customCode);
        sp.addAttribute("userInfo", new Gson().toJson(uivo));

        // The input popup is closed before the success popup so that both are not shown at once.
        if (uicpw.isShowing()) {
            uicpw.dismiss();
        }

        UpgradeSuccessPopWindows upgradeSuccessPopWindows = new UpgradeSuccessPopWindows(getActivity());
        upgradeSuccessPopWindows.setClippingEnabled(false);
        upgradeSuccessPopWindows.setOutsideTouchable(false);
        upgradeSuccessPopWindows.showAtLocation((View) getActivity().findViewById(R.id.body), Gravity.CENTER, 0, 0);
    }

    private void loadAuthorUrl() {
        Intent it1 = new Intent(getActivity(), WebViewCommenActivity_.class);
        // Request code 10 ties the web view's result to the token branch of onActivityResult.
        it1.putExtra("h5Title", "");
        it1.putExtra("h5Url", "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&view=wap&redirect_uri=https://api.app.example/happyBuy/relationBanding");
        it1.putExtra("h5Show", "Y");
        startActivityForResult(it1, 10);
    }

    @Override
    public void openStoreSuccess(Long relationId) {
        // A null relationId leaves the cache unchanged, but the shop homepage still opens as a
        // first visit.
        if (relationId != null) {
            uivo.setRelationId(relationId);
            sp.addAttribute("userInfo", new Gson().toJson(uivo));
        }
        goToHomepage(true);
    }

    /**
     * Builds a ShopDataVO from the cached profile, with null strings made empty while userLevel is
     * passed as is. It opens the shop homepage as owner type "1"; isFirst is true only on the path
     * through openStoreSuccess.
     */
    private void goToHomepage(boolean isFirst) {
        ShopDataVO shopDataVO = new ShopDataVO();
        shopDataVO.setUserId(replaceStrNULL(uivo.getUserId()));
        shopDataVO.setUserName(replaceStrNULL(uivo.getNickName()));
        shopDataVO.setHeadPortrait(replaceStrNULL(uivo.getHeadPortrait()));
        shopDataVO.setUserLevel(uivo.getUserLevel());
        Intent intent = new Intent(getActivity(), ShopHomepageActivity_.class);
        intent.putExtra("ownerType", "1");
        intent.putExtra("ShopDataVO", shopDataVO);
        intent.putExtra("isFirst", isFirst);
        startActivity(intent);
    }

}
