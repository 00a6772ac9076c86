/*
 * Wraps HomeFragment with AndroidAnnotations view binding: during onCreate the fragment registers
 * itself with its own OnViewChangedNotifier, onCreateView inflates fragment_home, and
 * onViewCreated fires the notifier. That callback, onViewChanged, looks up the home screen's views
 * through internalFindViewById, stores them in the inherited fields and routes each clickable view
 * to the HomeFragment method of the same name. It then calls init(). onDestroyView clears every
 * bound field before the superclass runs. Instances come from builder(), which creates this
 * subclass and attaches the builder's arguments.
 */
package com.mimefen.lxlife.ui.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.MyTabIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_
        extends HomeFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this fragment alone, so notifyViewChanged reaches only the listener registered
     * while this notifier was installed during onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    public HomeFragment_() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // temporarily install this fragment's notifier as the current one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while onViewChangedNotifier_ is installed, so the registration made in init_
        // lands in this fragment's notifier and not in the one that was current before.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier, so registrations made elsewhere afterwards do not go
        // into this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is cleared first, so every call inflates a new fragment_home view instead of
        // reusing one from an earlier onCreateView.
        contentView_ = null;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view and its children here stops the fragment from holding a destroyed view
        // hierarchy while it stays alive, for example on the back stack.
        contentView_ = null;
        topView = null;
        mTabIndicator = null;
        viewPager = null;
        searchLL = null;
        chooseImgLL = null;
        sortHeadLL = null;
        redEnvelopeImg = null;
        checkInImg = null;
        freeOrderImg = null;
        redDot1 = null;
        redDot2 = null;
        TBRedEnvelopeImg = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has set contentView_, so the lookups in onViewChanged search the
        // newly inflated view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers obtain the fragment here rather than through new HomeFragment(), so the binding in
     * this subclass is in place.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_ ();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so a missing view is treated as
        // absent instead of throwing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is looked up in contentView_; an id missing from the layout leaves its field
        // null.
        topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
        mTabIndicator = ((MyTabIndicator) hasViews.internalFindViewById(R.id.mTabIndicator));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        searchLL = ((LinearLayout) hasViews.internalFindViewById(R.id.searchLL));
        chooseImgLL = ((LinearLayout) hasViews.internalFindViewById(R.id.chooseImgLL));
        sortHeadLL = ((LinearLayout) hasViews.internalFindViewById(R.id.sortHeadLL));
        redEnvelopeImg = ((ImageView) hasViews.internalFindViewById(R.id.redEnvelopeImg));
        checkInImg = ((ImageView) hasViews.internalFindViewById(R.id.checkInImg));
        freeOrderImg = ((ImageView) hasViews.internalFindViewById(R.id.freeOrderImg));
        redDot1 = ((ImageView) hasViews.internalFindViewById(R.id.redDot1));
        redDot2 = ((ImageView) hasViews.internalFindViewById(R.id.redDot2));
        TBRedEnvelopeImg = ((ImageView) hasViews.internalFindViewById(R.id.TBRedEnvelopeImg));
        // These five views are only wired for clicks and are not kept in fields, so only their
        // listeners retain them.
        View changeLayoutImgView = hasViews.internalFindViewById(R.id.changeLayoutImg);
        View growthLLView = hasViews.internalFindViewById(R.id.growthLL);
        View couponLLView = hasViews.internalFindViewById(R.id.couponLL);
        View priceSortLLView = hasViews.internalFindViewById(R.id.priceSortLL);
        View saleSortLLView = hasViews.internalFindViewById(R.id.saleSortLL);
        // Each listener is attached only when the view was found, so a layout without one of these
        // ids still binds the rest.
        if (chooseImgLL!= null) {
            chooseImgLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.chooseImgLL();
                }

            });
        }
        if (redEnvelopeImg!= null) {
            redEnvelopeImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.redEnvelopeImg();
                }

            });
        }
        if (searchLL!= null) {
            searchLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.searchLL();
                }

            });
        }
        if (checkInImg!= null) {
            checkInImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.checkInImg();
                }

            });
        }
        if (freeOrderImg!= null) {
            freeOrderImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.freeOrderImg();
                }

            });
        }
        if (changeLayoutImgView != null) {
            changeLayoutImgView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.changeLayoutImg();
                }

            });
        }
        if (growthLLView != null) {
            growthLLView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.growthLL();
                }

            });
        }
        if (couponLLView != null) {
            couponLLView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.couponLL();
                }

            });
        }
        if (priceSortLLView != null) {
            priceSortLLView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.priceSortLL();
                }

            });
        }
        if (saleSortLLView != null) {
            saleSortLLView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.saleSortLL();
                }

            });
        }
        if (TBRedEnvelopeImg!= null) {
            TBRedEnvelopeImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeFragment_.this.TBRedEnvelopeImg();
                }

            });
        }
        // Called last, so HomeFragment.init can rely on every bound field and click listener being
        // set.
        init();
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this fragment to whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, HomeFragment>
    {


        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            // args is the Bundle built up in FragmentBuilder, handed to the fragment as its
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
