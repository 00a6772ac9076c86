/*
 * Binds SearchVoucherActivity's view fields and click handlers to its layout and offers an intent
 * builder for starting it. onCreate registers this instance on its own view-change notifier, runs
 * the superclass onCreate, restores the previous notifier and then sets the content view. Each
 * setContentView overload notifies, which calls onViewChanged to look up every view, attach
 * listeners and finally call init(). IntentBuilder_ picks how to launch for a result, depending on
 * whether it was built from a support fragment, a framework fragment or a context.
 */
package com.mimefen.lxlife.ui.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchVoucherActivity_ extends SearchVoucherActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped to this instance's before init_, so the static
        // registration in init_ lands on onViewChangedNotifier_. The previous notifier is put back
        // afterwards so other code keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        SearchVoucherActivity_ .super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields and init() are filled in
        // from here on, not during the superclass onCreate.
        setContentView(R.layout.fragment_search_voucher);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every content change rebinds the fields and calls init() again, so setting a second
        // layout re-runs the whole setup.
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
     * Entry points that build the launch intent from a context or from either kind of fragment.
     */
    public static SearchVoucherActivity_.IntentBuilder_ intent(Context context) {
        return new SearchVoucherActivity_.IntentBuilder_(context);
    }

    public static SearchVoucherActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SearchVoucherActivity_.IntentBuilder_(supportFragment);
    }

    public static SearchVoucherActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SearchVoucherActivity_.IntentBuilder_(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through the activity's own content view, so an id missing from
        // fragment_search_voucher leaves its field null.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        moreRecordTV = ((TextView) hasViews.internalFindViewById(R.id.moreRecordTV));
        searchET = ((EditText) hasViews.internalFindViewById(R.id.searchET));
        deleteImg = ((ImageView) hasViews.internalFindViewById(R.id.deleteImg));
        tutorialLL = ((LinearLayout) hasViews.internalFindViewById(R.id.tutorialLL));
        resultLL = ((LinearLayout) hasViews.internalFindViewById(R.id.resultLL));
        recordLL = ((LinearLayout) hasViews.internalFindViewById(R.id.recordLL));
        recordContentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.recordContentLL));
        similarLL = ((LinearLayout) hasViews.internalFindViewById(R.id.similarLL));
        endLL = ((LinearLayout) hasViews.internalFindViewById(R.id.endLL));
        searchRV = ((RecyclerView) hasViews.internalFindViewById(R.id.searchRV));
        similarRV = ((RecyclerView) hasViews.internalFindViewById(R.id.similarRV));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        taobaoRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.taobaoRL));
        tianmaoRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.tianmaoRL));
        jingdongRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.jingdongRL));
        pinduoduoRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.pinduoduoRL));
        // Each listener is attached only when its view was found, so a missing id leaves that
        // handler unattached instead of throwing.
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    leftBack();
                }

            }
            );
        }
        if (deleteImg != null) {
            deleteImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    deleteImg();
                }

            }
            );
        }
        if (taobaoRL != null) {
            taobaoRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    taobaoRL();
                }

            }
            );
        }
        if (tianmaoRL != null) {
            tianmaoRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    tianmaoRL();
                }

            }
            );
        }
        if (jingdongRL != null) {
            jingdongRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    jingdongRL();
                }

            }
            );
        }
        if (moreRecordTV!= null) {
            moreRecordTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    moreRecordTV();
                }

            }
            );
        }
        // init() runs last because it dereferences the fields assigned above.
        init();
    }

    public static class IntentBuilder_
       extends ActivityIntentBuilder<SearchVoucherActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SearchVoucherActivity_.class);
        }

        /**
         * The fragment forms use the fragment's activity as the context and keep the fragment, so
         * startForResult can route the result back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchVoucherActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchVoucherActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch goes to the support fragment first, then the framework fragment, then an
            // Activity context. A context that is not an Activity can only start the screen
            // plainly, so requestCode is dropped and no result comes back.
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
