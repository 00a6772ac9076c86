/*
 * Declares callbacks for a failure message, a CollectionListVO result, a ShopListDataVO result,
 * and cancelSuccess, which carries a plain int position rather than a value object.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.CollectionListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopListDataVO;

public interface MyCollectionView {

    void requestFailed( String msg );

    void getListSuccess(CollectionListVO collectionListVO);

    void cancelSuccess(int position);

    void getShopListSuccess(ShopListDataVO shopListDataVO);
}
