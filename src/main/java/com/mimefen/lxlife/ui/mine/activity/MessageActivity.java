package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.common.helper.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.MessagePresenter;
import com.mimefen.lxlife.ui.mine.adapter.MessageAdapter;
import com.mimefen.lxlife.ui.mine.vo.MessageDataVO;
import com.mimefen.lxlife.ui.mine.vo.MessageListVO;
import com.mimefen.lxlife.ui.mine.vo.MessageSendVO;
import com.mimefen.lxlife.view.mine.MessageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends NewBaseActivity implements MessageView {

    public ImageButton leftBack;

    public TextView allRead;

    public ScrollView scrollView;

    public RecyclerView messageRV;

    public RelativeLayout lxzsRL;

    public RelativeLayout sytxRL;

    public RelativeLayout systemRL;

    public RelativeLayout noticePromptRL;

    public ImageView closeImg;

    public TextView openSettingTV;

    public SmartRefreshLayout smartRefreshLayout;

    public LinearLayout noDataLL;

    public LinearLayout endLL;

    public MessageAdapter messageAdapter;

    public MessagePresenter messagePresenter;

    public List<MessageDataVO> messageList = new ArrayList<>();

    public int pageNo = 1;

    public  int pageSize = 10;

    public boolean isRefresh = false;

    public int classify = 1;

    public SharedPreferencesUtil sp;

    @Override
    public void init() {
        sp = CommonUtils.initSharedPreferences(this, R.color.white, this);
        initMessageAdapter();
        messagePresenter = new MessagePresenter(MessageActivity.this, handler, this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                isRefresh = false;
                selectMessage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectMessage();
            }
        });
        smartRefreshLayout.autoRefresh();

        if (sp.getAttributeInt(CommonUtils.getUserSpKey(sp, "userId", new StringBuilder(), "isNewLXZSNotice"), 0) > 0) {
            lxzsRL.getChildAt(2).setVisibility(View.VISIBLE);
        }
        if (sp.getAttributeInt(CommonUtils.getUserSpKey(sp, "userId", new StringBuilder(), "isNewSYTXNotice"), 0) > 0) {
            sytxRL.getChildAt(2).setVisibility(View.VISIBLE);
        }
        sp.addAttribute(CommonUtils.getUserSpKey(sp, "userId", new StringBuilder(), "isNewSysNotice"), "");
    }

    private void initMessageAdapter() {
        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter(this, messageList);
            messageAdapter.setHasStableIds(true);
        } else {
            messageAdapter.notifyDataSetChanged(messageList);
        }
        messageRV.setHasFixedSize(true);
        CommonUtils.initRecyclerView(this, messageRV);
        messageRV.setNestedScrollingEnabled(false);
        messageRV.setAdapter(messageAdapter);
        messageRV.setDrawingCacheEnabled(true);
        messageRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void readMessage(String messageId) {
                MessageSendVO sendVO = new MessageSendVO();
                sendVO.setMessageId(messageId);
                messagePresenter.readMessage(sendVO);
                intNoticeNum();
            }

            @Override
            public void openH5(String messageId) {
                loadH5("",messageId,"Y");
            }
        });
    }

    /*更新消息通知Tip数量*/
    private void intNoticeNum() {
        String spKey = "";
        View tipView = null;
        if (2 == classify) {
            spKey = CommonUtils.getUserSpKey(sp, "userId", new StringBuilder(), "isNewLXZSNotice");
            tipView = lxzsRL.getChildAt(2);
        } else if (3 == classify) {
            spKey = CommonUtils.getUserSpKey(sp, "userId", new StringBuilder(), "isNewSYTXNotice");
            tipView = sytxRL.getChildAt(2);
        }
        if (!"".equals(spKey)) {
            int addNum = sp.getAttributeInt(spKey, 0);
            if (addNum > 0) {
                addNum--;
                sp.addAttribute(spKey, addNum);
            }
            if (addNum == 0) {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    private void selectMessage() {
        MessageSendVO sendVO = new MessageSendVO();
        sendVO.setPageNO(pageNo);
        sendVO.setPageSize(pageSize);
        sendVO.setClassify(classify);
        messagePresenter.getMessageList(sendVO);
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationManagerCompat manager = NotificationManagerCompat.from(this); // 构造
        boolean isOpened = manager.areNotificationsEnabled(); // 获取是否开启通知使用权
        if (!isOpened) {
            noticePromptRL.setVisibility(View.VISIBLE);
        } else {
            noticePromptRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFailed(String errorMsg) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            if (pageNo > 1) {
                pageNo--;
            }
        }
        showShortToast(errorMsg);
    }

    @Override
    public void getMessageListSuccess(MessageListVO messageListVO) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        if (messageListVO.getCurrent() >= messageListVO.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
            endLL.setVisibility(View.VISIBLE);
        } else {
            endLL.setVisibility(View.GONE);
        }
        if (isRefresh) {
            messageList.clear();
        }
        if (messageListVO.getRecords() != null && messageListVO.getRecords().size() > 0) {
            messageList.addAll(messageListVO.getRecords());
            scrollView.setVisibility(View.VISIBLE);
            noDataLL.setVisibility(View.GONE);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                noDataLL.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        }
        messageAdapter.notifyDataSetChanged(messageList);
    }

    public void closeImg() {
        noticePromptRL.setVisibility(View.GONE);
    }

    /* 跳转至系统开启权限页面打开通知权限 */
    public void openSettingTV() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getApplication().getPackageName(), null));
        startActivity(intent);
    }

    public void leftBack() {
        finish();
    }

    public void allRead() {
        messagePresenter.readAll();
        for (MessageDataVO vo : messageList) {
            vo.setIsRead(2);
        }
        messageAdapter.notifyDataSetChanged(messageList);
        sp.addAttribute(CommonUtils.getUserSpKey(sp, "userId", new StringBuilder(), "isNewSysNotice") ,  "");
        sp.addAttribute(CommonUtils.getUserSpKey(sp, "userId", new StringBuilder(), "isNewSYTXNotice") , 0);
        sp.addAttribute(CommonUtils.getUserSpKey(sp, "userId", new StringBuilder(), "isNewLXZSNotice") , 0);
        lxzsRL.getChildAt(2).setVisibility(View.GONE);
        sytxRL.getChildAt(2).setVisibility(View.GONE);
    }

    public void systemRL() {
        classify = 1;
        smartRefreshLayout.autoRefresh();
    }

    public void lxzsRL() {
        classify = 2;
        smartRefreshLayout.autoRefresh();
    }

    public void sytxRL() {
        classify = 3;
        smartRefreshLayout.autoRefresh();
    }
}
