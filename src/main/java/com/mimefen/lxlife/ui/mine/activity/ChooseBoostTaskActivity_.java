/*
 * Subclass that wires ChooseBoostTaskActivity to its layout through AndroidAnnotations view
 * callbacks. onCreate registers this activity with its own notifier while the base onCreate runs,
 * then sets activity_choose_boost_task. Each setContentView overload then fires onViewChanged,
 * which looks up the views, hooks the back click and calls init(). IntentBuilder_ starts this
 * class from a Context, a platform Fragment or a support Fragment, and a result goes back to
 * whichever of them started it.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Fragment;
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

/**
 * Subclass that binds the activity_choose_boost_task views into the ChooseBoostTaskActivity
 * fields and wires their clicks; start this class so the binding runs.
 */
public final class ChooseBoostTaskActivity_ extends ChooseBoostTaskActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the current one only around init_ and
        // super.onCreate, so listeners registered meanwhile, including this activity, land in it;
        // the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the base class's setup, such as the handler
        // the presenters use, exists before init() runs.
        setContentView(R.layout.activity_choose_boost_task);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Goes through the AppCompat delegate and then notifies, so every call to any of the three
        // overloads rebinds the fields and runs init() again.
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

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of the wrong type fails with ClassCastException only at
        // the caller's cast in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        taskRV = ((RecyclerView) hasViews.internalFindViewById(R.id.taskRV));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        // A layout without leftBack leaves the field null and skips the listener instead of
        // failing.
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChooseBoostTaskActivity_.this.leftBack();
                }
            });
        }
        // init() runs only after all three fields are set, since it configures taskRV and its
        // callbacks later touch noDataImg.
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChooseBoostTaskActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context for the intent; the fragment itself is
            // kept so a result is delivered to it.
            super(fragment.getActivity(), ChooseBoostTaskActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseBoostTaskActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context. A
            // plain Context cannot receive results, so it just starts the activity and requestCode
            // is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof android.app.Activity) {
                        ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain further calls on the same context, such as a
            // transition animation.
            return new PostActivityStarter(context);
        }
    }
}
