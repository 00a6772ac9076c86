/*
 * Extends CommodityCommentActivity to bind its views and click handlers whenever a layout is set,
 * and offers a builder for launching it. In onCreate, init_ registers the activity as a listener
 * on its own notifier, and the layout is set after super.onCreate. Every setContentView overload
 * then fires that notifier, which calls onViewChanged. onViewChanged looks up the views, attaches
 * two click handlers and finally calls init(). The nested builder starts the activity from a
 * context, a support fragment or a platform fragment.
 */
package com.mimefen.lxlife.ui.buy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class CommodityCommentActivity_ extends CommodityCommentActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // The static register call adds the listener to whichever notifier is currently installed,
        // so it must run between the two replaceNotifier calls in onCreate or the listener would
        // land on the previous notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this activity on its own notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view fields are still null while the parent onCreate
        // executes; binding happens here through the setContentView notification.
        setContentView(R.layout.activity_commodity_comment);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notifies only after the delegate has inflated the layout, so the lookups in
        // onViewChanged can find the new views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the current layout lacks the id, and a view of a different
        // type makes the cast throw ClassCastException.
        this.leftBack = (ImageButton) hasViews.internalFindViewById(R.id.leftBack);
        this.releaseTV = (TextView) hasViews.internalFindViewById(R.id.releaseTV);
        this.contentNum = (TextView) hasViews.internalFindViewById(R.id.contentNum);
        this.contentET = (EditText) hasViews.internalFindViewById(R.id.contentET);
        this.check = (CheckBox) hasViews.internalFindViewById(R.id.check);
        this.commodityImg = (ImageView) hasViews.internalFindViewById(R.id.commodityImg);
        this.jdImg = (ImageView) hasViews.internalFindViewById(R.id.jdImg);
        this.sourceTV = (TextView) hasViews.internalFindViewById(R.id.sourceTV);
        this.commodityName = (TextView) hasViews.internalFindViewById(R.id.commodityName);
        this.orderNo = (TextView) hasViews.internalFindViewById(R.id.orderNo);
        this.price = (TextView) hasViews.internalFindViewById(R.id.price);
        // Listeners are attached only to views that were found, so a layout without leftBack or
        // releaseTV simply gets no handler.
        if (this.leftBack != null) {
            this.leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommodityCommentActivity_.this.leftBack();
                }
            });
        }
        if (this.releaseTV != null) {
            this.releaseTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommodityCommentActivity_.this.releaseTV();
                }
            });
        }
        // init() sees every field already assigned, and it runs again each time any setContentView
        // overload is called.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's target type drives the generic return, so no cast is needed at this call
        // site.
        return findViewById(id);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Only one of fragment_ and fragmentSupport_ is set, depending on the constructor; both stay
     * null for the Context constructor.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public android.app.Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CommodityCommentActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CommodityCommentActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CommodityCommentActivity_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            // The returned starter wraps the same context used to launch the activity.
            return new PostActivityStarter(this.context);
        }
    }
}
