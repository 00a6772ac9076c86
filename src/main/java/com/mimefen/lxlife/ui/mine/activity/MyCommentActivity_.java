/*
 * Subclass of MyCommentActivity that is the class actually launched. It sets the
 * activity_my_comment layout, copies the layout's views into the parent's public fields, attaches
 * the back-button and radio-button listeners, and then runs the parent's init(). In onCreate, this
 * instance's OnViewChangedNotifier is made current while the parent's onCreate runs, so init_ can
 * register the activity on it. Each setContentView overload then fires that notifier, which calls
 * onViewChanged. The nested IntentBuilder_ builds an Intent aimed at this subclass and starts it
 * from a support fragment, a platform fragment or a context.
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

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCommentActivity_ extends MyCommentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity is registered on this notifier during onCreate. Each setContentView call fires
     * it, so onViewChanged runs only once a layout exists to search.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyCommentActivity_() {
    }

    /**
     * Registers on whichever notifier is current. It reaches onViewChangedNotifier_ only because
     * onCreate swaps that notifier in before calling this.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each intent overload returns a builder whose Intent names MyCommentActivity_ rather than the
     * parent, so the view binding below takes effect in the launched screen.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * The notifier uses this to look up views by id through the activity's own findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: make this notifier current, register on it, run the parent's onCreate,
        // then restore the previous notifier before the layout is set. setContentView afterwards
        // fires onViewChanged and so init(), which therefore runs after the parent's onCreate has
        // finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_comment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null when the layout has no view with that id. For that reason
        // the listener hookups below check for null first.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        broadcastRV = ((RecyclerView) hasViews.internalFindViewById(R.id.broadcastRV));
        commodityRV = ((RecyclerView) hasViews.internalFindViewById(R.id.commodityRV));
        broadcastRB = ((RadioButton) hasViews.internalFindViewById(R.id.broadcastRB));
        commodityRB = ((RadioButton) hasViews.internalFindViewById(R.id.commodityRB));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        if (leftBack != null) {
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    leftBack();
                }

            }
);
        }
        if (broadcastRB != null) {
            // Check changes on either radio button go to the parent's method of the same name,
            // with the button cast back to RadioButton and its new checked state.
            broadcastRB.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
                    broadcastRB(((RadioButton) compoundbutton), flag);
                }

            }
);
        }
        if (commodityRB != null) {
            commodityRB.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
                    commodityRB(((RadioButton) compoundbutton), flag);
                }

            }
);
        }
        // init() runs last, after every field has been assigned and every listener attached, so
        // the parent's setup can rely on them.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The delegate installs the content first and the notifier fires second, because
        // onViewChanged needs the views to exist before it can find them.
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

    /**
     * Exactly one of fragment_ and fragmentSupport_ is set, depending on the constructor used;
     * with the Context constructor both stay null.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyCommentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyCommentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyCommentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
