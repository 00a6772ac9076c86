/*
 * Declares callbacks for a failure message, a success message, a SecurityCenterBandVO result, and
 * bandFailed, the only one that also carries a code.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.SecurityCenterBandVO;

public interface SecurityCenterView {

    void requestFailed( String msg );

    void bandSuccess(String msg);

    void getInfoSuccess(SecurityCenterBandVO securityCenterBandVO);

    void bandFailed( String code, String msg );
}
