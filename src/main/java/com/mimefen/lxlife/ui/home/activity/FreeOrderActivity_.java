/*
 * Subclass of `FreeOrderActivity` that inflates its layout, binds every view field, and wires
 * click listeners to the parent's handler methods, then calls `init`. Binding is driven by
 * AndroidAnnotations' `OnViewChangedNotifier`. `onCreate` installs this instance's notifier while
 * the superclass runs, and each `setContentView` then notifies it, which triggers `onViewChanged`.
 * Static `intent` builders start this class from a context or from either kind of fragment.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;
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

public final class FreeOrderActivity_ extends FreeOrderActivity implements HasViews, OnViewChangedListener {
    /**
     * Each `setContentView` overload fires this notifier once the content is set, which leads to
     * `onViewChanged`.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry points for building an intent to this class from a context, a platform fragment or a
     * support fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void init_(android.os.Bundle savedInstanceState) {
        // Registers this activity with the current notifier, which during `onCreate` is
        // `onViewChangedNotifier_`.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The swap is needed so that registration in `init_` lands on this instance's notifier.
        // The earlier notifier is restored after `super.onCreate`.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the superclass is created; this call notifies listeners, so view binding and
        // `init` happen here.
        setContentView(R.layout.activity_free_order);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned from the inflated layout by id; an id missing from the layout leaves
        // its field null.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        backHome = ((ImageButton) hasViews.internalFindViewById(R.id.backHome));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        oldLinkTV = ((TextView) hasViews.internalFindViewById(R.id.oldLinkTV));
        actualAmount = ((TextView) hasViews.internalFindViewById(R.id.actualAmount));
        freeAmount = ((TextView) hasViews.internalFindViewById(R.id.freeAmount));
        spreadAmount = ((TextView) hasViews.internalFindViewById(R.id.spreadAmount));
        spreadAmount2 = ((TextView) hasViews.internalFindViewById(R.id.spreadAmount2));
        finishPromptTV = ((TextView) hasViews.internalFindViewById(R.id.finishPromptTV));
        finishLL = ((LinearLayout) hasViews.internalFindViewById(R.id.finishLL));
        commodityInfoLL = ((LinearLayout) hasViews.internalFindViewById(R.id.commodityInfoLL));
        noNeedSpreadLL = ((LinearLayout) hasViews.internalFindViewById(R.id.noNeedSpreadLL));
        needSpreadLL = ((LinearLayout) hasViews.internalFindViewById(R.id.needSpreadLL));
        scheduleBtn = ((Button) hasViews.internalFindViewById(R.id.scheduleBtn));
        insureSubmitBtn = ((Button) hasViews.internalFindViewById(R.id.insureSubmitBtn));
        insurePayBtn = ((Button) hasViews.internalFindViewById(R.id.insurePayBtn));
        orderScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.orderScrollView));
        check1 = ((CheckBox) hasViews.internalFindViewById(R.id.check1));
        check2 = ((CheckBox) hasViews.internalFindViewById(R.id.check2));
        qrcode1 = ((ImageView) hasViews.internalFindViewById(R.id.qrcode1));
        qrcode2 = ((ImageView) hasViews.internalFindViewById(R.id.qrcode2));
        qrcode3 = ((ImageView) hasViews.internalFindViewById(R.id.qrcode3));
        // Only a click target is taken here. The `chooseAddressBtn` field is filled later in
        // `initView` from inside `commodityInfoLL`.
        View chooseAddressView = hasViews.internalFindViewById(R.id.chooseAddressBtn);
        {
            View view = leftBack;
            // Each listener is attached only when its view exists, so a missing id skips wiring
            // and does not throw.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FreeOrderActivity_.this.leftBack();
                    }
                });
            }
        }
        {
            View view = oldLinkTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FreeOrderActivity_.this.oldLinkTV();
                    }
                });
            }
        }
        {
            View view = backHome;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FreeOrderActivity_.this.backHome();
                    }
                });
            }
        }
        {
            View view = check1;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FreeOrderActivity_.this.check1();
                    }
                });
            }
        }
        {
            View view = check2;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FreeOrderActivity_.this.check2();
                    }
                });
            }
        }
        {
            View view = insureSubmitBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FreeOrderActivity_.this.insureSubmitBtn();
                    }
                });
            }
        }
        {
            View view = insurePayBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FreeOrderActivity_.this.insurePayBtn();
                    }
                });
            }
        }
        {
            View view = scheduleBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FreeOrderActivity_.this.scheduleBtn();
                    }
                });
            }
        }
        {
            View view = chooseAddressView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FreeOrderActivity_.this.chooseAddressBtn();
                    }
                });
            }
        }
        // Called last because `init` reads the views bound above. It runs again each time the
        // content view changes.
        init();
    }

    /**
     * Fluent intent builder that remembers the fragment it was created from, so results can be
     * delivered to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FreeOrderActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment for
            // `startForResult`.
            super(fragment.getActivity(), FreeOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FreeOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the support fragment first, then the platform fragment, then an activity
            // context, so the result reaches whoever built the intent.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so the
                        // activity is started plainly and `requestCode` is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a helper tied to the same context for any step after the start.
            return new PostActivityStarter(context);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong view type surfaces as a `ClassCastException` where the
        // caller assigns the result.
        return (T)findViewById(id);
    }

}
