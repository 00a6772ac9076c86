/*
 * Subclass of ShopOrderActivity that supplies its layout, view lookup and click wiring through
 * AndroidAnnotations, then hands control to the parent's init(). During onCreate a private
 * OnViewChangedNotifier is made the current one, so this activity registers on it. setContentView
 * with activity_shop_order then fires it, and onViewChanged assigns the fifteen parent view
 * fields, attaches five click handlers and calls init(). IntentBuilder_ builds an Intent aimed at
 * this class and starts it from a Context, a framework Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.os.Bundle;

public final class ShopOrderActivity_ extends ShopOrderActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * One notifier per activity; calling notifyViewChanged on it after each setContentView drives
     * the binding in onViewChanged.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only around init_ and super.onCreate, so listener registrations made there
        // reach this activity's notifier rather than another screen's; the previous one is
        // restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, is what starts view binding and, through
        // it, the parent's init().
        setContentView(com.mimefen.lxlife.R.layout.activity_shop_order);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this call the view fields would stay null and init() would never run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A lookup returns null if the layout lacks the id; init() dereferences several of these
        // fields, such as orderRV, scrollView and both bonus texts, without a check, so the layout
        // must contain them.
        leftBack = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.leftBack);
        withdrawTV = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.withdrawTV);
        estimateBonus = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.estimateBonus);
        actualBonus = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.actualBonus);
        orderRV = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.orderRV);
        smartRefreshLayout = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.smartRefreshLayout);
        slideTopImg = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.slideTopImg);
        noDataImg = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.noDataImg);
        endLL = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.endLL);
        bonusLL = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.bonusLL);
        estimateLL = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.estimateLL);
        actualLL = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.actualLL);
        scrollView = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.scrollView);
        estimateView = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.estimateView);
        actualView = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.actualView);
        if (leftBack!= null) {
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    ShopOrderActivity_.this.leftBack();
                }

            }
            );
        }
        if (slideTopImg!= null) {
            slideTopImg.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    ShopOrderActivity_.this.slideTopImg();
                }

            }
            );
        }
        if (withdrawTV!= null) {
            withdrawTV.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    ShopOrderActivity_.this.withdrawTV();
                }

            }
            );
        }
        // The two tab containers switch orderStatus through estimateLL() and actualLL(), and each
        // of those starts a refresh.
        if (estimateLL!= null) {
            estimateLL.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    ShopOrderActivity_.this.estimateLL();
                }

            }
            );
        }
        if (actualLL!= null) {
            actualLL.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    ShopOrderActivity_.this.actualLL();
                }

            }
            );
        }
        // init() comes last because it uses nearly every field above, ending in estimateLL(),
        // which needs estimateView, actualView and both tab layouts.
        init();
    }

    @Override
    public<T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's field type; a layout view of another class fails at the
        // assignment with ClassCastException.
        return ((T) findViewById(id));
    }

    /**
     * Callers open this class rather than ShopOrderActivity so that binding and init() happen;
     * init() reads the totals from the extras actualBonus and expectedBonus, which the caller has
     * to add to the Intent.
     */
    public static ShopOrderActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new ShopOrderActivity_.IntentBuilder_(context);
    }

    public static ShopOrderActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ShopOrderActivity_.IntentBuilder_(fragment);
    }

    public static ShopOrderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new ShopOrderActivity_.IntentBuilder_(fragmentSupport);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ShopOrderActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public android.app.Fragment fragment_;

        public IntentBuilder_(android.content.Context context) {
            super(context, ShopOrderActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the Context and remembers the fragment so a
            // result returns to it.
            super(fragment.getActivity(), ShopOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShopOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch preference is support Fragment, then framework Fragment, then Activity; from
            // any other Context the activity starts without a result and requestCode has no
            // effect.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof android.app.Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
