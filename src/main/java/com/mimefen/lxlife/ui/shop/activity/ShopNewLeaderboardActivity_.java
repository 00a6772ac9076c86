/*
 * Subclass of ShopNewLeaderboardActivity that connects it to AndroidAnnotations. It inflates
 * activity_shop_new_leaderboard, looks up the screen's views into the parent's fields, hooks the
 * back button to leftBack() and then calls the parent's init(). While super.onCreate runs,
 * onCreate installs its own OnViewChangedNotifier, so listeners registered during that call attach
 * to this activity; each setContentView overload then fires that notifier, which runs
 * onViewChanged. The nested IntentBuilder_ builds the Intent for this class and starts it from a
 * Context, a framework Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.os.Bundle;

public final class ShopNewLeaderboardActivity_ extends ShopNewLeaderboardActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; calling notifyViewChanged on it is what
     * starts view binding after each setContentView.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the old one, so
        // registrations made in init_ and in super.onCreate land here; the old notifier is put
        // back right after.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the parent's onCreate runs before any view
        // field is bound; the setContentView override then binds the views and calls init().
        setContentView(com.mimefen.lxlife.R.layout.activity_shop_new_leaderboard);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs onViewChanged on the registered listeners, this activity included, once the layout
        // exists, so findViewById can find the views.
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
        // An id missing from the layout leaves its field null; of these fields, only leftBack is
        // null-checked before it gets a listener.
        leftBack = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.leftBack);
        topLL = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.topLL);
        topView = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.topView);
        shopRV = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.shopRV);
        smartRefreshLayout = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.smartRefreshLayout);
        if (leftBack!= null) {
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    ShopNewLeaderboardActivity_.this.leftBack();
                }

            }
            );
        }
        // init() runs last so it sees every field bound above; if setContentView is called again,
        // the views are rebound and init() runs again.
        init();
    }

    @Override
    public<T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's field type decides T, so a layout view of another class
        // fails with ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    /**
     * The builder's Intent targets this subclass rather than the parent, so the view binding above
     * runs when the screen opens.
     */
    public static ShopNewLeaderboardActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new ShopNewLeaderboardActivity_.IntentBuilder_(context);
    }

    public static ShopNewLeaderboardActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ShopNewLeaderboardActivity_.IntentBuilder_(fragment);
    }

    public static ShopNewLeaderboardActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new ShopNewLeaderboardActivity_.IntentBuilder_(fragmentSupport);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ShopNewLeaderboardActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public android.app.Fragment fragment_;

        public IntentBuilder_(android.content.Context context) {
            super(context, ShopNewLeaderboardActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the Context and keeps the fragment so that
            // startForResult can route the result back to it.
            super(fragment.getActivity(), ShopNewLeaderboardActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShopNewLeaderboardActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support Fragment, framework Fragment, Activity
            // context; a plain Context cannot receive a result, so it falls back to startActivity
            // and the requestCode is dropped.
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
