/*
 * Connects a search screen to SearchVoucherModel. Each public method hands a request VO to the
 * model, together with the shared context and handler, plus a callback that turns the model's
 * reply into view calls. The callback treats type "1" as success, parses the reply's JSON "data"
 * object into a VO with Gson, and passes that VO to the view. searchAll and selectSimilar handle
 * failures differently; each method's comment gives the details.
 */
package com.mimefen.lxlife.presenter.search;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.search.SearchVoucherModel;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.SearchSendVO;
import com.mimefen.lxlife.ui.home.vo.SimilarCommodityListVO;
import com.mimefen.lxlife.view.search.SearchVoucherFragmentView;

import org.json.JSONObject;

public class SearchVoucherFragmentPresenter {

  public SearchVoucherFragmentView view;
  public SearchVoucherModel model;
  public Context mContext;
  public Handler mHandler;

  public SearchVoucherFragmentPresenter(Context context, Handler handler,
                                        SearchVoucherFragmentView view) {
    this.view = view;
    model = new SearchVoucherModel();
    mContext = context;
    mHandler = handler;
  }

  /**
   * Any type other than "1" or "-100" is passed to requestFailed as the message text. Type "-100"
   * produces no view call at all.
   */
  public void searchAll(SearchSendVO sendVO) {
    model.searchAll(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          // A missing "data" object or a mapping error is printed and passed to requestFailed.
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            CommodityListVO result = new Gson().fromJson(jsonObject.toString(), CommodityListVO.class);
            view.searchSuccess(result);
          } catch (Exception e) {
            e.printStackTrace();
            view.requestFailed(mContext.getString(R.string.parsing_exception));
          }
        } else if (!"-100".equals(type)) {
          view.requestFailed(type);
        }
      }
    });
  }

  /**
   * Only the success path reaches the view. A type other than "1", or a parse error in the "data"
   * object, produces no view call, so the view gets no update from this request in those cases.
   */
  public void selectSimilar(CommodityDetailSendVO sendVO) {
    model.selectSimilar(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            SimilarCommodityListVO vo = new Gson().fromJson(jsonObject.toString(), SimilarCommodityListVO.class);
            view.getSimilarSuccess(vo);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
  }
}
