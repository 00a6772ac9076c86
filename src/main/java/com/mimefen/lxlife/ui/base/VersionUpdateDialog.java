/*
 * Shows a dialog with a message and either one or two buttons, built from the
 * version_update_dialog layout. The constructor only stores the message, the button count and the
 * submit callback. onCreate then inflates the layout, binds and fills the views, and wires the
 * buttons, in that order. Pressing submit runs the SubmitOnClick callback, pressing exit runs the
 * optional Dismiss hook, and both then close the dialog.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mimefen.lxlife.R;

/**
 * 通用对话框
 */
public class VersionUpdateDialog extends Dialog {

    public Button submitBtn;
    public Button exit_Btn;

    public TextView messageBodyTV;
    public SubmitOnClick submitOnClick;
    public String messageBodyStr = "";
    /**
     * Button count: 1 hides the exit button and its divider view, and any other value keeps both
     * visible.
     */
    public int indexSize = 0;

    public View view1;
    //显示的1个按钮还是两个
    public VersionUpdateDialog(Context context, int themeResId, SubmitOnClick submitOnClick, String mTitleStr, int indexSize) {
        super(context, themeResId);
        this.submitOnClick = submitOnClick;
        this.messageBodyStr = mTitleStr;
        this.indexSize = indexSize;
    }

    /**
     * Must run after initViews, because both buttons are null until they are looked up there.
     */
    public void btnOnClick() {
        //确定按钮
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitOnClick != null) {
                    submitOnClick.onSubmitOnClick();
                }
                dismiss();
            }
        });
        exit_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismiss != null) {
                    dismiss.dismiss();
                }
                dismiss();
            }
        });
    }

    public void initViews() {
        messageBodyTV = (TextView) findViewById(R.id.message_body);
        submitBtn = (Button) findViewById(R.id.submit);//确定
        exit_Btn = (Button) findViewById(R.id.exit_);
        view1 = findViewById(R.id.view1);
        messageBodyTV.setText(messageBodyStr);
        if (indexSize == 1) {
            exit_Btn.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_update_dialog);
        initViews();
        btnOnClick();
    }

    /**
     * 按钮事件
     */
    public interface SubmitOnClick {
        void onSubmitOnClick();
    }


    /**
     * Optional hook that the exit button runs just before the dialog closes; the submit button
     * does not call it.
     */
    public Dismiss dismiss;

    /**
     * 取消前事件
     */
    public interface Dismiss {
        void dismiss();
    }

    public void setDismiss(Dismiss dismiss) {
        this.dismiss = dismiss;
    }
}
