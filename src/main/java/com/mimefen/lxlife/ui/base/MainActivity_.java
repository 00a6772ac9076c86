/*
 * Adds view binding and launch helpers on top of MainActivity. onCreate registers the activity as
 * a listener on its own notifier and then inflates the main layout. Each setContentView overload
 * forwards to the delegate and fires that notifier, which calls onViewChanged. onViewChanged looks
 * up the views, attaches click handlers that call the superclass methods of the same names, and
 * then runs init(). The nested builder starts this activity from a context or from either kind of
 * fragment, and asks for a result whenever the launcher allows it.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.NoScrollViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each activity instance has its own notifier. It holds the listeners registered during
     * onCreate and fires after every content change, so the view fields are bound again whenever
     * the layout is replaced.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made the current one while init_ runs, so the static register call
        // inside init_ lands on onViewChangedNotifier_ and not on whichever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back so this activity's notifier stays current only for its
        // own setup; the setContentView call that follows then fires onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notify step must come after inflation, because onViewChanged finds views by id and
        // that works only once the layout is set.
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
        // A lookup gives null for an id that is absent from the current layout, and the cast on
        // that line fails if an id points to a view of another type.
        homeLL = ((LinearLayout) hasViews.internalFindViewById(R.id.homeLL));
        farmLL = ((LinearLayout) hasViews.internalFindViewById(R.id.farmLL));
        buyLL = ((LinearLayout) hasViews.internalFindViewById(R.id.buyLL));
        mineLL = ((LinearLayout) hasViews.internalFindViewById(R.id.mineLL));
        watchLL = ((LinearLayout) hasViews.internalFindViewById(R.id.watchLL));
        searchLL = ((LinearLayout) hasViews.internalFindViewById(R.id.searchLL));
        shopLL = ((LinearLayout) hasViews.internalFindViewById(R.id.shopLL));
        viewPager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.viewPager));
        farmImg = ((ImageView) hasViews.internalFindViewById(R.id.farmImg));
        firstRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.firstRL));
        secondRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.secondRL));
        // A click listener is attached only when its view was found; viewPager, firstRL and
        // secondRL are looked up but get no listener here.
        if (homeLL!= null) {
            homeLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.homeLL();
                }

            });
        }
        if (buyLL!= null) {
            buyLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.buyLL();
                }

            });
        }
        if (farmLL!= null) {
            farmLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.farmLL();
                }

            });
        }
        if (watchLL!= null) {
            watchLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.watchLL();
                }

            });
        }
        if (mineLL!= null) {
            mineLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.mineLL();
                }

            });
        }
        if (farmImg!= null) {
            farmImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.farmImg();
                }

            });
        }
        if (searchLL!= null) {
            searchLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.searchLL();
                }

            });
        }
        if (shopLL!= null) {
            shopLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActivity_.this.shopLL();
                }

            });
        }
        // init() runs last, after every field is bound and every listener is attached, so it can
        // rely on the views.
        init();
    }

    /**
     * This cast is unchecked, so a wrong view type only shows up at the caller's explicit cast in
     * onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each entry point returns a builder whose intent already targets MainActivity_.
     */
    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    public static MainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * The fragment's host activity becomes the builder's context, and the fragment itself is
         * kept so a result is delivered back to that fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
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
