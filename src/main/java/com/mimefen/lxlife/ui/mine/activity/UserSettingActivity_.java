/*
 * Makes UserSettingActivity runnable through the AndroidAnnotations view API. It inflates
 * activity_user_setting, looks up each public view field by id, binds click listeners to the
 * parent's same-named handler methods, and only then calls init(). The hand-off runs from onCreate
 * to setContentView, then to onViewChangedNotifier_ and onViewChanged, so init() and its getInfo
 * request always see bound views. The nested IntentBuilder_ builds an Intent for this class and
 * starts it from an Activity, a platform Fragment or a support Fragment.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserSettingActivity_
extends UserSettingActivity
implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the setContentView overrides fire it, and this activity is its
     * registered listener.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one while the parent's onCreate runs, so
        // init_ registers this activity with it and not with another screen's notifier; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored and triggers onViewChanged through this class's
        // setContentView override.
        setContentView(R.layout.activity_user_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each setContentView overload notifies only after the layout is set, so every lookup in
        // onViewChanged runs against the new content; a second call would bind the views and run
        // init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById casts to the field's type, so a layout view of another type fails
        // with ClassCastException here, and a missing id leaves the field null.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        saveBtn = ((Button) hasViews.internalFindViewById(R.id.saveBtn));
        userImgRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.userImgRL));
        userNameRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.userNameRL));
        wechatRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.wechatRL));
        addressRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.addressRL));
        bindCodeRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.bindCodeRL));
        actualNameRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.actualNameRL));
        IDCardRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.IDCardRL));
        userImg = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg));
        userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
        wechatNo = ((TextView) hasViews.internalFindViewById(R.id.wechatNo));
        address = ((TextView) hasViews.internalFindViewById(R.id.address));
        statusTV = ((TextView) hasViews.internalFindViewById(R.id.statusTV));
        bindStatus = ((TextView) hasViews.internalFindViewById(R.id.bindStatus));
        actualName = ((TextView) hasViews.internalFindViewById(R.id.actualName));
        IDCardNo = ((TextView) hasViews.internalFindViewById(R.id.IDCardNo));
        womenRB = ((RadioButton) hasViews.internalFindViewById(R.id.womenRB));
        menRB = ((RadioButton) hasViews.internalFindViewById(R.id.menRB));
        chooseRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.chooseRL));
        ll = ((LinearLayout) hasViews.internalFindViewById(R.id.ll));
        albumTV = ((TextView) hasViews.internalFindViewById(R.id.albumTV));
        cancelTV = ((TextView) hasViews.internalFindViewById(R.id.cancelTV));
        {
            View view = leftBack;
            // A view absent from the layout is skipped rather than failing, and its handler never
            // fires. Each block below follows this pattern: a tap calls the parent handler of the
            // same name.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.leftBack();
                    }

                }
                );
            }
        }
        {
            View view = userImgRL;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.userImgRL();
                    }

                }
                );
            }
        }
        {
            View view = ll;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.ll();
                    }

                }
                );
            }
        }
        {
            View view = albumTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.albumTV();
                    }

                }
                );
            }
        }
        {
            View view = cancelTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.cancelTV();
                    }

                }
                );
            }
        }
        {
            View view = userNameRL;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.userNameRL();
                    }

                }
                );
            }
        }
        {
            View view = addressRL;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.addressRL();
                    }

                }
                );
            }
        }
        {
            View view = bindCodeRL;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.bindCodeRL();
                    }

                }
                );
            }
        }
        {
            View view = actualNameRL;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.actualNameRL();
                    }

                }
                );
            }
        }
        {
            View view = IDCardRL;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.IDCardRL();
                    }

                }
                );
            }
        }
        {
            View view = saveBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserSettingActivity_.this.saveBtn();
                    }

                }
                );
            }
        }
        // init() runs last so that presenter callbacks such as selectSuccess find every view field
        // assigned.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast: the type of the caller's assignment decides what is checked.
        return ((T) findViewById(id));
    }

    /**
     * Starts from a plain Context; startForResult uses ActivityCompat only if that context is an
     * Activity.
     */
    public static UserSettingActivity_.IntentBuilder_ intent(Context context) {
        return new UserSettingActivity_.IntentBuilder_(context);
    }

    /**
     * Keeps the support fragment so that a result started from it is delivered to that fragment.
     */
    public static UserSettingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new UserSettingActivity_.IntentBuilder_(supportFragment);
    }

    public static UserSettingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UserSettingActivity_.IntentBuilder_(fragment);
    }

    /**
     * Builds an Intent for this screen; the fragment fields record where the request is started
     * from, so the result returns there.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<UserSettingActivity_.IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UserSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Intent uses the fragment's host activity as its context, while fragment_ keeps
            // the fragment so the result reaches its onActivityResult.
            super(fragment.getActivity(), UserSettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is support fragment, then platform fragment, then an Activity context; a
            // plain Context falls back to startActivity, which ignores requestCode and returns no
            // result.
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
            // Wraps the same context for any step the caller chains after the start.
            return new PostActivityStarter(context);
        }

    }

}
