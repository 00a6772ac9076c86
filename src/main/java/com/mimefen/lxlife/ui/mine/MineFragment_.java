/*
 * Builds the "mine" screen on top of MineFragment: it inflates the fragment_mine layout, and once
 * the view exists it looks up the widgets by id into the parent's fields, attaches click and
 * checked-change listeners that forward to the parent methods of the same names, and then calls
 * init(). Control runs through onCreate, which registers this object with its own
 * OnViewChangedNotifier, then onCreateView, which fills contentView_, then onViewCreated, which
 * fires the notifier and so reaches onViewChanged. internalFindViewById reads contentView_, so
 * lookups only find widgets between onCreateView and onDestroyView, and onDestroyView clears every
 * reference again. Instances come from builder(), whose build() attaches the argument bundle.
 */
package com.mimefen.lxlife.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineFragment_ extends MineFragment implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * while it is null internalFindViewById returns null for any id.
     */
    public View contentView_;

    /**
     * Each fragment has its own notifier. onCreate makes it the current notifier so that init_
     * registers this fragment on it, and onViewCreated fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each call returns a fresh builder, and its build() yields a MineFragment_ carrying the
     * arguments the builder collected.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // The static call registers with whichever notifier is current at that moment, so onCreate
        // must swap in onViewChangedNotifier_ before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * 查找内部id的view
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Reads the root once. A null root (no view created yet, or already destroyed) yields null
        // rather than throwing. The cast to T is unchecked, so assigning the result to the wrong
        // widget type fails with ClassCastException at the caller's assignment, not here.
        View view = this.contentView_;
        if (view == null) {
            return null;
        } else {
            return (T) view.findViewById(id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, and keeping it lets the last step put
        // it back. Between the two calls, registration lands on this fragment's own notifier and
        // not on another's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the displaced notifier leaves any enclosing registration in progress untouched
        // once this fragment's setup is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Clearing first means the check below always passes, so each call inflates a fresh
        // hierarchy instead of reusing one from an earlier view lifecycle.
        this.contentView_ = null;
        if (contentView_ == null) {
            // attachToRoot is false, so viewGroup only supplies layout parameters. The fragment
            // machinery attaches the returned view itself.
            contentView_ = layoutInflater.inflate(R.layout.fragment_mine, viewGroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The fragment manager checks that the super call happened, and throws if it did not.
        super.onDestroyView();
        // Dropping every view reference lets the old hierarchy be garbage-collected while the
        // fragment instance lives on, for example on the back stack. onViewChanged assigns them
        // again when a new view is created, so a field added there should also be cleared here.
        contentView_ = null;
        topView = null;
        noticeBtn = null;
        settingBtn = null;
        noticeDot = null;
        incomeRB = null;
        dailyRB = null;
        incomeLL = null;
        warehouseLL = null;
        growthForceLL = null;
        boostLL = null;
        inviteLL = null;
        newcomerExclusiveLL = null;
        attentionLL = null;
        freeLL = null;
        myShopLL = null;
        dailyLL = null;
        friendLL = null;
        broadcasLL = null;
        myCollectionLL = null;
        myCommentLL = null;
        myOrderLL = null;
        myMemberLL = null;
        shopOrderLL = null;
        userImg = null;
        userName = null;
        inviteCode = null;
        totalIncome = null;
        currentPower = null;
        upgradeInviteCode = null;
        copyLL = null;
        upgradeLL = null;
        myInfoLL = null;
        notLoginnLL = null;
        touristLL = null;
        userInfoRL = null;
        VIPImg = null;
        shopOrderView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so an id that is absent from
        // fragment_mine leaves its field null.
        topView = hasViews.internalFindViewById(R.id.topView);
        noticeBtn = hasViews.internalFindViewById(R.id.noticeBtn);
        settingBtn = hasViews.internalFindViewById(R.id.settingBtn);
        noticeDot = hasViews.internalFindViewById(R.id.noticeDot);
        incomeRB = hasViews.internalFindViewById(R.id.incomeRB);
        dailyRB = hasViews.internalFindViewById(R.id.dailyRB);
        incomeLL = hasViews.internalFindViewById(R.id.incomeLL);
        warehouseLL = hasViews.internalFindViewById(R.id.warehouseLL);
        growthForceLL = hasViews.internalFindViewById(R.id.growthForceLL);
        boostLL = hasViews.internalFindViewById(R.id.boostLL);
        inviteLL = hasViews.internalFindViewById(R.id.inviteLL);
        newcomerExclusiveLL = hasViews.internalFindViewById(R.id.newcomerExclusiveLL);
        attentionLL = hasViews.internalFindViewById(R.id.attentionLL);
        freeLL = hasViews.internalFindViewById(R.id.freeLL);
        myShopLL = hasViews.internalFindViewById(R.id.myShopLL);
        dailyLL = hasViews.internalFindViewById(R.id.dailyLL);
        friendLL = hasViews.internalFindViewById(R.id.friendLL);
        broadcasLL = hasViews.internalFindViewById(R.id.broadcasLL);
        myCollectionLL = hasViews.internalFindViewById(R.id.myCollectionLL);
        myCommentLL = hasViews.internalFindViewById(R.id.myCommentLL);
        myOrderLL = hasViews.internalFindViewById(R.id.myOrderLL);
        myMemberLL = hasViews.internalFindViewById(R.id.myMemberLL);
        shopOrderLL = hasViews.internalFindViewById(R.id.shopOrderLL);
        userImg = hasViews.internalFindViewById(R.id.userImg);
        userName = hasViews.internalFindViewById(R.id.userName);
        inviteCode = hasViews.internalFindViewById(R.id.inviteCode);
        totalIncome = hasViews.internalFindViewById(R.id.totalIncome);
        currentPower = hasViews.internalFindViewById(R.id.currentPower);
        upgradeInviteCode = hasViews.internalFindViewById(R.id.upgradeInviteCode);
        copyLL = hasViews.internalFindViewById(R.id.copyLL);
        upgradeLL = hasViews.internalFindViewById(R.id.upgradeLL);
        myInfoLL = hasViews.internalFindViewById(R.id.myInfoLL);
        notLoginnLL = hasViews.internalFindViewById(R.id.notLoginnLL);
        touristLL = hasViews.internalFindViewById(R.id.touristLL);
        userInfoRL = hasViews.internalFindViewById(R.id.userInfoRL);
        VIPImg = hasViews.internalFindViewById(R.id.VIPImg);
        shopOrderView = hasViews.internalFindViewById(R.id.shopOrderView);
        // The null guards skip wiring for any widget the layout lacks instead of throwing
        // NullPointerException. The matching parent handler then never fires.
        if (copyLL != null) {
            copyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyLL();
                }
            });
        }
        if (noticeBtn != null) {
            noticeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeBtn();
                }
            });
        }
        if (settingBtn != null) {
            settingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingBtn();
                }
            });
        }
        if (warehouseLL != null) {
            warehouseLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    warehouseLL();
                }
            });
        }
        if (growthForceLL != null) {
            growthForceLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    growthForceLL();
                }
            });
        }
        if (boostLL != null) {
            boostLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boostLL();
                }
            });
        }
        if (freeLL != null) {
            freeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    freeLL();
                }
            });
        }
        if (inviteLL != null) {
            inviteLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inviteLL();
                }
            });
        }
        if (newcomerExclusiveLL != null) {
            newcomerExclusiveLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    newcomerExclusiveLL();
                }
            });
        }
        if (attentionLL != null) {
            attentionLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attentionLL();
                }
            });
        }
        if (friendLL != null) {
            friendLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    friendLL();
                }
            });
        }
        if (broadcasLL != null) {
            broadcasLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    broadcasLL();
                }
            });
        }
        if (myCollectionLL != null) {
            myCollectionLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myCollectionLL();
                }
            });
        }
        if (myCommentLL != null) {
            myCommentLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myCommentLL();
                }
            });
        }
        if (myOrderLL != null) {
            myOrderLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myOrderLL();
                }
            });
        }
        if (myMemberLL != null) {
            myMemberLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myMemberLL();
                }
            });
        }
        if (myShopLL != null) {
            myShopLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myShopLL();
                }
            });
        }
        if (shopOrderLL != null) {
            shopOrderLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopOrderLL();
                }
            });
        }
        if (userImg != null) {
            userImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userImg();
                }
            });
        }
        if (upgradeLL != null) {
            upgradeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    upgradeLL();
                }
            });
        }
        // Checked-change listeners fire on both checking and unchecking, with the new state in b.
        // The callback's view is the one the listener was set on, so the cast to RadioButton holds
        // as long as incomeRB is a RadioButton.
        if (incomeRB != null) {
            incomeRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    incomeRB((RadioButton) compoundButton, b);
                }
            });
        }
        // Same wiring as incomeRB. In a shared radio group, one switch fires both listeners, once
        // with true and once with false.
        if (dailyRB != null) {
            dailyRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    dailyRB((RadioButton) compoundButton, b);
                }
            });
        }
        // init() runs last, so it can rely on every field above being assigned (or null for
        // missing ids) and every listener being in place.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Firing the notifier calls onViewChanged on each registered listener, this fragment
        // included. It runs here, after onCreateView has returned and set contentView_, so the
        // lookups find the inflated widgets.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MineFragment> {

        @Override
        public MineFragment build() {
            // Constructs the subclass so the lookups and listeners above are in place, while
            // callers receive it typed as MineFragment.
            MineFragment_ fragment = new MineFragment_();
            // args is the bundle the builder accumulated. Setting it here means it is in place
            // before the fragment is added to any manager.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
