/*
 * Declares callbacks for a failure message, a TaskDemandListVO result, a url string from
 * uploadSuccess, and a no-argument submitSuccess.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.TaskDemandListVO;

public interface TaskSubmitView {

    void requestFailed( String msg );

    void getDetailSuccess(TaskDemandListVO taskDemandListVO);

    void uploadSuccess(String url);

    void submitSuccess();
}
