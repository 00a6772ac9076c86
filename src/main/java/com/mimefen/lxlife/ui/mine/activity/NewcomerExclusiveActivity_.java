/*
 * Binds the layout's views to the fields inherited from NewcomerExclusiveActivity, and supplies
 * intent builders for starting that screen. onCreate registers this object as a view-change
 * listener while its own notifier is the current one. It then runs the parent's onCreate and
 * afterwards sets the content view. Each setContentView overload fires the notifier, which leads
 * to onViewChanged. There the views are looked up, the back button is wired and init is called.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewcomerExclusiveActivity_ extends NewcomerExclusiveActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that onViewChanged is registered with; every setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is made current only around registration and super.onCreate, and
        // the previous one is restored, so listeners registered elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate. The resulting notification runs onViewChanged, so init only
        // runs once the layout's views exist.
        setContentView(R.layout.activity_newcomer_exclusive);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Fires on every call, so a later setContentView would look the views up again and rerun
        // init, including its task request.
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
        // A lookup returns null if the layout lacks that id; only leftBack is null-checked before
        // use.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        taskRV = ((RecyclerView) hasViews.internalFindViewById(R.id.taskRV));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewcomerExclusiveActivity_.this.leftBack();
                }

            }
            );
        }
        // init is called last so that the fields it uses are already assigned.
        init();
    }

    public static NewcomerExclusiveActivity_.IntentBuilder_ intent(Context context) {
        return new NewcomerExclusiveActivity_.IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static NewcomerExclusiveActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NewcomerExclusiveActivity_.IntentBuilder_(fragment);
    }

    public static NewcomerExclusiveActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new NewcomerExclusiveActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewcomerExclusiveActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), NewcomerExclusiveActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewcomerExclusiveActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch target by priority: support fragment, then platform fragment, then an
            // Activity context. Any other context falls back to startActivity, which carries no
            // request code, so no result comes back.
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
            // Returned for any chained post-start calls on the same context.
            return new PostActivityStarter(context);
        }

    }

}
