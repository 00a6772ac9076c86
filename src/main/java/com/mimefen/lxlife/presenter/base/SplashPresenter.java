/*
 * Runs the startup requests through SplashModel and caches their results with
 * SharedPreferencesUtil: the product-category lists, the deploy settings, the customer-service
 * info and the login user data. Each method hands the model a RequestResultInterface callback that
 * gets a result code and a raw JSON body. The code "1" counts as success, and the body's "data"
 * object is then parsed. When a response is incomplete or unsuccessful, built-in default JSON is
 * saved only if the stored value for that key is empty, so a value cached earlier is kept. Only
 * selectCommodityClass reports back to SplashView.
 */
package com.mimefen.lxlife.presenter.base;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.vo.ClassificationListVO;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.SplashModel;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.view.base.SplashView;

import org.json.JSONObject;

/**
 * 启动页Presenter
 **/
public class SplashPresenter {

    public SplashView view;
    public SplashModel model;
    public Context mContext;
    public Handler mHandler;
    /**
     * Every field is set once in the constructor and shared by the three request methods and their
     * callbacks.
     */
    public SharedPreferencesUtil sp;


    /**
     * Creates its own SplashModel and preferences wrapper; the given context and handler are
     * passed unchanged into every model call.
     */
    public SplashPresenter(Context mContext, Handler mHandler, SplashView view) {
        this.view = view;
        model = new SplashModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
        sp = new SharedPreferencesUtil(this.mContext);
    }


    /**
     * 选择商品类目
     **/
    public void selectCommodityClass() {
        // The model carries out the request, and the outcome comes back through requestResult
        // below.
        model.getConfig(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String resultCode, String resultBody) {
                // Any code other than "1", including an empty one, takes the fallback branch at
                // the bottom.
                if ("1".equals(resultCode)) {
                    try {
                        // If the body is not JSON or has no "data" object, a JSONException goes
                        // straight to the catch, so neither preference key is touched.
                        JSONObject data = new JSONObject(resultBody).getJSONObject("data");
                        ClassificationListVO listVO = new Gson().fromJson(data.toString(), ClassificationListVO.class);
                        // Both lists must be non-null and non-empty for the response to replace
                        // the cache; a filled category list with an empty dtkCategory still counts
                        // as incomplete.
                        if (listVO == null || listVO.getCategory() == null || listVO.getCategory().size() <= 0
                                || listVO.getDtkCategory() == null || listVO.getDtkCategory().size() <= 0) {
                            // 返回的类目不完整时使用默认类目
                            if ("".equals(sp.getAttribute("commodityClass"))) {
                                // Written only when the stored value is empty, so a list saved by
                                // an earlier successful start survives an incomplete response.
                                sp.addAttribute("commodityClass", "{\"category\":[{\"id\":5,\"categoryName\":\"数码\",\"categoryImg\":\"http://img.app.example/1559115262数码.png\"},{\"id\":8,\"categoryName\":\"母婴\",\"categoryImg\":\"http://img.app.example/1559115273母婴.png\"},{\"id\":9,\"categoryName\":\"食品\",\"categoryImg\":\"http://img.app.example/1559115285食品.png\"},{\"id\":10,\"categoryName\":\"彩妆\",\"categoryImg\":\"http://img.app.example/1559115300彩妆.png\"},{\"id\":11,\"categoryName\":\"内衣\",\"categoryImg\":\"http://img.app.example/1559115316内衣.png\"},{\"id\":12,\"categoryName\":\"鞋品\",\"categoryImg\":\"http://img.app.example/1559115475女鞋.png\"},{\"id\":13,\"categoryName\":\"家电\",\"categoryImg\":\"http://img.app.example/1559115359家电.png\"},{\"id\":14,\"categoryName\":\"车品\",\"categoryImg\":\"http://img.app.example/1559115372车品.png\"},{\"id\":15,\"categoryName\":\"箱包\",\"categoryImg\":\"http://img.app.example/1559115388箱包.png\"},{\"id\":16,\"categoryName\":\"文体\",\"categoryImg\":\"http://img.app.example/1559115400文体.png\"},{\"id\":17,\"categoryName\":\"宠物\",\"categoryImg\":\"http://img.app.example/1559115410宠物.png\"},{\"id\":18,\"categoryName\":\"配饰\",\"categoryImg\":\"http://img.app.example/1559115426配饰.png\"},{\"id\":19,\"categoryName\":\"儿童\",\"categoryImg\":\"http://img.app.example/1559115436儿童.png\"},{\"id\":29,\"categoryName\":\"其它\",\"categoryImg\":\"http://img.app.example/1560751694.png\"},{\"id\":7,\"categoryName\":\"女装\",\"categoryImg\":\"http://img.app.example/1559115449女装、.png\"},{\"id\":4,\"categoryName\":\"男装\",\"categoryImg\":\"http://img.app.example/1559115458男装.png\"}],\"dtkCategory\":[{\"id\":1,\"categoryName\":\"女装\"},{\"id\":2,\"categoryName\":\"母婴\"},{\"id\":3,\"categoryName\":\"美妆\"},{\"id\":4,\"categoryName\":\"日用\"},{\"id\":5,\"categoryName\":\"鞋品\"},{\"id\":6,\"categoryName\":\"美食\"},{\"id\":7,\"categoryName\":\"车品\"},{\"id\":8,\"categoryName\":\"数码\"},{\"id\":9,\"categoryName\":\"男装\"},{\"id\":10,\"categoryName\":\"内衣\"},{\"id\":11,\"categoryName\":\"箱包\"},{\"id\":12,\"categoryName\":\"配饰\"},{\"id\":13,\"categoryName\":\"户外\"},{\"id\":14,\"categoryName\":\"家装\"}]}");
                            }
                        } else {
                            // Stores the whole parsed object re-serialized by Gson, deploy
                            // included, rather than the raw response text.
                            sp.addAttribute("commodityClass", new Gson().toJson(listVO));
                        }
                        // Deploy is checked apart from the categories, so one response can update
                        // one key while the other falls back.
                        if (listVO == null || listVO.getDeploy() == null) {
                            // 未返回配置时使用默认配置
                            if ("".equals(sp.getAttribute("brokerageDeploy"))) {
                                // Same rule as the category default: it only fills an empty stored
                                // value.
                                sp.addAttribute("brokerageDeploy", "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.app.example\",\"captchaType\":0}");
                            }
                        } else {
                            sp.addAttribute("brokerageDeploy", new Gson().toJson(listVO.getDeploy()));
                            // The captcha type is also stored on its own as an int, next to the
                            // full deploy JSON.
                            sp.addAttribute("isOpenAliyunSms", listVO.getDeploy().getCaptchaType().intValue());
                        }

                        // Reached after both keys have been handled, whether from the response or
                        // from defaults.
                        view.selectCommodityClassSuccess();
                    } catch (Exception e) {
                        // A parse or conversion error ends here. Keys written before the error
                        // stay written, and the view gets the failure callback.
                        e.printStackTrace();
                        // On this path resultCode is always "1", the code that started the parse.
                        view.requestFailed("select", resultCode);
                    }
                } else {
                    // This default category JSON is identical to the one used above when a
                    // successful response is incomplete.
                    String commodityClass = "{\"category\":[{\"id\":5,\"categoryName\":\"数码\",\"categoryImg\":\"http://img.app.example/1559115262数码.png\"},{\"id\":8,\"categoryName\":\"母婴\",\"categoryImg\":\"http://img.app.example/1559115273母婴.png\"},{\"id\":9,\"categoryName\":\"食品\",\"categoryImg\":\"http://img.app.example/1559115285食品.png\"},{\"id\":10,\"categoryName\":\"彩妆\",\"categoryImg\":\"http://img.app.example/1559115300彩妆.png\"},{\"id\":11,\"categoryName\":\"内衣\",\"categoryImg\":\"http://img.app.example/1559115316内衣.png\"},{\"id\":12,\"categoryName\":\"鞋品\",\"categoryImg\":\"http://img.app.example/1559115475女鞋.png\"},{\"id\":13,\"categoryName\":\"家电\",\"categoryImg\":\"http://img.app.example/1559115359家电.png\"},{\"id\":14,\"categoryName\":\"车品\",\"categoryImg\":\"http://img.app.example/1559115372车品.png\"},{\"id\":15,\"categoryName\":\"箱包\",\"categoryImg\":\"http://img.app.example/1559115388箱包.png\"},{\"id\":16,\"categoryName\":\"文体\",\"categoryImg\":\"http://img.app.example/1559115400文体.png\"},{\"id\":17,\"categoryName\":\"宠物\",\"categoryImg\":\"http://img.app.example/1559115410宠物.png\"},{\"id\":18,\"categoryName\":\"配饰\",\"categoryImg\":\"http://img.app.example/1559115426配饰.png\"},{\"id\":19,\"categoryName\":\"儿童\",\"categoryImg\":\"http://img.app.example/1559115436儿童.png\"},{\"id\":29,\"categoryName\":\"其它\",\"categoryImg\":\"http://img.app.example/1560751694.png\"},{\"id\":7,\"categoryName\":\"女装\",\"categoryImg\":\"http://img.app.example/1559115449女装、.png\"},{\"id\":4,\"categoryName\":\"男装\",\"categoryImg\":\"http://img.app.example/1559115458男装.png\"}],\"dtkCategory\":[{\"id\":1,\"categoryName\":\"女装\"},{\"id\":2,\"categoryName\":\"母婴\"},{\"id\":3,\"categoryName\":\"美妆\"},{\"id\":4,\"categoryName\":\"日用\"},{\"id\":5,\"categoryName\":\"鞋品\"},{\"id\":6,\"categoryName\":\"美食\"},{\"id\":7,\"categoryName\":\"车品\"},{\"id\":8,\"categoryName\":\"数码\"},{\"id\":9,\"categoryName\":\"男装\"},{\"id\":10,\"categoryName\":\"内衣\"},{\"id\":11,\"categoryName\":\"箱包\"},{\"id\":12,\"categoryName\":\"配饰\"},{\"id\":13,\"categoryName\":\"户外\"},{\"id\":14,\"categoryName\":\"家装\"}]}";
                    // A cached list from an earlier start is kept; the default fills only an empty
                    // value.
                    if ("".equals(sp.getAttribute("commodityClass"))) {
                        sp.addAttribute("commodityClass", commodityClass);
                    }
                    // This default deploy JSON matches the success-path fallback, and it is stored
                    // only if the key is empty.
                    String brokerage = "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.app.example\",\"captchaType\":0}";
                    if ("".equals(sp.getAttribute("brokerageDeploy"))) {
                        sp.addAttribute("brokerageDeploy", brokerage);
                    }
                    //加载失败
                    view.requestFailed("select", resultCode);
                }
            }
        });
    }

    /**
     * 请求客服
     **/
    public void getCustomerService() {
        // The outcome is only cached; the view gets no callback on success or on failure.
        model.getCustomerService(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String resultCode, String resultBody) {
                if ("1".equals(resultCode)) {
                    try {
                        // The "data" object's JSON text is stored as is, with no check of its
                        // fields.
                        JSONObject data = new JSONObject(resultBody).getJSONObject("data");
                        sp.addAttribute("serviceInfo", data.toString());
                    } catch (Exception e) {
                        // A parse error is only logged, and any serviceInfo stored before is left
                        // unchanged.
                        e.printStackTrace();
                    }
                } else {
                    // The default service info is written only when the stored value is empty, so
                    // earlier server data is not overwritten.
                    String serviceInfo = "{\"type\":2,\"account\":\"service0001\",\"qrCode\":\"http://img.app.example/1563979888.jpeg\",\"remark\":\"客服\",\"isDefault\":1}";
                    if ("".equals(sp.getAttribute("serviceInfo"))) {
                        sp.addAttribute("serviceInfo", serviceInfo);
                    }
                }
            }
        });
    }


    /**
     * 登录
     **/
    public void login(LoginSendVO sendVO) {
        // Sends the password-login request built from sendVO through the model.
        model.loginByPW(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String resultCode, String resultBody) {
                // Non-"1" codes fall through with nothing done, and no view method is called in
                // any branch.
                if ("1".equals(resultCode)) {
                    try {
                        JSONObject data = new JSONObject(resultBody).getJSONObject("data");
                        // The parsed "data" object and the context are passed to
                        // DataDictionary.analysisUserInfo.
                        DataDictionary.analysisUserInfo(data, mContext);
                    } catch (Exception e) {
                        // A missing "data" object or an exception from analysisUserInfo is only
                        // logged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
