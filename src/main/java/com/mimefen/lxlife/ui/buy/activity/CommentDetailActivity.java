/*
 * Shows a comment detail screen: init() sets a transparent status bar over white and then fills
 * commentLL with ten rows inflated from comment_detail_item.
 */
package com.mimefen.lxlife.ui.buy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.view.CircleImageView;

public class CommentDetailActivity extends NewBaseActivity {
	public CircleImageView userImg;
	public TextView conetnt,titleTV,time,userName;
	public TextView commodityInfo;
	public ImageButton leftBack;
	public LinearLayout commentLL;
	public EditText contentET;


	public void commodityInfo(){

	}
	public void leftBack(){
		finish();
	}
	@Override
	public void init() {
		setStatusBarFullTransparent(R.color.white);
		initCommentLL();
	}

	private void initCommentLL() {
		// Clearing first means a second call replaces the rows instead of appending another ten.
		commentLL.removeAllViews();
		for(int i=0;i<10;i++){
			// Inflating with a null parent means the item root's XML layout params are not
			// applied; each row takes the defaults of commentLL when it is added.
			View view =  LayoutInflater.from(this).inflate(R.layout.comment_detail_item,null);
			CircleImageView commentImg = (CircleImageView)view.findViewById(R.id.commentImg);
			TextView commentTime = (TextView)view.findViewById(R.id.commentTime);
			TextView commentName = (TextView)view.findViewById(R.id.commentName);
			TextView commentConetnt = (TextView)view.findViewById(R.id.commentConetnt);

			commentLL.addView(view);
		}
	}
}
