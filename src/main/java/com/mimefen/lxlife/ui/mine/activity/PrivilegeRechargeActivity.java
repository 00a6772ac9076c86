/*
 * Runs a purchase screen for privilege tier 2 or 3, paid through Alipay or WeChat. init creates
 * the WeChat API and the presenter and asks for recharge info; getRechageInfoSuccess fills in the
 * price, time and growth texts, and initInfo then sets the starting selection from the user's
 * current level. The card and payment handlers share the vipLevel and payType fields, and each
 * calls initBottomInfo to redraw the bottom bar. Tapping the bottom bar sends an order request,
 * and getPayOrderInfoSuccess passes the order to Alipay or WeChat. Alipay returns through mHandler
 * and WeChat through a broadcast; both success paths open the result screen with request code 1,
 * and RESULT_OK from it closes this screen with RESULT_OK.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.PrivilegeRechargePresenter;
import com.mimefen.lxlife.ui.mine.vo.PayOrderInfoVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeDataVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeSendVO;
import com.mimefen.lxlife.ui.mine.vo.RechageDataInfoVO;
import com.mimefen.lxlife.ui.mine.vo.RechageInfoVO;
import com.mimefen.lxlife.ui.mine.vo.WechatPayVO;
import com.mimefen.lxlife.view.mine.PrivilegeRechargeView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.mine_privilege_recharge)
public class PrivilegeRechargeActivity extends NewBaseActivity implements PrivilegeRechargeView {

    @ViewById(R.id.top_left_back)
    public ImageButton leftBack;

    @Click(R.id.top_left_back)
    public void leftBack() {
        finish();
    }

    @ViewById(R.id.silver_close_rl)
    public RelativeLayout silverCloseRL;

    @ViewById(R.id.grade_bottom)
    public TextView gradeTV;

    @ViewById(R.id.gold_close_rl)
    public RelativeLayout goldCloseRL;

    @ViewById(R.id.silver_recharge_rl)
    public RelativeLayout silverRL;

    @ViewById(R.id.silver_price)
    public TextView silverPrice;

    @ViewById(R.id.silver_time)
    public TextView silverTime;

    @ViewById(R.id.silver_growth)
    public TextView silverGrowth;

    @ViewById(R.id.silver_img)
    public ImageView silverImg;

    @Click(R.id.silver_recharge_rl)
    public void silverRL() {
        // Choosing the silver card sets tier 2, tags this card "1" and the gold card "0", and
        // swaps both backgrounds. vipLevel must be set before initBottomInfo runs so that the
        // prompt shows the silver price.
        vipLevel = 2;
        silverRL.setTag("1");
        silverRL.setBackgroundResource(R.drawable.recharge_check_layout_bg);
        silverImg.setBackgroundResource(R.drawable.recharge_silver_img_on);
        goldRL.setTag("0");
        goldRL.setBackgroundResource(R.drawable.recharge_normal_layout_bg);
        goldImg.setBackgroundResource(R.drawable.recharge_gold_img_pre);
        initBottomInfo();
        silverPrice.setTextColor(Color.parseColor("#000000"));
        silverTime.setTextColor(Color.parseColor("#000000"));
        silverGrowth.setTextColor(Color.parseColor("#000000"));
        goldPrice.setTextColor(Color.parseColor("#9E9E9E"));
        goldTime.setTextColor(Color.parseColor("#9E9E9E"));
        goldGrowth.setTextColor(Color.parseColor("#9E9E9E"));
    }

    @ViewById(R.id.gold_recharge_rl)
    public RelativeLayout goldRL;

    @ViewById(R.id.gold_price)
    public TextView goldPrice;

    @ViewById(R.id.gold_time)
    public TextView goldTime;

    @ViewById(R.id.gold_growth)
    public TextView goldGrowth;

    @ViewById(R.id.gold_img)
    public ImageView goldImg;

    @Click(R.id.gold_recharge_rl)
    public void goldRL() {
        // Mirror of silverRL for tier 3: gold is tagged "1", silver "0", and the prompt is rebuilt
        // from the gold price.
        vipLevel = 3;
        goldRL.setTag("1");
        goldRL.setBackgroundResource(R.drawable.recharge_check_layout_bg);
        goldImg.setBackgroundResource(R.drawable.recharge_gold_img_on);
        silverRL.setTag("0");
        silverRL.setBackgroundResource(R.drawable.recharge_normal_layout_bg);
        silverImg.setBackgroundResource(R.drawable.recharge_silver_img_pre);
        initBottomInfo();
        silverPrice.setTextColor(Color.parseColor("#9E9E9E"));
        silverTime.setTextColor(Color.parseColor("#9E9E9E"));
        silverGrowth.setTextColor(Color.parseColor("#9E9E9E"));
        goldPrice.setTextColor(Color.parseColor("#000000"));
        goldTime.setTextColor(Color.parseColor("#000000"));
        goldGrowth.setTextColor(Color.parseColor("#000000"));
    }

    @ViewById(R.id.bottom_ll)
    public LinearLayout bottomLL;

    @ViewById(R.id.bottom_prompt)
    public TextView promptTV;

    @Click(R.id.bottom_ll)
    public void bottomLL() {
        // The tier is checked before the payment type, so with neither chosen the user is asked
        // for the tier first.
        if (vipLevel == 0) {
            showShortToast("请选择要解锁的特权类型");
            return;
        }
        if ("".equals(payType)) {
            showShortToast("");
            return;
        }
        // When WeChat is chosen but not installed, a toast is shown and the code then goes on to
        // the order request below.
        if (("wechat").equals(payType) && !api.isWXAppInstalled()) {
            showShortToast("您尚未安装微信");
        }
        // Only the payment type and tier go into the request; the order details come back in
        // getPayOrderInfoSuccess.
        PrivilegeSendVO privilegeSendVO = new PrivilegeSendVO();
        privilegeSendVO.setPayType(payType);
        privilegeSendVO.setVipLevel(vipLevel);
        privilegeRechargePresenter.getPayOrderInfo(privilegeSendVO);
    }

    /**
     * Created in init; it is null until init has run.
     */
    public PrivilegeRechargePresenter privilegeRechargePresenter;

    @ViewById(R.id.pay_type_ll)
    public LinearLayout payTypeLL;

    @ViewById(R.id.zfb_pay_ll)
    public LinearLayout zfbPayLL;

    @Click(R.id.zfb_pay_ll)
    public void zfbPayLL() {
        // The casts below depend on each payment row holding an ImageView at child 0, an ImageView
        // at child 1 and a TextView at child 2, so reordering the layout breaks them.
        payType = "alipay";
        //设置选中状态
        ((ImageView) zfbPayLL.getChildAt(0)).setBackgroundResource(R.drawable.pay_choose_zfb);
        ((ImageView) zfbPayLL.getChildAt(1)).setBackgroundResource(R.drawable.zfb_pay_on);
        ((TextView) zfbPayLL.getChildAt(2)).setTextColor(Color.parseColor("#000000"));
        //设置未选中
        ((ImageView) wechatPayLL.getChildAt(0)).setBackgroundResource(R.drawable.pay_choose);
        ((ImageView) wechatPayLL.getChildAt(1)).setBackgroundResource(R.drawable.wechat_pay_pre);
        ((TextView) wechatPayLL.getChildAt(2)).setTextColor(Color.parseColor("#9E9E9E"));
        initBottomInfo();
    }

    @ViewById(R.id.wechat_pay_ll)
    public LinearLayout wechatPayLL;

    @Click(R.id.wechat_pay_ll)
    public void wechatPayLL() {
        // Same child-index layout as zfbPayLL, with the selected and unselected styles swapped.
        payType = "wechat";
        //设置未选中
        ((ImageView) zfbPayLL.getChildAt(0)).setBackgroundResource(R.drawable.pay_choose);
        ((ImageView) zfbPayLL.getChildAt(1)).setBackgroundResource(R.drawable.zfb_pay_pre);
        ((TextView) zfbPayLL.getChildAt(2)).setTextColor(Color.parseColor("#9E9E9E"));
        //设置选中状态
        ((ImageView) wechatPayLL.getChildAt(0)).setBackgroundResource(R.drawable.pay_choose_wechat);
        ((ImageView) wechatPayLL.getChildAt(1)).setBackgroundResource(R.drawable.wechat_pay_on);
        ((TextView) wechatPayLL.getChildAt(2)).setTextColor(Color.parseColor("#000000"));
        initBottomInfo();
    }

    /**
     * Picks the bottom bar style from the two selections. For example, payType "alipay" with
     * vipLevel 2 gives the active drawable and the silver price text. payType "" with vipLevel 3
     * gives a grey bar that asks for a payment method. Any non-zero level other than 2 falls
     * through to the gold branch.
     */
    private void initBottomInfo() {
        if (!"".equals(payType)) {
            if (vipLevel == 0) {
                bottomLL.setBackgroundColor(Color.parseColor("#dadada"));
                promptTV.setText("请在上方选择解锁特权方式");
            } else if (vipLevel == 2) {
                bottomLL.setBackgroundResource(R.drawable.recharge_botttom_bg);
                promptTV.setText("" + getTextStr(silverPrice) + "");
            } else {
                bottomLL.setBackgroundResource(R.drawable.recharge_botttom_bg);
                promptTV.setText("" + getTextStr(goldPrice) + "");
            }
        } else {
            if (vipLevel == 0) {
                bottomLL.setBackgroundColor(Color.parseColor("#dadada"));
                promptTV.setText("请在上方选择解锁特权方式");
            } else {
                bottomLL.setBackgroundColor(Color.parseColor("#dadada"));
                promptTV.setText("请在上方选择支付方式");
            }
        }
    }

    /**
     * Read from the launching intent in init; initInfo takes the user's current level from it.
     */
    public PrivilegeDataVO privilegeDataVO;

    /**
     * 支付类型 微信支付 alipay 支付宝
     */
    public String payType = "";

    /**
     * 特权级别 2 白银 3 黄金
     */
    public int vipLevel = 0;

    @Override
    public void init() {
        // The WeChat API object is built before the presenter request, because bottomLL and
        // wechatPay both use it.
        setStatusBarFullTransparent(R.color.white);
        privilegeDataVO = (PrivilegeDataVO) getIntent().getSerializableExtra("PrivilegeDataVO");
        api = WXAPIFactory.createWXAPI(this, DataDictionary.getWechatAPPID(), true);
        privilegeRechargePresenter = new PrivilegeRechargePresenter(this, handler, this);
        privilegeRechargePresenter.getRechargeInfo();
    }

    @Override
    public void requestFailed(String errorStr) {
        showShortToast(errorStr);
    }

    @Override
    public void getRechageInfoSuccess(RechageInfoVO vo) {
        // A null response, or one with no recharge entries, ends the screen at once.
        if (vo == null || vo.getRechargeInfos() == null || vo.getRechargeInfos().size() == 0) {
            showShortToast("获取数据出错");
            finish();
            return;
        }
        // Only levels 2 and 3 are shown; other levels are skipped, and a level that is absent
        // keeps its layout text.
        for (RechageDataInfoVO dataInfoVO : vo.getRechargeInfos()) {
            if (2 == dataInfoVO.getLevel()) {
                silverPrice.setText(replaceStrNULL(dataInfoVO.getAmount()) + "");
                silverTime.setText("" + replaceStrNULL(dataInfoVO.getValidDays()) + "");
                silverGrowth.setText("" + replaceStrNULL(dataInfoVO.getPower()) + "");
            } else if (3 == dataInfoVO.getLevel()) {
                goldPrice.setText(replaceStrNULL(dataInfoVO.getAmount()) + "");
                goldTime.setText("" + replaceStrNULL(dataInfoVO.getValidDays()) + "");
                goldGrowth.setText("" + replaceStrNULL(dataInfoVO.getPower()) + "");
            }
        }
        // Runs after the texts are filled, because the selection handlers it calls use
        // initBottomInfo, which reads the price views just set.
        initInfo();
    }

    @Override
    public void getPayOrderInfoSuccess(PayOrderInfoVO vo) {
        // An order with no outTradeNo is rejected. A non-empty Alipay signature takes precedence
        // over a WeChat result, and if neither is present nothing is launched.
        if (vo == null || ("").equals(replaceStrNULL(vo.getOutTradeNo()))) {
            showShortToast("");
        } else {
            outTradeNo = replaceStrNULL(vo.getOutTradeNo());
            if (!("").equals(replaceStrNULL(vo.getAlipaySignature()))) {
                ZFBPay(vo.getAlipaySignature());
            } else if (vo.getWxPayAppOrderResult() != null) {
                wechatPay(vo.getWxPayAppOrderResult());
            }
        }
    }

    private void initInfo() {
        // Selecting Alipay first sets payType, so the tier selection that follows shows a price
        // instead of asking for a payment method.
        zfbPayLL();
        // A tier-2 user gets gold preselected and the silver card covered. Both cards are disabled
        // so the choice stays gold, and the bottom bar remains usable.
        if (2 == privilegeDataVO.getUserLevel()) {
            goldRL();
            gradeTV.setText("");
            silverCloseRL.setVisibility(View.VISIBLE);
            ((TextView) silverCloseRL.getChildAt(0)).setText("您已经是白银特权。");
            goldCloseRL.setVisibility(View.GONE);
            silverCloseRL.setEnabled(false);
            silverRL.setEnabled(false);
            goldRL.setEnabled(false);
            bottomLL.setEnabled(true);
            payTypeLL.setVisibility(View.VISIBLE);
        } else if (3 == privilegeDataVO.getUserLevel()) {
            gradeTV.setText("");
            silverCloseRL.setVisibility(View.VISIBLE);
            ((TextView) silverCloseRL.getChildAt(0)).setText("您已经是黄金特权。");
            goldCloseRL.setVisibility(View.VISIBLE);
            ((TextView) goldCloseRL.getChildAt(0)).setText("您已经是黄金特权。");
            silverCloseRL.setEnabled(false);
            goldCloseRL.setEnabled(false);
            silverRL.setEnabled(false);
            goldRL.setEnabled(false);
            promptTV.setText("特权到期，特权充值通道重新开启");
            bottomLL.setEnabled(false);
            payTypeLL.setVisibility(View.GONE);
        } else {
            gradeTV.setText("");
            silverCloseRL.setVisibility(View.GONE);
            goldCloseRL.setVisibility(View.GONE);
            silverRL.setEnabled(true);
            goldRL.setEnabled(true);
            bottomLL.setEnabled(true);
            payTypeLL.setVisibility(View.VISIBLE);
            silverRL();
        }
    }

    public IWXAPI api;

    /**
     * The receiver is registered only on the first WeChat payment and is then reused. The request
     * fields come from the server order, apart from the app id and the fixed package value.
     */
    public void wechatPay(WechatPayVO vo) {
        if (myBroadcastReceiver == null) {
            registerMyBroadcastReceiver();
        }
        PayReq request = new PayReq();
        request.appId = DataDictionary.getWechatAPPID();
        request.partnerId = replaceStrNULL(vo.getPartnerId());
        request.prepayId = replaceStrNULL(vo.getPrepayId());
        request.packageValue = "Sign=WXPay";
        request.nonceStr = replaceStrNULL(vo.getNonceStr());
        request.timeStamp = replaceStrNULL(vo.getTimeStamp());
        request.sign = replaceStrNULL(vo.getSign());
        api.sendReq(request);
    }

    public MyBroadcastReceiver myBroadcastReceiver;

    /**
     * Listens for the WeChat payback action; any failure during registration is only printed, so
     * myBroadcastReceiver may be set even though no broadcasts arrive.
     */
    private void registerMyBroadcastReceiver() {
        try {
            myBroadcastReceiver = new MyBroadcastReceiver();
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("com.mimefen.lxlife.wechat.payback");
            registerReceiver(myBroadcastReceiver, myIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class MyBroadcastReceiver extends BroadcastReceiver {
        public String action = null;

        public MyBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // errCode "0" means success and "-2" means the user cancelled; every other code counts
            // as a failure. The two non-success paths clear both trade numbers.
            action = intent.getAction();
            if ("com.mimefen.lxlife.wechat.payback".equals(action)) {
                String errCode = intent.getStringExtra("errCode");
                if ("0".equals(errCode)) {
                    // On the WeChat path tradeNo is never filled, so the result screen receives
                    // the outTradeNo from the order and an empty tradeNo.
                    payType = "wechat";
                    jumpResultQuery();
                } else if ("-2".equals(errCode)) {
                    showShortToast("您已放弃本次支付");
                    tradeNo = "";
                    outTradeNo = "";
                } else {
                    showShortToast("");
                    tradeNo = "";
                    outTradeNo = "";
                }
            }
        }
    }

    /**
     * Set from the order response; a successful Alipay result may overwrite it. tradeNo is only
     * ever filled from the Alipay result.
     */
    public String outTradeNo = "";
    public String tradeNo = "";

    /**
     * Request code 1 is the only code onActivityResult acts on.
     */
    private void jumpResultQuery() {
        Intent intent = new Intent(PrivilegeRechargeActivity.this, PrivilegeRechargeResultActivity_.class);
        intent.putExtra("payType", payType);
        intent.putExtra("tradeNo", tradeNo);
        intent.putExtra("outTradeNo", outTradeNo);
        startActivityForResult(intent, 1);
    }

    /**
     * payV2 blocks while the Alipay flow runs, so it runs on a new thread. Its result map is
     * posted to mHandler with what 1, so the toast and navigation that follow happen on the
     * handler's thread.
     */
    public void ZFBPay(final String payInfo) {
        if ("".equals(replaceStrNULL(payInfo))) {
            showShortToast("");
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PrivilegeRechargeActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e("", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //查看支付宝客户端是否存在
    public static boolean isAliPayInstalled(Context context) {
        // Checks whether any installed activity resolves the alipays scheme; a null component
        // means no handler was found.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean result = componentName != null;
        return result;
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity
     * and handles the messages posted from the Alipay thread there.
     */
    public Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultInfo = null;
                    String resultStatus = null;
                    String memo = null;
                    if (payResult != null) {
                        // Takes resultStatus, result and memo from the map; any other keys are
                        // ignored, and a null map leaves all three null.
                        for (String key : payResult.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = payResult.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                resultInfo = payResult.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                memo = payResult.get(key);
                            }
                        }
                    }
                    // resultStatus 为"9000"代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        analysisZFBPaySuccessInfo(resultInfo);
                    } else {
                        // Any status other than 9000, including a null one, clears both trade
                        // numbers.
                        showShortToast("");
                        tradeNo = "";
                        outTradeNo = "";
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //分析并获取支付宝获取支付信息
    private void analysisZFBPaySuccessInfo(String ZFBResultData) {
        try {
            // If the JSON cannot be parsed or lacks the response object, the exception is printed
            // and the trade numbers keep their earlier values, for example the order's outTradeNo
            // and an empty tradeNo. The result screen is still opened.
            JSONObject jsonObject = new JSONObject(ZFBResultData);
            JSONObject responseObj = jsonObject.getJSONObject("alipay_trade_app_pay_response");
            if (responseObj.has("trade_no")) {
                tradeNo = responseObj.getString("trade_no");
            }
            if (responseObj.has("out_trade_no")) {
                outTradeNo = responseObj.getString("out_trade_no");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        payType = "alipay";
        jumpResultQuery();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 1 closes this screen and passes RESULT_OK back; any other
        // result leaves the screen open so the user can retry.
        if (1 == requestCode) {
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
