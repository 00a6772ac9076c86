/*
 * Declares callbacks for a failure message, an AddressListVO result, and a no-argument
 * deleteSuccess.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.AddressListVO;

public interface AddressManageView {

    void requestFailed( String msg );

    void selectSuccess(AddressListVO addressListVO);

    void deleteSuccess();
}
