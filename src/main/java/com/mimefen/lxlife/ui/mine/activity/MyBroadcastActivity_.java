/*
 * Shows the "my broadcast" screen by subclassing MyBroadcastActivity and binding it through the
 * AndroidAnnotations view-notification API. onCreate makes this activity's notifier current while
 * the superclass is created, registers the activity with it, then inflates the layout. Each
 * setContentView variant triggers onViewChanged, which fills the view fields, attaches the
 * back-button click handler and calls the superclass init(). The nested IntentBuilder_ builds the
 * Intent for this class and starts it for a result from a support fragment, a platform fragment or
 * a context.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBroadcastActivity_
  extends MyBroadcastActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Only listeners registered while this notifier is current receive the onViewChanged callback
   * for this activity.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle savedInstanceState)
  {
    // Attaches to the currently installed notifier, which is onViewChangedNotifier_ because
    // onCreate swaps it in first.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Make this activity's notifier the current one while the superclass is created
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Registering after the swap ties this activity to its own notifier; the previous one is
    // restored right after super.onCreate.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout fires notifyViewChanged through the override below, which binds the
    // views and runs init().
    setContentView(R.layout.activity_my_broadcast);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Any id missing from the layout yields null, which is why the click handler is attached only
    // when leftBack was found.
    this.leftBack = ((ImageButton)hasViews.internalFindViewById(R.id.leftBack));
    this.broadcastRV = ((RecyclerView)hasViews.internalFindViewById(R.id.broadcastRV));
    this.smartRefreshLayout = ((SmartRefreshLayout)hasViews.internalFindViewById(R.id.smartRefreshLayout));
    this.noDataImg = ((ImageView)hasViews.internalFindViewById(R.id.noDataImg));
    if (this.leftBack != null) {
      this.leftBack.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyBroadcastActivity_.this.leftBack();
        }
      });
    }
    // init() sets up the adapter and refresh layout, so it must run after broadcastRV and
    // smartRefreshLayout are assigned.
    init();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    // Every content change re-runs onViewChanged, so fields are rebound and init() runs again.
    getDelegate().setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  @Override
  public void setContentView(View view)
  {
    getDelegate().setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    getDelegate().setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    public Fragment fragment_;
    public android.support.v4.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, MyBroadcastActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), MyBroadcastActivity_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), MyBroadcastActivity_.class);
      this.fragmentSupport_ = fragment;
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Results go to the support fragment first, then the platform fragment, then an Activity
      // context; the support-fragment call passes no options bundle.
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A plain context cannot receive a result, so the request code is ignored here.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
