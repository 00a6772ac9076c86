/*
 * Subclass of CommentDetailActivity that binds views and click handlers through the
 * AndroidAnnotations notifier and offers intent builders for starting the screen. onCreate
 * registers this activity on its own notifier and then sets activity_comment_detail. Every
 * setContentView overload fires the notifier, so onViewChanged binds the fields, wires leftBack
 * and commodityInfo to the methods of the same name and finally calls init(). IntentBuilder_
 * records whether it was made from a context, a platform fragment or a support fragment, and
 * startForResult launches from the matching source.
 */
package com.mimefen.lxlife.ui.buy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentDetailActivity_ extends CommentDetailActivity implements HasViews, OnViewChangedListener {

	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This notifier is current only while init_ and the parent onCreate run. The listener
		// registered in init_ stays attached to onViewChangedNotifier_ after the previous notifier
		// is restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Because the layout is set after super.onCreate, the parent's init() runs only through
		// onViewChanged, once the views exist.
		setContentView(R.layout.activity_comment_detail);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after the parent call ensures the new content is in place before lookups run;
		// each overload does the same, so any way of setting content rebinds the views.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// An id missing from the layout leaves its field null; only leftBack and commodityInfo are
		// checked before a listener is set on them.
		leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
		titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
		time = ((TextView) hasViews.internalFindViewById(R.id.time));
		userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
		conetnt = ((TextView) hasViews.internalFindViewById(R.id.conetnt));
		commodityInfo = ((TextView) hasViews.internalFindViewById(R.id.commodityInfo));
		contentET = ((EditText) hasViews.internalFindViewById(R.id.contentET));
		userImg = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg));
		commentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.commentLL));
		if (leftBack != null) {
			leftBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CommentDetailActivity_.this.leftBack();
				}
			});
		}
		if (commodityInfo != null) {
			commodityInfo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CommentDetailActivity_.this.commodityInfo();
				}
			});
		}
		// init() runs after binding, so commentLL is already assigned when the rows are added.
		init();
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public static IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
		return new IntentBuilder_(fragmentSupport);
	}

	/**
	 * Builds an intent aimed at CommentDetailActivity_; each fragment field stays null unless the
	 * matching constructor was used.
	 */
	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		public Fragment fragment_;
		public android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, CommentDetailActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's activity serves as the context, and the fragment itself is kept so a
			// result can be delivered back to it.
			super(fragment.getActivity(), CommentDetailActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), CommentDetailActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// The launch source is chosen in this order: support fragment, then platform fragment,
			// then the context as an Activity. A context that is not an Activity falls back to
			// startActivity, which ignores requestCode and returns no result.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
			} else {
				if (fragment_!= null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}

	}
}
