package com.mimefen.lxlife.ui.base;

import android.content.Intent;
import android.widget.ImageView;

import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.base.SplashPresenter;
import com.mimefen.lxlife.ui.base.vo.SchemeDataVO;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.view.base.SplashView;

/**
 * 启动页: loads the app config and the customer service info, logs in again with the stored
 * login data, then opens the intro pages on the first start and the start event screen after.
 */
public class SplashActivity extends NewBaseActivity implements SplashView {
    public ImageView imageView;
    public ImageView imageView2;

    public SplashPresenter splashPresenter;
    public SharedPreferencesUtil sp;

    @Override
    public void init() {
        sp = new SharedPreferencesUtil(this);
        splashPresenter = new SplashPresenter(this, handler, this);

        splashPresenter.selectCommodityClass();
        splashPresenter.getCustomerService();
        autoLogin();
    }

    /**
     * 自动登录: the stored userLoginInfo is the login call JSON of the last password login.
     */
    private void autoLogin() {
        String userLoginInfo = sp.getAttribute("userLoginInfo");
        if ("".equals(userLoginInfo)) {
            return;
        }
        LoginSendVO vo = new LoginSendVO();
        vo.setInterfaceVer("1");
        vo.setAppver(getVersionCode() + "");
        vo.setSplant("Android");
        try {
            vo.setAuth(Des3.encode(userLoginInfo));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        splashPresenter.login(vo);
    }

    @Override
    public void selectCommodityClassSuccess() {
        jump();
    }

    @Override
    public void requestFailed(String code, String message) {
        // The presenter has stored the default config, so the app goes on.
        jump();
    }

    /**
     * 跳转: intro pages until they were seen once, else the start event screen.
     */
    private void jump() {
        Intent intent;
        if (!"Y".equals(sp.getAttribute("isFirstOpen"))) {
            intent = new Intent(this, AdvertisingPageActivity_.class);
        } else {
            intent = new Intent(this, StartEventActivity_.class);
        }
        SchemeDataVO sdvo = (SchemeDataVO) getIntent().getSerializableExtra("schemeData");
        if (sdvo == null && getIntent().getData() != null) { // a mimefen:// link: ?pcode=…&numIid=…
            sdvo = new SchemeDataVO();
            sdvo.setPcode(getIntent().getData().getQueryParameter("pcode"));
            sdvo.setNumIid(getIntent().getData().getQueryParameter("numIid"));
        }
        if (sdvo != null) {
            intent.putExtra("schemeData", sdvo);
        }
        startActivity(intent);
        finish();
    }
}
