/*
 * Subclass that binds AddressModifyActivity to its layout through the org.androidannotations
 * view-notification API. onCreate registers this activity with its own notifier, runs the base
 * onCreate, restores the previous notifier and then sets the layout. Setting the layout triggers
 * onViewChanged, which binds the eight form views, attaches three click handlers and then calls
 * init(). IntentBuilder_ can start the screen from a Context, a platform Fragment or a support
 * Fragment, and routes the result back to whichever one started it.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressModifyActivity_
    extends AddressModifyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance only, so view callbacks from this layout reach this activity and no
     * other.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during onCreate go to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The listener is registered while this instance's notifier is installed; doing it after
        // the restore would attach it to the wrong notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the base class setup is done before the views
        // are bound and init() runs.
        setContentView(R.layout.activity_address_modify);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views by id without knowing the concrete activity type.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every overload notifies after the delegate swaps the content. A second setContentView
        // would rebind all fields and run init() again, reading the intent extras again.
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
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        insureTV = ((TextView) hasViews.internalFindViewById(R.id.insureTV));
        receiptaArea = ((TextView) hasViews.internalFindViewById(R.id.receiptaArea));
        receiptName = ((EditText) hasViews.internalFindViewById(R.id.receiptName));
        receiptTel = ((EditText) hasViews.internalFindViewById(R.id.receiptTel));
        receiptAddress = ((EditText) hasViews.internalFindViewById(R.id.receiptAddress));
        check = ((CheckBox) hasViews.internalFindViewById(R.id.check));
        // Views not found in the layout stay null and get no handler, so a layout without one of
        // these ids still loads.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressModifyActivity_ .this.leftBack();
                }

            }
            );
        }
        // Tapping the area text opens the city picker instead of letting the user type in it.
        if (receiptaArea!= null) {
            receiptaArea.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressModifyActivity_ .this.receiptaArea();
                }

            }
            );
        }
        // The confirm text acts as the submit button and runs the form checks.
        if (insureTV!= null) {
            insureTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressModifyActivity_ .this.insureTV();
                }

            }
            );
        }
        // init() must come after the fields above are set, because in modify mode it writes into
        // titleTV, check and the text fields.
        init();
    }

    public static AddressModifyActivity_.IntentBuilder_ intent(Context context) {
        return new AddressModifyActivity_.IntentBuilder_(context);
    }

    public static AddressModifyActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AddressModifyActivity_.IntentBuilder_(fragment);
    }

    public static AddressModifyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new AddressModifyActivity_.IntentBuilder_(fragmentSupport);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddressModifyActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddressModifyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the context from the fragment, so the fragment must already be attached to an
            // activity.
            super(fragment.getActivity(), AddressModifyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddressModifyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment, then platform fragment, then an Activity context. Only
            // one fragment field is ever set, since each constructor fills at most one.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context has no way to get a result back, so the request code is
                        // ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for follow-up calls on the context after the start.
            return new PostActivityStarter(context);
        }

    }

}
