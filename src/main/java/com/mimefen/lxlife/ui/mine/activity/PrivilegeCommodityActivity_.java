/*
 * Subclass that binds the base activity's views and click handlers, then starts it. onCreate
 * registers the activity with its own view-change notifier, and the following setContentView calls
 * notifyViewChanged. That call reaches onViewChanged, which looks up every view field, wires each
 * click to the matching base method and only then calls init. The order matters because init and
 * the tab methods use those fields right away. IntentBuilder_ opens the activity from a Context, a
 * framework Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrivilegeCommodityActivity_ extends PrivilegeCommodityActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance keeps its own notifier, so view-change callbacks reach only this activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ and super.onCreate run while the current notifier is this activity's notifier. The previous
        // value is put back afterwards, so other activities keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ registers this activity on whatever notifier is current, which at this point is
        // its own.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is put back; the override below still notifies this
        // activity's own notifier, which starts view binding and init.
        setContentView(R.layout.activity_privilege_commodity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each of the three setContentView overloads passes the content to getDelegate() and then
        // notifies listeners, so view fields are rebound after any content change.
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
     * Looks up each field by id from the current content; a wrong widget type in the layout makes
     * the matching cast throw here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        userImg = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg));
        privilegeImg = ((ImageView) hasViews.internalFindViewById(R.id.privilegeImg));
        silverImg = ((ImageView) hasViews.internalFindViewById(R.id.silverImg));
        goldImg = ((ImageView) hasViews.internalFindViewById(R.id.goldImg));
        silverInfoImg = ((ImageView) hasViews.internalFindViewById(R.id.silverInfoImg));
        goldInfoImg = ((ImageView) hasViews.internalFindViewById(R.id.goldInfoImg));
        closeImg = ((ImageView) hasViews.internalFindViewById(R.id.closeImg));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        toBeConfirmedImg = ((ImageView) hasViews.internalFindViewById(R.id.toBeConfirmedImg));
        lookPrivilegeImg = ((ImageView) hasViews.internalFindViewById(R.id.lookPrivilegeImg));
        userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
        maturityTimeTV = ((TextView) hasViews.internalFindViewById(R.id.maturityTimeTV));
        silverRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.silverRL));
        goldRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.goldRL));
        unlockLL = ((RelativeLayout) hasViews.internalFindViewById(R.id.unlockLL));
        commodityRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.commodityRL));
        infoLL = ((LinearLayout) hasViews.internalFindViewById(R.id.infoLL));
        endLL = ((LinearLayout) hasViews.internalFindViewById(R.id.endLL));
        privilegeInfoLL = ((LinearLayout) hasViews.internalFindViewById(R.id.privilegeInfoLL));
        tabLL = ((LinearLayout) hasViews.internalFindViewById(R.id.tabLL));
        QALL = ((LinearLayout) hasViews.internalFindViewById(R.id.QALL));
        QAContentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.QAContentLL));
        commodityRV = ((RecyclerView) hasViews.internalFindViewById(R.id.commodityRV));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        // Each listener is attached only when its view exists, so a layout without that id loses
        // the click instead of crashing.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    PrivilegeCommodityActivity_.this.leftBack();
                }

            }
            );
        }
        if (silverRL!= null) {
            silverRL.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    // Tab taps call the same methods that init uses, so a tap reloads that tab's
                    // state and data.
                    PrivilegeCommodityActivity_.this.silverRL();
                }

            }
            );
        }
        if (goldRL!= null) {
            goldRL.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    PrivilegeCommodityActivity_.this.goldRL();
                }

            }
            );
        }
        if (privilegeInfoLL!= null) {
            privilegeInfoLL.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    // The overlay gets its own click handler, and the target method does nothing,
                    // so taps on it stop there.
                    PrivilegeCommodityActivity_.this.privilegeInfoLL();
                }

            }
            );
        }
        if (lookPrivilegeImg!= null) {
            lookPrivilegeImg.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    PrivilegeCommodityActivity_.this.lookPrivilegeImg();
                }

            }
            );
        }
        if (silverImg!= null) {
            silverImg.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    PrivilegeCommodityActivity_.this.silverImg();
                }

            }
            );
        }
        if (goldImg!= null) {
            goldImg.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    PrivilegeCommodityActivity_.this.goldImg();
                }

            }
            );
        }
        if (closeImg!= null) {
            closeImg.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    PrivilegeCommodityActivity_.this.closeImg();
                }

            }
            );
        }
        // init runs last, once every field above has been assigned.
        init();
    }

    /**
     * These three factories match IntentBuilder_'s constructors, so the activity can be started
     * from any of the three callers.
     */
    public static PrivilegeCommodityActivity_ .IntentBuilder_ intent(Context context) {
        return new PrivilegeCommodityActivity_ .IntentBuilder_(context);
    }

    public static PrivilegeCommodityActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PrivilegeCommodityActivity_ .IntentBuilder_(fragment);
    }

    public static PrivilegeCommodityActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PrivilegeCommodityActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * The unchecked cast is not checked at this point; a mismatch surfaces where the caller
     * assigns the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Holds at most one fragment, set by the constructor used; startForResult uses it to decide
     * who receives the result.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<PrivilegeCommodityActivity_ .IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PrivilegeCommodityActivity_ .class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity is the builder's context; keeping the fragment lets the
            // result go back to the fragment instead of the activity.
            super(fragment.getActivity(), PrivilegeCommodityActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), PrivilegeCommodityActivity_ .class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the framework fragment, then an Activity
            // context. With any other context the activity is started normally, and requestCode is
            // not used.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // Returns a helper built on the same context so the caller can continue after the
            // launch.
            return new PostActivityStarter(context);
        }

    }

}
