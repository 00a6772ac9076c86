/*
 * Requests a task list from BoostModel.getTasksList for the given BoostSendVO and feeds the result
 * to a ChooseBoostTaskView. A "1" flag leads to parsing the "data" object into a TaskListVO for
 * getTaskSuccess. A parse failure reports the parsing_exception string resource, "-100" produces
 * no call, and any other flag is passed on as the failure text.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.BoostModel;
import com.mimefen.lxlife.ui.mine.vo.BoostSendVO;
import com.mimefen.lxlife.ui.mine.vo.TaskListVO;
import com.mimefen.lxlife.view.mine.ChooseBoostTaskView;

import org.json.JSONObject;

public class ChooseBoostTaskPresenter {
    public ChooseBoostTaskView view;
    public BoostModel model;
    public Context mContext;
    public Handler mHandler;


    public ChooseBoostTaskPresenter(
            Context mContext,
            Handler mHandler,
            ChooseBoostTaskView view) {
        this.view = view;
        model = new BoostModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    public void getTask(BoostSendVO vo) {
        model.getTasksList(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        Gson jsonParser = new Gson();
                        // This local vo is the parsed list and hides the request parameter of the
                        // same name inside the callback.
                        TaskListVO vo = jsonParser.fromJson(jsonObject.toString(), TaskListVO.class);
                        view.getTaskSuccess(vo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // mContext must be non-null here, or this line throws inside the catch
                        // block and no callback reaches the view.
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }

                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    view.requestFailed(flag);
                }
            }
        });
    }


}
