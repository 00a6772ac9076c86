/*
 * Wires ChooseFriendActivity to its layout: onCreate registers this object on its own
 * OnViewChangedNotifier, runs the superclass onCreate, then sets activity_choose_friend as the
 * content. Every setContentView overload notifies that notifier, which calls onViewChanged to look
 * up the view fields, attach the back and send click handlers and finally call init().
 * IntentBuilder_ builds the Intent that opens this activity from a Context, a platform Fragment or
 * a support Fragment.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseFriendActivity_
  extends ChooseFriendActivity
  implements HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static ChooseFriendActivity_.IntentBuilder_ intent(Context context) {
      return new ChooseFriendActivity_.IntentBuilder_(context);
  }

  public static ChooseFriendActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
      return new ChooseFriendActivity_.IntentBuilder_(fragment);
  }

  public static ChooseFriendActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
      return new ChooseFriendActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      // The notifier is swapped in only around init_ and super.onCreate, so the static
      // registration in init_ goes to this activity's notifier and the previous one is restored
      // afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Setting the content last means init(), reached through onViewChanged, runs after
      // super.onCreate with every view field already assigned.
      setContentView(R.layout.activity_choose_friend);
  }

  private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
      // Content goes through the AppCompat delegate, and the notify that follows rebinds the
      // fields and calls init() again after any later content change.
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

  @Override
  public void onViewChanged(HasViews hasViews) {
      leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
      sendTV = ((TextView) hasViews.internalFindViewById(R.id.sendTV));
      searchET = ((EditText) hasViews.internalFindViewById(R.id.searchET));
      friendRV = ((RecyclerView) hasViews.internalFindViewById(R.id.friendRV));
      noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
      // A layout without one of these ids leaves the field null and skips that click handler.
      if (leftBack != null) {
          leftBack.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  ChooseFriendActivity_.this.leftBack();
              }
          });
      }
      if (sendTV != null) {
          sendTV.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  ChooseFriendActivity_.this.sendTV();
              }
          });
      }
      // init() must come after the lookups above because it uses searchET and friendRV.
      init();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ChooseFriendActivity_.IntentBuilder_> {

      public android.support.v4.app.Fragment fragmentSupport_;

      public android.app.Fragment fragment_;

      public IntentBuilder_(Context context) {
          super(context, ChooseFriendActivity_.class);
      }

      /**
       * The fragment variants take the fragment's activity as context and keep the fragment, so
       * startForResult can deliver the result to it.
       */
      public IntentBuilder_(android.app.Fragment fragment) {
          super(fragment.getActivity(), ChooseFriendActivity_.class);
          fragment_ = fragment;
      }

      public IntentBuilder_(android.support.v4.app.Fragment fragment) {
          super(fragment.getActivity(), ChooseFriendActivity_.class);
          fragmentSupport_ = fragment;
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
          // The order of choice is support fragment, then platform fragment, then Activity. A
          // plain Context cannot receive a result, so it just starts the activity and the request
          // code is dropped.
          if (fragmentSupport_!= null) {
              fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
          } else {
              if (fragment_!= null) {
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
