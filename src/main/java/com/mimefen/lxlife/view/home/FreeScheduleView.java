/*
 * Delivers a DeliverListVO on success, or a message on failure.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.DeliverListVO;

public interface FreeScheduleView {

    void selectSuccess(DeliverListVO deliverList);

    void requestFailed(String message);
}
