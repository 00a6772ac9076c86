/*
 * Declares callbacks for a failure message, a UserSettingVO result, a url string, and
 * modifySuccess with a boxed Boolean that may be null.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.UserSettingVO;

public interface UserSettingView {

    void requestFailed( String msg );

    void selectSuccess(UserSettingVO userSettingVO);

    void uploadSuccess(String url);

    void modifySuccess(Boolean bl);
}
