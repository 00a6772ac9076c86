/*
 * Builds one TextView per title inside a horizontal LinearLayout that the scroll view holds, and
 * ties it to a ViewPager through pagerListener. Scroll callbacks store the page and offset that
 * onDraw uses to slide the underline between two titles. Selection callbacks go through select,
 * which recolours the titles and centres the chosen one. A tap calls setCurrentItem, and the
 * result comes back through the same listener. setMargin and setMaxTab only matter on the next
 * setTitles call.
 */
package com.mimefen.lxlife.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动tab: a row of titles that scrolls sideways, bound to a ViewPager. Tapping a title shows its
 * page, paging highlights and scrolls to its title, and a line under the title follows the pages.
 * The page changes are passed on to the PageChangeListener.
 */
public class MyTabIndicator extends HorizontalScrollView {

    /**
     * The same three callbacks as ViewPager's own page listener. A caller gets the pager's events
     * after the indicator has handled them, without registering on the pager.
     */
    public interface PageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    public static final int COLOR_SELECTED = 0xFFFF5E22;
    public static final int COLOR_NORMAL = 0xFF333333;

    public LinearLayout tabsLL;
    public List<String> titles = new ArrayList<>();
    public ViewPager viewPager;
    public PageChangeListener pageChangeListener;
    /**
     * Space in px between two titles.
     */
    public int margin = 0;
    /**
     * Number of titles shown at once; more titles scroll.
     */
    public int maxTab = 4;
    /**
     * The left page of the pair the pager is between. Together with positionOffset it places the
     * underline.
     */
    public int currentPosition = 0;
    /**
     * The share (0..1) of the way to page currentPosition + 1. It is 0 while the pager rests on a
     * page.
     */
    public float positionOffset = 0;
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One final instance, so setViewPager can remove exactly this listener from an old pager
     * before adding it to a new one.
     */
    public final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // Only stores and invalidates. Title colours change in onPageSelected, not while
            // dragging.
            currentPosition = position;
            positionOffset = offset;
            invalidate();
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public MyTabIndicator(Context context) {
        this(context, null);
    }

    public MyTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFillViewport lets the tab row stretch to the view's width when the titles are
        // narrower. setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default,
        // and the underline is drawn there.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsLL = new LinearLayout(context);
        tabsLL.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLL, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        linePaint.setColor(COLOR_SELECTED);
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setMaxTab(int maxTab) {
        this.maxTab = maxTab;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        tabsLL.removeAllViews();
        // The divisor is clamped to at least 1, so an empty list does not divide by zero. For
        // example, 1080px with maxTab 4 gives each title a 270px minimum when there are 6 titles,
        // and 540px when there are 2.
        int visible = Math.max(1, Math.min(maxTab, titles.size()));
        int minWidth = getResources().getDisplayMetrics().widthPixels / visible;
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Half the margin on each side puts margin px between neighbouring titles.
            tab.setPadding(margin / 2, 0, margin / 2, 0);
            tab.setMinWidth(minWidth);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsLL.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // New TextViews start with default colours, so the highlight for the current page is
        // applied again.
        select(currentPosition);
    }

    /**
     * Binds the pager and shows the page at index.
     */
    public void setViewPager(ViewPager viewPager, int index) {
        // Registers only when the pager changes, so calling again with the same pager does not add
        // the listener twice.
        if (this.viewPager != viewPager) {
            if (this.viewPager != null) {
                this.viewPager.removeOnPageChangeListener(pagerListener);
            }
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(pagerListener);
        }
        // The fields are set directly, so the underline and highlight show index even if the pager
        // sends no callback for it.
        viewPager.setCurrentItem(index);
        currentPosition = index;
        positionOffset = 0;
        select(index);
    }

    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void select(int position) {
        for (int i = 0; i < tabsLL.getChildCount(); i++) {
            TextView tab = (TextView) tabsLL.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // getChildAt returns null for an out-of-range position, such as select(0) before any
        // titles exist, and the scroll is then skipped.
        final View tab = tabsLL.getChildAt(position);
        if (tab != null) {
            // Posted so the tab's position and width are read after layout, because freshly added
            // tabs are not measured yet. The target centres the tab: a 200px tab at left 600 in a
            // 1080px view scrolls to 600 - 440 = 160.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No underline is drawn until a tab exists at currentPosition.
        View tab = tabsLL.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsLL.getChildAt(currentPosition + 1);
        // Moves both edges toward the next tab. Halfway (offset 0.5) from a tab spanning 0..270 to
        // one spanning 270..540 gives 135..405.
        if (next != null && positionOffset > 0) {
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        // The line is a third of the interpolated tab width, centred under it and 3dp tall at the
        // bottom edge.
        float lineWidth = (right - left) / 3;
        float center = (left + right) / 2;
        float lineHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(center - lineWidth / 2, getHeight() - lineHeight, center + lineWidth / 2, getHeight(), linePaint);
    }
}
