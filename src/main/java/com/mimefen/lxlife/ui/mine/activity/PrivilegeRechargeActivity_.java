/*
 * Subclass that fills PrivilegeRechargeActivity's view fields from the activity_privilege_recharge
 * layout and wires their clicks to the parent's handler methods. onCreate makes this instance's
 * notifier current and registers the activity with it, runs the parent's onCreate, then restores
 * the previous notifier before setting the content view. Every setContentView overload fires the
 * notifier, which calls onViewChanged: it looks up each view, attaches click listeners to those
 * that exist, and finally calls init(). The static intent() factories return IntentBuilder_, which
 * launches this activity from a Context, a framework Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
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

public final class PrivilegeRechargeActivity_
        extends PrivilegeRechargeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; the setContentView overloads notify through this field directly, so
     * binding reaches this activity even after the static current notifier has been restored.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ attaches to whichever notifier is current, so this
        // notifier must be installed first or onViewChanged would never be called for this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back before the layout is set; this is safe because the
        // notify call uses the field, not the static current one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout is what triggers onViewChanged, so the view fields stay unassigned
        // until this call and init() runs only after it.
        setContentView(R.layout.activity_privilege_recharge);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content goes to the delegate before notifying, so the views exist when they are
        // looked up; calling any overload again re-runs onViewChanged, which reassigns fields,
        // attaches fresh listeners and calls init() a second time.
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
        // Each lookup is cast to the field's type: an id missing from the current content yields
        // null, while a view of a different class makes the cast throw ClassCastException.
        leftBack = (ImageButton) hasViews.internalFindViewById(R.id.leftBack);
        gradeTV = (TextView) hasViews.internalFindViewById(R.id.gradeTV);
        promptTV = (TextView) hasViews.internalFindViewById(R.id.promptTV);
        silverPrice = (TextView) hasViews.internalFindViewById(R.id.silverPrice);
        silverGrowth = (TextView) hasViews.internalFindViewById(R.id.silverGrowth);
        silverTime = (TextView) hasViews.internalFindViewById(R.id.silverTime);
        goldPrice = (TextView) hasViews.internalFindViewById(R.id.goldPrice);
        goldGrowth = (TextView) hasViews.internalFindViewById(R.id.goldGrowth);
        goldTime = (TextView) hasViews.internalFindViewById(R.id.goldTime);
        bottomLL = (LinearLayout) hasViews.internalFindViewById(R.id.bottomLL);
        zfbPayLL = (LinearLayout) hasViews.internalFindViewById(R.id.zfbPayLL);
        wechatPayLL = (LinearLayout) hasViews.internalFindViewById(R.id.wechatPayLL);
        payTypeLL = (LinearLayout) hasViews.internalFindViewById(R.id.payTypeLL);
        silverRL = (RelativeLayout) hasViews.internalFindViewById(R.id.silverRL);
        silverCloseRL = (RelativeLayout) hasViews.internalFindViewById(R.id.silverCloseRL);
        goldRL = (RelativeLayout) hasViews.internalFindViewById(R.id.goldRL);
        goldCloseRL = (RelativeLayout) hasViews.internalFindViewById(R.id.goldCloseRL);
        silverImg = (ImageView) hasViews.internalFindViewById(R.id.silverImg);
        goldImg = (ImageView) hasViews.internalFindViewById(R.id.goldImg);
        {
            // A listener is attached only when the view was found, so a layout without this id
            // leaves the click unhandled instead of throwing a NullPointerException.
            View view = leftBack;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivilegeRechargeActivity_.this.leftBack();
                    }

                }
                );
            }
        }
        {
            View view = silverRL;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivilegeRechargeActivity_.this.silverRL();
                    }

                }
                );
            }
        }
        {
            View view = goldRL;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivilegeRechargeActivity_.this.goldRL();
                    }

                }
                );
            }
        }
        {
            // The two payment rows follow the same guarded pattern, each forwarding its tap to the
            // parent method of the same name.
            View view = zfbPayLL;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivilegeRechargeActivity_.this.zfbPayLL();
                    }

                }
                );
            }
        }
        {
            View view = wechatPayLL;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivilegeRechargeActivity_.this.wechatPayLL();
                    }

                }
                );
            }
        }
        {
            View view = bottomLL;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivilegeRechargeActivity_.this.bottomLL();
                    }

                }
                );
            }
        }
        // Called last, after every field is assigned and every listener set, so the parent's
        // init() can rely on the views bound above.
        init();
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // The cast is unchecked: the type is not verified here, so the explicit casts in
        // onViewChanged are where a mismatch surfaces.
        return (T) findViewById(id);
    }

    /**
     * Each factory keeps its launch source; the fragment variants store the fragment so
     * startForResult can deliver the result to that fragment.
     */
    public static PrivilegeRechargeActivity_.IntentBuilder_ intent(Context context) {
        return new PrivilegeRechargeActivity_.IntentBuilder_(context);
    }

    public static PrivilegeRechargeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PrivilegeRechargeActivity_.IntentBuilder_(fragment);
    }

    public static PrivilegeRechargeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PrivilegeRechargeActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PrivilegeRechargeActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; both stay null when the
         * builder was created from a Context.
         */
        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PrivilegeRechargeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), PrivilegeRechargeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PrivilegeRechargeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, framework fragment, an
            // Activity context, and otherwise a plain startActivity that drops requestCode, so a
            // non-Activity context such as an application Context receives no result.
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
            // Returned so the caller can chain further calls; it holds the same context that was
            // used for the launch.
            return new PostActivityStarter(context);
        }

    }

}
