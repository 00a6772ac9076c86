/*
 * Binds the layout's views to the fields of MyAttentionActivity through the AndroidAnnotations
 * view-change notifier, wires click and check listeners to its handler methods, and then calls
 * init. onCreate registers this activity with its own notifier. Each setContentView overload
 * notifies that notifier after setting the layout, so onViewChanged runs only once the views
 * exist. IntentBuilder_ starts the activity from a context, a platform fragment or a support
 * fragment, and picks how to start it for a result.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAttentionActivity_
    extends MyAttentionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener; setContentView notifies it so the views get bound.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this activity's notifier the current one while the base onCreate runs
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to whichever notifier is current, so it must come after the swap above
        // and before the previous notifier is put back.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the views and calls init, so init
        // sees the views only after this line.
        setContentView(R.layout.activity_my_attention);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every call re-runs onViewChanged, so listeners are set again and init runs again each
        // time the layout is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyAttentionActivity_.IntentBuilder_ intent(Context context) {
        return new MyAttentionActivity_.IntentBuilder_(context);
    }

    public static MyAttentionActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyAttentionActivity_.IntentBuilder_(supportFragment);
    }

    public static MyAttentionActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MyAttentionActivity_.IntentBuilder_(fragment);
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = hasViews.internalFindViewById(R.id.leftBack);
        RB1 = hasViews.internalFindViewById(R.id.RB1);
        RB2 = hasViews.internalFindViewById(R.id.RB2);
        attentionRV = hasViews.internalFindViewById(R.id.attentionRV);
        smartRefreshLayout = hasViews.internalFindViewById(R.id.smartRefreshLayout);
        noDataImg = hasViews.internalFindViewById(R.id.noDataImg);
        // Each listener is attached only when its view exists in the layout, so a missing view is
        // skipped without failing.
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    leftBack();
                }

            }
            );
        }
        if (RB1 != null) {
            RB1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Called for both checking and unchecking; the handler receives the checked
                    // flag and acts only on true.
                    RB1(((RadioButton) compoundButton), checked);
                }
            });
        }
        if (RB2 != null) {
            RB2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    RB2(((RadioButton) compoundButton), checked);
                }
            });
        }
        // Runs last, so init finds every field bound and both check listeners in place before it
        // checks RB1.
        init();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<MyAttentionActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyAttentionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the fragment's activity as the context, so the fragment has to be attached
            // when this runs.
            super(fragment.getActivity(), MyAttentionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyAttentionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, so the result returns to
            // the fragment that asked. Otherwise an Activity context starts it for a result, and
            // any other context starts it with no result delivered.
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
