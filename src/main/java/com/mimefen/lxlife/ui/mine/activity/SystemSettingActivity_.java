/*
 * Connects the system settings layout to the fields and click handlers of SystemSettingActivity,
 * then runs its init(). onCreate makes this instance's notifier the current one just long enough
 * for init_ to register the activity as a listener, then restores the previous notifier. Each
 * setContentView override hands the view to the activity's delegate and then fires
 * onViewChangedNotifier_. That call reaches onViewChanged, which looks up every view by id,
 * attaches click listeners that forward to the parent's same-named methods, and calls init() last.
 * Registration has to happen before setContentView, or nothing would be bound.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views and clicks of SystemSettingActivity, then runs init. MineFragment starts this
 * class.
 */
public final class SystemSettingActivity_ extends SystemSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; setContentView fires it directly, so it still works after
     * onCreate has restored the previous current notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whatever notifier is current, so this one is swapped in
        // first; keeping the old value lets it be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the listener is registered before the parent's onCreate
        // can set any content.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that registrations made later elsewhere do not land on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the fields and ends by calling
        // init().
        setContentView(R.layout.activity_system_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three setContentView forms notify after the view is attached, so any way of setting
     * content triggers binding again, and calling it a second time rebinds the fields and runs
     * init() again.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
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

    /**
     * Lookup that onViewChanged uses through HasViews; it returns the activity's own findViewById
     * with the type the caller expects.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Casts depend on the layout's view types; an id the layout lacks gives null, and the checks
     * below then skip that listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        aboutUsRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.aboutUsRL));
        clearCacheRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.clearCacheRL));
        feedbackRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.feedbackRL));
        problemRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.problemRL));
        customerServiceRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.customerServiceRL));
        securityCenterRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.securityCenterRL));
        versionUpgradeRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.versionUpgradeRL));
        loginOutLL = ((LinearLayout) hasViews.internalFindViewById(R.id.loginOutLL));
        versinNumTV = ((TextView) hasViews.internalFindViewById(R.id.versinNumTV));
        cacheSizeTV = ((TextView) hasViews.internalFindViewById(R.id.cacheSizeTV));
        versionPromptImg = ((ImageView) hasViews.internalFindViewById(R.id.versionPromptImg));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.leftBack();
                }

            }
            );
        }
        if (aboutUsRL!= null) {
            aboutUsRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.aboutUsRL();
                }

            }
            );
        }
        if (clearCacheRL!= null) {
            clearCacheRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.clearCacheRL();
                }

            }
            );
        }
        if (feedbackRL!= null) {
            feedbackRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.feedbackRL();
                }

            }
            );
        }
        if (problemRL!= null) {
            problemRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.problemRL();
                }

            }
            );
        }
        if (customerServiceRL!= null) {
            customerServiceRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.customerServiceRL();
                }

            }
            );
        }
        if (securityCenterRL!= null) {
            securityCenterRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.securityCenterRL();
                }

            }
            );
        }
        if (versionUpgradeRL!= null) {
            versionUpgradeRL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.versionUpgradeRL();
                }

            }
            );
        }
        if (loginOutLL!= null) {
            loginOutLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SystemSettingActivity_.this.loginOutLL();
                }

            }
            );
        }
        // Called only after every field is assigned and every listener set, so init() can use any
        // of them.
        init();
    }
}
