// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment (the chat SDK's
// conversation view, served by no registry), which activity_conversation holds: a plain empty view
// in place of the messages and the input bar. No chat is held here.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
