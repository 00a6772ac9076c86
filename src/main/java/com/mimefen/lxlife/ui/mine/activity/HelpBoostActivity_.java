/*
 * Adds view binding, click wiring and launch helpers on top of HelpBoostActivity. onCreate
 * installs this instance's notifier as the current one while init_ and super.onCreate run, then
 * restores the previous notifier and sets the layout. Each setContentView overload then fires that
 * notifier, which calls onViewChanged. onViewChanged looks up closeTV, boostImg and posterLL,
 * attaches click handlers and finally calls init(), so init always runs with the views bound.
 * IntentBuilder_ remembers whether it was built from a context, a platform fragment or a support
 * fragment, so that a result goes back to the right caller.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpBoostActivity_
    extends HelpBoostActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; init_ registers the activity on it, and every setContentView
     * overload fires it to reach onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HelpBoostActivity_.IntentBuilder_> {

        /**
         * At most one of these two fields is set, depending on which constructor was used; both
         * stay null for the Context constructor.
         */
        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HelpBoostActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HelpBoostActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HelpBoostActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, so that the
            // result is delivered to the fragment's own onActivityResult rather than to its host
            // activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap super.onCreate so that any registration made during it lands on this
        // instance's notifier; the old notifier is put back afterwards.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
        // Runs after super.onCreate; it triggers onViewChanged, and through it init(), once the
        // layout is inflated.
        setContentView(R.layout.activity_help_boost);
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
        //注入View
        closeTV = ((TextView) hasViews.internalFindViewById(R.id.closeTV));
        boostImg = ((ImageView) hasViews.internalFindViewById(R.id.boostImg));
        posterLL = ((LinearLayout) hasViews.internalFindViewById(R.id.posterLL));
        TextView view_closeTV = closeTV;
        // A null view means the layout has no such id, and then no listener is attached.
        if (view_closeTV!= null) {
            view_closeTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeTV();
                }

            });
        }
        ImageView view_boostImg = boostImg;
        if (view_boostImg!= null) {
            view_boostImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    boostImg();
                }

            });
        }
        // Called last so that init can rely on the fields assigned above.
        init();
    }

    public static HelpBoostActivity_.IntentBuilder_ intent(Context context) {
        return new HelpBoostActivity_.IntentBuilder_(context);
    }

    public static HelpBoostActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HelpBoostActivity_.IntentBuilder_(fragment);
    }

    public static HelpBoostActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new HelpBoostActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
