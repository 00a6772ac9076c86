/*
 * Shows the progress of one free-item order: a goods card built from the FreeDataVO passed in the
 * intent, then up to four delivery steps filled in from a server lookup. init() must run after the
 * view fields are bound, because initView() reads children of commodityInfoLL. It checks the
 * extra, builds the presenter with this activity as its FreeScheduleView, fills the goods card,
 * and asks the presenter to select the delivery records for the order id. The presenter answers
 * through selectSuccess(), which reveals the matching step rows, or through requestFailed().
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import c.i.a.b.a_2;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.home.FreeSchedulePresenter;
import com.mimefen.lxlife.ui.home.vo.DeliverDataVO;
import com.mimefen.lxlife.ui.home.vo.DeliverListVO;
import com.mimefen.lxlife.ui.home.vo.FreeDataVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.ui.mine.activity.CustomerServiceActivity_;
import com.mimefen.lxlife.view.home.FreeScheduleView;

import java.util.List;

public class FreeScheduleActivity extends NewBaseActivity implements FreeScheduleView {

    /**
     * Created in init() only after the order id check passes, so it stays null if the activity
     * finished early.
     */
    public FreeSchedulePresenter freeSchedulePresenter;

    public ImageButton leftBack, backHome;

    public LinearLayout commodityInfoLL, scheduleLL1, scheduleLL2, scheduleLL3, scheduleLL4;
    public ImageView commodityImg;
    public ProgressBar progressBar;
    public TextView boosetNum, needNum, commodityName, commodityPrice, remainingDays, boostStatus;
    public ImageView sourceImg, moreUserImg;
    public LinearLayout remainingLL;

    public Button customerServiceBtn, copyBtn;

    public ImageView scheduleImg1, scheduleImg2, scheduleImg3, scheduleImg4;
    public TextView logisticsTV;

    /**
     * Order data handed over by the caller as a Serializable extra under the key "FreeDataVO"; it
     * feeds both the goods card and the order id of the lookup.
     */
    public FreeDataVO fdVO;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        fdVO = (FreeDataVO) getIntent().getSerializableExtra("FreeDataVO");
        // A missing extra or order id ends the activity before any view or request work, and the
        // return keeps the rest of init() from running.
        if (fdVO == null || fdVO.getOrderId() == null) {
            showShortToast("");
            finish();
            return;
        }
        freeSchedulePresenter = new FreeSchedulePresenter(this, handler, this);
        initView();

        // The request carries only the order id; the reply arrives in selectSuccess() or
        // requestFailed().
        MyFreeSendVO reqVO = new MyFreeSendVO();
        reqVO.setOrderId(fdVO.getOrderId());
        freeSchedulePresenter.select(reqVO);
    }

    private void initView() {
        // Each child is looked up inside commodityInfoLL rather than the whole window, so these
        // ids resolve within that card only.
        commodityImg = (ImageView) commodityInfoLL.findViewById(R.id.commodityImg);
        progressBar = (ProgressBar) commodityInfoLL.findViewById(R.id.progressBar);
        boosetNum = (TextView) commodityInfoLL.findViewById(R.id.boosetNum);
        needNum = (TextView) commodityInfoLL.findViewById(R.id.needNum);
        sourceImg = (ImageView) commodityInfoLL.findViewById(R.id.sourceImg);
        commodityName = (TextView) commodityInfoLL.findViewById(R.id.commodityName);
        commodityPrice = (TextView) commodityInfoLL.findViewById(R.id.commodityPrice);
        remainingDays = (TextView) commodityInfoLL.findViewById(R.id.remainingDays);
        boostStatus = (TextView) commodityInfoLL.findViewById(R.id.boostStatus);
        remainingLL = (LinearLayout) commodityInfoLL.findViewById(R.id.remainingLL);
        moreUserImg = (ImageView) commodityInfoLL.findViewById(R.id.moreUserImg);

        initCommodityInfo();
    }

    private void initCommodityInfo() {
        // The bar's range is the target helper count and its fill the finished count, e.g. target
        // 10 with 4 finished shows the bar 40% full, with boosetNum showing 4 and needNum 10.
        progressBar.setMax(fdVO.getTargetHelpers());
        progressBar.setProgress(fdVO.getFinishedHelps().intValue());
        boosetNum.setText(fdVO.getFinishedHelps() + "");
        needNum.setText("" + fdVO.getTargetHelpers());
        remainingLL.setVisibility(View.GONE);
        boostStatus.setText("");

        // Load the goods image with a placeholder and a transformation
        DrawableTypeRequest<String> imageRequest = Glide.with(this).load(replaceStrNULL(fdVO.getGoodsImg()));
        // The error drawable replaces the image when the load fails, and a_2 built with this
        // activity and 5 is the only transformation applied.
        imageRequest.dontAnimate();
        imageRequest.error(R.drawable.commodity_default_bg3);
        imageRequest.transform(new BitmapTransformation[]{new a_2(this, 5)});
        imageRequest.into(commodityImg);
        DataDictionary.commodityPlatfrom(sourceImg, replaceStrNULL(fdVO.getPlatform()));
        commodityName.setText(replaceStrNULL(fdVO.getGoodsName()));
        commodityPrice.setText("" + DataDictionary.getPrice(fdVO.getTotalMoney() + ""));
    }

    public void leftBack() {
        finish();
    }

    /**
     * Returns result code 123 to the starting activity before closing, whereas leftBack() closes
     * with the default result.
     */
    public void backHome() {
        setResult(123);
        finish();
    }

    public void customerServiceBtn() {
        startActivity(new Intent(this, CustomerServiceActivity_.class));
    }

    /**
     * Copies whatever logisticsTV shows, which selectSuccess() sets from the step-3 record.
     */
    public void copyBtn() {
        String logistics = replaceStrNULL(getTextStr(logisticsTV));
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", logistics));
        showShortToast("");
    }

    /**
     * Walks every delivery record and reveals the step matching its deliverState, 1 to 4; other
     * states are ignored. A step's icon switches to its _on drawable only when the list size
     * equals that step number, so with records for states 1, 2 and 3 only scheduleImg3 is
     * highlighted. Each revealed row's first child gets the record's creation time through
     * DataDictionary.getTime.
     */
    @Override
    public void selectSuccess(DeliverListVO deliverListVO) {
        for (DeliverDataVO vo : deliverListVO.getDeliverInfo()) {
            if (1 == vo.getDeliverState()) {
                scheduleImg1.setVisibility(View.VISIBLE);
                if (deliverListVO.getDeliverInfo().size() == 1) {
                    scheduleImg1.setBackgroundResource(R.drawable.schedule_1_on);
                }
                scheduleLL1.setVisibility(View.VISIBLE);
                ((TextView) scheduleLL1.getChildAt(0)).setText(DataDictionary.getTime(replaceStrNULL(vo.getCreateTime())));

            } else if (2 == vo.getDeliverState()) {
                scheduleImg2.setVisibility(View.VISIBLE);
                if (deliverListVO.getDeliverInfo().size() == 2) {
                    scheduleImg2.setBackgroundResource(R.drawable.schedule_2_on);
                }
                scheduleLL2.setVisibility(View.VISIBLE);
                ((TextView) scheduleLL2.getChildAt(0)).setText(DataDictionary.getTime(replaceStrNULL(vo.getCreateTime())));

            } else if (3 == vo.getDeliverState()) {
                if (deliverListVO.getDeliverInfo().size() == 3) {
                    scheduleImg3.setBackgroundResource(R.drawable.schedule_3_on);
                    // copyBtn gets a 100 dp top margin only when step 3 is the latest; a step-4
                    // record sets 200 dp, and because records are handled in list order the last
                    // setMargins call wins.
                    setMargins(copyBtn, 100);
                }
                scheduleImg3.setVisibility(View.VISIBLE);
                scheduleLL3.setVisibility(View.VISIBLE);
                copyBtn.setVisibility(View.VISIBLE);
                ((TextView) scheduleLL3.getChildAt(0)).setText(DataDictionary.getTime(replaceStrNULL(vo.getCreateTime())));
                logisticsTV.setText(replaceStrNULL(vo.getThirdLogistics()));
            } else if (4 == vo.getDeliverState()) {
                // Step 4 has no _on drawable and always sets the 200 dp margin; its row's second
                // child gets fixed HTML text.
                scheduleImg4.setVisibility(View.VISIBLE);
                scheduleLL4.setVisibility(View.VISIBLE);
                ((TextView) scheduleLL4.getChildAt(0)).setText(DataDictionary.getTime(replaceStrNULL(vo.getCreateTime())));
                ((TextView) scheduleLL4.getChildAt(1)).setText(Html.fromHtml("快递<font color='#ff9c11'>已被签收</font>"));
                setMargins(copyBtn, 200);
            }
        }
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }

    /**
     * topPX is treated as dp: both margins are scaled by screen density and rounded, e.g. at
     * density 2.0 a topPX of 100 gives (int)(200.5) = 200 px and the 57 dp left margin gives 114
     * px. Views whose params are not MarginLayoutParams are left unchanged, and right and bottom
     * margins are reset to 0.
     */
    public void setMargins(View view, int topPX) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            float scale = getResources().getDisplayMetrics().density;
            p.setMargins((int) (57 * scale + 0.5f), (int) (topPX * scale + 0.5f), 0, 0);
            view.requestLayout();
        }
    }
}
