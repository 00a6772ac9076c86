/*
 * Shows a title, a message body and up to two buttons in a themed dialog, running caller-supplied
 * callbacks when either button is pressed. A constructor stores the texts, sizes and callbacks,
 * onCreate inflates the layout, initViews binds and fills the widgets, and btnOnClick wires the
 * buttons. Both buttons close the dialog after their callback. The callback fields are read only
 * at click time, so the setters take effect whenever they are called before a click.
 */
package com.mimefen.lxlife.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.util.LogTools;

public class NewMessageDialog extends Dialog{
    public TextView messageBodyTV;
    public TextView titleHendTV;
    public Button submitBtn;
    public String titleStr = "";
    public String messageBodyStr = "";
    public String submitStr = "";
    public String exitStr = "";
    public Button exit_Btn;
    /**
     * A value of 0 hides the exit button and its divider view1; any other value keeps both
     * visible.
     */
    public int indexSize = 1;
	public int textSize = 0;  //0为默认设置
    public View view1;

    public interface SubmitOnClick{
        void onSubmitOnClick();
    }
    
    public interface Dismiss{
        void dismiss();
    }
    
    public SubmitOnClick submitOnClick;
    public Dismiss dismiss;
    /**
     * The only constructor that takes a Dismiss callback; it sets no exitStr, so with indexSize
     * left at 1 the exit button appears with empty text.
     */
    public NewMessageDialog(Context context, int theme, SubmitOnClick submitOnClick, String titleStr, String messageBodyStr, String submitStr, Dismiss dismiss) {
          super(context, theme);
          this.submitOnClick = submitOnClick;
          this.titleStr = titleStr;
          this.messageBodyStr = messageBodyStr;
          this.submitStr = submitStr;
          this.dismiss = dismiss;
    }

    /**
     * Passing indexSize 0 here gives a single-button dialog; no Dismiss callback is set, so the
     * exit button only closes the dialog.
     */
    public NewMessageDialog(Context context, int theme, SubmitOnClick submitOnClick, String titleStr, String messageBodyStr, String submitStr, String exitStr, int indexSize) {
          super(context, theme);
          this.submitOnClick = submitOnClick;
          this.titleStr = titleStr;
          this.messageBodyStr = messageBodyStr;
          this.submitStr = submitStr;
          this.exitStr = exitStr;
          this.indexSize = indexSize;
    }

    public NewMessageDialog(Context context, int theme, SubmitOnClick submitOnClick, String titleStr, String messageBodyStr, String submitStr, String exitStr, int indexSize,int textSize) {
        super(context, theme);
        this.submitOnClick = submitOnClick;
        this.titleStr = titleStr;
        this.messageBodyStr = messageBodyStr;
        this.submitStr = submitStr;
        this.exitStr = exitStr;
        this.indexSize = indexSize;
        this.textSize = textSize;
  }
    
    /**
     * Leaves indexSize at 1 and textSize at 0, so both buttons show at the layout's default sizes.
     */
    public NewMessageDialog(Context context, int theme, SubmitOnClick submitOnClick, String titleStr, String messageBodyStr, String submitStr, String exitStr) {
          super(context, theme);
          this.submitOnClick = submitOnClick;
          this.titleStr = titleStr;
          this.messageBodyStr = messageBodyStr;
          this.submitStr = submitStr;
          this.exitStr = exitStr;
    }

    @Override
      public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.message_dialog);

          // initViews must follow setContentView, because findViewById finds nothing before the
          // layout exists, and btnOnClick needs the buttons that initViews binds.
          initViews();
          btnOnClick();
      }

    public void btnOnClick(){
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				LogTools.writeTextDetail("btnOnClick:"+messageBodyStr+""+submitBtn.getText());
                if(submitOnClick != null){
                    submitOnClick.onSubmitOnClick();
                }
                // Calls Dialog.dismiss(), not the Dismiss field, so the dialog closes whether or
                // not a submit callback was set.
                dismiss();
            }
        });
        exit_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				LogTools.writeTextDetail("btnOnClick:"+messageBodyStr+""+exit_Btn.getText());
                if(dismiss != null){
                    // The caller's Dismiss callback runs before the dialog closes; the submit
                    // button never invokes it.
                    dismiss.dismiss();
                }
                dismiss();
            }
        });
    }
    public void initViews(){
        messageBodyTV = (TextView) findViewById(R.id.message_body);
        titleHendTV = (TextView) findViewById(R.id.title_hend);
        submitBtn = (Button) findViewById(R.id.submit);
        exit_Btn = (Button) findViewById(R.id.exit_);
        view1 = (View) findViewById(R.id.view1);
        messageBodyTV.setText(messageBodyStr);
        // For example, textSize 14 gives a 14 body with a 15 title and submit button; the exit
        // button keeps its layout size.
        if(0!=textSize){
        	messageBodyTV.setTextSize(textSize);
        	titleHendTV.setTextSize(textSize+1);
        	submitBtn.setTextSize(textSize+1);
        }
        // A null or empty title hides the header row instead of leaving a blank line.
        if(titleStr == null || "".equals(titleStr)){
            titleHendTV.setVisibility(View.GONE);
        }
        titleHendTV.setText(titleStr);
        submitBtn.setText(submitStr);
        exit_Btn.setText(exitStr);
        if(0 == indexSize){
            exit_Btn.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect for the next exit click even after the dialog is showing.
     */
    public void setDismiss(Dismiss dismiss) {
        this.dismiss = dismiss;
    }

    public void setSubmitBtn(SubmitOnClick submitOnClick) {
        this.submitOnClick = submitOnClick;
    }
}
