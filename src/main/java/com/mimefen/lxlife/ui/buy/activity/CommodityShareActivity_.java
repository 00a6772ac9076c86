/*
 * Extends CommodityShareActivity so that its views and click handlers are wired once a layout is
 * set, and adds a builder for launching the screen. onCreate registers this object with its own
 * notifier while the superclass runs, then sets activity_commodity_share. Each setContentView
 * overload hands the view to the delegate and then fires the notifier, which calls onViewChanged.
 * onViewChanged looks up every view by id, attaches handlers to the four clickable views and
 * finally calls init(). The nested builder starts the screen from a support fragment, a platform
 * fragment or a context.
 */
package com.mimefen.lxlife.ui.buy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.my.gallery.views.BannerViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommodityShareActivity_
  extends CommodityShareActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds the listeners registered during onCreate; every setContentView call notifies them, so
   * view binding runs again whenever the content view is replaced.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier first makes the registration in init_ land on it; the
    // previous notifier is restored after super.onCreate, so registrations made by other
    // components are not redirected here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Because the layout is set only after super.onCreate, the view fields are still unassigned
    // while the superclass's onCreate runs, unless it sets content itself; this call is what
    // triggers onViewChanged.
    setContentView(R.layout.activity_commodity_share);
  }

  @Override
  public void setContentView(int layoutResID) {
    getDelegate().setContentView(layoutResID);
    // The notifier must fire after the delegate has attached the layout, because findViewById
    // would find nothing before then.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    getDelegate().setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    getDelegate().setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which onCreate has just set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup yields null if the current layout lacks that id; the casts assume the layout's
    // view types match, and a mismatch throws ClassCastException here.
    leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
    saveImgTV = ((TextView) hasViews.internalFindViewById(R.id.saveImgTV));
    shareLinkBtn = ((Button) hasViews.internalFindViewById(R.id.shareLinkBtn));
    shareImageBtn = ((Button) hasViews.internalFindViewById(R.id.shareImageBtn));
    bannerView = ((BannerViewPager) hasViews.internalFindViewById(R.id.bannerView));
    modelLL1 = ((LinearLayout) hasViews.internalFindViewById(R.id.modelLL1));
    sourceImg1 = ((ImageView) hasViews.internalFindViewById(R.id.sourceImg1));
    commodityImg1 = ((ImageView) hasViews.internalFindViewById(R.id.commodityImg1));
    qrcode1 = ((ImageView) hasViews.internalFindViewById(R.id.qrcode1));
    userImg1 = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg1));
    postCouponPrice1 = ((TextView) hasViews.internalFindViewById(R.id.postCouponPrice1));
    priceType1 = ((TextView) hasViews.internalFindViewById(R.id.priceType1));
    commodityName1 = ((TextView) hasViews.internalFindViewById(R.id.commodityName1));
    originalPrice1 = ((TextView) hasViews.internalFindViewById(R.id.originalPrice1));
    promptTV1 = ((TextView) hasViews.internalFindViewById(R.id.promptTV1));
    saleNum1 = ((TextView) hasViews.internalFindViewById(R.id.saleNum1));
    userName1 = ((TextView) hasViews.internalFindViewById(R.id.userName1));
    inviteCode1 = ((TextView) hasViews.internalFindViewById(R.id.inviteCode1));
    modelLL2 = ((LinearLayout) hasViews.internalFindViewById(R.id.modelLL2));
    sourceImg2 = ((ImageView) hasViews.internalFindViewById(R.id.sourceImg2));
    commodityImg2 = ((ImageView) hasViews.internalFindViewById(R.id.commodityImg2));
    qrcode2 = ((ImageView) hasViews.internalFindViewById(R.id.qrcode2));
    userImg2 = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg2));
    postCouponPrice2 = ((TextView) hasViews.internalFindViewById(R.id.postCouponPrice2));
    priceType2 = ((TextView) hasViews.internalFindViewById(R.id.priceType2));
    commodityName2 = ((TextView) hasViews.internalFindViewById(R.id.commodityName2));
    originalPrice2 = ((TextView) hasViews.internalFindViewById(R.id.originalPrice2));
    promptTV2 = ((TextView) hasViews.internalFindViewById(R.id.promptTV2));
    saleNum2 = ((TextView) hasViews.internalFindViewById(R.id.saleNum2));
    userName2 = ((TextView) hasViews.internalFindViewById(R.id.userName2));
    inviteCode2 = ((TextView) hasViews.internalFindViewById(R.id.inviteCode2));
    // The null checks let a layout without one of these views skip its listener instead of
    // crashing; each handler calls the superclass method of the same name.
    if (leftBack != null) {
      leftBack.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CommodityShareActivity_.this.leftBack();
        }
      }
      );
    }
    if (saveImgTV != null) {
      saveImgTV.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CommodityShareActivity_.this.saveImgTV();
        }
      }
      );
    }
    if (shareLinkBtn != null) {
      shareLinkBtn.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CommodityShareActivity_.this.shareLinkBtn();
        }
      }
      );
    }
    if (shareImageBtn != null) {
      shareImageBtn.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CommodityShareActivity_.this.shareImageBtn();
        }
      }
      );
    }
    // Runs after every field and listener above is assigned, so init can rely on them; it also
    // runs again each time the content view is replaced.
    init();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so the caller's expected type decides T, and a wrong type fails only
    // where the result is cast or assigned, as in onViewChanged.
    return ((T)(findViewById(id)));
  }

  /**
   * Each intent overload returns a builder whose intent targets this class; use the fragment forms
   * when the result should go back to that fragment.
   */
  public static CommodityShareActivity_ .IntentBuilder_ intent(Context context) {
    return new CommodityShareActivity_ .IntentBuilder_(context);
  }

  public static CommodityShareActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new CommodityShareActivity_ .IntentBuilder_(supportFragment);
  }

  public static CommodityShareActivity_ .IntentBuilder_ intent(Fragment fragment) {
    return new CommodityShareActivity_ .IntentBuilder_(fragment);
  }

  /**
   * Keeps the fragment it was built from so that startForResult can deliver the result to that
   * fragment instead of its host activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<CommodityShareActivity_ .IntentBuilder_>
  {

    public Fragment fragment_;
    public android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CommodityShareActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment should be attached, since its getActivity() supplies the builder's context.
      super(fragment.getActivity(), CommodityShareActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), CommodityShareActivity_.class);
      fragmentSupport_ = fragmentSupport;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Picks the most specific starter: a support fragment first, then a platform fragment, then
      // an Activity context. A plain Context cannot receive a result, so it falls back to
      // startActivity and requestCode is dropped.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
