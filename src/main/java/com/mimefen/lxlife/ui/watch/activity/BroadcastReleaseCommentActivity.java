/*
 * Lets the user write a comment on one broadcast and send it. The broadcast id comes from the
 * "BroadcastId" intent extra, and the screen closes at once if it is absent. Pressing release
 * builds a BroadcastDetailSendVO and hands it to the presenter. The presenter then calls back
 * either addCommentSuccess or requestFailed. On success the activity records a per-user
 * first-comment flag in shared preferences and returns the comment text to its caller with
 * RESULT_OK.
 */
package com.mimefen.lxlife.ui.watch.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.watch.BroadcastReleaseCommentPresenter;
import com.mimefen.lxlife.ui.home.activity.ReputationBroadcastDetailActivity_;
import com.mimefen.lxlife.ui.home.vo.BroadcastDetailSendVO;
import com.mimefen.lxlife.view.watch.BroadcastReleaseCommentView;
import com.umeng.analytics.MobclickAgent;

/**
 * @Describe TODO(发布评论)
 */
public class BroadcastReleaseCommentActivity extends NewBaseActivity implements BroadcastReleaseCommentView {
    public ImageButton leftBack;
    public TextView releaseTV;
    public TextView contentNum;
    public EditText contentET;

    public BroadcastReleaseCommentPresenter broadcastReleaseCommentPresenter;
    public SharedPreferencesUtil sp;

    /**
     * -1 marks "no id"; it is also the default passed to getLongExtra, so a missing extra and an
     * explicit -1 are handled the same way.
     */
    public long broadcastId = -1;

    @Override
    public void init() {
        setWindowStatusBarColor(this, R.color.white);
        sp = new SharedPreferencesUtil(this);
        broadcastReleaseCommentPresenter = new BroadcastReleaseCommentPresenter(this, handler, this);
        broadcastId = getIntent().getLongExtra("BroadcastId", -1);
        if (-1 == broadcastId) {
            showShortToast("参数异常");
            finish();
            // Returning here skips initView, so the text watcher is never attached on a screen
            // that is already finishing.
            return;
        }
        initView();
    }

    /**
     * @Describe TODO(初始化view)
     */
    private void initView() {
        contentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and only updates the counter label, for example 12
                // characters typed gives "12/50".
                contentNum.setText(s.length() + "/50");
            }
        });
    }

    public void leftBack() {
        closeInput();
        finish();
    }

    public void releaseTV() {
        if ("".equals(getTextStr(contentET))) {
            showShortToast("请输入评论内容");
        } else {
            BroadcastDetailSendVO vo = new BroadcastDetailSendVO();
            vo.setBroadcastId(broadcastId);
            vo.setComment(getTextStr(contentET));
            // The preference key is the stored userId value followed by "first_comment_broadcast".
            // While nothing is stored under that key for the user, the comment is sent as a first
            // comment. The key is written only in addCommentSuccess, once the server answers true.
            if ("".equals(replaceStrNULL(sp.getAttribute(sp.getAttribute("userId") + "first_comment_broadcast")))) {
                vo.setFirst(true);
            } else {
                vo.setFirst(false);
            }
            broadcastReleaseCommentPresenter.addComment(vo);
            // The analytics event is sent as soon as the request is dispatched, before its outcome
            // is known.
            MobclickAgent.onEvent(this, "32");
        }
    }

    @Override
    public void addCommentSuccess(Boolean data) {
        closeInput();
        // A null or false answer skips the flag and the toast, but the screen still closes with a
        // result.
        if (data != null) {
            if (data) {
                sp.addAttribute(sp.getAttribute("userId") + "first_comment_broadcast", "N");
                showShortToast("首次广播评论,生长力+5");
            }
        }
        // setResult only hands this intent back to the caller's onActivityResult, so its component
        // class launches nothing; the "comment" extra is what the caller reads.
        Intent intent = new Intent(this, ReputationBroadcastDetailActivity_.class);
        intent.putExtra("comment", getTextStr(contentET));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void requestFailed(String content) {
        // On failure the screen stays open with the typed text intact, so the user can press
        // release again.
        showShortToast(content);
    }
}
