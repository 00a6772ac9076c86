/*
 * Fetches one task's detail and selects a task by handing a BoostSendVO to a BoostModel that the
 * presenter creates itself, then turning each callback result into a TaskDetailView call. The
 * context and handler given at construction go to every model call, and the context also supplies
 * error strings.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.BoostModel;
import com.mimefen.lxlife.ui.mine.vo.BoostSendVO;
import com.mimefen.lxlife.ui.mine.vo.TaskDemandListVO;
import com.mimefen.lxlife.view.mine.TaskDetailView;

import org.json.JSONObject;

public class TaskDetailPresenter {

    public BoostModel model;
    public TaskDetailView view;
    public Context mContext;
    public Handler mHandler;

    public TaskDetailPresenter(Context context, Handler handler, TaskDetailView view) {
        this.view = view;
        model = new BoostModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * A result of "1" is success: the reply's "data" object is turned back into text so Gson can
     * map it into a TaskDemandListVO. A missing "data" key or malformed JSON falls into the catch
     * and reports the parsing_exception string. A result of "-100" produces no view call, and any
     * other result string is itself shown as the failure message.
     */
    public void getTaskDetal(BoostSendVO vo) {
        model.getTaskDetail(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                if ("1".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                        TaskDemandListVO taskDemandListVO = new Gson().fromJson(jsonObject.toString(), TaskDemandListVO.class);
                        view.getDetailSuccess(taskDemandListVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }

    /**
     * Unlike the other callbacks, this one sends every result other than "1", "-100" included, to
     * requestFailed, and it never reads the data string.
     */
    public void chooseTask(BoostSendVO vo) {
        model.chooseTasks(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                if ("1".equals(result)) {
                    view.chooseSuccess();
                } else {
                    view.requestFailed(result);
                }
            }
        });
    }
}
