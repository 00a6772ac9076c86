/*
 * Subclass of LedouWarehouseActivity that uses the AndroidAnnotations view API to inflate
 * activity_warehouse, fill the parent's view fields and wire their clicks. onCreate registers the
 * activity with its own OnViewChangedNotifier and then sets the layout. Each setContentView
 * override forwards to the activity's delegate and then fires that notifier, which calls
 * onViewChanged. onViewChanged looks every view up by id, attaches listeners that call the
 * parent's same-named methods, and ends by calling init(). The nested IntentBuilder_ builds
 * intents aimed at this subclass, so callers launch it rather than the parent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LedouWarehouseActivity_
        extends LedouWarehouseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier, which
     * happens inside onCreate, hear about content changes.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    /**
     * Usual way to open the screen, for example intent(context).start(); the builder targets this
     * subclass so the binding below takes place.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Support-library variant; results of startForResult are then delivered to that fragment.
     */
    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // registerOnViewChangedListener attaches to whichever notifier is current, so init_ must
        // run before the restore below; run after it, the activity would join the previous
        // notifier and onViewChanged would never fire.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore and goes through the override below, which triggers onViewChanged
        // and so init().
        setContentView(R.layout.activity_warehouse);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads notify only after the view is installed, so setting content again
        // rebinds every field, adds fresh listeners and calls init() a second time.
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
        // Returns null when the id is absent from the current content; the null checks in
        // onViewChanged depend on that.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id holds that widget type in the layout; a different widget under
        // the same id throws ClassCastException when the notifier fires.
        leftBack = (ImageButton) hasViews.internalFindViewById(R.id.leftBack);
        dividendRV = (RecyclerView) hasViews.internalFindViewById(R.id.dividendRV);
        bonusRV = (RecyclerView) hasViews.internalFindViewById(R.id.bonusRV);
        smartRefreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout);
        noIncomeImg = (ImageView) hasViews.internalFindViewById(R.id.noIncomeImg);
        noBonusImg = (ImageView) hasViews.internalFindViewById(R.id.noBonusImg);
        knowImg = (ImageView) hasViews.internalFindViewById(R.id.knowImg);
        ruleTV = (TextView) hasViews.internalFindViewById(R.id.ruleTV);
        totalLedou = (TextView) hasViews.internalFindViewById(R.id.totalLedou);
        todayLedou = (TextView) hasViews.internalFindViewById(R.id.todayLedou);
        dividendLL = (LinearLayout) hasViews.internalFindViewById(R.id.dividendLL);
        bonusLL = (LinearLayout) hasViews.internalFindViewById(R.id.bonusLL);
        dividendContentLL = (LinearLayout) hasViews.internalFindViewById(R.id.dividendContentLL);
        bonusContentLL = (LinearLayout) hasViews.internalFindViewById(R.id.bonusContentLL);
        withdrawLL = (LinearLayout) hasViews.internalFindViewById(R.id.withdrawLL);
        guideLL = (LinearLayout) hasViews.internalFindViewById(R.id.guideLL);
        totalIncome = (TextView) hasViews.internalFindViewById(R.id.totalIncome);
        lastIncome = (TextView) hasViews.internalFindViewById(R.id.lastIncome);
        incomeNum = (TextView) hasViews.internalFindViewById(R.id.incomeNum);
        canWithdrawIncome = (TextView) hasViews.internalFindViewById(R.id.canWithdrawIncome);
        totalBonus = (TextView) hasViews.internalFindViewById(R.id.totalBonus);
        todayBonus = (TextView) hasViews.internalFindViewById(R.id.todayBonus);
        totalWithdraw = (TextView) hasViews.internalFindViewById(R.id.totalWithdraw);
        // A view missing from the layout leaves its field null and gets no listener instead of
        // failing.
        if (guideLL != null) {
            guideLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideLL();
                }
            });
        }
        if (knowImg != null) {
            knowImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    knowImg();
                }
            });
        }
        if (ruleTV != null) {
            ruleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ruleTV();
                }
            });
        }
        if (withdrawLL != null) {
            withdrawLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    withdrawLL();
                }
            });
        }
        if (dividendLL != null) {
            dividendLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dividendLL();
                }
            });
        }
        if (bonusLL != null) {
            bonusLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bonusLL();
                }
            });
        }
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leftBack();
                }
            });
        }
        // Called only after all 23 fields are assigned, so the parent's setup code can use them.
        init();
    }

    /**
     * Holds at most one fragment, set by the constructor used, and startForResult uses it to pick
     * who receives the result.
     */
    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LedouWarehouseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the intent's context, while the fragment is
            // kept so the result returns to it.
            super(fragment.getActivity(), LedouWarehouseActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LedouWarehouseActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Sender order: support fragment, then platform fragment, then an Activity context; with
         * any other context, such as an application context, requestCode is dropped and no result
         * comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // Wraps the same context so calls can be chained after the launch.
            return new PostActivityStarter(context);
        }
    }

}
