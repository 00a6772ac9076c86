/*
 * Builds the dots once in the constructor and clears the layout first, so a reused layout keeps no
 * old dots. The dots are stored in an array indexed by page. The caller registers this object on
 * the pager. Only onPageSelected reacts, by setting each dot's image alpha; the scroll callbacks
 * do nothing.
 */
package com.mimefen.lxlife.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 引导点: fills the given layout with one dot per page and follows the pager. Every dot shows the
 * given drawable; the current page's dot is opaque, the others faded.
 */
public class ViewPageIndicator implements ViewPager.OnPageChangeListener {
    private static final int ALPHA_ON = 255;
    /**
     * 80 of 255, about a third opaque.
     */
    private static final int ALPHA_OFF = 80;

    private final ImageView[] dots;

    public ViewPageIndicator(Context context, LinearLayout dotsLayout, int count, int selectedDrawable) {
        dotsLayout.removeAllViews();
        dots = new ImageView[count];
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(selectedDrawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dotsLayout.addView(dot, params);
            dots[i] = dot;
        }
        // Marks page 0 before any pager callback arrives. With count 0 there are no dots and
        // nothing changes.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.length; i++) {
            // A position outside 0..count-1 leaves every dot faded.
            dots[i].setImageAlpha(i == position ? ALPHA_ON : ALPHA_OFF);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
