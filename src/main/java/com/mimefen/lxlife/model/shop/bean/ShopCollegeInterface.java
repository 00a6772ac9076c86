/*
 * Contract for loading shop course content from a context, handler and search criteria, with the
 * outcome reported through a RequestResultInterface callback.
 */
package com.mimefen.lxlife.model.shop.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface ShopCollegeInterface {

    public void selectContent(Context mContext, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);

}
