/*
 * Loads the saved address list through AddressModel.selectList and hands it to a
 * ChooseAddressView. On flag "1" the "data" object of the response is mapped by Gson into an
 * AddressListVO and passed to selectSuccess. Parse errors, and any other flag except the silent
 * "-100", become requestFailed.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.AddressModel;
import com.mimefen.lxlife.ui.mine.vo.AddressListVO;
import com.mimefen.lxlife.view.mine.ChooseAddressView;

import org.json.JSONObject;

public class ChooseAddressPresenter {
    public ChooseAddressView view;
    public AddressModel model;
    public Context mContext;
    public Handler mHandler;

    public ChooseAddressPresenter(Context mContext,
                                  Handler mHandler,
                                  ChooseAddressView view) {
        this.view = view;
        model = new AddressModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }


    /**
     * Takes no arguments; the list request carries only the context and handler.
     */
    public void select() {
        model.selectList(mContext, mHandler,
                new RequestResultInterface() {
                    @Override
                    public void requestResult(String flag, String data) {
                        if ("1".equals(flag)) {
                            try {
                                // Re-serializing the inner object lets Gson map just the "data"
                                // part, so fields beside it in the response are not read.
                                JSONObject object = new JSONObject(data);
                                JSONObject jsonObject = object.getJSONObject("data");
                                Gson jsonParser = new Gson();
                                AddressListVO vo = jsonParser.fromJson(jsonObject.toString(), AddressListVO.class);
                                view.selectSuccess(vo);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse failures use a fixed literal message here, not the flag.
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
