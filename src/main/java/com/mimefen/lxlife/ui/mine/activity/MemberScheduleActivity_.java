package com.mimefen.lxlife.ui.mine.activity;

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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberScheduleActivity_
    extends MemberScheduleActivity
    implements HasViews, OnViewChangedListener
{
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MemberScheduleActivity_.IntentBuilder_ intent(Context context) {
        return new MemberScheduleActivity_.IntentBuilder_(context);
    }

    public static MemberScheduleActivity_.IntentBuilder_ intent(android.support.v4 .app.Fragment supportFragment) {
        return new MemberScheduleActivity_.IntentBuilder_(supportFragment);
    }

    public static MemberScheduleActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MemberScheduleActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_member_schedule);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        commodityInfoLL = ((LinearLayout) hasViews.internalFindViewById(R.id.commodityInfoLL));
        scheduleLL1 = ((LinearLayout) hasViews.internalFindViewById(R.id.scheduleLL1));
        scheduleLL2 = ((LinearLayout) hasViews.internalFindViewById(R.id.scheduleLL2));
        scheduleLL3 = ((LinearLayout) hasViews.internalFindViewById(R.id.scheduleLL3));
        scheduleLL4 = ((LinearLayout) hasViews.internalFindViewById(R.id.scheduleLL4));
        customerServiceBtn = ((Button) hasViews.internalFindViewById(R.id.customerServiceBtn));
        copyBtn = ((Button) hasViews.internalFindViewById(R.id.copyBtn));
        scheduleImg1 = ((ImageView) hasViews.internalFindViewById(R.id.scheduleImg1));
        scheduleImg2 = ((ImageView) hasViews.internalFindViewById(R.id.scheduleImg2));
        scheduleImg3 = ((ImageView) hasViews.internalFindViewById(R.id.scheduleImg3));
        scheduleImg4 = ((ImageView) hasViews.internalFindViewById(R.id.scheduleImg4));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberScheduleActivity_.this.leftBack();
                }
            });
        }
        if (customerServiceBtn!= null) {
            customerServiceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberScheduleActivity_.this.customerServiceBtn();
                }
            });
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MemberScheduleActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4 .app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MemberScheduleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MemberScheduleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4 .app.Fragment fragment) {
            super(fragment.getActivity(), MemberScheduleActivity_.class);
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
