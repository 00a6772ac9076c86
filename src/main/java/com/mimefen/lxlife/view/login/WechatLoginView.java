/*
 * Declares callbacks for a failure message, a WechatInfoVO result, a mobile string, and a
 * no-argument loginSucess.
 */
package com.mimefen.lxlife.view.login;

import com.mimefen.lxlife.ui.login.vo.WechatInfoVO;

public interface WechatLoginView {

    void requestFailed( String msg );

    void getWeChatUserInfoSuccess(WechatInfoVO wechatInfoVO);

    void goToBandMobile(String mobile);

    void loginSucess();
}
