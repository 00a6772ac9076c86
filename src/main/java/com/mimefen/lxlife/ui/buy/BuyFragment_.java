/*
 * Subclass of BuyFragment that uses the AndroidAnnotations notifier to inflate fragment_buy, bind
 * its views into the parent's fields, attach click handlers and then run init(). onCreate
 * registers this fragment on its own notifier, and onCreateView inflates the layout. onViewCreated
 * then fires the notifier, which calls onViewChanged with this fragment as the view source.
 * onDestroyView drops the bound references, and instances come from builder(), which passes the
 * builder's arguments to the new fragment.
 */
package com.mimefen.lxlife.ui.buy;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.MyTabIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyFragment_ extends BuyFragment implements HasViews, OnViewChangedListener {

	/**
	 * Root of the inflated layout. It is null before onCreateView and after onDestroyView, which
	 * is the case internalFindViewById checks for.
	 */
	public View contentView_;

	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		if (contentView_ == null) {
			return null;
		}
		return (T) contentView_.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this fragment's notifier the current one so that the registration in init_ lands
		// on it, then restores the previous notifier once the parent onCreate has run.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = null;
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_buy, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Nulling the view fields after the parent has torn down its view keeps the fragment from
		// holding the old view tree; onViewChanged fills them again on the next view creation.
		super.onDestroyView();
		contentView_ = null;
		topView = null;
		myTabIndicator = null;
		viewPager = null;
		searchLL = null;
		chooseImgLL = null;
		sortHeadLL = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Every lookup goes through internalFindViewById, so a field stays null when its id is
		// absent from fragment_buy.
		topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
		myTabIndicator = ((MyTabIndicator) hasViews.internalFindViewById(R.id.myTabIndicator));
		viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
		searchLL = ((LinearLayout) hasViews.internalFindViewById(R.id.searchLL));
		chooseImgLL = ((LinearLayout) hasViews.internalFindViewById(R.id.chooseImgLL));
		sortHeadLL = ((LinearLayout) hasViews.internalFindViewById(R.id.sortHeadLL));
		// These five views are needed only for their click listeners, so they stay local instead
		// of being stored in fields.
		View view_changeLayoutImg = hasViews.internalFindViewById(R.id.changeLayoutImg);
		View view_growthLL = hasViews.internalFindViewById(R.id.growthLL);
		View view_couponLL = hasViews.internalFindViewById(R.id.couponLL);
		View view_priceSortLL = hasViews.internalFindViewById(R.id.priceSortLL);
		View view_saleSortLL = hasViews.internalFindViewById(R.id.saleSortLL);
		if (view_changeLayoutImg != null) {
			view_changeLayoutImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					BuyFragment_.this.changeLayoutImg();
				}
			});
		}
		if (view_growthLL != null) {
			view_growthLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					BuyFragment_.this.growthLL();
				}
			});
		}
		if (view_couponLL != null) {
			view_couponLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					BuyFragment_.this.couponLL();
				}
			});
		}
		if (view_priceSortLL != null) {
			view_priceSortLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					BuyFragment_.this.priceSortLL();
				}
			});
		}
		if (view_saleSortLL != null) {
			view_saleSortLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					BuyFragment_.this.saleSortLL();
				}
			});
		}
		if (searchLL != null) {
			searchLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					BuyFragment_.this.searchLL();
				}
			});
		}
		if (chooseImgLL != null) {
			chooseImgLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					BuyFragment_.this.chooseImgLL();
				}
			});
		}
		// init() runs last, after every field is bound and every listener is attached, so it can
		// use the views.
		init();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Fires the notifier registered in onCreate, which leads to onViewChanged; this happens
		// after onCreateView has set contentView_, so the lookups find the inflated views.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BuyFragment> {


		@Override
		public BuyFragment build() {
			// Builds the subclass rather than BuyFragment itself, so the binding above takes
			// effect, and hands it the arguments gathered by the builder.
			BuyFragment_ fragment_ = new BuyFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
