/*
 * Binds WthdrawActivity's views and clicks through the AndroidAnnotations runtime. onCreate
 * registers this object with its own notifier, runs the base onCreate, restores the previous
 * notifier and sets the layout. Each setContentView override fires that notifier, which calls
 * onViewChanged. There every view field is looked up by id and click listeners are attached that
 * call the parent's handler methods; only after that does init() run, so the parent sees bound
 * views. IntentBuilder_ builds the Intent that opens this page from a Context or from either kind
 * of fragment.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WthdrawActivity_ extends WthdrawActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so the views of one page are never delivered to another
     * page's listener.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The current notifier holds this page's onViewChangedNotifier_ only while init_ and
     * super.onCreate run. The earlier value is put back before setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 创建期间临时替换为本页面的通知器
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens while this page's notifier is current, which is what places this
        // listener in onViewChangedNotifier_.
        init_( savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; through the override below it fires onViewChanged
        // and, in turn, init().
        setContentView(R.layout.activity_wthdraw);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every content change re-runs onViewChanged, which rebinds the fields and calls init()
        // again, creating a new presenter and reloading the info.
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
        // Each lookup returns null when the layout lacks that id; the checks below then skip the
        // listener for that view.
        backBtn = ((Button) hasViews.internalFindViewById(R.id.backBtn));
        allTV = ((TextView) hasViews.internalFindViewById(R.id.allTV));
        goBandTV = ((TextView) hasViews.internalFindViewById(R.id.goBandTV));
        copyTV = ((TextView) hasViews.internalFindViewById(R.id.copyTV));
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        wthdrawBtn = ((Button) hasViews.internalFindViewById(R.id.wthdrawBtn));
        account = ((TextView) hasViews.internalFindViewById(R.id.account));
        dividendLL = ((LinearLayout) hasViews.internalFindViewById(R.id.dividendLL));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        minAmountTV = ((TextView) hasViews.internalFindViewById(R.id.minAmountTV));
        wthdrawAmountTV = ((TextView) hasViews.internalFindViewById(R.id.wthdrawAmountTV));
        detailTV = ((TextView) hasViews.internalFindViewById(R.id.detailTV));
        customerService = ((ImageButton) hasViews.internalFindViewById(R.id.customerService));
        ZFBCheck = ((CheckBox) hasViews.internalFindViewById(R.id.ZFBCheck));
        QRCode = ((ImageView) hasViews.internalFindViewById(R.id.QRCode));
        applySuccessLL = ((LinearLayout) hasViews.internalFindViewById(R.id.applySuccessLL));
        promptTV = ((TextView) hasViews.internalFindViewById(R.id.promptTV));
        amountET = ((EditText) hasViews.internalFindViewById(R.id.amountET));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener only forwards the click to the same-named method in
                    // WthdrawActivity, where the behavior lives.
                    leftBack();
                }
            });
        }
        if (detailTV!= null) {
            detailTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detailTV();
                }
            });
        }
        if (copyTV != null) {
            copyTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyTV();
                }
            });
        }
        if (allTV != null) {
            allTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    allTV();
                }
            });
        }
        if (goBandTV != null) {
            goBandTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBandTV();
                }
            });
        }
        if (customerService!= null) {
            customerService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customerService();
                }
            });
        }
        if (wthdrawBtn!= null) {
            wthdrawBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wthdrawBtn();
                }
            });
        }
        if (backBtn!= null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backBtn();
                }
            });
        }
        // Must stay last: init() and initView() use amountET, account, promptTV and QRCode, which
        // are assigned above.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatch between the id's view and the caller's type fails
        // with a ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    /**
     * These factories choose which IntentBuilder_ constructor runs, and that decides which caller
     * startForResult later uses.
     */
    public static WthdrawActivity_ .IntentBuilder_ intent(Context context) {
        return new WthdrawActivity_ .IntentBuilder_(context);
    }

    public static WthdrawActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new WthdrawActivity_ .IntentBuilder_(fragment);
    }

    public static WthdrawActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new WthdrawActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<WthdrawActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor; the Context constructor sets
         * neither.
         */
        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, WthdrawActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Intent's context, while the fragment
            // itself is kept to receive the result.
            super(fragment.getActivity(), WthdrawActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WthdrawActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in order: support fragment, platform fragment, then an
            // Activity context; a plain Context falls back to startActivity, which drops the
            // request code, so no result comes back.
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
            // The returned starter wraps the builder's context whichever path was taken.
            return new PostActivityStarter(context);
        }

    }

}
