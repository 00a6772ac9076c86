/*
 * Declares two callbacks: a TaskListVO result and a failure message.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.TaskListVO;

public interface ChooseBoostTaskView {

    void getTaskSuccess(TaskListVO taskListVO);

    void requestFailed( String msg );
}
