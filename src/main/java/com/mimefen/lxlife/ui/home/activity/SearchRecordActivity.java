/*
 * Lists saved search history from shared preferences, grouped by day, and returns either the
 * picked entry or a clear signal to the caller. init reads the type extra to choose which
 * preference key holds the history. initRecordHistory then parses that value and inflates one row
 * per record into recordContentLL. Tapping a row finishes with RESULT_OK and its text, while
 * clearing empties the chosen key and finishes with result code 10.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.a.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.vo.SearchRecordDataVO;
import com.mimefen.lxlife.base.vo.SearchRecordVO;

import java.util.List;

public class SearchRecordActivity extends NewBaseActivity {

    public ImageButton leftBack;
    public TextView removeAllRecordTV;
    public LinearLayout recordContentLL;
    public SharedPreferencesUtil sp;

    /**
     * A value of "1" selects the serchRecord key, and any other value selects serchVoucherRecord.
     */
    public String type = "1";

    @Override
    public void init() {
        sp = CommonUtils.createSharedPreferences(this, R.color.white, this);
        type = getIntent().getStringExtra("type");
        // When replaceStrNULL turns the extra into an empty string, the ordinary search history
        // ("1") is used.
        if ("".equals(replaceStrNULL(type))) {
            type = "1";
        }
        initRecordHistory();
    }

    private void initRecordHistory() {
        String serchRecord;
        if (type.equals("1")) {
            serchRecord = sp.getAttribute("serchRecord");
        } else {
            serchRecord = sp.getAttribute("serchVoucherRecord");
        }
        SearchRecordVO searchRecordVO = (SearchRecordVO) CommonUtils.parseJson(serchRecord, SearchRecordVO.class);
        // A null parse result returns before removeAllViews, so whatever rows the container
        // already holds are left in place.
        if (searchRecordVO == null) return;
        List<SearchRecordDataVO> list = searchRecordVO.getList();
        recordContentLL.removeAllViews();
        String tempTime = "";
        for (int i = 0; i < list.size(); i++) {
            final SearchRecordDataVO srdvo = list.get(i);
            // The first ten characters of the time string serve as both the date label and the
            // grouping key.
            String time = replaceStrNULL(srdvo.getTime()).substring(0, 10);
            View view = LayoutInflater.from(this).inflate(R.layout.activity_search_record_history_item, null);
            TextView recordTime = view.findViewById(R.id.recordTime);
            TextView recordContent = view.findViewById(R.id.recordContent);
            recordTime.setText(time);
            recordContent.setText(replaceStrNULL(srdvo.getContent()));
            // Show the date only once per group of records from the same day
            if (tempTime.equals(time)) {
                recordTime.setVisibility(View.GONE);
            } else {
                // Only adjacent matches are hidden. For keys A, A, B, A the rows show A, hide the
                // second A, show B and then show A again, so the stored list order decides the
                // grouping.
                tempTime = time;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("serchContent", replaceStrNULL(srdvo.getContent()));
                    // The caller receives the record text under serchContent.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            recordContentLL.addView(view);
        }


    }

    public void leftBack() {
        finish();
    }

    public void removeAllRecordTV() {
        if (type.equals("1")) {
            sp.addAttribute("serchRecord", "");
        } else {
            sp.addAttribute("serchVoucherRecord", "");
        }
        // Result code 10, with no data Intent, tells the caller that the history for this type was
        // cleared.
        setResult(10);
        finish();

    }
}
