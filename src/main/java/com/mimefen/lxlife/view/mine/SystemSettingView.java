/*
 * Declares two callbacks: a failure message and a VersionDataVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.base.vo.VersionDataVO;

public interface SystemSettingView {

    void requestFailed( String msg );

    void checkVersionSucess(VersionDataVO versionDataVO);
}
