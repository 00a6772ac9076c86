/*
 * Binds MemberCommodityActivity's views and listeners and then starts its setup. onCreate makes
 * this instance's notifier the current one, registers the activity as its listener, runs
 * super.onCreate, restores the previous notifier and sets the layout. Each setContentView override
 * notifies that notifier, which leads to onViewChanged. onViewChanged looks up every view by id
 * into the base class's fields, wires click and check callbacks to the base methods, and calls
 * init() last. The nested IntentBuilder_ builds an intent for this activity from a Context, a
 * framework Fragment or a support Fragment, and starts it for a result through whichever of these
 * it holds.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews supplies the id lookup used by onViewChanged, and OnViewChangedListener receives the
 * call that follows each setContentView.
 */
public final class MemberCommodityActivity_ extends MemberCommodityActivity implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance and holds the listener registered in init_. Each
     * setContentView override fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate. While this instance's notifier is current, registerOnViewChangedListener
        // in init_ adds the activity to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after super.onCreate and passes through the override below. It therefore binds
        // the views and runs init() within onCreate.
        setContentView(R.layout.activity_member_commodity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload sets the content through the activity's delegate and then notifies. Any later
     * setContentView call binds the fields again and runs init() again.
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

    /**
     * If an id is missing from the layout, its field is left null and the listener guard below
     * skips it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        imagePager = ((ViewPager) hasViews.internalFindViewById(R.id.imagePager));
        imgViewPagerIndicatior = ((LinearLayout) hasViews.internalFindViewById(R.id.imgViewPagerIndicatior));
        detailLL = ((LinearLayout) hasViews.internalFindViewById(R.id.detailLL));
        memberLL = ((LinearLayout) hasViews.internalFindViewById(R.id.memberLL));
        topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
        buyPrice = ((TextView) hasViews.internalFindViewById(R.id.buyPrice));
        commodityName = ((TextView) hasViews.internalFindViewById(R.id.commodityName));
        saleNum = ((TextView) hasViews.internalFindViewById(R.id.saleNum));
        commodityType = ((TextView) hasViews.internalFindViewById(R.id.commodityType));
        memberPromptImg = ((ImageView) hasViews.internalFindViewById(R.id.memberPromptImg));
        memberInfoImg = ((ImageView) hasViews.internalFindViewById(R.id.memberInfoImg));
        buyBtn = ((Button) hasViews.internalFindViewById(R.id.buyBtn));
        backHomeBtn = ((Button) hasViews.internalFindViewById(R.id.backHomeBtn));
        topRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.topRL));
        RL = ((RelativeLayout) hasViews.internalFindViewById(R.id.RL));
        detailRB = ((RadioButton) hasViews.internalFindViewById(R.id.detailRB));
        memberRB = ((RadioButton) hasViews.internalFindViewById(R.id.memberRB));
        if (leftBack != null) {
            // Each click callback does nothing but call the base-class method of the same name.
            leftBack.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    leftBack();
                }
            }
            );
        }
        if (memberPromptImg != null) {
            memberPromptImg.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    memberPromptImg();
                }
            }
            );
        }
        if (buyBtn != null) {
            buyBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    buyBtn();
                }
            }
            );
        }
        if (backHomeBtn != null) {
            backHomeBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    backHomeBtn();
                }
            }
            );
        }
        if (detailRB != null) {
            // The CompoundButton passed to the callback is cast to RadioButton to match the base
            // method's signature.
            detailRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                    detailRB(((RadioButton) radioButton), isChecked);
                }
            }
            );
        }
        if (memberRB != null) {
            memberRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                    memberRB(((RadioButton) radioButton), isChecked);
                }
            }
            );
        }
        // init() runs only after every field is assigned and every listener is attached. This is
        // why detailRB.setChecked(true) inside init() reaches detailRB().
        init();
    }

    /**
     * These static factories return a builder that targets this subclass, which is the class that
     * binds the views.
     */
    public static MemberCommodityActivity_.IntentBuilder_ intent(Context context) {
        return new MemberCommodityActivity_.IntentBuilder_(context);
    }

    public static MemberCommodityActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MemberCommodityActivity_.IntentBuilder_(fragment);
    }

    public static MemberCommodityActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MemberCommodityActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * The unchecked cast adopts the caller's target type. A view of the wrong class fails with
     * ClassCastException where onViewChanged casts the result.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The fragment fields record where the activity was started from, so that startForResult can
     * deliver the result to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MemberCommodityActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MemberCommodityActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity supplies the context for the intent.
            super(fragment.getActivity(), MemberCommodityActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MemberCommodityActivity_.class);
            fragment_ = fragment;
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
            // The returned starter wraps the same context.
            return new PostActivityStarter(context);
        }

    }

}
