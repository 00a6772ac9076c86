/*
 * Lets the user share an order with friends: init reads the orderId extra, builds the presenter,
 * hooks up the search box and the list adapter, then asks the presenter for the friend list, which
 * comes back through getFriendSuccess or requestFailed. friendList holds every loaded friend,
 * while the adapter may be showing a nickname-filtered subset. Sends go through the presenter,
 * either for all checked rows (sendTV) or for one row (the adapter's send callback). Both paths
 * fill indexList first so that sendSuccess can remove the sent friends from friendList.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.ui.utils.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.home.ChooseFriendPresenter;
import com.mimefen.lxlife.ui.home.adapter.ChooseFriendAdapter;
import com.mimefen.lxlife.ui.home.vo.FriendDataVO;
import com.mimefen.lxlife.ui.home.vo.FriendListVO;
import com.mimefen.lxlife.ui.home.vo.FriendSendVO;
import com.mimefen.lxlife.view.home.ChooseFriendView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友——分享页面
 */
public class ChooseFriendActivity extends NewBaseActivity implements ChooseFriendView {
    public ImageButton leftBack;
    //发送
    public TextView sendTV;
    //搜索——昵称
    public EditText searchET;
    //好友列表
    public RecyclerView friendRV;
    //没有数据相关
    public ImageView noDataImg;

    //选择好友——分享
    public ChooseFriendPresenter chooseFriendPresenter;
    //好友列表适配器
    public ChooseFriendAdapter chooseFriendAdapter;
    //订单ID
    public long orderId = 0;
    //好友列表
    public List<FriendDataVO> friendList = new ArrayList<>();
    //选中好友列表
    public List<Integer> indexList = new ArrayList<>();

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        // 0 is both the default and the invalid marker, so a missing extra and an explicit 0 are
        // treated alike. Returning right after finish() keeps the presenter, views and list
        // request from being set up.
        orderId = getIntent().getLongExtra("orderId", 0);
        if (0 == orderId) {
            showShortToast("参数异常");
            finish();
            return;
        }
        chooseFriendPresenter = new ChooseFriendPresenter(this, handler, this);
        initView();
        initAdapter();
        chooseFriendPresenter.getList();
    }

    private void initView() {
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilters on every edit, including deleting back to an empty box, which restores
                // the full list.
                nameSearch();
            }
        });
    }

    /**
     * 昵称搜索
     */
    private void nameSearch() {
        // Matching is a case-sensitive substring test on the nickname: typing "an" keeps "Dan" but
        // not "DAN". The filtered result is a new list, so friendList itself is never narrowed.
        if ("".equals(getTextStr(searchET))) {
            chooseFriendAdapter.notifyDataSetChanged(friendList);
        } else {
            List<FriendDataVO> newList = new ArrayList<>();
            for (FriendDataVO vo : friendList) {
                if (vo.getNickName().contains(getTextStr(searchET))) {
                    newList.add(vo);
                }
            }
            chooseFriendAdapter.notifyDataSetChanged(newList);
        }
    }

    /**
     * 好友列表适配器
     */
    private void initAdapter() {
        // setHasStableIds is only allowed before the adapter has observers, which is why it runs
        // here before setAdapter below.
        if (chooseFriendAdapter == null) {
            chooseFriendAdapter = new ChooseFriendAdapter(this, friendList);
            chooseFriendAdapter.setHasStableIds(true);
        } else {
            chooseFriendAdapter.notifyDataSetChanged(friendList);
        }
        friendRV.setHasFixedSize(true);
        CommonUtils.setupRecyclerView(this, friendRV);
        friendRV.setNestedScrollingEnabled(false);
        friendRV.setAdapter(chooseFriendAdapter);
        friendRV.setDrawingCacheEnabled(true);
        friendRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        chooseFriendAdapter.setOnItemClickListener(new ChooseFriendAdapter.OnItemClickListener() {
            @Override
            public void send(FriendDataVO vo, int position) {
                // Sending to one friend replaces the selection with that friend's position in the
                // full list (position counts rows of the filtered list), so sendSuccess removes only
                // that row.
                indexList.clear();
                indexList.add(friendList.indexOf(vo));
                List<String> sendList = new ArrayList<>();
                sendList.add(replaceStrNULL(vo.getUserId()));
                FriendSendVO sendVO = new FriendSendVO();
                sendVO.setFriendIds(sendList);
                sendVO.setOrderId(orderId);
                chooseFriendPresenter.send(sendVO);
            }
        });
    }

    @Override
    public void getFriendSuccess(FriendListVO vo) { //获取好友列表成功
        if (vo == null || vo.getFriends() == null || 0 == vo.getFriends().size()) {
            noDataImg.setVisibility(View.VISIBLE);
            friendRV.setVisibility(View.GONE);
        } else {
            List<FriendDataVO> list = vo.getFriends();
            // Friends are appended to friendList, the same list the adapter was created with and
            // the one the search filter reads.
            friendList.addAll(list);
            chooseFriendAdapter.notifyDataSetChanged(friendList);
        }
    }

    /**
     * 返回
     */
    public void leftBack() {
        finish();
    }


    @Override
    public void requestFailed(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void sendSuccess() {//发送成功
        // Walks indexList from its end, so for the ascending indexes sendTV records, the highest
        // index is removed first and lower ones still point at the right rows. For example,
        // indexes [1, 3] remove row 3 and then row 1. An index of -1 from indexOf matches no j and
        // removes nothing.
        for (int i = indexList.size() - 1; i >= 0; i--) {
            for (int j = friendList.size() - 1; j >= 0; j--) {
                if (j == indexList.get(i)) {
                    friendList.remove(j);
                }
            }
        }
        // Passes the full remaining list, not a filtered one.
        chooseFriendAdapter.notifyDataSetChanged(friendList);
        showShortToast("邀请已发送");
    }

    /**
     * 发送
     */
    public void sendTV() {
        // Reads the check flags from friendList rather than from what the filter shows, so checked
        // friends hidden by a search are still sent.
        List<String> sendList = new ArrayList<>();
        indexList.clear();
        for (int i = 0; i < friendList.size(); i++) {
            FriendDataVO vo = friendList.get(i);
            if (vo.isCheck()) {
                sendList.add(replaceStrNULL(vo.getUserId()));
                indexList.add(i);
            }
        }
        // With nothing checked, no request is made and indexList stays empty.
        if (sendList.size() == 0) {
            showShortToast("请选择要分享的好友");
        } else {
            FriendSendVO sendVO = new FriendSendVO();
            sendVO.setFriendIds(sendList);
            sendVO.setOrderId(orderId);
            chooseFriendPresenter.send(sendVO);
        }
    }
}
