/*
 * Hosts the conversation list screen by inflating its layout; the layout supplies all the list
 * content, and no code here adds to it.
 */
package com.mimefen.lxlife.ui.rongyun;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mimefen.lxlife.R;

public class ConversationListActivity extends FragmentActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
    }
}
