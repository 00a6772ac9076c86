/*
 * Supplies ViewPager pages for a banner that loops through a list of images. getCount reports a
 * large fixed page count whenever data is non-empty, and instantiateItem folds each page position
 * back onto a list index with a modulo. It then inflates a page, loads that entry through
 * loadImage and attaches an ImageClickListener built from this adapter and the index.
 * setBlurRadius changes which Glide request loadImage builds, for pages created after the call.
 */
package com.my.gallery.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.animation.NoAnimation;
import com.bumptech.glide.Glide;
import com.banner.core.listener.ImageClickListener;
import com.banner.core.transformation.BlurTransformation;

import com.my.gallery.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    public interface OnClickImagesListener {

    }

    public List data;
    public Context context;
    public OnClickImagesListener listener;

    public int placeholderId = R.mipmap.ic_banner_error;
    /**
     * The -1 value is the only one that turns blur off; any other value, including 0 or another
     * negative, makes loadImage take the blur branch.
     */
    public int blurRadius = -1;//默认不开启

    public BannerPagerAdapter(List<?> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * 设置 blur radius 值<br/>
     * radius 默认为-1 表示不开启高斯模糊<br/>
     *
     * @param value 不为-1时开启模糊效果
     */
    public void setBlurRadius(int value) {
        this.blurRadius = value;
    }

    /**
     * 销毁布局
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list gives no pages, so the modulo in instantiateItem never divides by zero;
        // otherwise 500000 pages let the user swipe far in either direction, for example page
        // 499999 with 3 items shows index 1.
        return data.size() == 0 ? 0 : 500000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 初始化
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(com.my.gallery.R.layout.banner_img_layout, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // With 3 items, position 7 maps to index 1. Only called when data is non-empty (getCount).
        final int realPosition = position % data.size();
        loadImage(data.get(realPosition), img);
        // The click listener gets the folded index, not the pager position, so it always names an
        // entry inside data.
        img.setOnClickListener(new ImageClickListener(this, realPosition));
        container.addView(view);
        return view;
    }

    /**
     * 同时只能存在一个
     */
    public void setOnClickImagesListener(OnClickImagesListener listener) {
        this.listener = listener;
    }

    /**
     * 使用Glide框架加载图片
     */
    public void loadImage(Object url, ImageView imageView) {
        // Both branches center-crop, skip the fade animation, show placeholderId while loading and
        // cache the source image on disk; only the blur transform differs.
        if (blurRadius == -1) {
            DrawableTypeRequest<Object> request = Glide.with(context).load(url);
            request.centerCrop();
            request.dontAnimate();
            request.placeholder(placeholderId);
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.into(imageView);
        } else {
            DrawableTypeRequest<Object> request = Glide.with(context).load(url);
            request.centerCrop();
            request.dontAnimate();
            request.placeholder(placeholderId);
            // The blur is applied after loading, so the SOURCE disk cache keeps the unblurred
            // original.
            request.transform(new BitmapTransformation[]{new BlurTransformation(context, blurRadius)});
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.into(imageView);
        }
    }
}
