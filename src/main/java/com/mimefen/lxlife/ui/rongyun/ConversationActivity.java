/*
 * Shows a chat screen whose peer id and title come from query parameters of the launching intent's
 * data URI. onCreate lays out the views, tints the status bar, stores targetId in userId, puts
 * title in the header and then wires the two header buttons. userId is the state shared with the
 * homepage button, which forwards it as the "userId" extra; the back button just finishes.
 */
package com.mimefen.lxlife.ui.rongyun;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.util.StatusBarUtil;
import com.mimefen.lxlife.ui.watch.activity.UserHomepageActivity_;

/**
 * 融云会话页面.
 */
public class ConversationActivity extends FragmentActivity {

    public TextView titleTV, homepageTV;
    public ImageButton leftBack;
    public String userId = "";
    public SharedPreferencesUtil sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        StatusBarUtil.setFullTransparent(this, R.color.white);
        StatusBarUtil.setBarLightMode(this);
        titleTV = (TextView) findViewById(R.id.titleTV);
        homepageTV = (TextView) findViewById(R.id.homepageTV);
        leftBack = (ImageButton) findViewById(R.id.leftBack);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // The data URI must be present and carry both parameters, because each result is
        // dereferenced directly. The homepage listener reads userId when it is clicked, not when
        // it is wired.
        userId = data.getQueryParameter("targetId").toString();
        String title = data.getQueryParameter("title").toString();
        titleTV.setText(title);
        initClick();
    }

    private void initClick() {
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        homepageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConversationActivity.this, UserHomepageActivity_.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
    }

    /**
     * 如果为空或字符串"null"，就转换成""，否则使用原来的值
     */
    public String replaceStrNULL(String value) {
        // Maps both null and the literal text "null" to an empty string; any other value,
        // including blank text, is returned unchanged.
        if (value == null || "null".equals(value)) {
            return "";
        }
        return value;
    }
}
