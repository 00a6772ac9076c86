/*
 * Extends SearchActivity so that its view fields and click handlers are filled in from the
 * activity_search layout through the AndroidAnnotations view-change notifier. It also supplies an
 * intent builder for starting the screen. onCreate registers this activity as a listener while its
 * own notifier is the current one. The later setContentView call then notifies it, and
 * onViewChanged looks up the views, attaches click listeners that call the parent's handler
 * methods and finally calls init(). openSoft is deferred by half a second on the UI thread, and
 * the nested builder decides whether a support fragment, a platform fragment or an activity starts
 * the screen.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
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
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
        extends SearchActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier. The setContentView overloads fire it, so onViewChanged runs only once
     * a layout has been installed.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the views are being registered
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to whichever notifier is current, which is this activity's own after
        // the swap above. If this call came after the restore below, this activity would be
        // registered elsewhere and its views would never be bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so registrations made after this point
        // no longer go to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after super.onCreate has returned. Through the overload below this
        // triggers onViewChanged, so field binding and init() happen here rather than inside the
        // parent's onCreate.
        setContentView(R.layout.activity_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notifying after the delegate has installed the layout lets onViewChanged find the views.
        // Each call to any of the three overloads rebinds every field and runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is the lookup onViewChanged uses. It returns null for an id absent from the current
        // layout, which is why each listener below is null-guarded.
        return this.findViewById(id);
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
    public void openSoft(final int type)
    {
        // Runs the parent's openSoft with the same type on the UI thread 500 ms after this call.
        // The caller returns at once and does not wait for it.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchActivity_.super.openSoft(type);
            }
        }, 500);

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the parent's fields one by one. A view missing from the layout leaves its field
        // null.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        serachRV = ((RecyclerView) hasViews.internalFindViewById(R.id.serachRV));
        recordLL = ((LinearLayout) hasViews.internalFindViewById(R.id.recordLL));
        recordContentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.recordContentLL));
        resultLL = ((LinearLayout) hasViews.internalFindViewById(R.id.resultLL));
        sortHeadLL = ((LinearLayout) hasViews.internalFindViewById(R.id.sortHeadLL));
        moreRecordTV = ((TextView) hasViews.internalFindViewById(R.id.moreRecordTV));
        deleteImg = ((ImageView) hasViews.internalFindViewById(R.id.deleteImg));
        removeAllRecordImg = ((ImageView) hasViews.internalFindViewById(R.id.removeAllRecordImg));
        searchET = ((EditText) hasViews.internalFindViewById(R.id.searchET));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        // These five views are needed only to attach click handlers, so they stay local instead of
        // being kept in fields.
        View view_changeLayoutImg = hasViews.internalFindViewById(R.id.changeLayoutImg);
        View view_growthLL = hasViews.internalFindViewById(R.id.growthLL);
        View view_couponLL = hasViews.internalFindViewById(R.id.couponLL);
        View view_priceSortLL = hasViews.internalFindViewById(R.id.priceSortLL);
        View view_saleSortLL = hasViews.internalFindViewById(R.id.saleSortLL);
        // Each listener forwards to the same-named method of SearchActivity. A view the layout
        // lacks simply gets no handler.
        if (leftBack != null) {
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchActivity_.this.leftBack();
                }
            });
        }
        if (deleteImg != null) {
            deleteImg.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchActivity_.this.deleteImg();
                }
            });
        }

        if (removeAllRecordImg != null) {
            removeAllRecordImg.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchActivity_.this.removeAllRecordImg();
                }
            });
        }
        if (moreRecordTV != null) {
            moreRecordTV.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchActivity_.this.moreRecordTV();
                }
            });
        }
        if (view_changeLayoutImg != null) {
            view_changeLayoutImg.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchActivity_.this.changeLayoutImg();
                }
            });
        }
        if (view_growthLL != null) {
            view_growthLL.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchActivity_.this.growthLL();
                }
            });
        }
        if (view_couponLL != null) {
            view_couponLL.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchActivity_.this.couponLL();
                }
            });
        }
        if (view_priceSortLL != null) {
            view_priceSortLL.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchActivity_.this.priceSortLL();
                }
            });
        }
        if (view_saleSortLL != null) {
            view_saleSortLL.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchActivity_.this.saleSortLL();
                }
            });
        }
        // Called last so that init() can rely on every field and listener above already being set.
        init();
    }

    /**
     * Static entry points. The overload chosen decides which object later starts the activity in
     * startForResult.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * The matching constructor sets at most one of these. Both stay null when the builder is
         * made from a plain Context.
         */
        public android.app.Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity, read at construction time, becomes the builder's
            // context.
            super(fragment.getActivity(), SearchActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            fragmentSupport_ = fragment;
        }
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, so the result
            // arrives in that fragment's onActivityResult. An Activity context starts the screen
            // for a result directly. Any other Context can only start it plainly, so requestCode
            // is dropped and no result comes back.
            if (fragmentSupport_!=null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the same context that was used above.
            return new PostActivityStarter(context);
        }
    }
}
