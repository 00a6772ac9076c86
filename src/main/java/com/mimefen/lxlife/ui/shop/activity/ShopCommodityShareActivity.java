package com.mimefen.lxlife.ui.shop.activity;

import android.content.Intent;
import android.widget.ImageButton;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.shop.ShopCommoditySharePresenter;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailImgVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopCommodityShareView;

import java.util.ArrayList;

/**
 * 店主分享商品: started with "CommodityDataVO" and "imageList". It asks the server for the
 * commodity's share link and Taobao password (淘口令), fetches the commodity's images when the
 * caller passed none, then opens the share-to-moments page with them.
 */
public class ShopCommodityShareActivity extends NewBaseActivity implements ShopCommodityShareView {
    public ImageButton leftBack;
    public ShopCommoditySharePresenter shopCommoditySharePresenter;
    public CommodityDataVO cdvo;
    public ArrayList<String> imageList;
    public String TBpwd = "";
    public String couponUrl = "";

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        cdvo = (CommodityDataVO) getIntent().getSerializableExtra("CommodityDataVO");
        imageList = getIntent().getStringArrayListExtra("imageList");
        if (cdvo == null) {
            showShortToast(R.string.parameter_exception);
            finish();
            return;
        }
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        shopCommoditySharePresenter = new ShopCommoditySharePresenter(this, handler, this);
        ShopSearchVO svo = new ShopSearchVO();
        svo.setPcode(replaceStrNULL(cdvo.getPcode()));
        svo.setNumIid(replaceStrNULL(cdvo.getNumIid()));
        svo.setPlatform(replaceStrNULL(cdvo.getPlatform()));
        shopCommoditySharePresenter.getShareInfo(svo);
    }

    public void leftBack() {
        finish();
    }

    /**
     * Opens the share-to-moments page with the link, the Taobao password and the images, and
     * closes this one.
     */
    private void goShareCircle() {
        Intent intent = new Intent(this, ShareCircleActivity_.class);
        intent.putExtra("CommodityDataVO", cdvo);
        intent.putExtra("TBpwd", TBpwd);
        intent.putExtra("CouponUrl", couponUrl);
        intent.putStringArrayListExtra("imageList", imageList);
        startActivity(intent);
        finish();
    }

    @Override
    public void commodityInvalid() {
        showShortToast("该商品已失效");
        finish();
    }

    @Override
    public void getShareInfoSuccess(String url, String tkl, String pcode) {
        couponUrl = url;
        TBpwd = tkl;
        if (imageList.size() > 0) {
            goShareCircle();
        } else {
            CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
            cdsvo.setPcode(replaceStrNULL(cdvo.getPcode()));
            cdsvo.setNumIid(replaceStrNULL(cdvo.getNumIid()));
            shopCommoditySharePresenter.getTBDetail(cdsvo);
        }
    }

    @Override
    public void getTBDetailSuccess(CommodityDetailImgVO detailImgVO) {
        if (detailImgVO.getImages() != null) {
            imageList.addAll(detailImgVO.getImages());
        }
        goShareCircle();
    }

    /**
     * This page passes the link on as the server gave it, so no short link is asked for.
     */
    @Override
    public void getShortUrlSuccess(ShortUrlDataVO shortUrlDataVO) {
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
        finish();
    }
}
