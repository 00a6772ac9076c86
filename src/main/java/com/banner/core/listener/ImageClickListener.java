package com.banner.core.listener;

import android.view.View;
import android.view.ViewParent;

import com.my.gallery.adapter.BannerPagerAdapter;
import com.my.gallery.views.BannerViewPager;

/**
 * Click on one banner image: reports the image's index into the data to the BannerViewPager that
 * shows it.
 */
public class ImageClickListener implements View.OnClickListener {

    public BannerPagerAdapter adapter;
    public int position;

    public ImageClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = v.getParent();
        while (parent != null && !(parent instanceof BannerViewPager)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((BannerViewPager) parent).onImageClick(position);
        }
    }
}
