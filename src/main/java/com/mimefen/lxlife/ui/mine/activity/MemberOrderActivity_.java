/*
 * Binds MemberOrderActivity's views and listeners and then starts its setup. onCreate puts this
 * instance's notifier in place, registers the activity with it, runs super.onCreate and restores
 * the earlier notifier. It then sets activity_member_order, whose setContentView override notifies
 * the notifier and leads to onViewChanged. onViewChanged assigns twenty view fields by id and
 * attaches click listeners to four of them: leftBack, chooseAddressBtn, insurePayBtn and
 * scheduleBtn. Its last step is init(). The nested IntentBuilder_ starts this activity for a
 * result from a Context, a framework Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class provides the view lookup (HasViews) and receives the callback after content is set
 * (OnViewChangedListener).
 */
public final class MemberOrderActivity_ extends MemberOrderActivity implements HasViews, OnViewChangedListener
{

    /**
     * This per-instance notifier is fired by each setContentView override.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_ registers the activity with it. The notifier that
        // replaceNotifier returns is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, leads to onViewChanged and so to init().
        setContentView(R.layout.activity_member_order);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after setting content, so any call binds the fields again and
        // runs init() again.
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
        // check1, check2, addressPrompt, memberImg, titleTV, successLL and scrollView are only
        // assigned here and get no listener. titleTV, successLL and scrollView are used by
        // insurePayBtn.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        commodityName = ((TextView) hasViews.internalFindViewById(R.id.commodityName));
        commodityType = ((TextView) hasViews.internalFindViewById(R.id.commodityType));
        addressPrompt = ((TextView) hasViews.internalFindViewById(R.id.addressPrompt));
        price = ((TextView) hasViews.internalFindViewById(R.id.price));
        welfareTV = ((TextView) hasViews.internalFindViewById(R.id.welfareTV));
        price2 = ((TextView) hasViews.internalFindViewById(R.id.price2));
        promptTV1 = ((TextView) hasViews.internalFindViewById(R.id.promptTV1));
        promptTV2 = ((TextView) hasViews.internalFindViewById(R.id.promptTV2));
        commodityImg = ((ImageView) hasViews.internalFindViewById(R.id.commodityImg));
        memberImg = ((ImageView) hasViews.internalFindViewById(R.id.memberImg));
        qrcode = ((ImageView) hasViews.internalFindViewById(R.id.qrcode));
        chooseAddressBtn = ((Button) hasViews.internalFindViewById(R.id.chooseAddressBtn));
        insurePayBtn = ((Button) hasViews.internalFindViewById(R.id.insurePayBtn));
        scheduleBtn = ((Button) hasViews.internalFindViewById(R.id.scheduleBtn));
        check1 = ((CheckBox) hasViews.internalFindViewById(R.id.check1));
        check2 = ((CheckBox) hasViews.internalFindViewById(R.id.check2));
        successLL = ((LinearLayout) hasViews.internalFindViewById(R.id.successLL));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        // A view missing from the layout leaves its field null, and its listener is skipped.
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    leftBack();
                }
            }
            );
        }
        if (chooseAddressBtn != null) {
            chooseAddressBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    chooseAddressBtn();
                }
            }
            );
        }
        // A tap calls insurePayBtn, which switches the page to the success panel.
        if (insurePayBtn != null) {
            insurePayBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    insurePayBtn();
                }
            }
            );
        }
        if (scheduleBtn != null) {
            scheduleBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    scheduleBtn();
                }
            }
            );
        }
        // This runs after every field is assigned, because init() and initInfo write to qrcode,
        // commodityImg and the text views.
        init();
    }

    /**
     * The factories return a builder for this subclass, which is the class that binds the views.
     */
    public static MemberOrderActivity_.IntentBuilder_ intent(Context context) {
        return new MemberOrderActivity_.IntentBuilder_(context);
    }

    public static MemberOrderActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MemberOrderActivity_.IntentBuilder_(fragment);
    }

    public static MemberOrderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MemberOrderActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * The cast takes the type the caller expects. A view of another class fails at the cast in
     * onViewChanged.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The fragment fields let startForResult deliver the result to the fragment the activity was
     * started from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MemberOrderActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MemberOrderActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity supplies the context for the intent.
            super(fragment.getActivity(), MemberOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MemberOrderActivity_.class);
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
