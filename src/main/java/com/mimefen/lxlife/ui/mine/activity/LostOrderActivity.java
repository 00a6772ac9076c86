/*
 * Screen where the user types an order number and submits it through LostOrderPresenter, which
 * answers through the LostOrderView callbacks requestFailed or submitSuccess. The view fields are
 * filled by a subclass before init() runs, and clicks reach the public methods named after each
 * view. A search action on the keyboard and submitTV both lead to the same check-and-send step.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.LostOrderPresenter;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.view.mine.LostOrderView;

public class LostOrderActivity extends NewBaseActivity implements LostOrderView{
    /**
     * Created in init(), so submitOrder must not run before init().
     */
    public LostOrderPresenter lostOrderPresenter;
    public ImageButton leftBack;
    public TextView titleTV;
    public TextView submitTV;
    public TextView promptTV;
    public EditText numberET;
    public ImageView deleteImg;
    public RelativeLayout taobaoRL,tianmaoRL,jingdongRL,pinduoduoRL;
    public Button backBtn;
    public LinearLayout mainLL,finishLL;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        // The activity serves as both context and view, and the inherited handler is passed along
        // as well.
        lostOrderPresenter = new LostOrderPresenter(this, handler, this);
        initView();
        // Html.fromHtml turns the font tag into a colored span within the prompt text.
        promptTV.setText(Html.fromHtml("\u5982\u9047\u7cfb\u7edf\u6545\u969c\u8ba2\u5355\u65e0\u6cd5\u627e\u56de\uff0c\u8bf7\u60a8\u7b2c\u4e00\u65f6\u95f4<font color='#FF6600'>\u8054\u7cfb\u5ba2\u670d</font>\uff0c\u9020\u6210\u7684\u4e0d\u4fbf\u4e07\u5206\u62b1\u6b49\u3002"));
    }

    private void initView(){
        //点击软键盘搜索
        numberET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consuming the search action returns true; any other action returns false so
                // default handling continues.
                if(actionId== EditorInfo.IME_ACTION_SEARCH) {
                    submitOrder();
                    return true;
                }else {
                    return false;
                }
            }
        });
        //文本输入框正在更改
        numberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            // Runs after every edit: deleteImg is shown for non-empty text and hidden once the
            // field is empty again.
            @Override
            public void afterTextChanged(Editable s) {
                //判断删除按钮是否需要显示
                if(!"".equals(getTextStr(numberET))){
                    deleteImg.setVisibility(View.VISIBLE);
                }else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
    }

    //立即提交
    private void submitOrder(){
        // Empty input only shows a toast and sends no request.
        if("".equals(getTextStr(numberET))){
            showShortToast("\u8bf7\u8f93\u5165\u60a8\u8981\u627e\u56de\u7684\u8ba2\u5355\u7f16\u53f7");
        }else {
            MineSendVO mineSendVO = new MineSendVO();
            mineSendVO.setOrderId(getTextStr(numberET));
            // The outcome arrives later through requestFailed or submitSuccess.
            lostOrderPresenter.retrieveOrder(mineSendVO);
        }
    }


    @Override
    public void requestFailed(String error) {
        showShortToast(error);
    }

    @Override
    public void submitSuccess() {
        // On success the form, back arrow and submit control are hidden and the finished panel is
        // shown.
        mainLL.setVisibility(View.GONE);
        finishLL.setVisibility(View.VISIBLE);
        leftBack.setVisibility(View.GONE);
        submitTV.setVisibility(View.GONE);
        titleTV.setText("\u5b8c\u6210\u63d0\u4ea4");
    }

    /**
     * Same path as the keyboard search action.
     */
    public void submitTV(){
        submitOrder();
    }

    //淘宝订单
    public void taobaoRL(){
        // taobaoRL, tianmaoRL and jingdongRL each open a page through loadH5 with a title, an
        // address and a flag.
        loadH5("\u6dd8\u5b9d\u8ba2\u5355\u590d\u5236","https://api.shop.example/index/h5/tbddcz.html","Y");
    }

    //天猫订单
    public void tianmaoRL(){
        loadH5("\u6dd8\u5b9d\u8ba2\u5355\u590d\u5236","https://api.shop.example/index/h5/tbddcz.html","Y");
    }

    //京东订单
    public void jingdongRL(){
        loadH5("\u4eac\u4e1c\u8ba2\u5355\u590d\u5236","https://api.shop.example/index/h5/jdddcz.html","Y");
    }




    //关闭界面
    public void leftBack(){
        // leftBack and backBtn both just close the screen.
        finish();
    }

    public void backBtn(){
        finish();
    }
}
