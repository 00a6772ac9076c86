/*
 * Shows a boost poster for one free order and lets the user help boost it. init() reads the
 * MyBoostDataVO extra, binds the poster views and asks HelpBoostPresenter for the order details,
 * which arrive in getInfoSuccess. boostImg() starts a boost, and boostSuccess either closes the
 * screen or opens ChooseBoostTaskActivity_ for a result. resuleCodeStr carries the result reported
 * on close, whether by closeTV, the back key or a successful child screen.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.support.util.CommonUtils;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.mine.HelpBoostPresenter;
import com.mimefen.lxlife.ui.home.vo.FreeDataVO;
import com.mimefen.lxlife.ui.mine.vo.BoostSendVO;
import com.mimefen.lxlife.ui.mine.vo.HelpBoostResultVO;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;
import com.mimefen.lxlife.view.mine.HelpBoostView;

public class HelpBoostActivity extends NewBaseActivity implements HelpBoostView {

    public TextView closeTV,userName,inviteCode,commodityName,commodityPrice,remainingDays,boostStatus;

    public ImageView boostImg,sourceImg;

    public LinearLayout posterLL;

    public CircleImageView userImg;

    public MyBoostDataVO mbdvo;

    /**
     * 0 equals RESULT_CANCELED; boostSuccess changes it to -1, the value of RESULT_OK.
     */
    public int resuleCodeStr = 0;

    public HelpBoostPresenter helpBoostPresenter;

    public void boostImg() {
        BoostSendVO boostSendVO = new BoostSendVO();
        boostSendVO.setOrderId(mbdvo.getFreeOrderId());
        helpBoostPresenter.startBoost(boostSendVO);
    }

    public void closeTV() {
        setResult(resuleCodeStr);
        finish();
    }

    /**
     * The poster fields live inside posterLL, so they are found through it; posterLL must already
     * be set.
     */
    private void initView() {
        userImg = (CircleImageView) posterLL.findViewById(R.id.userImg);
        userName = (TextView) posterLL.findViewById(R.id.userName);
        inviteCode = (TextView) posterLL.findViewById(R.id.inviteCode);
        sourceImg = (ImageView) posterLL.findViewById(R.id.sourceImg);
        commodityName = (TextView) posterLL.findViewById(R.id.commodityName);
        commodityPrice = (TextView) posterLL.findViewById(R.id.commodityPrice);
        remainingDays = (TextView) posterLL.findViewById(R.id.remainingDays);
        boostStatus = (TextView) posterLL.findViewById(R.id.boostStatus);
    }

    @Override
    public void init() {
        setStatusBarFullTransparenNotColor(R.color.boost_bg_color);
        mbdvo = (MyBoostDataVO) getIntent().getSerializableExtra("MyBoostDataVO");
        // Without an order id nothing can be loaded or boosted, so the screen closes and the
        // return skips the rest of init.
        if(mbdvo.getFreeOrderId()==null){
            showShortToast("");
            finish();
            return;
        }
        initView();
        helpBoostPresenter = new HelpBoostPresenter(this,handler,this);

        BoostSendVO boostSendVO = new BoostSendVO();
        boostSendVO.setOrderId(mbdvo.getFreeOrderId());
        helpBoostPresenter.getBoostInfo(boostSendVO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the ChooseBoostTaskActivity_ launch. When it returns RESULT_OK this screen
        // closes as well, reporting resuleCodeStr, which is -1 by then.
        if(1==requestCode){
            switch (resultCode)
            {
                case RESULT_OK:
                    setResult(resuleCodeStr);
                    finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes with resuleCodeStr instead of the default result, so a completed
        // boost still reports success.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            setResult(resuleCodeStr);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getInfoSuccess(FreeDataVO freeDataVO) {
        userName.setText(replaceStrNULL(freeDataVO.getGoodsName()));
        DataDictionary.commodityPlatfrom(sourceImg,replaceStrNULL(freeDataVO.getPlatform()));
        commodityName.setText(replaceStrNULL(freeDataVO.getGoodsName()));
        commodityPrice.setText(CommonUtils.builderOf("").append(DataDictionary.getPrice(replaceStrNULL(freeDataVO.getTotalMoney()))).toString());
        boostStatus.setText(CommonUtils.builderOf("").append(freeDataVO.getTargetHelpers()).append("").toString());

        String smallSysDate = DateUtils.getSmallSysDate();

        // The difference is handled as hours: for 50 it shows 2 days, with the day count in red,
        // followed by the remaining 2. When the remainder is 0, only the days are shown.
        int computeTime = DataDictionary.computeTime(smallSysDate, DataDictionary.getTime(replaceStrNULL(freeDataVO.getEndDate())));

        int computeTimeDay = computeTime/24;
        int computeTimeHorn = computeTime % 24;

        String timeStr = "";

        if (computeTimeHorn!=0) {
            timeStr = computeTimeHorn+"";
        }

        CharSequence charSequence = Html.fromHtml("剩余<font color='#ff2a00'>"+computeTimeDay+"</font>天"+timeStr);
        remainingDays.setText(charSequence);

        // The user name and avatar come from the passed-in mbdvo; the avatar falls back to the
        // default image if loading fails.
        userName.setText(replaceStrNULL(mbdvo.getNickName()));
        DrawableTypeRequest<String> load = Glide.with(this).load(replaceStrNULL(mbdvo.getHeadPortrait()));
        load.error(R.drawable.userimg_default_bg);
        load.into(userImg);
    }

    @Override
    public void boostSuccess(HelpBoostResultVO helpBoostResultVO) {
        // The Boolean may be null, so it is checked before unboxing; a true flag reports
        // RESULT_CANCELED and closes the screen.
        if(helpBoostResultVO.getDeleted()!=null&&helpBoostResultVO.getDeleted()){
            showShortToast("该免单已满员。");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        resuleCodeStr = -1;
        Intent intent = new Intent(this, ChooseBoostTaskActivity_.class);
        // The boost amount and tasks are copied into mbdvo so the task screen receives them with
        // the rest of the order.
        mbdvo.setFreeNum(replaceStrNULL(helpBoostResultVO.getMoney()));
        mbdvo.setTasks(replaceStrNULL(helpBoostResultVO.getTasks()));
        intent.putExtra("MyBoostDataVO", mbdvo);
        startActivityForResult(intent,1);
    }

    @Override
    public void requestFailed(String message) {
        showShortToast(message);
    }
}
