/*
 * Shows why a submitted task was rejected, with the task's name, its reward amount and the
 * remaining hours, and lets the user submit the task again. The task arrives as a serialized
 * MyBoostDataVO extra, and init fills the views from it. submitAgainBtn passes the same object on
 * to TaskSubmitActivity_ under request code 2, and this screen relays that screen's result to its
 * own caller.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;

public class TaskReviewFailActivity extends NewBaseActivity {

    public ImageButton leftBack;

    public TextView reasonTV;

    public TextView taskName;

    public TextView growthNum;
    public TextView remainingTime;
    public Button submitAgainBtn;

    /**
     * Task passed in through the MyBoostDataVO extra; it is read in init and reused as the extra
     * for the resubmit screen.
     */
    public MyBoostDataVO mbdvo;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        mbdvo = (MyBoostDataVO) getIntent().getSerializableExtra("MyBoostDataVO");
        // Without a task id there is nothing to show or resubmit, so the screen closes before any
        // view is filled.
        if (mbdvo.getTaskId() == null) {
            showShortToast("");
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        reasonTV.setText(replaceStrNULL(mbdvo.getRemark()));
        taskName.setText(replaceStrNULL(mbdvo.getTaskName()));
        // A missing power type is set to type 2 with power 0, so the reward shows 0 and
        // getPowerType can be unboxed in the comparison below.
        if(mbdvo.getPowerType() == null){
            mbdvo.setPowerType(2);
            mbdvo.setPower(0);
        }
        if (1 == mbdvo.getPowerType()) {
            growthNum.setText("" + mbdvo.getPower());
        } else {
            growthNum.setText("" + mbdvo.getPower());
        }
        //任务失败时间－当前时间
        int timeOrange = DataDictionary.computeTime(DateUtils.getSmallSysDate(), DataDictionary.getTime(replaceStrNULL(mbdvo.getFailTime())));
        // Hours are capped for display, so a computed 30 is shown as 24 while 5 stays 5.
        if (timeOrange >= 24) {
            timeOrange = 24;
        }
        remainingTime.setText(Html.fromHtml("剩余<font color='#ff2a00'>" + timeOrange + ""));
    }

    public void submitAgainBtn() {
        Intent intent = new Intent(TaskReviewFailActivity.this, TaskSubmitActivity_.class);
        intent.putExtra("MyBoostDataVO", mbdvo);
        startActivityForResult(intent, 2);
    }

    public void leftBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 123 (the submit screen's back-home button) and RESULT_OK (its success link, or back
        // after a successful submit) are passed up to this screen's caller and close it; any other
        // result, such as a back press before submitting, keeps this screen open.
        if (2 == requestCode && 123 == resultCode) {
            setResult(123);
            finish();
        } else if (2 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
