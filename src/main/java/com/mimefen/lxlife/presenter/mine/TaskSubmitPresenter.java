/*
 * Loads a task's detail, submits a task and uploads an image for a TaskSubmitView, each through
 * one call on a BoostModel that the presenter creates, with a callback that maps the result code
 * to a view method. All three callbacks follow one rule: "1" succeeds, "-100" is dropped without
 * any view call, and any other result string is shown as the failure message.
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
import com.mimefen.lxlife.view.mine.TaskSubmitView;

import org.json.JSONObject;

public class TaskSubmitPresenter {

    public BoostModel model;
    public TaskSubmitView view;
    public Context mContext;
    public Handler mHandler;

    public TaskSubmitPresenter(Context context, Handler handler, TaskSubmitView view) {
        this.view = view;
        model = new BoostModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * The reply's "data" object is turned back into text and mapped by Gson into a
     * TaskDemandListVO, and any JSON or mapping error reports the parsing_exception string.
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
     * Success carries no payload, so the data string is not read.
     */
    public void submitTasks(BoostSendVO vo) {
        model.submitTasks(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                if ("1".equals(result)) {
                    view.submitSuccess();
                } else if (!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param path
     */
    public void upload(String path) {
        model.upload(mContext, mHandler, path, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                if ("1".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                        // For a reply of {"data":{"filePath":"a.jpg"}} the view gets
                        // uploadSuccess("a.jpg"). If "data" exists but has no "filePath", the
                        // back_parameter_exception string is reported and the method returns
                        // early. A reply with no "data" object throws instead and ends in the
                        // parsing_exception branch.
                        if (!jsonObject.has("filePath")) {
                            view.requestFailed(mContext.getString(R.string.back_parameter_exception));
                            return;
                        }
                        String filePath = jsonObject.getString("filePath");
                        view.uploadSuccess(filePath);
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
}
