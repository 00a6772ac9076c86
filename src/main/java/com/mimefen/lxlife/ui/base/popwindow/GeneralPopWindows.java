/*
 * Full-screen focusable popup with a title, a message and two buttons, built from the
 * general_pop_windows layout wrapped in a ViewFlipper. Tapping either button calls the matching
 * left or right method on the registered listener, if there is one, and then dismisses the popup.
 * Callers register the listener with setOnItemClickListener before the popup is shown.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.R;

public class GeneralPopWindows extends PopupWindow implements View.OnClickListener {

    public Activity mContext;
    public View mMenuView;
    /**
     * Null until setOnItemClickListener is called; onClick checks for null before each use.
     */
    public OnItemClickListener onItemClickListener;
    public ViewFlipper viewfipper;
    public TextView leftTV;
    public TextView rightTV;
    public TextView messageTV;
    public TextView titleTV;

    public GeneralPopWindows(final Activity context,String title,String message,String left,String right) {
        super(context);
        this.mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.general_pop_windows, null);
        viewfipper = new ViewFlipper(context);
        AppUtils.setViewSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, viewfipper);
        leftTV = (TextView) mMenuView.findViewById(R.id.leftTV);
        rightTV = (TextView) mMenuView.findViewById(R.id.rightTV);
        messageTV = (TextView) mMenuView.findViewById(R.id.messageTV);
        titleTV = (TextView) mMenuView.findViewById(R.id.titleTV);

        titleTV.setText(title);
        messageTV.setText(message);
        leftTV.setText(left);
        rightTV.setText(right);

        leftTV.setOnClickListener(this);
        rightTV.setOnClickListener(this);

        // The inflated layout goes into the flipper, and the flipper, not the layout, becomes the
        // popup's content view.
        viewfipper.addView(mMenuView);
        // 设置view
        this.setContentView(viewfipper);
        // 设置显示的大小 宽度
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 高度
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 可获取焦点
        this.setFocusable(true);
        AppUtils.setWindowStyle(0, this);
    }


    /**
     * 设置窗口显示
     *
     * @param parent
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // Only leftTV and rightTV are registered with this listener, so the default branch has
        // nothing to handle.
        switch (v.getId()) {
            case R.id.leftTV:
                if (null != onItemClickListener) {
                    onItemClickListener.left();
                }
                // The popup is dismissed even with no listener, so either button always closes it.
                dismiss();
                break;
            case R.id.rightTV:
                if (null != onItemClickListener) {
                    onItemClickListener.right();
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * 监听窗口里item
     *
     */
    public interface OnItemClickListener {

        /**
         * Called when leftTV is tapped, before the popup is dismissed; right works the same way
         * for rightTV.
         */
        void left();

        void right();
    }

    /**
     * Replaces any earlier listener; with null, the buttons only dismiss the popup.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
