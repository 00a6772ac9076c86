/*
 * Scales neighbouring ViewPager pages down to 85% so the centred page looks larger. Scale is
 * interpolated linearly over the one page on each side of centre, and fixed at 0.85 beyond it.
 */
package com.my.gallery.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 居中大,两侧小
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    public float minAlpha = 1.0F;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleX(0.85f);
            page.setScaleY(0.85f);
            page.setAlpha(minAlpha);
        } else if (position < 1) { // [-1,1)
            // Position 0 gives 1.0, position 0.5 gives 0.85 + 0.15 × 0.5 = 0.925, and ±1 gives
            // 0.85.
            float scaleFactor = 0.85f + (1 - 0.85f) * (1 - Math.abs(position));
            if (position > 0) {
                // The shift is only scaleFactor pixels, toward the centre page.
                page.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor);
            }
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
            // With minAlpha left at 1.0 this always gives 1, so pages only fade when minAlpha is
            // lowered.
            page.setAlpha(minAlpha + (1 - minAlpha) * (1 - Math.abs(position)));
        } else { // [1,+Infinity)
            page.setScaleX(0.85f);
            page.setScaleY(0.85f);
            page.setAlpha(minAlpha);
        }
    }
}
