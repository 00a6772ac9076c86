/*
 * Shows five full-image pages the user swipes through, and reveals a start button on the last page
 * that records the first-open flag and opens the main screen. init() runs after the subclass has
 * bound viewPager, pagerIndicatior and startTV. It builds one ImageView per drawable into adList
 * and hands that list to the pager adapter. adList is the single source for the adapter's count,
 * page creation and page removal, and for the indicator's page count. Scheme data passed in under
 * "schemeData" is held in sdvo and forwarded unchanged to the main screen.
 */
package com.mimefen.lxlife.ui.base;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.helper.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.ViewPageIndicator;
import com.mimefen.lxlife.ui.base.vo.SchemeDataVO;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingPageActivity extends NewBaseActivity {
    public ViewPager viewPager;

    public LinearLayout pagerIndicatior;

    public TextView startTV;

    /**
     * Pages shown by the pager: adapter position n is element n here, so the order of imgList
     * below is the swipe order.
     */
    public List<View> adList = new ArrayList<View>();

    public SharedPreferencesUtil sp;
    public SchemeDataVO sdvo;

    @Override
    public void init() {
        sp = CommonUtils.initSharedPreferences(this, R.color.transparent, this);

        List<Integer> imgList = new ArrayList<>();
        // Drawable order fixes page order: advertising_5 is page 0 and advertising_4 is the last
        // page, index 4.
        imgList.add(R.drawable.advertising_5);
        imgList.add(R.drawable.advertising_1);
        imgList.add(R.drawable.advertising_2);
        imgList.add(R.drawable.advertising_3);
        imgList.add(R.drawable.advertising_4);

        for (int i = 0;i < imgList.size();i++){
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(imgList.get(i));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            adList.add(iv);
        }

        initViewPager();
        sdvo = (SchemeDataVO)getIntent().getSerializableExtra("schemeData");
    }

    /**
     * Click handler for the start button. Calling finish() after startActivity removes this page
     * from the back stack, so Back from the main screen does not return here.
     */
    public void startTV(){
        sp.addAttribute("isFirstOpen","Y");

        // 切换到主界面
        Intent intent = new Intent(this, MainActivity_.class);
        intent.putExtra("schemeData", sdvo);
        startActivity(intent);

        finish();
    }


    private void initViewPager() {
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return adList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(adList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View contentView = adList.get(position);
                // A view can have only one parent. If this page view is still held by a container
                // from an earlier pass, that parent's children are cleared first, because addView
                // would otherwise throw.
                ViewGroup parent = (ViewGroup) contentView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(contentView, 0);
                return adList.get(position);
            }
        });

        viewPager.setCurrentItem(0);
        // 引导点的监听
        viewPager.addOnPageChangeListener(new ViewPageIndicator(this, pagerIndicatior, adList.size(), R.drawable.page_indicator_on_ad));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With five pages, the button is hidden at positions 0 to 3 and shown only at
                // position 4.
                if (adList !=null && position != adList.size() - 1){
                    startTV.setVisibility(View.GONE);
                } else {
                    startTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
