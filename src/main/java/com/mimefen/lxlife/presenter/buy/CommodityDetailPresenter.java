/*
 * Drives the commodity detail screen: each public method starts one request on a
 * CommodityDetailModel built by the constructor and turns the model's callback into a call on
 * CommodityDetailView. The callbacks treat code "1" as success, unwrap the response's "data"
 * object and either read single fields from it or map it to a VO with Gson. Failures reach
 * requestFailed with a tag ("detail", "store", "obtained" or empty) that tells the view which part
 * of the screen failed, but methods differ in whether "-100" is reported, swallowed, or whether
 * failures reach the view at all. bandTB also records the binding in SharedPreferences before
 * notifying the view.
 */
package com.mimefen.lxlife.presenter.buy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.buy.impl.CommodityDetailModel;
import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityCommentListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailDataVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailImgVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.SimilarCommodityListVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.buy.CommodityDetailView;

import org.json.JSONObject;

public class CommodityDetailPresenter {

    public CommodityDetailView view;
    public CommodityDetailModel model;
    public Context mContext;
    /**
     * Passed to every model call except getDetailFromAPI, which takes only the context and a URL.
     */
    public Handler mHandler;

    public CommodityDetailPresenter(Context mContext, Handler handler, CommodityDetailView view) {
        this.view = view;
        this.model = new CommodityDetailModel();
        this.mContext = mContext;
        this.mHandler = handler;
    }

    /**
     * Every code that is not "1", "-100" included, goes to requestFailed under "detail", as do
     * parse errors.
     */
    public void getGoodsInfo(CommodityDetailSendVO vo) {
        model.getDetail(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");
                        Gson parser = new Gson();
                        CommodityDetailDataVO dataVO = parser.fromJson(data.toString(), CommodityDetailDataVO.class);
                        view.getGoodsInfoSuccess(dataVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("detail", mContext.getString(R.string.parsing_exception));
                    }
                } else
                    view.requestFailed("detail", code);
            }
        });
    }

    /**
     * Same flow as getGoodsInfo but through getJDDetail: success maps "data" into a
     * CommodityDetailImgVO for getDetailSuccess, and every other code, "-100" included, goes to
     * requestFailed under "detail".
     */
    public void getJDGoodsInfo(CommodityDetailSendVO vo) {
        model.getJDDetail(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");
                        Gson parser = new Gson();
                        CommodityDetailImgVO imgVO = parser.fromJson(data.toString(), CommodityDetailImgVO.class);
                        view.getDetailSuccess(imgVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("detail", mContext.getString(R.string.parsing_exception));
                    }
                } else
                    view.requestFailed("detail", code);
            }
        });
    }

    /**
     * Like getJDGoodsInfo but through getTBDetail, reporting success to getTBDetailSuccess, with
     * one extra failure case when the "data" object carries an error marker.
     */
    public void getTBGoodsInfo(CommodityDetailSendVO vo) {
        model.getTBDetail(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");
                        // An "errorCode" key inside "data" is treated as failure under the
                        // "obtained" tag even though the outer code was "1"; since this branch
                        // only runs on "1", that is the code the view receives. Returning here
                        // skips the Gson mapping.
                        if (data.has("errorCode")) {
                            view.requestFailed("obtained", code);
                            return;
                        }
                        Gson parser = new Gson();
                        CommodityDetailImgVO imgVO = parser.fromJson(data.toString(), CommodityDetailImgVO.class);
                        view.getTBDetailSuccess(imgVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("detail", mContext.getString(R.string.parsing_exception));
                    }
                } else
                    view.requestFailed("detail", code);
            }
        });
    }

    /**
     * Unlike the other methods, the raw result string goes to the view unparsed, and any code
     * other than "1" is ignored, so a failed fetch produces no view call.
     */
    public void getTBDetailFromAPI(String url) {
        model.getDetailFromAPI(mContext, url, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code))
                    view.getDetailFromAPISuccess(result);
            }
        });
    }

    /**
     * Failures use an empty tag; "-100" is swallowed while other codes and parse errors reach
     * requestFailed.
     */
    public void getCommentList(CommodityDetailSendVO vo) {
        model.getCommentList(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");

                        Gson parser = new Gson();
                        CommodityCommentListVO listVO = parser.fromJson(data.toString(), CommodityCommentListVO.class);
                        view.getCommentSuccess(listVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("", mContext.getString(R.string.parsing_exception));
                    }
                } else if(!"-100".equals(code))
                    view.requestFailed("", code);
            }
        });
    }

    /**
     * Reports only success: a non-"1" code or a parse error leaves the view untouched, so it keeps
     * whatever collect state it showed before.
     */
    public void getCollectState(CommodityDetailSendVO vo) {
        model.getCollectState(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");

                        // A missing "isFavor" key is reported as not collected.
                        boolean isFavor = false;
                        if(data.has("isFavor"))
                            isFavor = data.getBoolean("isFavor");
                        view.getCollectStateSuccess(isFavor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * On "1", passes the "isFirst" flag (false when absent) to favorSuccess; "-100" is swallowed.
     */
    public void favorGoods(CommodityDetailSendVO vo) {
        model.favorGoods(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");

                        boolean isFirst = false;
                        if(data.has("isFirst"))
                            isFirst = data.getBoolean("isFirst");
                        view.favorSuccess(isFirst);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The parse-error case reports a fixed literal message rather than the
                        // parsing_exception resource used elsewhere.
                        view.requestFailed("","收藏失败,请稍后重试!");
                    }
                } else if(!"-100".equals(code))
                    view.requestFailed("", code);
            }
        });
    }

    /**
     * Silent on failure: only a "1" response that parses cleanly reaches the view, via
     * getSimilarSuccess.
     */
    public void selectSimilar(CommodityDetailSendVO vo) {
        model.selectSimilar(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");

                        Gson parser = new Gson();
                        SimilarCommodityListVO listVO = parser.fromJson(data.toString(), SimilarCommodityListVO.class);
                        view.getSimilarSuccess(listVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Maps "data" into a CommodityArticlesListVO; every non-"1" code, "-100" included, goes to
     * requestFailed with an empty tag.
     */
    public void selectWhyBuy(CommodityDetailSendVO vo) {
        model.selectWhyBuy(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");

                        Gson parser = new Gson();
                        CommodityArticlesListVO listVO = parser.fromJson(data.toString(), CommodityArticlesListVO.class);
                        view.getWhyBuySuccess(listVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("", mContext.getString(R.string.parsing_exception));
                    }
                } else
                    view.requestFailed("", code);
            }
        });
    }

    /**
     * The response body is not read; code "1" alone means success, and other codes except "-100"
     * are reported under "store".
     */
    public void addGoods(ShopSearchVO vo) {
        model.addGoods(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code))
                    view.addGoodsSuccess();
                else if (!"-100".equals(code))
                    view.requestFailed("store", code);
            }
        });
    }

    /**
     * Success hands the view the new store's "id"; the boxed Long stays null when "data" has no
     * "id", so openStoreSuccess must accept null.
     */
    public void openStore(MineSendVO vo) {
        model.openStore(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");
                        Long id = null;
                        if (data.has("id"))
                            id = data.getLong("id");

                        view.openStoreSuccess(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("store", mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(code))
                    view.requestFailed("store", code);
            }
        });
    }

    /**
     * Like addGoods, success depends on the code alone, but failures are reported with an empty
     * tag instead of "store".
     */
    public void deleteStoreGoods(ShopSearchVO vo) {
        model.deleteStoreGoods(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code))
                    view.deleteSuccess();
                else if (!"-100".equals(code))
                    view.requestFailed("", code);
            }
        });
    }

    /**
     * On code "1", stores "Y" under a key built by joining the saved "userId" with the saved
     * "init_tb_sdk_status" (for example "42" and "ok" give "42ok"), then calls bandSuccess with
     * the URL the caller passed in. Each read defaults to "", so a missing entry simply drops out
     * of the key.
     */
    public void bandTB(SecurityCenterSendVO vo, final String url) {
        model.bandTB(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    //存储淘宝授权
                    SharedPreferences preferences = mContext.getSharedPreferences("new_config", Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor = preferences.edit();
                    String user_key = "";
                    try {
                        user_key = preferences.getString("userId", "");
                    } catch (Exception e) {
                    }
                    String tb_key = "";
                    try {
                        tb_key = preferences.getString("init_tb_sdk_status", "");
                    } catch (Exception e) {
                    }
                    try {
                        editor.putString(user_key + "" + tb_key, "Y");
                        // commit writes synchronously, so the flag is on disk before bandSuccess
                        // runs; a failure here is only logged and the view is still told the
                        // binding succeeded.
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.bandSuccess(url);
                } else
                    view.bandFailed(code);
            }
        });
    }
}
