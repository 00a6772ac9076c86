/*
 * Shows the red-envelope screen by extending RedEnvelopeActivity. It inflates
 * activity_red_envelope, looks up five views by id and sends clicks on three of them to the
 * parent's leftBack, helpTV and openZFBBtn methods, then calls init. onCreate makes this
 * activity's notifier current, so the listener that init_ registers lands on it. Each
 * setContentView overload then fires that notifier, which runs onViewChanged. IntentBuilder_
 * starts the screen from a Context, a platform Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedEnvelopeActivity_
    extends RedEnvelopeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate and is fired after every setContentView call,
     * so views are looked up again whenever the content changes.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while this activity's notifier is current. Restoring the previous one
        // afterwards keeps registrations made elsewhere from landing here.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored and after super.onCreate returns, so view binding
        // and init happen only once the parent's onCreate has finished.
        setContentView(R.layout.activity_red_envelope);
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
        // Any lookup yields null if the layout lacks that id, which is why each listener below is
        // guarded. orderTV and readRL are bound but get no click handler.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        openZFBBtn = ((ImageView) hasViews.internalFindViewById(R.id.openZFBBtn));
        helpTV = ((TextView) hasViews.internalFindViewById(R.id.helpTV));
        orderTV = ((TextView) hasViews.internalFindViewById(R.id.orderTV));
        readRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.readRL));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RedEnvelopeActivity_.this.leftBack();
                }

            }
            );
        }
        if (helpTV!= null) {
            helpTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RedEnvelopeActivity_.this.helpTV();
                }

            }
            );
        }
        if (openZFBBtn!= null) {
            openZFBBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RedEnvelopeActivity_.this.openZFBBtn();
                }

            }
            );
        }
        // Runs last, once all fields and listeners are in place, so init can use the bound views.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the caller assigns the result.
        return ((T)findViewById(id));
    }

    public static RedEnvelopeActivity_.IntentBuilder_ intent(Context context) {
        return new RedEnvelopeActivity_.IntentBuilder_(context);
    }

    public static RedEnvelopeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RedEnvelopeActivity_.IntentBuilder_(fragment);
    }

    public static RedEnvelopeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new RedEnvelopeActivity_.IntentBuilder_(fragmentSupport);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RedEnvelopeActivity_.IntentBuilder_>
    {

        /**
         * Only one of these two is set, depending on which constructor ran, and startForResult
         * checks them in this order.
         */
        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RedEnvelopeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), RedEnvelopeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RedEnvelopeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The first launcher that is present is used: support fragment, then platform
            // fragment, then an Activity context. Any other context falls back to plain
            // startActivity, which sends no request code, so no result comes back.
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
