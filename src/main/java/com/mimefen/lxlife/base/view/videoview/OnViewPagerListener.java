package com.mimefen.lxlife.base.view.videoview;

/**
 * Paging events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * The first page is laid out.
     */
    void onInitComplete();

    /**
     * A page left the screen; isNext when the list moved on to a later page.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The list settled on a page; isBottom when it is the last one.
     */
    void onPageSelected(int position, boolean isBottom);
}
