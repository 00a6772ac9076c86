/*
 * Declares a failure-message callback, one receiving a ShanyanCheckDataVO, and a no-argument
 * loginSucess.
 */
package com.mimefen.lxlife.view.login;

import com.mimefen.lxlife.ui.login.vo.ShanyanCheckDataVO;

public interface ShanYanView {
    void requestFailed( String msg );

    void shanyanCheckSucess(ShanyanCheckDataVO shanyanCheckDataVO);

    void loginSucess();
}
