/*
 * Subclass that binds OneButtonFreeActivity's view fields and click handlers, and launches the
 * screen through an intent builder. onCreate registers it with its own OnViewChangedNotifier and
 * then sets the layout. Each setContentView override fires the notifier, which calls
 * onViewChanged. That method looks up each view, attaches listeners to the non-null ones, and only
 * then calls init, so init always sees bound fields. IntentBuilder_ starts the activity from a
 * context, a framework fragment or a support fragment.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OneButtonFreeActivity_
    extends OneButtonFreeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration and is fired by every setContentView override.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in while init_ runs, so the registration lands on this
        // instance's notifier; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds views and calls init; this has to
        // come after the notifier setup above.
        setContentView(R.layout.activity_one_button_free);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier replaceNotifier made current, here
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets the layout through getDelegate and then notifies, so every layout
        // change rebinds all fields and reruns init.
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
        // Lookup used by onViewChanged; it returns null when the current layout lacks the id.
        return findViewById(id);
    }

    /**
     * Entry points for callers; each returns a builder whose start targets this subclass.
     */
    public static OneButtonFreeActivity_ .IntentBuilder_ intent(Context context) {
        return new OneButtonFreeActivity_ .IntentBuilder_(context);
    }

    public static OneButtonFreeActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OneButtonFreeActivity_ .IntentBuilder_(fragment);
    }

    public static OneButtonFreeActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OneButtonFreeActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned first, because the listeners below and init read them.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        newUserBoostBtn = ((Button) hasViews.internalFindViewById(R.id.newUserBoostBtn));
        friendBostBtn = ((Button) hasViews.internalFindViewById(R.id.friendBostBtn));
        ruleLL = ((LinearLayout) hasViews.internalFindViewById(R.id.ruleLL));
        commodityLL = ((LinearLayout) hasViews.internalFindViewById(R.id.commodityLL));
        newUserBoostLL = ((LinearLayout) hasViews.internalFindViewById(R.id.newUserBoostLL));
        friendBoostLL = ((LinearLayout) hasViews.internalFindViewById(R.id.friendBoostLL));
        cannotFreeLL = ((LinearLayout) hasViews.internalFindViewById(R.id.cannotFreeLL));
        minAmountTV = ((TextView) hasViews.internalFindViewById(R.id.minAmountTV));
        ruleTV = ((TextView) hasViews.internalFindViewById(R.id.ruleTV));
        rulePrompt = ((TextView) hasViews.internalFindViewById(R.id.rulePrompt));
        boostNeedNum = ((TextView) hasViews.internalFindViewById(R.id.boostNeedNum));
        boostStandard = ((TextView) hasViews.internalFindViewById(R.id.boostStandard));
        afterCouponPrice = ((TextView) hasViews.internalFindViewById(R.id.afterCouponPrice));
        commodityName = ((TextView) hasViews.internalFindViewById(R.id.commodityName));
        originalPrice = ((TextView) hasViews.internalFindViewById(R.id.originalPrice));
        saleNum = ((TextView) hasViews.internalFindViewById(R.id.saleNum));
        deleteImg = ((ImageView) hasViews.internalFindViewById(R.id.deleteImg));
        commodityImg = ((ImageView) hasViews.internalFindViewById(R.id.commodityImg));
        sourceImg = ((ImageView) hasViews.internalFindViewById(R.id.sourceImg));
        searchET = ((EditText) hasViews.internalFindViewById(R.id.searchET));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        taobaoRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.taobaoRL));
        tianmaoRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.tianmaoRL));
        jingdongRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.jingdongRL));
        pinduoduoRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.pinduoduoRL));
        // Each listener is attached only if its view exists in the layout, so a missing view skips
        // its handler.
        if (deleteImg!= null) {
            deleteImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Click handlers delegate to the same-named methods in the parent.
                    OneButtonFreeActivity_.this.deleteImg();
                }

            }
            );
        }
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OneButtonFreeActivity_.this.leftBack();
                }

            }
            );
        }
        if (ruleTV!= null) {
            ruleTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OneButtonFreeActivity_.this.ruleTV();
                }

            }
            );
        }
        if (taobaoRL!= null) {
            taobaoRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OneButtonFreeActivity_.this.taobaoRL();
                }

            }
            );
        }
        if (tianmaoRL!= null) {
            tianmaoRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OneButtonFreeActivity_.this.tianmaoRL();
                }

            }
            );
        }
        if (jingdongRL!= null) {
            jingdongRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OneButtonFreeActivity_.this.jingdongRL();
                }

            }
            );
        }
        if (newUserBoostLL!= null) {
            newUserBoostLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OneButtonFreeActivity_.this.newUserBoostLL();
                }

            }
            );
        }
        if (friendBoostLL!= null) {
            friendBoostLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OneButtonFreeActivity_.this.friendBoostLL();
                }

            }
            );
        }
        if (newUserBoostBtn!= null) {
            newUserBoostBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OneButtonFreeActivity_.this.newUserBoostBtn();
                }

            }
            );
        }
        if (friendBostBtn!= null) {
            friendBostBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OneButtonFreeActivity_.this.friendBostBtn();
                }

            }
            );
        }
        // Runs last so the parent's init finds every view field bound and every listener attached.
        init();
    }

    /**
     * Builds the intent for this activity and remembers the fragment, if any, so results return to
     * the caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OneButtonFreeActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OneButtonFreeActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept for
         * startForResult.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OneButtonFreeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OneButtonFreeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, then an Activity context.
            // A plain context falls back to startActivity, which uses no request code, so no
            // result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a helper bound to the builder's context for follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
