/*
 * Declares two callbacks: a failure message and an AddressListVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.AddressListVO;

public interface ChooseAddressView {

    void requestFailed( String msg );

    void selectSuccess(AddressListVO addressListVO);
}
