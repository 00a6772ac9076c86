/*
 * Subclass that supplies view binding and launch helpers for GrowthExplainActivity through the
 * AndroidAnnotations runtime. During onCreate it registers itself with its own view-changed
 * notifier and then sets the activity_growth_explain layout. Every setContentView variant fires
 * that notifier, which calls onViewChanged to find the leftBack button, hook its click to
 * leftBack() and run init(). The static intent methods return an IntentBuilder_ that starts this
 * activity from a context, a platform fragment or a support fragment.
 */
package com.mimefen.lxlife.ui.base.htmlActivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrowthExplainActivity_
    extends GrowthExplainActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered while this notifier is current get this activity's view callbacks
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens before super.onCreate and while this activity's notifier is
        // current, so onViewChanged is tied to this instance's notifier and not to the previous
        // one.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the override below then notifies
        // listeners, which binds the views and calls init().
        setContentView(R.layout.activity_growth_explain);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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
        // A layout without a leftBack view leaves the button null and without a click handler, but
        // init() still runs.
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GrowthExplainActivity_.this.leftBack();
                }

            }
            );
        }
        init();
    }

    @Override
    public < T extends View > T internalFindViewById(int id) {
        // Unchecked cast: the type the caller assigns the result to must match the view, otherwise
        // a ClassCastException occurs at the caller.
        return ((T) findViewById(id));
    }

    public static GrowthExplainActivity_ .IntentBuilder_ intent(Context context) {
        return new GrowthExplainActivity_ .IntentBuilder_(context);
    }

    public static GrowthExplainActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new GrowthExplainActivity_ .IntentBuilder_(fragment);
    }

    public static GrowthExplainActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new GrowthExplainActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<GrowthExplainActivity_ .IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GrowthExplainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GrowthExplainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GrowthExplainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, platform fragment, then an
            // Activity context. A non-Activity context can only start the activity plainly, so
            // requestCode is ignored and no result comes back.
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
