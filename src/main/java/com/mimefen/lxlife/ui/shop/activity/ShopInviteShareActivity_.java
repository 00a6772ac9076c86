/*
 * Subclass that binds the views and click handlers of ShopInviteShareActivity and provides intent
 * builders for starting it. onCreate inflates activity_shop_invite_share, and each setContentView
 * overload then notifies onViewChangedNotifier_, which calls onViewChanged. onViewChanged looks up
 * the views, attaches the three click handlers and only then calls init(), so the base class's
 * setup sees bound fields. The screen is started through intent(...), whose IntentBuilder_ keeps a
 * fragment so that results go back to it.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimefen.lxlife.R;
import com.my.gallery.views.BannerViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopInviteShareActivity_ extends ShopInviteShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to the instance; every setContentView overload fires it, so
     * onViewChanged runs after each content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced with this instance's own while init_ and super.onCreate
        // run, so the registration in init_ lands on onViewChangedNotifier_; the previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here, after super.onCreate, is what triggers view binding and then
        // init().
        setContentView(R.layout.activity_shop_invite_share);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload delegates to getDelegate() and then notifies, so calling any of them again
        // rebinds the fields and runs init() again.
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
        // A field stays null when the layout lacks its id, and the null checks below then skip
        // that field's listener.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        shareLinkBtn = ((Button) hasViews.internalFindViewById(R.id.shareLinkBtn));
        shareImageBtn = ((Button) hasViews.internalFindViewById(R.id.shareImageBtn));
        posterImg = ((ImageView) hasViews.internalFindViewById(R.id.posterImg));
        posterLL = ((LinearLayout) hasViews.internalFindViewById(R.id.posterLL));
        bannerView = ((BannerViewPager) hasViews.internalFindViewById(R.id.bannerView));
        {
            View view = leftBack;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopInviteShareActivity_.this.leftBack();
                    }

                }
                );
            }
        }
        {
            View view = shareLinkBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopInviteShareActivity_.this.shareLinkBtn();
                    }

                }
                );
            }
        }
        {
            View view = shareImageBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopInviteShareActivity_.this.shareImageBtn();
                    }

                }
                );
            }
        }
        // init() runs last, after every field has been looked up and every listener attached.
        init();
    }

    /**
     * Factory methods for the builder; the fragment variants make startForResult deliver results
     * to that fragment.
     */
    public static ShopInviteShareActivity_ .IntentBuilder_ intent(Context context) {
        return new ShopInviteShareActivity_ .IntentBuilder_(context);
    }

    public static ShopInviteShareActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ShopInviteShareActivity_ .IntentBuilder_(fragment);
    }

    public static ShopInviteShareActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ShopInviteShareActivity_ .IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopInviteShareActivity_ .IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShopInviteShareActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes its context from the fragment's activity and keeps the fragment for
            // startForResult.
            super(fragment.getActivity(), ShopInviteShareActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShopInviteShareActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // Every branch returns a PostActivityStarter built from the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
