/*
 * Subclass of LeXiangShopActivity that binds its views and click handlers using the
 * AndroidAnnotations runtime. onCreate registers this instance with its own notifier, then calls
 * setContentView. Each setContentView override fires onViewChanged, which looks up the views and
 * wires the click listeners to the parent's handler methods. It calls init last, so the list loads
 * only after its views exist. IntentBuilder_ starts the screen from a Context or from either
 * Fragment type.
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
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class LeXiangShopActivity_
    extends LeXiangShopActivity
    implements HasViews, OnViewChangedListener
{

    // Belongs to this instance. Its notifyViewChanged calls back into onViewChanged.
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ and super.onCreate run, so the
        // listener registered in init_ attaches to it. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate. Through the override below it triggers view binding and then
        // init.
        setContentView(R.layout.activity_le_xiang_shop);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Every setContentView variant notifies, so the fields are rebound whenever the content view
    // is replaced.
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

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    // Any id missing from the layout yields null. Listeners are attached only to views that were
    // found.
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        myShopTV = ((TextView) hasViews.internalFindViewById(R.id.myShopTV));
        recommendLL = ((LinearLayout) hasViews.internalFindViewById(R.id.recommendLL));
        allSortLL = ((LinearLayout) hasViews.internalFindViewById(R.id.allSortLL));
        numSortLL = ((LinearLayout) hasViews.internalFindViewById(R.id.numSortLL));
        clinchSortLL = ((LinearLayout) hasViews.internalFindViewById(R.id.clinchSortLL));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        shopRV = ((RecyclerView) hasViews.internalFindViewById(R.id.shopRV));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeXiangShopActivity_.this.leftBack();
                }

            }
            );
        }
        if (myShopTV!= null) {
            myShopTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeXiangShopActivity_.this.myShopTV();
                }

            }
            );
        }
        if (allSortLL!= null) {
            allSortLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeXiangShopActivity_.this.allSortLL();
                }

            }
            );
        }
        if (numSortLL!= null) {
            numSortLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeXiangShopActivity_.this.numSortLL();
                }

            }
            );
        }
        if (clinchSortLL!= null) {
            clinchSortLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeXiangShopActivity_.this.clinchSortLL();
                }

            }
            );
        }
        // Called after all fields are assigned, because init and initView use smartRefreshLayout
        // and shopRV.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LeXiangShopActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LeXiangShopActivity_.class);
        }

        /**
         * The fragment's activity is used as the context, and the fragment is kept so results
         * return to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LeXiangShopActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LeXiangShopActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The result is routed first to a support fragment, then to a framework fragment, then to
         * an Activity context. A context that is not an Activity starts without a request code, so
         * no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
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
