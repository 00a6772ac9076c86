/*
 * Shows a withdrawal form: it loads the balance, minimum amount, bound account and status through
 * WthdrawPresenter, checks the user's input locally, then asks the presenter to submit. init()
 * builds the presenter, requests the info and then sets up the amount watcher and the
 * customer-service panel, so the view fields must already be bound when it runs. The results
 * arrive through the WthdrawView callbacks getInfoSuccess, wthdrawSuccess and requestFailed.
 * wthdrawAmount, minAmount, withdrawAccount and isWithdraw hold the last loaded info and are read
 * by the watcher, allTV() and wthdrawBtn().
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.BindZFBDialog;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.WthdrawPresenter;
import com.mimefen.lxlife.ui.base.popwindow.MessagePopWindows;
import com.mimefen.lxlife.ui.base.vo.CustomerServiceInfoVO;
import com.mimefen.lxlife.ui.mine.vo.WithdrawInfoVO;
import com.mimefen.lxlife.ui.mine.vo.WithdrawSendVO;
import com.mimefen.lxlife.view.mine.WthdrawView;

import java.math.BigDecimal;

/**
 * 提现页面
 */
public class WthdrawActivity extends NewBaseActivity implements WthdrawView {

    public ImageButton leftBack, customerService; // 返回按钮,客服

    public Button wthdrawBtn, backBtn; //提交申请按钮; 返回

    public LinearLayout dividendLL, applySuccessLL; //提交前布局，申请成功布局

    public TextView titleTV, allTV, detailTV, goBandTV, wthdrawAmountTV, minAmountTV, promptTV, account, copyTV; // 标题;全部;提现明细;绑定支付宝账号;可提现;最低提现金额;提示;账号;复制

    public EditText amountET; // 提现金额

    public CheckBox ZFBCheck; // 支付宝选项

    public ImageView QRCode; // 二维码

    public WthdrawPresenter wthdrawPresenter;

    /**
     * Until getInfoSuccess runs, an empty wthdrawAmount turns off the upper-bound check in the
     * amount watcher, minAmount "50" is the minimum wthdrawBtn() enforces, and an empty
     * withdrawAccount counts as no bound account.
     */
    public String wthdrawAmount = "", minAmount = "50", withdrawAccount = "";

    public SharedPreferencesUtil sp;

    public CustomerServiceInfoVO csivo;

    /**
     * Changed only when the loaded info carries a non-null flag, so a null flag keeps the previous
     * value.
     */
    public boolean isWithdraw = false; //判断是否有正在处理的提现

    @Override
    public void init() {
        //输入法弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        /* 透明状态栏 */
        setStatusBarFullTransparent(R.color.white);


        sp = new SharedPreferencesUtil(this);
        // The presenter gets the base handler and this activity as its view; getInfo() is called
        // before initView(), and its outcome is handled in getInfoSuccess or requestFailed.
        wthdrawPresenter = new WthdrawPresenter(this, handler, this);
        wthdrawPresenter.getInfo();

        initView();
    }

    private void initView() {

        amountET.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is left alone, so clearing the input never triggers a parse.
                if (!"".equals(getTextStr(amountET))) {
                    if (".".equals(getTextStr(amountET))) {
                        // A lone "." is turned into "0." with the cursor placed after it at index
                        // 2, so later parses get a valid number.
                        amountET.setText("0.");
                        amountET.setSelection(2);
                    } else {
                        // 输入金额不能超过可提现金额
                        if (!"".equals(wthdrawAmount) && Double.parseDouble(getTextStr(amountET)) > Double.parseDouble(wthdrawAmount)) {
                            // Clamps to the balance; for example, with a balance of "120.50",
                            // typing "200" resets the text to "120.50" with the cursor at 6.
                            // setText re-enters this watcher, but the new value is not greater
                            // than the balance, so the recursion stops.
                            amountET.setText(wthdrawAmount);
                            amountET.setSelection(wthdrawAmount.length());
                        }
                    }
                }
            }
        });

        // The cached customer-service record is read under the key "serviceInfo"; when it parses
        // to null, the default below is parsed and written back so that later loads find it.
        CustomerServiceInfoVO csivo = new Gson().fromJson(sp.getAttribute("serviceInfo"), CustomerServiceInfoVO.class);

        if (csivo == null) {

            // 没有缓存的客服信息时使用默认值并保存
            String str = "{\"type\":2,\"account\":\"kefu00001\",\"qrCode\":\"http://img.example/1563979888.jpeg\",\"remark\":\"官方客服\",\"isDefault\":1}";

            csivo = new Gson().fromJson(str, CustomerServiceInfoVO.class);

            sp.addAttribute("serviceInfo", str);

        }

        // 获取客服信息
        this.csivo = csivo;

        account.setText(replaceStrNULL(this.csivo.getAccount()));

        // 根据客服类型设置提示
        if (this.csivo.getType() != null && 1 == this.csivo.getType()) {
            promptTV.setText("您可以添加下方官方客服QQ咨询。");
        } else {
            promptTV.setText("您可以添加下方官方客服微信咨询。");
        }

        Glide.with(this).load(replaceStrNULL(this.csivo.getQrCode())).into(QRCode);

    }

    @Override
    public void getInfoSuccess(WithdrawInfoVO info) {
        // Each of the three values is replaced on every load; for example, a minimum of "50" shows
        // as "最低提现金额50元".
        minAmount = replaceStrNULL(info.getMinWithdrawMoney()); //获取最小提现金额
        wthdrawAmount = replaceStrNULL(info.getBalance()); //获取可提现金额
        withdrawAccount = replaceStrNULL(info.getWithdrawAccount()); //获取提现账号

        minAmountTV.setText(new StringBuilder("最低提现金额").append(minAmount).append("元").toString());

        wthdrawAmountTV.setText(DataDictionary.getPrice(wthdrawAmount));

        //判断是否有提现正在处理
        if (info.getWithdrawing() != null) {
            isWithdraw = info.getWithdrawing();
        }


        // 判断是否绑定支付宝
        if ("".equals(withdrawAccount)) {
            goBandTV.setVisibility(View.VISIBLE);
            ZFBCheck.setVisibility(View.GONE);
        } else {
            goBandTV.setVisibility(View.GONE);
            ZFBCheck.setVisibility(View.VISIBLE);
        }


        // 判断是否实名认证
        if (info.getCertify() == null || !info.getCertify()) { //如果没有实名认证
            // Shown on every load while certification is false or missing; "去认证" opens
            // verification with request code 3, so returning reloads the info, and "取消" closes the
            // page.
            MessagePopWindows mpopw = new MessagePopWindows(WthdrawActivity.this,
                    "提现需进行实名认证",
                    "取消",
                    "去认证",
                    "为了保障您的资金安全，" + "\n" + "提高到账速度，需要进行实名认证。");
            mpopw.setClippingEnabled(false);
            mpopw.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
            mpopw.setOnItemClickListener(new MessagePopWindows.OnItemClickListener() {

                @Override
                public void right() {
                    WthdrawActivity.this.startActivityForResult(new Intent(WthdrawActivity.this, VerifiedActivity_.class), 3);
                }

                @Override
                public void left() {
                    finish();
                }

            });
        }

    }

    public void leftBack() {
        finish();
    }

    public void detailTV() {
        startActivity(new Intent(this, WithdrawDetailActivity_.class));
    }

    public void copyTV() {
        // Copies the displayed customer-service account, not the withdrawal account.
        String acc = replaceStrNULL(getTextStr(account));
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", acc);
        cm.setPrimaryClip(clipData);
        showShortToast("复制成功");
    }

    public void allTV() {
        // Fills in the full balance; the watcher sees a value equal to the balance and does not
        // clamp it.
        amountET.setText(wthdrawAmount + "");
        amountET.setSelection(getTextStr(amountET).length());
    }

    public void goBandTV() {
        // Request code 1 makes onActivityResult reload the info after binding.
        startActivityForResult(new Intent(this, BindZFBActivity_.class), 1);
    }

    public void customerService() {
        startActivity(new Intent(WthdrawActivity.this, CustomerServiceActivity_.class));
    }

    @Override
    public void requestFailed(String message) {
        showShortToast(message);
    }

    public void wthdrawBtn() {

        // The checks run in order, and only the first failing one shows its message: bound
        // account, pending withdrawal, selected method, non-empty amount, then the minimum; for
        // example, with a minimum of "50", an input of "30" shows "提现金额不能低于50元".
        if ("".equals(withdrawAccount)) { //如果没有绑定支付宝
            MessagePopWindows mpopw = new MessagePopWindows(WthdrawActivity.this,
                    "您还没有绑定支付宝",
                    "取消",
                    "去绑定",
                    "提现的金额好像无家可归了~");
            mpopw.setClippingEnabled(false);
            mpopw.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
            mpopw.setOnItemClickListener(new MessagePopWindows.OnItemClickListener() {

                @Override
                public void right() {
                    // Shares request code 3 with verification; both reload the info on return.
                    WthdrawActivity.this.startActivityForResult(new Intent(WthdrawActivity.this, BindZFBActivity_.class), 3);
                }

                @Override
                public void left() {
                }

            });
        } else if (isWithdraw) {
            showShortToast("您有一笔提现正在处理，请稍后再试");
        } else if (!ZFBCheck.isChecked()) { //如果没选提现方式
            showShortToast("请选择提现方式");
        } else if ("".equals(getTextStr(amountET))) {
            showShortToast("请输入提现金额");
        } else if (Double.parseDouble(getTextStr(amountET)) < Double.parseDouble(minAmount)) {
            showShortToast(new StringBuilder("提现金额不能低于").append(minAmount).append("元").toString());
        } else {
            // Only a confirmation dialog opens here; nothing is sent until it is confirmed.
            new BindZFBDialog(WthdrawActivity.this, R.style.transcutestyle, new BindZFBDialog.SubmitOnClick() {

                @Override
                public void onSubmitOnClick() {
                    WithdrawSendVO wsvo = new WithdrawSendVO();
                    // The amount is read again at confirmation and sent as a BigDecimal built from
                    // the text, so "0.5" stays exact rather than going through a double.
                    wsvo.setMoney(new BigDecimal(getTextStr(amountET)));
                    wthdrawPresenter.applyWithdraw(wsvo);
                }
            }, "请再次确认您的提现账号", withdrawAccount, new StringBuilder("本次提现金额为：").append(getTextStr(amountET)).append("元").toString(), "确定", "取消").show();
        }
    }

    public void backBtn() {
        // RESULT_OK is set on every exit through this button or the back key, whatever happened on
        // the page.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void wthdrawSuccess() {
        // Swaps the form for the success layout and hides the back arrow, leaving backBtn and the
        // back key as the ways out.
        titleTV.setText("申请已受理");
        detailTV.setVisibility(View.GONE);

        leftBack.setVisibility(View.GONE);
        customerService.setVisibility(View.VISIBLE);

        dividendLL.setVisibility(View.GONE);
        applySuccessLL.setVisibility(View.VISIBLE);

        wthdrawBtn.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is ignored, so even a cancelled binding or verification screen triggers a
        // reload.
        if (1 == requestCode || 3 == requestCode) {
            wthdrawPresenter.getInfo();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key here so that the result is set before the page finishes; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
