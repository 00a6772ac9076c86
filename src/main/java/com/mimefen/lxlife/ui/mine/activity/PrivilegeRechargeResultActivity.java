/*
 * Shows the outcome of a privilege payment: init reads payType, tradeNo and outTradeNo from the
 * launching intent and either closes with a toast when outTradeNo is empty or asks the presenter
 * for the pay result. The presenter answers through getPayResultSuccess, which hides the loading
 * layout and fills in the level, amount and validity times, or through requestFailed, which shows
 * the message and closes the screen. insureImg hands RESULT_OK back to the caller.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.PrivilegeRechargeResultPresenter;
import com.mimefen.lxlife.ui.mine.vo.PayResultVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeSendVO;
import com.mimefen.lxlife.view.mine.PrivilegeRechargeResultView;

import java.math.BigDecimal;

public class PrivilegeRechargeResultActivity extends NewBaseActivity implements PrivilegeRechargeResultView {

    public PrivilegeRechargeResultPresenter privilegeRechargeResultPresenter;
    /**
     * Overwritten in init with the intent extra, which is null when the caller did not supply it.
     */
    public String payType = "";
    public LinearLayout loadingLL;//加载中布局
    public TextView titleTV;//标题
    public TextView gradeTV;//等级
    public TextView amountTV;//金额
    public TextView startTime;//特权开始时间
    public TextView endTime;//特权结束时间
    public ImageView finishImg;//完成按钮绑定的图片
    public ImageView insureImg;

    @Override
    public void init() {
        //状态栏颜色改变
        setStatusBarFullTransparent(R.color.white);
        //MVP实例化
        privilegeRechargeResultPresenter = new PrivilegeRechargeResultPresenter(this, handler, this);
        //赋值参数
        payType = getIntent().getStringExtra("payType");
        // Only outTradeNo is validated; tradeNo and payType are passed to the request unchecked.
        String tradeNo = getIntent().getStringExtra("tradeNo");
        String outTradeNo = getIntent().getStringExtra("outTradeNo");
        //判断是否传递过来的参数为空
        if ("".equals(replaceStrNULL(outTradeNo))) {
            //异常提示
            showShortToast(R.string.parameter_exception);
            finish();
            // finish() does not stop init, so without this return the request below would still be
            // built and sent.
            return;
        }
        //组装请求参数
        PrivilegeSendVO privilegeSendVO = new PrivilegeSendVO();
        privilegeSendVO.setOutTradeNo(outTradeNo);
        privilegeSendVO.setTradeNo(tradeNo);
        privilegeSendVO.setPayType(payType);
        //请求支付结果
        privilegeRechargeResultPresenter.getPayResult(privilegeSendVO);
    }

    public void insureImg() {
        // Setting the result before finish() means a caller that started this screen for a result
        // receives RESULT_OK rather than the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getPayResultSuccess(PayResultVO payResultVO) {
        //隐藏等待布局
        loadingLL.setVisibility(View.GONE);
        //提示标题
        titleTV.setText("成功解锁");
        //判断解锁的等级
        if (3 == payResultVO.getUserLevel()) {
            //黄金特权
            gradeTV.setText("黄金特权");
        } else {
            //白银特权
            gradeTV.setText("白银特权");
        }
        //金额
        String orderAmount = new BigDecimal(replaceStrNULL(payResultVO.getAmount())).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        amountTV.setText(new StringBuilder("成功支付").append(DataDictionary.getPrice(orderAmount)).append("元").toString());
        //特权开始时间
        startTime.setText(new StringBuilder("特权开始时间：").append(DataDictionary.getTime(replaceStrNULL(payResultVO.getStartTime()))).toString());
        //特权结束时间
        endTime.setText(new StringBuilder("特权结束时间：").append(DataDictionary.getTime(replaceStrNULL(payResultVO.getEndTime()))).toString());
    }

    @Override
    public void requestFailed(String msg) {
        // Closes the screen after any failure, so the user never sees the loading layout stuck on
        // a failed request.
        showShortToast(msg);
        finish();
    }
}
