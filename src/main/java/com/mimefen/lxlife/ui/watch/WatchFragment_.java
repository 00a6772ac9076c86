/*
 * Subclass that inflates WatchFragment's layout, binds its views and click handler through the
 * androidannotations view API, and then calls init. onCreate registers this fragment on its own
 * OnViewChangedNotifier while super.onCreate runs. onViewCreated fires that notifier, which runs
 * onViewChanged to look up the four views, attach the releaseLL click and call init. onDestroyView
 * drops the view references, and builder() creates instances that carry the builder's arguments.
 */
package com.mimefen.lxlife.ui.watch;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.MyTabIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WatchFragment_ extends WatchFragment
    implements HasViews, OnViewChangedListener {

    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current; onCreate has made that this fragment's own
        // notifier at this point.
        OnViewChangedNotifier.registerOnViewChangedListener(
            this);
    }

    @Override
    public <T extends View>
    T internalFindViewById(int id) {
        // Returns null before inflation and after onDestroyView, because contentView_ is null
        // then.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(
            id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // swap in this fragment's notifier while the super call runs
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run between the two notifier swaps so that registration lands on
        // onViewChangedNotifier_ and not on the previous notifier.
        init_(
            savedInstanceState);
        super.onCreate(
            savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = null;
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            contentView_ = inflater.inflate(
                R.layout.fragment_watch,
                container,
                false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held; the next onCreateView and
        // onViewChanged bind fresh views.
        contentView_ = null;
        topView = null;
        mTabIndicator = null;
        viewPager = null;
        releaseLL = null;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(
            this);
    }

    @Override
    public void onViewChanged(
            HasViews hasViews) {
        // Lookups return null for any id missing from the layout, which is why releaseLL is
        // checked before a listener is set.
        topView = (TextView) hasViews.internalFindViewById(
            R.id.topView);
        mTabIndicator = (MyTabIndicator) hasViews.internalFindViewById(
            R.id.mTabIndicator);
        viewPager = (ViewPager) hasViews.internalFindViewById(
            R.id.viewPager);
        releaseLL = (LinearLayout) hasViews.internalFindViewById(
            R.id.releaseLL);
        if (releaseLL!= null) {
            releaseLL.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view) {
                        releaseLL();
                    }
                });
        }
        // Runs last because init uses topView, viewPager and mTabIndicator, which are assigned
        // just above.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, WatchFragment> {

        @Override
        public WatchFragment build() {
            WatchFragment_ fragment_ =
                new WatchFragment_();
            // Copies the arguments collected by the builder into the new fragment.
            fragment_.setArguments(
                args);
            return fragment_;
        }
    }
}
