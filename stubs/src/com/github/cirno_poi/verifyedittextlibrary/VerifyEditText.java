// Replacement for the VerifyEditText code-input widget library, which no registry serves: a working
// LinearLayout holding one EditText (its child 0) that takes up to 6 digits and tells its listener
// the content on every change.
package com.github.cirno_poi.verifyedittextlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerifyEditText extends LinearLayout {

    /** Number of digits in a code. */
    public static final int LENGTH = 6;

    public interface InputCompleteListener {
        void inputComplete(VerifyEditText view, String content);
    }

    private final EditText editText;
    private InputCompleteListener inputCompleteListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new DigitsOnly(), new InputFilter.LengthFilter(LENGTH)});
        editText.setMaxLines(1);
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.5f);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCompleteListener != null) {
                    inputCompleteListener.inputComplete(VerifyEditText.this, getContent());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The digits typed so far (0 to 6 of them). */
    public String getContent() {
        return editText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /** Drops every character that is not an ASCII digit. */
    private static final class DigitsOnly implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char ch = source.charAt(i);
                if (ch >= '0' && ch <= '9') {
                    kept.append(ch);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        }
    }
}
