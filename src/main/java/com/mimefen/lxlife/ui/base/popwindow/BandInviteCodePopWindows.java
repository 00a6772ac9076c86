/*
 * Full-screen, focusable popup showing a message, an optional prompt and two text buttons whose
 * labels come from the caller. The constructor inflates band_invite_code_pop_windows, fills the
 * four texts, and wraps the layout in a ViewFlipper used as the window content. Either button
 * calls its matching OnItemClickListener method, if a listener is set, and then dismisses the
 * popup.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.common.util.helper.CommonUtils;

import com.mimefen.lxlife.R;

public class BandInviteCodePopWindows extends PopupWindow   implements View.OnClickListener {
    public Activity mContext;
    public View mMenuView;
    public ViewFlipper viewfipper;

    public TextView leftTV,rightTV,messageTV,promptTV;


    public BandInviteCodePopWindows(Activity context, String messageStr, String leftStr,String rightStr,String promptStr) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.band_invite_code_pop_windows, null);
        viewfipper = new ViewFlipper(context);
        CommonUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, viewfipper);

        leftTV=(TextView)mMenuView.findViewById(R.id.leftTV);
        rightTV=(TextView)mMenuView.findViewById(R.id.rightTV);
        messageTV=(TextView)mMenuView.findViewById(R.id.messageTV);
        promptTV=(TextView)mMenuView.findViewById(R.id.promptTV);
        messageTV.setText(messageStr);
        leftTV.setText(leftStr);
        rightTV.setText(rightStr);
        promptTV.setText(promptStr);
        // A null or empty prompt hides the prompt view with GONE, so it takes no space; passing ""
        // for example leaves only the message and the two buttons.
        if(promptStr==null||"".equals(promptStr)){
            promptTV.setVisibility(View.GONE);
        }
        leftTV.setOnClickListener(this);
        rightTV.setOnClickListener(this);

        viewfipper.addView(mMenuView);
        setContentView(viewfipper);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);

        CommonUtils.setBackgroundColor(0, this);
    }

    /**
     * left() and right() answer leftTV and rightTV respectively; the popup dismisses itself after
     * either, so the listener need not.
     */
    public interface OnItemClickListener{
        void left();
        void right();
    }

    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, and any other id does nothing.
        switch (v.getId()) {
            case R.id.leftTV:
                if(onItemClickListener!=null){
                    onItemClickListener.left();
                }
                dismiss();
                break;
            case R.id.rightTV:
                if(onItemClickListener!=null){
                    onItemClickListener.right();
                }
                dismiss();
                break;

        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
