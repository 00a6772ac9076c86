/*
 * Wraps MyOrderActivity so that its view fields and click handlers are filled in through the
 * AndroidAnnotations view-change notifier, and adds an IntentBuilder_ for starting it. onCreate
 * registers this instance with its own notifier, restores the old notifier, then inflates
 * activity_my_order. The setContentView overrides fire onViewChanged, which assigns the seven view
 * fields and wires titleLL, leftBack and lostOrderTV to the same-named MyOrderActivity methods. It
 * ends with init(), which starts the first order load.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderActivity_
    extends MyOrderActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register with this instance's notifier. Restoring the previous one
        // after super.onCreate leaves the shared current notifier as it was for other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here leads through the override below to onViewChanged, so view
        // binding and MyOrderActivity.init both happen inside onCreate.
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so any content change re-runs onViewChanged. That rebinds
        // the fields and calls init again, which triggers another refresh.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A ClassCastException results if the view under an id is not of the field's class. A
        // missing id gives null.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        orderRV = ((RecyclerView) hasViews.internalFindViewById(R.id.orderRV));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        lostOrderTV = ((TextView) hasViews.internalFindViewById(R.id.lostOrderTV));
        titleLL = ((LinearLayout) hasViews.internalFindViewById(R.id.titleLL));
        {
            View view = titleLL;
            // No listener is attached when the view is absent, so the matching click method simply
            // never runs.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyOrderActivity_.this.titleLL();
                    }

                }
                );
            }
        }
        {
            View view = leftBack;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyOrderActivity_.this.leftBack();
                    }

                }
                );
            }
        }
        {
            View view = lostOrderTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyOrderActivity_.this.lostOrderTV();
                    }

                }
                );
            }
        }
        // init is the last step, so it sees every field already assigned before it starts the
        // order list's first refresh.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked generic cast, so the type the caller expects decides the result
        // type.
        return ((T) findViewById(id));
    }

    public static MyOrderActivity_.IntentBuilder_ intent(Context context) {
        return new MyOrderActivity_.IntentBuilder_(context);
    }

    public static MyOrderActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MyOrderActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Each overload returns a builder that remembers its caller, and startForResult uses that
     * caller to route the result.
     */
    public static MyOrderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MyOrderActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyOrderActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's getActivity() at construction time becomes the launch context.
            super(fragment.getActivity(), MyOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment goes first, then the framework fragment, then an Activity
            // context. Otherwise a plain startActivity is used and requestCode is dropped, since a
            // bare Context cannot get a result.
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
            return new PostActivityStarter(context);
        }

    }

}
