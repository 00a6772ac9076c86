/*
 * Declares callbacks for a failure message, a NewcomerListVO result, a no-argument bindSuccess,
 * and a separate bindFailed message.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.NewcomerListVO;

public interface NewcomerView {

    void requestFailed( String msg );

    void selectSuccess(NewcomerListVO newcomerListVO);

    void bindSuccess();

    void bindFailed(String message);
}
