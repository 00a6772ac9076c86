/*
 * Fetches the user's info, opens a store and upgrades an invite code, each through a
 * MineFragmentModel request whose callback is translated into MineFragmentView calls. All three
 * callbacks share one rule: status "1" is success, "-100" produces no callback, and any other
 * status goes to the view's failure method. Parse errors in getInfo and openStore report the
 * parsing_exception string loaded through mContext.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineFragmentModel;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.NormalDataVO;
import com.mimefen.lxlife.view.mine.MineFragmentView;

import org.json.JSONObject;

public class MineFragmentPresenter {

    public Context mContext;
    public MineFragmentView view;
    public MineFragmentModel model;
    public Handler mHandler;

    public MineFragmentPresenter(Context mContext, Handler mHandler, MineFragmentView view) {
        this.view = view;
        this.model = new MineFragmentModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    public void getInfo() {
        model.getInfo(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        // Re-serializing "data" with toString lets Gson map it onto NormalDataVO;
                        // a reply without a "data" object throws before this line and lands in the
                        // catch.
                        NormalDataVO vo = new Gson().fromJson(jo.toString(), NormalDataVO.class);
                        view.getSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

    public void openStore(MineSendVO msvo) {
        model.openStore(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        JSONObject jo = new JSONObject(info).getJSONObject("data");
                        // id stays null when "data" has no "id" key, so {"data":{}} gives
                        // openStoreSuccess(null) while {"data":{"id":42}} gives 42; a value
                        // getLong cannot read as a number throws and reports the parsing error
                        // instead.
                        Long id = null;
                        if (jo.has("id")) {
                            id = jo.getLong("id");
                        }
                        view.openStoreSuccess(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

    /**
     * The reply body is ignored and success reports the invite code taken from the request object;
     * msvo must stay effectively final for the anonymous callback to read it, and failures go to
     * upgradeFailed rather than requestFailed.
     */
    public void upgradeInviteCode(MineSendVO msvo) {
        model.upgradeInviteCode(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    view.upgradeSuccess(msvo.getInviteCode());
                } else {
                    if (!"-100".equals(status)) {
                        view.upgradeFailed(status);
                    }
                }
            }
        });
    }

}
