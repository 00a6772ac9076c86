// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment (the chat SDK's
// list of conversations, served by no registry), which activity_conversation_list holds: a plain
// empty view in place of the list. No conversations are held here.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConversationListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
