/*
 * Extends PrivilegeActivity by binding every view field by id once a content view is set,
 * attaching click listeners that forward to the parent's methods of the same name, and only then
 * calling init(). onCreate briefly installs this activity's own OnViewChangedNotifier so that
 * init_ registers the activity as a listener, and each setContentView then fires onViewChanged.
 * The nested IntentBuilder_ builds an intent for this class from a Context, a framework Fragment
 * or a support Fragment, and starts it for a result from whichever of them it holds.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrivilegeActivity_ extends PrivilegeActivity
    implements HasViews, OnViewChangedListener {

  /**
   * setContentView notifies through this notifier. The call reaches onViewChanged because init_
   * registered this activity while this notifier was the current one.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must surround both init_ and super.onCreate so that registration goes to this
    // activity's notifier. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate triggers onViewChanged, which binds views and then
    // calls init(), so init never sees unbound view fields.
    setContentView(R.layout.activity_privilege);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Each setContentView overload goes through getDelegate() and then notifies, so any later
    // layout change rebinds the views and runs init() again.
    getDelegate().setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    getDelegate().setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    getDelegate().setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field is looked up in the current content view; an id absent from that view yields
    // null.
    leftBack = hasViews.internalFindViewById(R.id.leftBack);
    userImg = hasViews.internalFindViewById(R.id.userImg);
    userName = hasViews.internalFindViewById(R.id.userName);
    vipValidTime = hasViews.internalFindViewById(R.id.vipValidTime);
    VIP2Num = hasViews.internalFindViewById(R.id.VIP2Num);
    VIP2Name = hasViews.internalFindViewById(R.id.VIP2Name);
    VIP3Num = hasViews.internalFindViewById(R.id.VIP3Num);
    VIP3Name = hasViews.internalFindViewById(R.id.VIP3Name);
    cursorTV = hasViews.internalFindViewById(R.id.cursorTV);
    privilegeImg = hasViews.internalFindViewById(R.id.privilegeImg);
    goToCommodityImg = hasViews.internalFindViewById(R.id.goToCommodityImg);
    goToRechargeImg = hasViews.internalFindViewById(R.id.goToRechargeImg);
    silverTempNumImg = hasViews.internalFindViewById(R.id.silverTempNumImg);
    goldTempNumImg = hasViews.internalFindViewById(R.id.goldTempNumImg);
    inviteBtn = hasViews.internalFindViewById(R.id.inviteBtn);
    VIPLL1 = hasViews.internalFindViewById(R.id.VIPLL1);
    VIPLL2 = hasViews.internalFindViewById(R.id.VIPLL2);
    VIPLL3 = hasViews.internalFindViewById(R.id.VIPLL3);
    silverLL = hasViews.internalFindViewById(R.id.silverLL);
    progressBar1 = hasViews.internalFindViewById(R.id.progressBar1);
    progressBar2 = hasViews.internalFindViewById(R.id.progressBar2);
    bannerView = hasViews.internalFindViewById(R.id.bannerView);
    moreView = hasViews.internalFindViewById(R.id.moreView);
    {
      // A listener is attached only when its view was found, so a missing id leaves that action
      // unwired instead of failing.
      View view = leftBack;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            PrivilegeActivity_.this.leftBack();
          }
        });
      }
    }
    {
      View view = inviteBtn;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            PrivilegeActivity_.this.inviteBtn();
          }
        });
      }
    }
    {
      View view = goToCommodityImg;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            PrivilegeActivity_.this.goToCommodityImg();
          }
        });
      }
    }
    {
      View view = goToRechargeImg;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            PrivilegeActivity_.this.goToRechargeImg();
          }
        });
      }
    }
    {
      View view = silverTempNumImg;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            PrivilegeActivity_.this.silverTempNumImg();
          }
        });
      }
    }
    {
      View view = goldTempNumImg;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            PrivilegeActivity_.this.goldTempNumImg();
          }
        });
      }
    }
    // init runs only after every field and listener is in place, because it starts the fetch whose
    // callbacks write to these views.
    init();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so the caller's target type must match the view's real class;
    // otherwise a ClassCastException is thrown at the assignment.
    return (T) findViewById(id);
  }

  /**
   * Static entry points that return a builder for an intent targeting this class.
   */
  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    public android.support.v4.app.Fragment fragmentSupport_;
    public Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, PrivilegeActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PrivilegeActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), PrivilegeActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Start order is the support Fragment first, then the framework Fragment, then an Activity
     * context through ActivityCompat. Any other context starts the activity with no result, and
     * requestCode is ignored.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned PostActivityStarter wraps the builder's context.
      return new PostActivityStarter(context);
    }

  }

}
