/*
 * Connects an address-management screen to AddressModel: delete sends one address to the model and
 * select fetches the address list. Each result comes back through a RequestResultInterface
 * callback and becomes a view call. A flag of "1" means success, "-100" is ignored, and any other
 * flag is passed to requestFailed as the message text. The context and handler are only held here
 * and forwarded to the model.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.AddressModel;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;
import com.mimefen.lxlife.ui.mine.vo.AddressListVO;
import com.mimefen.lxlife.view.mine.AddressManageView;

import org.json.JSONObject;

public class AddressManagePresenter {
    public AddressManageView view;
    public AddressModel model;
    public Context mContext;
    public Handler mHandler;

    public AddressManagePresenter(
            Context mContext,
            Handler mHandler,
            AddressManageView view) {
        this.view = view;
        model = new AddressModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * Success is decided from the flag alone and the data string is ignored, so any refresh of the
     * list after a delete is left to the caller, for example by calling select.
     */
    public void delete(AddressDataVO vo) {
        model.delete(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    view.deleteSuccess();
                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    // The raw flag string becomes the failure message, so a flag of "0" reaches
                    // the view as the text "0".
                    view.requestFailed(flag);
                }
            }
        });
    }

    public void select() {
        model.selectList(mContext, mHandler,
                new RequestResultInterface() {
                    @Override
                    public void requestResult(String flag, String data) {
                        if ("1".equals(flag)) {
                            try {
                                // The response must be a JSON object holding an object under
                                // "data". That inner object is serialized back to a string so Gson
                                // maps only it onto AddressListVO. An exception from any of these
                                // steps, or from selectSuccess itself, ends in the catch below.
                                JSONObject object = new JSONObject(data);
                                JSONObject jsonObject = object.getJSONObject("data");
                                Gson jsonParser = new Gson();
                                AddressListVO vo = jsonParser.fromJson(jsonObject.toString(), AddressListVO.class);
                                view.selectSuccess(vo);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse failures here report a fixed literal message rather than
                                // the flag or a string resource.
                                view.requestFailed("获取失败,请稍后重试!");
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
