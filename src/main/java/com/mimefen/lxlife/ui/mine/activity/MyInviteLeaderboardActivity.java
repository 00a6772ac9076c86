/*
 * Shows the invite leaderboard screen. init sizes a status-bar spacer and attaches the
 * RecyclerView adapter over leaderboardList. It then asks MyInviteLeaderboardPresenter for rank
 * data and fills the header from the userInfo JSON stored through SharedPreferencesUtil. The
 * presenter answers through selectSuccess or requestFailed. selectSuccess refills the shared
 * leaderboardList, refreshes the adapter, marks the current user's rank and shows today's and
 * total invite counts. leaderboardList is the one list object handed to the adapter, so it is
 * cleared and refilled in place rather than replaced.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.mine.MyInviteLeaderboardPresenter;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.adapter.MyInviteLeaderboardAdapter;
import com.mimefen.lxlife.ui.mine.vo.InviteLeaderboardDataVO;
import com.mimefen.lxlife.ui.mine.vo.InviteLeaderboardListVO;
import com.mimefen.lxlife.view.mine.MyInviteLeaderboardView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 *  邀请排行榜
 */
@EActivity(R.layout.activity_invite_leaderboard)
public class MyInviteLeaderboardActivity extends NewBaseActivity implements MyInviteLeaderboardView {
    //返回
    @ViewById(R.id.leftBack)
    public ImageButton leftBack;
    //当前日期
    @ViewById(R.id.timeTV)
    public TextView timeTV;
    //状态栏占位
    @ViewById(R.id.topView)
    public TextView topView;
    //今日邀请人数
    @ViewById(R.id.todaysNum)
    public TextView todaysNum;
    //累计邀请人数
    @ViewById(R.id.totalNum)
    public TextView totalNum;
    //头像
    @ViewById(R.id.userImg)
    public CircleImageView userImg;
    //昵称
    @ViewById(R.id.userName)
    public TextView userName;
    //排行
    @ViewById(R.id.rankingTV)
    public TextView rankingTV;
    //邀请排行榜集合
    @ViewById(R.id.leaderboardRV)
    public RecyclerView leaderboardRV;
    //邀请排行榜Adapter
    public MyInviteLeaderboardAdapter myInviteLeaderboardAdapter;
    //邀请排行榜列表数据
    public List<InviteLeaderboardDataVO> leaderboardList = new ArrayList<>();
    /**
     * Created in init from this activity, handler and this activity again; its results come back
     * through selectSuccess and requestFailed.
     */
    public MyInviteLeaderboardPresenter myInviteLeaderboardPresenter;
    public SharedPreferencesUtil sp;
    //用户Id
    public String userId = "";

    @Override
    public void init () {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//导航栏半透明
        setStatusBarFullTransparenNotColor(R.color.transparent);
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // The placeholder view gets the height returned by getStateBarHight, so the page content
        // starts below the translucent status bar.
        layoutParam.height = getStateBarHight();
        topView.setLayoutParams(layoutParam);
        sp = new SharedPreferencesUtil(this);
        // The adapter is attached before the presenter request starts, so selectSuccess always has
        // an adapter to notify.
        initAdapter();
        myInviteLeaderboardPresenter = new MyInviteLeaderboardPresenter(this, handler, this);
        myInviteLeaderboardPresenter.getRankInfo();
        // Sets userId, which the rank match in selectSuccess compares each row against.
        initInfo();
    }

    private void initInfo() {
        timeTV.setText(DateUtils.getDate() + ""); //当前日期
        String userInfoStr = sp.getAttribute("userInfo");
        Gson gson = new Gson();
        UserInfoVO userInfoVO = gson.fromJson(userInfoStr, UserInfoVO.class);
        userName.setText(replaceStrNULL(userInfoVO.getNickName())); //昵称
        Glide.with(this).load(replaceStrNULL(userInfoVO.getHeadPortrait())).placeholder(R.drawable.userimg_default_bg).into(userImg); //头像
        userId = replaceStrNULL(userInfoVO.getUserId()); //用户Id
    }

    private void initAdapter() {
        if (null == myInviteLeaderboardAdapter) { //邀请排行榜集合实例话
            myInviteLeaderboardAdapter = new MyInviteLeaderboardAdapter(this, leaderboardList);
            // setHasStableIds has to be set while the adapter has no observers, that is before
            // setAdapter below; RecyclerView throws once the adapter is attached.
            myInviteLeaderboardAdapter.setHasStableIds(true);
        } else {
            // On a later call the existing adapter is kept and told to show the current
            // leaderboardList.
            myInviteLeaderboardAdapter.notifyDataSetChanged(leaderboardList);
        }
        leaderboardRV.setHasFixedSize(true);
        leaderboardRV.setLayoutManager(new LinearLayoutManager(this));
        leaderboardRV.setNestedScrollingEnabled(false);
        leaderboardRV.setAdapter(myInviteLeaderboardAdapter);
        leaderboardRV.setDrawingCacheEnabled(true);
        leaderboardRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
    }

    /**
     * 返回
     */
    @Click(R.id.leftBack)
    public void leftBack () {
        finish();
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void selectSuccess(InviteLeaderboardListVO data) {
        int todayCount = 0;
        int totalCount = 0;
        // Counts the server leaves null are shown as 0.
        if (data.getTodayCount() != null) todayCount = data.getTodayCount();
        if (data.getTotalCount() != null) totalCount = data.getTotalCount();
        // A null or empty ranks list leaves the previous rows on screen instead of clearing them.
        if (data.getRanks() != null && data.getRanks().size() > 0) {
            leaderboardList.clear();
            List<InviteLeaderboardDataVO> vos = data.getRanks();
            leaderboardList.addAll(vos);
            myInviteLeaderboardAdapter.notifyDataSetChanged(leaderboardList);
        }
        // The rank is the 1-based position in the list: a match at index 0 shows 1, and a match at
        // index 4 shows 5. If userId matches several rows, the last match wins; with no match,
        // rankingTV keeps its old text.
        for (int i = 0; i < leaderboardList.size(); i++) {
            if (userId.equals(replaceStrNULL(leaderboardList.get(i).getUserId()))) {
                rankingTV.setText(i + 1 + "");
            }
        }
        // Html.fromHtml renders only the number in red. For example, todayCount 3 reads as the
        // label, then a red 3, then 人.
        todaysNum.setText(Html.fromHtml("今日邀请人数：<font color='#ff0000'>" + todayCount + "</font>人"));
        totalNum.setText(Html.fromHtml("累计邀请人数：<font color='#ff0000'>" + totalCount + "</font>人"));
    }
}
