/*
 * Reads and edits the user's profile and uploads an image through a UserSettingModel, reporting
 * each outcome to a UserSettingView. Each callback treats "1" as success, makes no view call for
 * "-100" and passes any other result string to requestFailed. Parse errors in getInfo and modify
 * report fixed messages written inline, while upload takes its messages from string resources
 * through the stored context.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.UserSettingModel;
import com.mimefen.lxlife.ui.mine.vo.SettingSendVO;
import com.mimefen.lxlife.ui.mine.vo.UserSettingVO;
import com.mimefen.lxlife.view.mine.UserSettingView;

import org.json.JSONObject;

public class UserSettingPresenter {

    public UserSettingModel model;
    public UserSettingView view;
    public Context mContext;
    public Handler mHandler;

    public UserSettingPresenter(Context context, Handler handler, UserSettingView view) {
        this.view = view;
        model = new UserSettingModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * The reply's "data" object is turned back into text so Gson can map it onto UserSettingVO,
     * and any JSON or mapping error reports the inline fetch-failure message.
     */
    public void getInfo() {
        model.getInfo(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                if ("1".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                        UserSettingVO userSettingVO = new Gson().fromJson(jsonObject.toString(), UserSettingVO.class);
                        view.selectSuccess(userSettingVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("获取失败,请稍后重试!");
                    }

                } else if (!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }

    /**
     * 修改个人信息
     *
     * @param vo
     */
    public void modify(SettingSendVO vo) {
        model.modify(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                if ("1".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                        // isFirst is optional: a reply of {"data":{}} gives modifySuccess(false),
                        // and {"data":{"isFirst":true}} gives true. An isFirst that cannot be read
                        // as a boolean throws and reports the inline modify-failure message.
                        boolean first=false;
                        if(jsonObject.has("isFirst")){
                          first = jsonObject.getBoolean("isFirst");

                        }
                        view.modifySuccess(first);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("修改失败,请稍后重试!");
                    }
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
                        // A "data" object without "filePath" reports back_parameter_exception and
                        // returns early, so uploadSuccess is not called. A reply missing "data"
                        // altogether throws and reports parsing_exception instead.
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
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
