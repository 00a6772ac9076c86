/*
 * Loads the tasks of a free order and lets the user attach one of them to that order. init reads
 * the MyBoostDataVO extra, builds both presenters on the shared handler, sets up the adapter, then
 * asks ChooseBoostTaskPresenter for the tasks, and getTaskSuccess refills the list. A tap sends
 * the order and task id through TaskDetailPresenter, and chooseSuccess returns RESULT_OK. The view
 * fields stay null until the `_` subclass binds them before it calls init().
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.ChooseBoostTaskPresenter;
import com.mimefen.lxlife.presenter.mine.TaskDetailPresenter;
import com.mimefen.lxlife.ui.mine.adapter.ChooseBoostTaskAdapter;
import com.mimefen.lxlife.ui.mine.vo.BoostSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;
import com.mimefen.lxlife.ui.mine.vo.TaskDataVO;
import com.mimefen.lxlife.ui.mine.vo.TaskDemandListVO;
import com.mimefen.lxlife.ui.mine.vo.TaskListVO;
import com.mimefen.lxlife.view.mine.ChooseBoostTaskView;
import com.mimefen.lxlife.view.mine.TaskDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择助力任务: lists the tasks of the friend's free order (extra MyBoostDataVO, its freeOrderId)
 * and chooses one for the order; a chosen task ends the screen with RESULT_OK.
 */
public class ChooseBoostTaskActivity extends NewBaseActivity implements ChooseBoostTaskView, TaskDetailView {

    public ImageButton leftBack;
    public RecyclerView taskRV;
    public ImageView noDataImg;

    public MyBoostDataVO mbdvo;
    /**
     * Shared with the adapter by reference; getTaskSuccess clears and refills this same list and
     * never replaces it, so the adapter keeps seeing the current data.
     */
    public List<TaskDataVO> taskList = new ArrayList<>();
    public ChooseBoostTaskAdapter chooseBoostTaskAdapter;
    public ChooseBoostTaskPresenter chooseBoostTaskPresenter;
    public TaskDetailPresenter taskDetailPresenter;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        // Source of the free order id that both the task query and the choose request send.
        mbdvo = (MyBoostDataVO) getIntent().getSerializableExtra("MyBoostDataVO");
        chooseBoostTaskPresenter = new ChooseBoostTaskPresenter(this, handler, this);
        taskDetailPresenter = new TaskDetailPresenter(this, handler, this);
        // The adapter must exist before getTask is sent, because getTaskSuccess calls
        // notifyDataSetChanged on it.
        initAdapter();

        BoostSendVO boostSendVO = new BoostSendVO();
        boostSendVO.setOrderId(mbdvo.getFreeOrderId());
        chooseBoostTaskPresenter.getTask(boostSendVO);
    }

    private void initAdapter() {
        chooseBoostTaskAdapter = new ChooseBoostTaskAdapter(this, taskList);
        // Stable ids let the RecyclerView match rows across notifyDataSetChanged; this relies on
        // the adapter returning the same id for the same task.
        chooseBoostTaskAdapter.setHasStableIds(true);
        taskRV.setLayoutManager(new LinearLayoutManager(this));
        taskRV.setNestedScrollingEnabled(false);
        taskRV.setAdapter(chooseBoostTaskAdapter);
        chooseBoostTaskAdapter.setOnItemClickListener(new ChooseBoostTaskAdapter.OnItemClickListener() {
            @Override
            public void choose(TaskDataVO vo) {
                BoostSendVO boostSendVO = new BoostSendVO();
                boostSendVO.setOrderId(mbdvo.getFreeOrderId());
                boostSendVO.setTaskId(vo.getId());
                // Only the request is sent here; the screen closes later, in chooseSuccess, and a
                // failure comes back through requestFailed as a toast.
                taskDetailPresenter.chooseTask(boostSendVO);
            }
        });
    }

    public void leftBack() {
        finish();
    }

    @Override
    public void getTaskSuccess(TaskListVO taskListVO) {
        taskList.clear();
        // A null task list leaves the list empty, so the no-data image is shown.
        if (taskListVO.getTasks() != null) {
            taskList.addAll(taskListVO.getTasks());
        }
        chooseBoostTaskAdapter.notifyDataSetChanged(taskList);
        // For example, 3 tasks hide noDataImg and 0 tasks show it.
        noDataImg.setVisibility(taskList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Required by TaskDetailView; this screen uses TaskDetailPresenter only for chooseTask, so
     * task details are ignored.
     */
    @Override
    public void getDetailSuccess(TaskDemandListVO taskDemandListVO) {
    }

    @Override
    public void chooseSuccess() {
        // The caller tells a chosen task from a plain back press by this code; leftBack finishes
        // without setResult, which leaves RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }
}
