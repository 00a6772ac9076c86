/*
 * Shows the "my boost" screen by subclassing MyBoostActivity and wiring it up through the
 * AndroidAnnotations view-notification API. onCreate registers this activity with its own notifier
 * and then inflates the layout. Every setContentView variant then fires onViewChanged, which looks
 * up the views by id into the superclass fields, attaches click and check listeners, and finally
 * calls the superclass init(). The nested IntentBuilder_ builds the Intent that opens this class.
 * It starts it from a support fragment, a platform fragment or a context, whichever it was created
 * with.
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
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBoostActivity_
  extends MyBoostActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier; onViewChanged is only delivered to listeners registered while this
   * notifier was the current one.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  /**
   * Registers this activity with whatever notifier is current at call time, which onCreate
   * arranges to be onViewChangedNotifier_.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  /**
   * Lets the notifier look up views in this activity's content during onViewChanged.
   */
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
    // Registration must happen after the swap above, or this activity would be attached to the
    // previous notifier and never see its own view changes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate returns, so views are bound and init() runs once
    // the base class is fully created.
    setContentView(R.layout.activity_my_boost);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A lookup returns null when the current layout has no view with that id, so each listener
    // below is attached only if its view was found.
    this.leftBack = ((ImageButton)hasViews.internalFindViewById(R.id.leftBack));
    this.myFreeTV = ((TextView)hasViews.internalFindViewById(R.id.myFreeTV));
    this.newRB = ((RadioButton)hasViews.internalFindViewById(R.id.newRB));
    this.boostingRB = ((RadioButton)hasViews.internalFindViewById(R.id.boostingRB));
    this.finishRB = ((RadioButton)hasViews.internalFindViewById(R.id.finishRB));
    this.boostRV = ((RecyclerView)hasViews.internalFindViewById(R.id.boostRV));
    this.smartRefreshLayout = ((SmartRefreshLayout)hasViews.internalFindViewById(R.id.smartRefreshLayout));
    this.noDataImg = ((ImageView)hasViews.internalFindViewById(R.id.noDataImg));
    if (this.leftBack != null) {
      this.leftBack.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyBoostActivity_.this.leftBack();
        }
      });
    }
    if (this.myFreeTV != null) {
      this.myFreeTV.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyBoostActivity_.this.myFreeTV();
        }
      });
    }
    // The three radio-button listeners forward both checking and unchecking, so the superclass
    // handlers see isChecked false for the button being deselected.
    if (this.newRB != null) {
      this.newRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          MyBoostActivity_.this.newRB((RadioButton)buttonView, isChecked);
        }
      });
    }
    if (this.boostingRB != null) {
      this.boostingRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          MyBoostActivity_.this.boostingRB((RadioButton)buttonView, isChecked);
        }
      });
    }
    if (this.finishRB != null) {
      this.finishRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          MyBoostActivity_.this.finishRB((RadioButton)buttonView, isChecked);
        }
      });
    }
    // Runs last, so init() can rely on every field above being bound and every listener attached.
    init();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    // Each setContentView variant re-notifies, so replacing the content rebinds the fields and
    // calls init() again.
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
  
  /**
   * Holds the source fragment, if any, so that startForResult can deliver the result to that
   * fragment rather than to its host activity.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    public Fragment fragment_;
    public android.support.v4.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, MyBoostActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), MyBoostActivity_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), MyBoostActivity_.class);
      this.fragmentSupport_ = fragment;
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // The support fragment wins when one is set; its call takes no options bundle, so
      // lastOptions is not passed on this path.
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A context that is not an Activity cannot receive a result, so requestCode is dropped and
        // the activity is just started.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
