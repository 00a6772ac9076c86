/*
 * Subclass that binds ShopDeliveryActivity's views and click handlers to the
 * activity_shop_delivery layout and offers a builder for starting the screen. onCreate registers
 * this instance on its own OnViewChangedNotifier, and setContentView then notifies it.
 * onViewChanged looks up each view, wires clicks to the base class's methods and finally calls
 * init(). Because init() runs only after the fields are assigned, the base class can use its views
 * there. IntentBuilder_ starts the screen from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopDeliveryActivity_
  extends ShopDeliveryActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this activity; each setContentView override fires it, so view binding reruns
   * whenever content is set.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped for this instance's so that init_ registers on it, and the
    // previous one is put back after super.onCreate for any code that registers later.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate fires onViewChanged, so views are bound and init()
    // runs before onCreate returns.
    setContentView(R.layout.activity_shop_delivery);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each overload returns a builder whose intent targets ShopDeliveryActivity_ rather than the
   * base class.
   */
  public static ShopDeliveryActivity_.IntentBuilder_ intent(Context context) {
    return new ShopDeliveryActivity_.IntentBuilder_(context);
  }

  public static ShopDeliveryActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new ShopDeliveryActivity_.IntentBuilder_(fragment);
  }

  public static ShopDeliveryActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new ShopDeliveryActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Every field is assigned before any listener or init() runs; an id missing from the layout
    // leaves its field null.
    leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
    chooseTV = ((TextView) hasViews.internalFindViewById(R.id.chooseTV));
    addTV = ((TextView) hasViews.internalFindViewById(R.id.addTV));
    cancelTV = ((TextView) hasViews.internalFindViewById(R.id.cancelTV));
    deleteImg = ((ImageView) hasViews.internalFindViewById(R.id.deleteImg));
    searchET = ((EditText) hasViews.internalFindViewById(R.id.searchET));
    smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
    searchRV = ((RecyclerView) hasViews.internalFindViewById(R.id.searchRV));
    highPrizeLL = ((LinearLayout) hasViews.internalFindViewById(R.id.highPrizeLL));
    addLL = ((LinearLayout) hasViews.internalFindViewById(R.id.addLL));
    {
      View view = hasViews.internalFindViewById(R.id.leftBack);
      // A click handler is attached only when the view exists in the layout.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ShopDeliveryActivity_.this.leftBack();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.deleteImg);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ShopDeliveryActivity_.this.deleteImg();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.chooseTV);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ShopDeliveryActivity_.this.chooseTV();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.addTV);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ShopDeliveryActivity_.this.addTV();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.cancelTV);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ShopDeliveryActivity_.this.cancelTV();
          }

        }
        );
      }
    }
    // init() runs last, after all views and click handlers are in place.
    init();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Each setContentView variant sets content through the delegate and then reruns onViewChanged,
    // so calling it again rebinds the views and calls init() again.
    getDelegate().setContentView(layoutResID);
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

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ShopDeliveryActivity_.IntentBuilder_>
  {

    /**
     * Each constructor sets at most one of these; startForResult checks them to decide which
     * component starts the activity.
     */
    public Fragment fragment_;
    public android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ShopDeliveryActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      // The fragment's host activity becomes the builder's context.
      super(fragment.getActivity(), ShopDeliveryActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ShopDeliveryActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment is preferred, then the platform fragment, so the result reaches that
      // fragment. With only a Context, an Activity starts it for a result, while any other Context
      // starts it without one and requestCode is unused.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
