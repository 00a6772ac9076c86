/*
 * Shows one membership commodity and lets the user go on to buy it. The MemberCommodityActivity_
 * subclass assigns the view fields and then calls init(). init() reads a VIPCommodityDataVO from
 * the "VIPCommodityDataVO" intent extra and stops after a toast if its pcode is empty. Otherwise
 * it sizes the header, builds a five-page placeholder image pager and fills the price, name, sales
 * and type texts. Two radio buttons switch between the detail and member panels. The buy button
 * opens the order screen for a result, and a RESULT_OK reply closes this screen with RESULT_OK as
 * well.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.view.ViewPageIndicator;
import com.mimefen.lxlife.ui.mine.vo.VIPCommodityDataVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权益（购买商品）
 */
public class MemberCommodityActivity extends NewBaseActivity {
    /**
     * No requestCode is checked, so any child that returns -1 (Activity.RESULT_OK) closes this
     * screen and passes RESULT_OK upward. The order screen returns -1 from leftBack after
     * insurePayBtn has run, so backing out after a purchase also leaves this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (-1 == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * These public fields are assigned in MemberCommodityActivity_.onViewChanged before init()
     * runs, so they are null only until the layout is set.
     */
    public ImageButton leftBack;
    public ViewPager imagePager;
    public LinearLayout imgViewPagerIndicatior;
    public LinearLayout detailLL, memberLL;
    public TextView topView, buyPrice, commodityName, saleNum, commodityType;
    public ImageView memberPromptImg, memberInfoImg;
    public Button buyBtn, backHomeBtn;
    public RelativeLayout topRL, RL;
    public RadioButton detailRB, memberRB;

    /**
     * The pager pages. The size of this list sets both the adapter's page count and the number of
     * indicator dots passed to ViewPageIndicator.
     */
    public List<View> imageViewList = new ArrayList<View>();
    /**
     * This is the result that leftBack sends back. Nothing in this class changes it, so back
     * always returns 0 (RESULT_CANCELED).
     */
    public int resultCodeStr = 0;
    /**
     * init() overwrites this default instance with the object from the intent extra.
     */
    public VIPCommodityDataVO vdVO = new VIPCommodityDataVO();

    @Override
    public void init() {
        // With a translucent navigation bar and a transparent status bar, the content draws under
        // the system bars. topView is therefore resized below to pad for the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setStatusBarFullTransparenNotColor(R.color.transparent);

        // topView takes the status bar's height, so the visible content starts just below the bar.
        LinearLayout.LayoutParams topTVlp = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topTVlp.height = getStateBarHight();
        topView.setLayoutParams(topTVlp);

        // The header keeps a width-to-height ratio of 1.22. On a 1080 px wide screen the height is
        // (int)(1080 / 1.22) = (int)885.2 = 885.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RL.getLayoutParams();
        lp.width = getScreenWidth();
        lp.height = (int) (getScreenWidth() / 1.22);
        RL.setLayoutParams(lp);

        vdVO = (VIPCommodityDataVO) getIntent().getSerializableExtra("VIPCommodityDataVO");
        // If pcode is null or empty, the method returns before the pager, texts and default tab
        // are set, and the screen stays with its layout defaults.
        if ("".equals(replaceStrNULL(vdVO.getPcode()))) {
            showShortToast("参数异常");
            return;
        }

        initImageViewPager();
        initView();
        // The check listener was attached in onViewChanged before init() ran, so this call fires
        // detailRB() and shows the detail panel first.
        detailRB.setChecked(true);
    }

    private void initImageViewPager() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imagePager.getLayoutParams();
        lp.width = getScreenWidth();
        lp.height = (int) (getScreenWidth() / 1.22);
        imagePager.setLayoutParams(lp);
        // The five pages only get the default background drawable, and no product images are
        // loaded here.
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.commodity_default_bg);
            imageViewList.add(imageView);
        }
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                return imageViewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageViewList.get(position);
                // A View can have only one parent, so any parent it still has is emptied before
                // the view is added to the container.
                ViewGroup vp = (ViewGroup) view.getParent();
                if (vp != null) {
                    vp.removeAllViews();
                }
                // The view itself serves as the page key, which matches the identity test in
                // isViewFromObject.
                container.addView(view, 0);
                return imageViewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(imageViewList.get(position));
            }
        };
        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(0);
        // The indicator listener receives the dot container, the page count (5) and the drawable
        // for the active dot.
        imagePager.addOnPageChangeListener(new ViewPageIndicator(this, imgViewPagerIndicatior, imageViewList.size(), R.drawable.page_indicator_on));
    }

    private void initView() {
        buyPrice.setText(DataDictionary.getPrice(vdVO.getPrice()));
        commodityName.setText(replaceStrNULL(vdVO.getGoodsName()));
        // Concatenating with "" turns the volume into a string before getSaleNum formats it.
        saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL("" + vdVO.getVolume())));

        // Only type 1 shows the ordinary-privilege text. Every other value, including 2, shows the
        // advanced-privilege text.
        if (1 == vdVO.getType()) {
            commodityType.setText("购物赠送普通特权");
        } else {
            commodityType.setText("购物赠送高级特权");
        }
    }

    public void leftBack() {
        setResult(resultCodeStr);
        finish();
    }

    /**
     * Tapping the prompt image checks memberRB, and its listener then switches to the member
     * panel.
     */
    public void memberPromptImg() {
        memberRB.setChecked(true);
    }

    public void buyBtn() {
        Intent intent = new Intent(this, MemberOrderActivity_.class);
        intent.putExtra("VIPCommodityDataVO", vdVO);
        // Request code 1. The reply is handled in onActivityResult above.
        startActivityForResult(intent, 1);
    }

    public void backHomeBtn() {
        // The caller receives 100, which it can tell apart from the 0 of leftBack and the -1
        // passed on after a purchase.
        setResult(100);
        finish();
    }

    public void detailRB(RadioButton radioButton, boolean isChecked) {
        // Calls with isChecked false are ignored, so only the newly checked button sets the panel
        // visibility.
        if (isChecked) {
            detailLL.setVisibility(View.VISIBLE);
            memberLL.setVisibility(View.GONE);
        }
    }

    public void memberRB(RadioButton radioButton, boolean isChecked) {
        if (isChecked) {
            detailLL.setVisibility(View.GONE);
            memberLL.setVisibility(View.VISIBLE);
        }
    }
}
