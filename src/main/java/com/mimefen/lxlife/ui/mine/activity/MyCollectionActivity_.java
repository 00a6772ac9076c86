/*
 * Runs the collection screen on top of MyCollectionActivity. It binds that class's view fields
 * from the layout, connects the back button and both tab headers, and then calls init(). In
 * onCreate it registers itself with its own OnViewChangedNotifier. Each setContentView variant
 * fires that notifier, which is how onViewChanged ends up being called. IntentBuilder_ starts the
 * screen from a Context, a framework Fragment or a support Fragment.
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
import android.widget.RelativeLayout;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectionActivity_
  extends MyCollectionActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_ and notifies them each time a content view is
     * set.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in while init_ and super.onCreate run, so the registration
        // lands here, and the previous one is restored afterwards. setContentView comes last, so
        // view binding and init() run only after the base onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_collection);
    }

    private void init_(Bundle savedInstanceState) {
        // At this point the current notifier is onViewChangedNotifier_, so this activity becomes
        // its listener.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout goes through the AppCompat delegate; each call then runs onViewChanged again,
        // which rebinds the views and calls init() again.
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for building a launch intent; the overloads keep the fragment so startForResult
     * can send the result to it.
     */
    public static MyCollectionActivity_.IntentBuilder_ intent(Context context) {
        return new MyCollectionActivity_.IntentBuilder_(context);
    }

    public static MyCollectionActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyCollectionActivity_.IntentBuilder_(supportFragment);
    }

    public static MyCollectionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyCollectionActivity_.IntentBuilder_(fragment);
    }

    /**
     * Looks up each view by id. A view missing from the layout leaves its field null and gets no
     * click listener. init() is called last so the base class only works with bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        coolectionRV = ((RecyclerView) hasViews.internalFindViewById(R.id.coolectionRV));
        shopRV = ((RecyclerView) hasViews.internalFindViewById(R.id.shopRV));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        noShopDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noShopDataImg));
        commodityCollectRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.commodityCollectRL));
        shopCollectRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.shopCollectRL));
        this.commodityRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.commodityRL));
        this.shopRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.shopRL));
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyCollectionActivity_.this.leftBack();
                }

            }
            );
        }
        if (commodityCollectRL != null) {
            commodityCollectRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyCollectionActivity_.this.commodityCollectRL();
                }

            }
            );
        }
        if (shopCollectRL != null) {
            shopCollectRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyCollectionActivity_.this.shopCollectRL();
                }

            }
            );
        }
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Keeps at most one of the two fragment kinds, depending on the constructor used;
     * startForResult checks them in a fixed order.
     */
    public static class IntentBuilder_
      extends ActivityIntentBuilder<MyCollectionActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyCollectionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyCollectionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyCollectionActivity_.class);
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
