/*
 * Shows the signed-in user's account security screen: the bound phone's last four digits, entry
 * points to change the phone or password, and bind rows for the taobao and zhifubao accounts. init
 * reads the cached user JSON from preferences and asks SecurityCenterPresenter for bind state. The
 * presenter answers through the SecurityCenterView callbacks, and getInfoSuccess locks rows that
 * are already bound. The taobao path runs taobaoBindRL, tbAuthorize, analysisTBSession and then
 * bandAccount, whose result comes back in bandSuccess or bandFailed. The view fields must be
 * assigned before init runs, since init writes to bindPhone.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.helper.util.CommonUtils;
import com.google.gson.Gson;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.SecurityCenterPresenter;
import com.mimefen.lxlife.ui.base.popwindow.AuthorizePopWindows;
import com.mimefen.lxlife.ui.base.popwindow.SetPasswordPopWindows;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterBandVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.SecurityCenterView;

public class SecurityCenterActivity extends NewBaseActivity
        implements SecurityCenterView {
    public SecurityCenterPresenter securityCenterPresenter;
    public SharedPreferencesUtil sp;
    public UserInfoVO uivo;
    /**
     * These view fields are public so a subclass can assign them after the layout is inflated;
     * they stay null until then.
     */
    public TextView bindPhone,taobaoStatus,wechatStatus,jingdongStatus,douyinStatus,zhifubaoStatus;
    public RelativeLayout changeBindPhoneRL,modifyPassWordRL,taobaoBindRL,wechatBindRL,jingdongRL,douyinRL,zhifubaoRL;
    public ImageButton leftBack;

    @Override
    public void init() {
        // These preferences hold the login state, userId, cached user JSON and per-user flags that
        // the rest of this class reads.
        sp = CommonUtils.obtainPreferences(this, R.color.white, this);
        securityCenterPresenter = new SecurityCenterPresenter(this, handler, this);
        // uivo is parsed once here and reused by showSetPW; getMobileNumber is called on the
        // result directly, so JSON must be stored under userInfo.
        uivo = new Gson().fromJson(sp.getAttribute("userInfo"),UserInfoVO.class);
        String mobileNumber = replaceStrNULL(uivo.getMobileNumber());
        // Only the last four characters are shown: "12345678901" gives "8901". A shorter value
        // such as "12" is kept whole because Math.max clamps the start index at 0.
        bindPhone.setText(new StringBuilder("").append(mobileNumber.substring(Math.max(0, mobileNumber.length()-4))).toString());
        securityCenterPresenter.getBandInfo();
    }

    /**
     * oldMobile gets the displayed text, which holds only the last four digits. Request code 1
     * makes onActivityResult close this screen on RESULT_OK.
     */
    public void changeBindPhoneRL(){
        Intent intent = new Intent(this, ModifyPhoneActivity_.class);
        intent.putExtra("oldMobile",getTextStr(bindPhone));
        startActivityForResult(intent,1);
    }

    public void modifyPassWordRL(){
        // Only a loginStatus of Y counts as logged in; anyone else is sent to login instead.
        if("Y".equals(sp.getAttribute("loginStatus"))) {
            // The password flag is stored per user under userId plus "isSetPW", so userId 42 reads
            // key 42isSetPW. Without a Y there, the set-password prompt appears instead of the
            // modify screen (request 2).
            if ("Y".equals(sp.getAttribute(sp.getAttribute("userId") + "isSetPW"))) {
                CommonUtils.startForResult(this, ModifyPassWordActivity_.class, 2);
            } else {
                showSetPW();
            }
        }else{
            startLogin(this,0);
        }
    }

    private void showSetPW(){
        SetPasswordPopWindows changeBindPhonePopWindows = new SetPasswordPopWindows(
                SecurityCenterActivity.this,"需要设置密码","获取当前手机号验证码","您还没有密码登录过，\n请按提示完成首次密码设置。");
        changeBindPhonePopWindows.setClippingEnabled(false);
        changeBindPhonePopWindows.showAtLocation(
                (View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
        changeBindPhonePopWindows.setOnItemClickListener(
                new SetPasswordPopWindows.OnItemClickListener() {
                    @Override
                    public void insure() {
                        //发送验证码
                        Intent intent = new Intent(SecurityCenterActivity.this, VerificationCodeActivity_.class);
                        intent.putExtra("phone", replaceStrNULL(uivo.getMobileNumber()));
                        intent.putExtra("type", 1);
                        intent.putExtra("smsType", "10");
                        // Request 3 is shared with the zhifubao bind screen, and its RESULT_OK
                        // reloads bind info rather than closing this screen.
                        startActivityForResult(intent, 3);
                    }

                    @Override
                    public void close() {
                    }
        });
    }

    public void leftBack(){
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so requests 1 (phone change) and 2 (password change) close this screen
        // after success. Request 3, from the verification-code flow or BindZFBActivity_, reloads
        // bind state instead.
        if(requestCode==1&&resultCode==-1){
            finish();
        }else if(requestCode==2&&resultCode==-1){
            finish();
        }else if (requestCode == 3 && resultCode == RESULT_OK) {
            securityCenterPresenter.getBandInfo();
        }
    }

    @Override
    public void getInfoSuccess(SecurityCenterBandVO scbvo) {
        // A state of 1 marks the row as bound: its child at index 1 is hidden and the row is
        // disabled so taps stop triggering its handler. The null check avoids unboxing a missing
        // state. No branch re-enables a row, so once locked it stays locked for this screen's
        // life.
        if(scbvo.getTbState() != null && 1 == scbvo.getTbState()){
            taobaoStatus.setText("");
            taobaoBindRL.getChildAt(1).setVisibility(View.INVISIBLE);
            taobaoBindRL.setEnabled(false);
        }else {
            taobaoStatus.setText("");
        }
        // The zhifubao row follows the same rule, keyed on getAlipayState.
        if(scbvo.getAlipayState() != null && 1 == scbvo.getAlipayState()){
            zhifubaoStatus.setText("");
            zhifubaoRL.setEnabled(false);
            zhifubaoRL.getChildAt(1).setVisibility(View.INVISIBLE);
        }else {
            zhifubaoStatus.setText("");
        }
    }

    public void taobaoBindRL(){
        // Three gates run in order. The SDK-init flag must be Y and the com.taobao.taobao package
        // must be installed; then the per-user authorization flag decides between showing
        // AuthorizePopWindows first and going straight to tbAuthorize.
        if("Y".equals(sp.getAttribute("init_tb_sdk_status"))){
            if(!isPkgInstalled(this,"com.taobao.taobao")){
                showShortToast("");
                return;
            }
            // The key joins userId with the init flag's value, which is Y inside this branch, so
            // userId 42 reads key 42Y.
            String key = sp.getAttribute("userId")+ sp.getAttribute("init_tb_sdk_status");
            if("Y".equals(replaceStrNULL(sp.getAttribute(key)))){
                tbAuthorize();
            }else {
                AuthorizePopWindows authorizePopWindows = new AuthorizePopWindows(this,1);
                authorizePopWindows.setClippingEnabled(false);
                authorizePopWindows.showAtLocation(
                        (View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
                authorizePopWindows.setOnItemClickListener(
                        new AuthorizePopWindows.OnItemClickListener() {
                            @Override
                            public void insure() {
                                tbAuthorize();
                            }
                        }
                );
            }
        }else {
            showShortToast("");
        }
    }
    /**
     * Opens the AlibcLogin flow. On success the SDK's current session is passed on; failures are
     * ignored with no message.
     */
    private void tbAuthorize(){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                Session lastTBSession = alibcLogin.getSession();
                analysisTBSession(lastTBSession);
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    public void zhifubaoRL(){
        if("Y".equals(sp.getAttribute("loginStatus"))){
            // Request 3 reuses the refresh path in onActivityResult, so a successful bind reloads
            // bind state.
            CommonUtils.startForResult(SecurityCenterActivity.this, BindZFBActivity_.class,3);
        }else {
            startLogin(this,0);
        }
    }

    /**
     * Builds the bind request from the session's nick and a tail of topAccessToken. The presenter
     * then reports back through bandSuccess or bandFailed.
     */
    private void analysisTBSession(Session lastTBSession){
        String nick = lastTBSession.nick;
        String openI_d = lastTBSession.topAccessToken;
        // The id is the last eight characters of the token, so the token must be at least eight
        // characters long; a token ending in ABCD1234 gives tbId ABCD1234.
        String tbNumber = openI_d.substring(openI_d.length()-8);
        SecurityCenterSendVO scsvo = new SecurityCenterSendVO();
        scsvo.setTbId(tbNumber);
        scsvo.setTbNick(nick);
        securityCenterPresenter.bandAccount(scsvo,"");
    }



    /**
     * Shows the server message. For the action tag tested here, it also logs out any active
     * AlibcLogin session, so a failed bind does not leave the SDK signed in.
     */
    @Override
    public void bandFailed(String msg, String action) {
        showShortToast(msg);
        if("".equals(action)){
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            if(alibcLogin.isLogin()){
                alibcLogin.logout(null);
            }
        }
    }

    @Override
    public void bandSuccess(String action) {
        if("".equals(action)){
            showShortToast("完成淘宝授权，生长力+20");
        }
        // Bind info is reloaded for every action, so getInfoSuccess can lock the newly bound row.
        securityCenterPresenter.getBandInfo();
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }
}
