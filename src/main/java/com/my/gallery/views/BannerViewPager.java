package com.my.gallery.views;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.gallery.adapter.BannerPagerAdapter;
import com.my.gallery.transformer.ZoomPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 画廊式轮播图: a ViewPager whose side pages peek in at a smaller size (ZoomPageTransformer),
 * paging on its own every interval, with optional indicator dots under it. Set up with the chained
 * calls setData(...).setPageSpacing(...).setInterval(...).setIndicator(...).start().
 */
public class BannerViewPager extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    /**
     * Blur radius used when setData is asked for blurred images.
     */
    public static final int BLUR_RADIUS = 25;

    public ViewPager viewPager;
    public LinearLayout indicatorLL;
    public BannerPagerAdapter adapter;
    public List<?> data = new ArrayList<>();
    public int interval = 3;
    public int indicatorRes = -1;
    public boolean running = false;
    public OnBannerClickListener onBannerClickListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (running && data.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, interval * 1000L);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new ZoomPageTransformer());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLL = new LinearLayout(context);
        indicatorLL.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLL.setVisibility(View.GONE);
        addView(indicatorLL, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * The images (urls or paths) to show; blur draws them blurred.
     */
    public BannerViewPager setData(List<?> list, boolean blur) {
        data = list == null ? new ArrayList<>() : list;
        adapter = new BannerPagerAdapter(data, getContext());
        if (blur) {
            adapter.setBlurRadius(BLUR_RADIUS);
        }
        viewPager.setAdapter(adapter);
        if (data.size() > 0) {
            // Start in the middle of the adapter's long range, on the first image.
            int middle = adapter.getCount() / 2;
            viewPager.setCurrentItem(middle - middle % data.size(), false);
        }
        return this;
    }

    /**
     * pageMarginDp between pages, sidePaddingDp of the neighbours left visible at each side.
     */
    public BannerViewPager setPageSpacing(int pageMarginDp, int sidePaddingDp) {
        viewPager.setPageMargin(dp2px(pageMarginDp));
        int side = dp2px(sidePaddingDp);
        viewPager.setPadding(side, 0, side, 0);
        return this;
    }

    /**
     * Seconds between two automatic page changes (the home banners pass 5, the posters 50000).
     */
    public BannerViewPager setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Drawable of the current page's dot; -1 shows no dots.
     */
    public BannerViewPager setIndicator(int indicatorRes) {
        this.indicatorRes = indicatorRes;
        indicatorLL.removeAllViews();
        if (indicatorRes == -1 || data.size() < 2) {
            indicatorLL.setVisibility(View.GONE);
        } else {
            indicatorLL.setVisibility(View.VISIBLE);
            int size = dp2px(6);
            for (int i = 0; i < data.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, size);
                indicatorLL.addView(dot, lp);
            }
            updateIndicator();
        }
        return this;
    }

    /**
     * Rounds the corners of every page by radiusDp.
     */
    public BannerViewPager setRoundCorners(int radiusDp) {
        final float radius = dp2px(radiusDp);
        final ViewOutlineProvider rounded = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        };
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            viewPager.getChildAt(i).setOutlineProvider(rounded);
            viewPager.getChildAt(i).setClipToOutline(true);
        }
        viewPager.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOutlineProvider(rounded);
                child.setClipToOutline(true);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return this;
    }

    /**
     * Starts paging on its own.
     */
    public BannerViewPager start() {
        handler.removeCallbacks(nextPage);
        running = true;
        handler.postDelayed(nextPage, interval * 1000L);
        return this;
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(nextPage);
    }

    public BannerViewPager setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
        return this;
    }

    /**
     * Called by the adapter's image click listener with the index into the data.
     */
    public void onImageClick(int position) {
        if (onBannerClickListener != null) {
            onBannerClickListener.onBannerClick(position);
        }
    }

    /**
     * Index into the data of the page shown.
     */
    public int getCurrentIndex() {
        if (data.size() == 0) {
            return 0;
        }
        return viewPager.getCurrentItem() % data.size();
    }

    /**
     * Shows the given pager page; page p shows the data at index p % data size.
     */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public void updateIndicator() {
        if (indicatorRes == -1) {
            return;
        }
        int current = getCurrentIndex();
        for (int i = 0; i < indicatorLL.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorLL.getChildAt(i);
            dot.setImageResource(indicatorRes);
            // The other pages' dots are the same drawable, faded.
            dot.setAlpha(i == current ? 1f : 0.4f);
        }
    }

    public int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
