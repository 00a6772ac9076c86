/*
 * Collects feedback text and sends it through FeedbackPresenter on the shared handler. The
 * presenter answers through requestFailed, which only shows the message, or addSuccess, which
 * thanks the user and closes the screen. Fields are bound and init() is called by the `_`
 * subclass, so the presenter exists before any click can reach submitBtn.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.FeedbackPresenter;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.view.mine.FeedbackView;

/**
 * 意见反馈: the typed text is sent as feedbackContent; a sent feedback closes the screen.
 */
public class FeedbackActivity extends NewBaseActivity implements FeedbackView {

    public ImageButton leftBack;
    public EditText contentET;
    public Button submitBtn;
    public FeedbackPresenter feedbackPresenter;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        feedbackPresenter = new FeedbackPresenter(this, handler, this);
    }

    public void leftBack() {
        finish();
    }

    public void submitBtn() {
        // Only text equal to "" is refused here, with a prompt; nothing is sent in that case.
        if ("".equals(getTextStr(contentET))) {
            showShortToast("请输入反馈内容");
            return;
        }
        // The keyboard is closed before the request goes out.
        closeInput();
        MineSendVO sendVO = new MineSendVO();
        // The text is read a second time; it is the same as at the check, because this whole
        // method runs in one click on the main thread.
        sendVO.setFeedbackContent(getTextStr(contentET));
        feedbackPresenter.sendFeedback(sendVO);
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void addSuccess() {
        // The screen closes only after the server has accepted the feedback; after a failure it
        // stays open with the text kept for another try.
        showShortToast("提交成功");
        finish();
    }
}
