/*
 * Single callback that receives a VersionDataVO after a version check succeeds.
 */
package com.mimefen.lxlife.view.base;

import com.mimefen.lxlife.ui.base.vo.VersionDataVO;

public interface MainView {

    void checkVersionSucess(VersionDataVO versionData);
}
