/*
 * A themed dialog whose five texts come in through the constructor and are put on the views in
 * onCreate, after the bind_zfb_dialog layout is inflated. The submit button runs the callback
 * first and then closes; the exit button only closes. The fields hold the views and texts that
 * onCreate and the click handlers share.
 */
package com.mimefen.lxlife.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mimefen.lxlife.R;

/**
 * Confirm dialog for an Alipay account or a withdrawal: a title, the account in large text, a
 * prompt line below it, and submit / cancel buttons. Submit runs the callback, both buttons close.
 */
public class BindZFBDialog extends Dialog {
    public TextView titleTV;
    public TextView contentTV;
    public TextView promptTV;
    public Button submitBtn;
    public Button exitBtn;
    /**
     * The constructor overwrites all five; setText shows a null as empty text.
     */
    public String titleStr = "";
    public String contentStr = "";
    public String promptStr = "";
    public String submitStr = "";
    public String exitStr = "";

    public interface SubmitOnClick {
        void onSubmitOnClick();
    }

    /**
     * May be null, in which case submit only closes the dialog.
     */
    public SubmitOnClick submitOnClick;

    public BindZFBDialog(Context context, int theme, SubmitOnClick submitOnClick, String titleStr, String contentStr, String promptStr, String submitStr, String exitStr) {
        super(context, theme);
        this.submitOnClick = submitOnClick;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.promptStr = promptStr;
        this.submitStr = submitStr;
        this.exitStr = exitStr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this inflation, so findViewById and setText must follow it.
        setContentView(R.layout.bind_zfb_dialog);

        titleTV = (TextView) findViewById(R.id.titleTV);
        contentTV = (TextView) findViewById(R.id.contentTV);
        promptTV = (TextView) findViewById(R.id.promptTV);
        submitBtn = (Button) findViewById(R.id.submit);
        exitBtn = (Button) findViewById(R.id.exit_);
        titleTV.setText(titleStr);
        contentTV.setText(contentStr);
        promptTV.setText(promptStr);
        submitBtn.setText(submitStr);
        exitBtn.setText(exitStr);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing while it runs.
                if (submitOnClick != null) {
                    submitOnClick.onSubmitOnClick();
                }
                dismiss();
            }
        });
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
