/*
 * Shows a full-screen, focusable share sheet built from share_pop_windows inside a ViewFlipper,
 * and reports which option was tapped as a string code. The constructor inflates the layout, makes
 * this popup the click listener of every option and hides some options depending on the share
 * type. onClick passes the matching code to the registered OnItemClickListener, if one is set, and
 * then dismisses the popup. The cancel option only dismisses.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.R;

public class SharePopWindows extends PopupWindow implements View.OnClickListener {
    public View mMenuView;
    public Activity mContext;
    public LinearLayout ll;
    public LinearLayout cancelLL;
    public LinearLayout saveLL;
    public LinearLayout copyLL;
    public LinearLayout QQFriednLL;
    public LinearLayout QzoneLL;
    public LinearLayout WXFriendLL;
    public LinearLayout WXCircleLL;
    public LinearLayout LXFriendLL;
    public ViewFlipper viewfipper;

    /**
     * With "invite" LXFriendLL is hidden, and with "shopShare" LXFriendLL and copyLL are both
     * hidden. Any other value, null included, shows every option, because equals is called on the
     * literal.
     */
    public String shareType;

    public SharePopWindows(Activity context, String type) {
        super(context);
        mContext = context;
        shareType = type;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.share_pop_windows, null);
        // The inflated menu becomes the flipper's only child, and the flipper becomes the popup's
        // content.
        viewfipper = new ViewFlipper(mContext);
        AppUtils.setViewSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, viewfipper);

        cancelLL = (LinearLayout) mMenuView.findViewById(R.id.cancelLL);
        cancelLL.setOnClickListener(this);
        saveLL = (LinearLayout) mMenuView.findViewById(R.id.saveLL);
        saveLL.setOnClickListener(this);
        copyLL = (LinearLayout) mMenuView.findViewById(R.id.copyLL);
        copyLL.setOnClickListener(this);
        QQFriednLL = (LinearLayout) mMenuView.findViewById(R.id.QQFriednLL);
        QQFriednLL.setOnClickListener(this);
        QzoneLL = (LinearLayout) mMenuView.findViewById(R.id.QzoneLL);
        QzoneLL.setOnClickListener(this);
        WXFriendLL = (LinearLayout) mMenuView.findViewById(R.id.WXFriendLL);
        WXFriendLL.setOnClickListener(this);
        WXCircleLL = (LinearLayout) mMenuView.findViewById(R.id.WXCircleLL);
        WXCircleLL.setOnClickListener(this);
        LXFriendLL = (LinearLayout) mMenuView.findViewById(R.id.LXFriendLL);
        LXFriendLL.setOnClickListener(this);

        // Hidden options keep their click listeners, but they cannot be tapped while GONE.
        if ("invite".equals(shareType)) {
            LXFriendLL.setVisibility(View.GONE);
        } else if ("shopShare".equals(shareType)) {
            LXFriendLL.setVisibility(View.GONE);
            copyLL.setVisibility(View.GONE);
        }

        viewfipper.addView(mMenuView);
        setContentView(viewfipper);
        // Match-parent width and height make the popup cover the whole window it is shown over.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take input focus away from the activity beneath it.
        setFocusable(true);
        AppUtils.setWindowStyle(0, this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // Codes sent: saveLL "7", copyLL "6", LXFriendLL "1", WXCircleLL "2", WXFriendLL "3",
        // QzoneLL "4", QQFriednLL "5". The listener is called before dismiss. A click from any
        // other view id does nothing.
        switch (v.getId()) {
            case R.id.cancelLL:
                dismiss();
                break;
            case R.id.saveLL:
                if (onItemClickListener != null) {
                    onItemClickListener.type("7");
                }
                dismiss();
                break;
            case R.id.copyLL:
                if (onItemClickListener != null) {
                    onItemClickListener.type("6");
                }
                dismiss();
                break;
            case R.id.LXFriendLL:
                if (onItemClickListener != null) {
                    onItemClickListener.type("1");
                }
                dismiss();
                break;
            case R.id.WXCircleLL:
                if (onItemClickListener != null) {
                    onItemClickListener.type("2");
                }
                dismiss();
                break;
            case R.id.WXFriendLL:
                if (onItemClickListener != null) {
                    onItemClickListener.type("3");
                }
                dismiss();
                break;
            case R.id.QzoneLL:
                if (onItemClickListener != null) {
                    onItemClickListener.type("4");
                }
                dismiss();
                break;
            case R.id.QQFriednLL:
                if (onItemClickListener != null) {
                    onItemClickListener.type("5");
                }
                dismiss();
                break;
        }
    }

    public interface OnItemClickListener {
        void type(String type);
    }

    /**
     * Read at click time, so it can be set after construction. If it is left null, option taps
     * just close the popup.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
