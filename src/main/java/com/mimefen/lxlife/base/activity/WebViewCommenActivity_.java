/*
 * Adds view binding and an intent builder to WebViewCommenActivity. onCreate makes
 * onViewChangedNotifier_ the current notifier while it registers this activity, and every
 * setContentView variant then notifies it, so onViewChanged binds the WebView, back button, title
 * and top bar and then calls init. IntentBuilder_ builds the launch Intent for this class from a
 * Context or either kind of Fragment and starts it, for a result where the caller can receive one.
 */
package com.mimefen.lxlife.base.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewCommenActivity_
    extends WebViewCommenActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current lets the registration in init_ attach to it; the
        // previous notifier is restored after super.onCreate so later code sees the old one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged and therefore init run only after
        // super.onCreate has finished and the views exist.
        setContentView(R.layout.activity_web_view_commen);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notifying after the delegate has inflated the layout lets onViewChanged find the new
        // views.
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
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a view of the wrong type only fails with ClassCastException
        // where the caller assigns it.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webview = ((WebView) hasViews.internalFindViewById(R.id.webview));
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        topLL = ((RelativeLayout) hasViews.internalFindViewById(R.id.topLL));
        View view_leftBack = hasViews.internalFindViewById(R.id.leftBack);
        // A layout without leftBack simply gets no back listener; the other fields stay null in
        // the same case.
        if (view_leftBack!= null) {
            view_leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    leftBack();
                }
            }
            );
        }
        // init runs on every setContentView call, so setting a layout again rebinds the fields and
        // repeats the whole WebView setup.
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebViewCommenActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers a support fragment, then a platform fragment, so the result returns to that
            // fragment; with an Activity context the activity receives it, and any other Context
            // starts the screen with no result, ignoring requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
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

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() is used as the Context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), WebViewCommenActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WebViewCommenActivity_.class);
            fragmentSupport_ = fragment;
        }

    }

}
