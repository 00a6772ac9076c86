/*
 * Subclass that inflates the advertising layout, copies its views into the parent's fields,
 * attaches the start-button click handler and then calls init(). onCreate installs this instance's
 * OnViewChangedNotifier so the listener registration in init_ lands on it. It restores the
 * previous notifier afterwards and only then calls setContentView. Every setContentView overload
 * forwards to the delegate and fires the notifier, which calls onViewChanged, so view binding and
 * init() follow each content change. IntentBuilder_ builds intents aimed at this class and starts
 * them from a context, a platform fragment or a support fragment.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvertisingPageActivity_
        extends AdvertisingPageActivity
        implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. Keeping that value lets the swap be
        // undone once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.mimefen.lxlife.R.layout.activity_advertising_page);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // setFlags(flags, mask) changes only the bits in mask, so passing the same value for both
        // switches that one flag bit on and leaves the others alone. It runs before super.onCreate
        // and before any content is set.
        getWindow().setFlags(1024, 1024);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Firing the notifier here is what triggers onViewChanged. Content set through this
        // overload without it would leave the view fields null and init() uncalled.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets callers assign the result to any View subtype. A wrong type only
        // fails at the caller's cast.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.viewPager));
        pagerIndicatior = ((LinearLayout) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.pagerIndicatior));
        startTV = ((TextView) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.startTV));
        // The lookup gives null when the layout has no view with this id, and then no click
        // handler is attached.
        if (startTV!= null) {
            startTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    startTV();
                }

            }
            );
        }
        // init() comes last because it reads viewPager, pagerIndicatior and startTV, all assigned
        // just above.
        init();
    }

    public static AdvertisingPageActivity_.IntentBuilder_ intent(Context context) {
        return new AdvertisingPageActivity_.IntentBuilder_(context);
    }

    public static AdvertisingPageActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AdvertisingPageActivity_.IntentBuilder_(fragment);
    }

    public static AdvertisingPageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AdvertisingPageActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<AdvertisingPageActivity_.IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        /**
         * The fragment constructors below use the fragment's host activity as the context and also
         * remember the fragment, so startForResult can route the result back to it.
         */
        public IntentBuilder_(Context context) {
            super(context, AdvertisingPageActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AdvertisingPageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AdvertisingPageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context the launch used.
            return new PostActivityStarter(context);
        }
    }
}
