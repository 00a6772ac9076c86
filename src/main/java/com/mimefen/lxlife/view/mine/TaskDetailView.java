/*
 * Declares callbacks for a failure message, a TaskDemandListVO result, and a no-argument
 * chooseSuccess.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.TaskDemandListVO;

public interface TaskDetailView {

    void requestFailed( String msg );

    void getDetailSuccess(TaskDemandListVO taskDemandListVO);

    void chooseSuccess();
}
