/*
 * Makes SecurityCenterActivity launchable: it binds the layout's views into the parent's fields,
 * wires five click handlers to the parent's methods, and then calls init. onCreate registers this
 * object as a listener on its own OnViewChangedNotifier. Every setContentView overload forwards to
 * the delegate and then fires that notifier, which calls onViewChanged. IntentBuilder_ starts the
 * screen from a Context or from either kind of Fragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecurityCenterActivity_ extends SecurityCenterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to one instance; only listeners registered while it is swapped in
     * during onCreate receive its view-changed events.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and adds to whichever notifier is current. So
        // this instance's notifier is swapped in around init_ and super.onCreate, and the previous
        // one is restored afterwards, leaving other screens' notifiers untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so views are bound and init runs only
        // after the content exists. Any later setContentView call would rebind the fields and run
        // init again.
        setContentView(R.layout.activity_security_center);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        // Notifying after the delegate has set the content means every lookup in onViewChanged
        // sees the new view tree.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is the lookup onViewChanged reaches through the HasViews interface.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id. The wechat, jingdong and douyin
        // rows and the status texts are stored but get no click handler.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        changeBindPhoneRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.changeBindPhoneRL));
        modifyPassWordRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.modifyPassWordRL));
        taobaoBindRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.taobaoBindRL));
        wechatBindRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.wechatBindRL));
        jingdongRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.jingdongRL));
        douyinRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.douyinRL));
        zhifubaoRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.zhifubaoRL));
        bindPhone = ((TextView) hasViews.internalFindViewById(R.id.bindPhone));
        taobaoStatus = ((TextView) hasViews.internalFindViewById(R.id.taobaoStatus));
        wechatStatus = ((TextView) hasViews.internalFindViewById(R.id.wechatStatus));
        jingdongStatus = ((TextView) hasViews.internalFindViewById(R.id.jingdongStatus));
        douyinStatus = ((TextView) hasViews.internalFindViewById(R.id.douyinStatus));
        zhifubaoStatus = ((TextView) hasViews.internalFindViewById(R.id.zhifubaoStatus));
        // Null checks let the screen run with a layout that lacks a view. Only five views can get
        // listeners: leftBack, changeBindPhoneRL, modifyPassWordRL, zhifubaoRL and taobaoBindRL,
        // each calling the same-named method of SecurityCenterActivity.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecurityCenterActivity_.this.leftBack();
                }

            }
            );
        }
        if (changeBindPhoneRL!= null) {
            changeBindPhoneRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecurityCenterActivity_.this.changeBindPhoneRL();
                }

            }
            );
        }
        if (modifyPassWordRL!= null) {
            modifyPassWordRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecurityCenterActivity_.this.modifyPassWordRL();
                }

            }
            );
        }
        if (zhifubaoRL!= null) {
            zhifubaoRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecurityCenterActivity_.this.zhifubaoRL();
                }

            }
            );
        }
        if (taobaoBindRL!= null) {
            taobaoBindRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecurityCenterActivity_.this.taobaoBindRL();
                }

            }
            );
        }
        // init comes last because it writes to bindPhone and needs the fields above already
        // assigned.
        init();
    }

    /**
     * These entry points build the launch Intent. The Fragment variants remember the fragment so
     * startForResult can route the result back to it.
     */
    public static SecurityCenterActivity_.IntentBuilder_ intent(Context context) {
        return new SecurityCenterActivity_.IntentBuilder_(context);
    }

    public static SecurityCenterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SecurityCenterActivity_.IntentBuilder_(fragment);
    }

    public static SecurityCenterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SecurityCenterActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SecurityCenterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the Context, so the fragment should be attached when
            // the builder is created.
            super(fragment.getActivity(), SecurityCenterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SecurityCenterActivity_.class);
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
