/*
 * Subclass of ShopCollegeActivity that binds its views and click handlers and supplies intent
 * builders for starting it. onCreate makes this activity's notifier the current one while the base
 * onCreate runs, then sets the activity_shop_college layout. Each setContentView override fires
 * the notifier, which calls onViewChanged. onViewChanged looks up each view by id, wires the
 * clicks to the base class's handlers and finally calls init, so init runs only after the content
 * view is set and the fields are filled. IntentBuilder_ starts the activity from a context, a
 * platform fragment or a support fragment.
 */
package com.mimefen.lxlife.ui.shop.activity;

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

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopCollegeActivity_
        extends ShopCollegeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives notifyViewChanged from the setContentView overrides and passes it to the listeners
     * registered while it was current.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // swap in this activity's notifier while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ has to run after the swap, so the registration goes to onViewChangedNotifier_ and
        // not to the earlier notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations do not go to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate has finished, so view binding and init
        // come after the base setup.
        setContentView(R.layout.activity_shop_college);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Each override sets the content first and then notifies. A second call rebinds the
        // fields, attaches the click listeners again and runs init again.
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
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        topImg = ((ImageView) hasViews.internalFindViewById(R.id.topImg));
        shopCustomerImg = ((ImageView) hasViews.internalFindViewById(R.id.shopCustomerImg));
        contentLL1 = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLL1));
        contentLL2 = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLL2));
        contentLL3 = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLL3));
        contentLL4 = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLL4));
        endLL = ((LinearLayout) hasViews.internalFindViewById(R.id.endLL));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        contentRV = ((RecyclerView) hasViews.internalFindViewById(R.id.contentRV));
        View view_leftBack = leftBack;
        // A listener is attached only when the view was found; a missing view leaves its field
        // null without failing here.
        if (view_leftBack != null) {
            view_leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCollegeActivity_.this.leftBack();
                }
            });
        }
        View view_shopCustomerImg = shopCustomerImg;
        if (view_shopCustomerImg != null) {
            view_shopCustomerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCollegeActivity_.this.shopCustomerImg();
                }
            });
        }
        View view_contentLL1 = contentLL1;
        if (view_contentLL1 != null) {
            view_contentLL1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCollegeActivity_.this.contentLL1();
                }
            });
        }
        View view_contentLL2 = contentLL2;
        if (view_contentLL2 != null) {
            view_contentLL2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCollegeActivity_.this.contentLL2();
                }
            });
        }
        View view_contentLL3 = contentLL3;
        if (view_contentLL3 != null) {
            view_contentLL3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCollegeActivity_.this.contentLL3();
                }
            });
        }
        View view_contentLL4 = contentLL4;
        if (view_contentLL4 != null) {
            view_contentLL4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCollegeActivity_.this.contentLL4();
                }
            });
        }
        // init comes last so that it sees the bound views.
        init();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type surfaces as a ClassCastException at
        // the caller's assignment.
        return (T) findViewById(id);
    }

    /**
     * 为指定的Context创建一个IntentBuilder_ with default flag.
     * @param context
     * @return
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * 为指定的Fragment创建一个IntentBuilder_ with default flag.
     *
     * @param fragment Fragment.
     * @return
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * 为指定的Fragment创建一个IntentBuilder_ with default flag.
     *
     * @param supportFragment Fragment.
     * @return
     */
    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Each constructor stores at most one fragment. startForResult tries the support fragment
     * first, then the platform fragment, then the context.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShopCollegeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context, and the fragment is kept so startForResult
            // can launch through it and return the result there.
            super(fragment.getActivity(), ShopCollegeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), ShopCollegeActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so it falls back
                    // to a plain startActivity and requestCode is dropped.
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
