/*
 * Subclass of ShopHomepageActivity that inflates its layout, binds its view fields and click
 * handlers, and offers a builder for launching the screen. onCreate registers the activity on a
 * private notifier, so the setContentView call at its end triggers onViewChanged. onViewChanged
 * looks up each view by id and attaches click listeners that forward to the parent's handler of
 * the same name. Only then does it call init. Callers use intent(...) with a context or a
 * fragment, and IntentBuilder_ starts the screen from whichever of them it holds.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopHomepageActivity_ extends ShopHomepageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier fired by every setContentView variant; this activity registers on it during init_.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While onViewChangedNotifier_ is the current notifier, init_ registers this activity on
        // it. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here notifies this activity, which binds the fields and then runs
        // init().
        setContentView(R.layout.activity_shop_homepage);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three setContentView variants notify after the layout is set, so the views are bound
     * whichever variant is used.
     */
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

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The expected view type is not checked here; a mismatch surfaces as a ClassCastException
        // at the caller's assignment.
        return ((T) findViewById(id));
    }

    /**
     * Fields are assigned before any listener is attached, and init() runs last, because init and
     * initView read these fields. A view absent from the layout leaves a null field and gets no
     * listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        collectShopTV = ((TextView) hasViews.internalFindViewById(R.id.collectShopTV));
        deliveryTV = ((TextView) hasViews.internalFindViewById(R.id.deliveryTV));
        userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
        addCommodityTV = ((TextView) hasViews.internalFindViewById(R.id.addCommodityTV));
        userImg = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg));
        privilegeImg = ((ImageView) hasViews.internalFindViewById(R.id.privilegeImg));
        closeImg = ((ImageView) hasViews.internalFindViewById(R.id.closeImg));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        sortHeadLL = ((LinearLayout) hasViews.internalFindViewById(R.id.sortHeadLL));
        guideLL = ((LinearLayout) hasViews.internalFindViewById(R.id.guideLL));
        noDataLL = ((LinearLayout) hasViews.internalFindViewById(R.id.noDataLL));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        commodityRV = ((RecyclerView) hasViews.internalFindViewById(R.id.commodityRV));
        // The layout-toggle and sort views are looked up only to attach click listeners.
        // initSortHeadView later stores the same ids in the parent's fields by searching inside
        // sortHeadLL.
        View view_changeLayoutImg = hasViews.internalFindViewById(R.id.changeLayoutImg);
        View view_growthLL = hasViews.internalFindViewById(R.id.growthLL);
        View view_couponLL = hasViews.internalFindViewById(R.id.couponLL);
        View view_priceSortLL = hasViews.internalFindViewById(R.id.priceSortLL);
        View view_saleSortLL = hasViews.internalFindViewById(R.id.saleSortLL);
        if (leftBack!= null) {
            leftBack.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each listener calls the parent's handler through this instance, so
                    // overriding a handler changes what its view does.
                    ShopHomepageActivity_.this.leftBack();
                }

            }
            );
        }
        if (guideLL!= null) {
            guideLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.guideLL();
                }

            }
            );
        }
        if (closeImg!= null) {
            closeImg.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.closeImg();
                }

            }
            );
        }
        if (collectShopTV!= null) {
            collectShopTV.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.collectShopTV();
                }

            }
            );
        }
        if (deliveryTV!= null) {
            deliveryTV.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.deliveryTV();
                }

            }
            );
        }
        if (addCommodityTV!= null) {
            addCommodityTV.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.addCommodityTV();
                }

            }
            );
        }
        if (view_changeLayoutImg!= null) {
            view_changeLayoutImg.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.changeLayoutImg();
                }

            }
            );
        }
        if (view_growthLL!= null) {
            view_growthLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.growthLL();
                }

            }
            );
        }
        if (view_couponLL!= null) {
            view_couponLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.couponLL();
                }

            }
            );
        }
        if (view_priceSortLL!= null) {
            view_priceSortLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.priceSortLL();
                }

            }
            );
        }
        if (view_saleSortLL!= null) {
            view_saleSortLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopHomepageActivity_.this.saleSortLL();
                }

            }
            );
        }
        // Runs the parent's setup only after every view field and listener is in place.
        init();
    }

    /**
     * A pre-compiled, reusable builder for ShopHomepageActivity_ intents.  You can freely re-use this
     * IntentBuilder_, for example to fire off multiple intents:
     * 
     * <pre>
     * myIntentBuilder = ShopHomepageActivity_.intent(context);
     * myIntentBuilder.start();
     * myIntentBuilder.start();
     * </pre>
     * 
     */
    public static ShopHomepageActivity_ .IntentBuilder_ intent(Context context) {
        return new ShopHomepageActivity_ .IntentBuilder_(context);
    }

    /**
     * For FragmentV4 API.  A pre-compiled, reusable builder for ShopHomepageActivity_ intents.
     * You can freely re-use this IntentBuilder_, for example to fire off multiple intents:
     * 
     * <pre>
     * myIntentBuilder = ShopHomepageActivity_.intent(fragment);
     * myIntentBuilder.start();
     * myIntentBuilder.start();
     * </pre>
     * 
     */
    public static ShopHomepageActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new ShopHomepageActivity_ .IntentBuilder_(fragmentSupport);
    }

    /**
     * For Fragment API.  A pre-compiled, reusable builder for ShopHomepageActivity_ intents.
     * You can freely re-use this IntentBuilder_, for example to fire off multiple intents:
     * 
     * <pre>
     * myIntentBuilder = ShopHomepageActivity_.intent(fragment);
     * myIntentBuilder.start();
     * myIntentBuilder.start();
     * </pre>
     * 
     */
    public static ShopHomepageActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ShopHomepageActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Holds at most one fragment, set by the constructor used. startForResult checks the support
     * fragment first, then the platform fragment, then the context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopHomepageActivity_ .IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // A plain context leaves both fragment fields null, so startForResult takes the
            // Activity or plain-start path.
            super(context, ShopHomepageActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so that
            // startForResult delivers the result to it.
            super(fragment.getActivity(), ShopHomepageActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShopHomepageActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority over a platform fragment. With neither, an
            // Activity context starts for a result, while any other context uses startActivity
            // with no request code, so no result comes back.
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
            // Returned on every path, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
