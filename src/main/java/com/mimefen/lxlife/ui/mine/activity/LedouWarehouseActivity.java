/*
 * Shows a user's coin and income totals plus two paged lists, income (type "1") and bonus (type
 * "2"), which share one SmartRefreshLayout. init creates the presenter, reads the cached user
 * info, sets up both adapters, precomputes the "next payout" row and hooks pull-to-refresh and
 * load-more to the active tab. The presenter answers through getInfoSuccess, getListSuccess,
 * getBonusListSuccess or requestFailed. Each of these reads isRefresh to choose between
 * finishRefresh and finishLoadMore and between replacing and appending. After a refresh the income
 * list always starts with nextDataVO. On its last page it ends with firstFarmBonusVO, but only if
 * getInfoSuccess has already flagged a positive farm bonus by then.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.helper.shared.util.CommonUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.LedouWarehousePresenter;
import com.mimefen.lxlife.ui.base.popwindow.MessagePopWindows;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.adapter.MyBonusAdapter;
import com.mimefen.lxlife.ui.mine.adapter.MyDividendAdapter;
import com.mimefen.lxlife.ui.mine.vo.BonusDataVO;
import com.mimefen.lxlife.ui.mine.vo.BonusListVO;
import com.mimefen.lxlife.ui.mine.vo.IncomeDataVO;
import com.mimefen.lxlife.ui.mine.vo.IncomeListVO;
import com.mimefen.lxlife.ui.mine.vo.LedouWarehouseVO;
import com.mimefen.lxlife.ui.mine.vo.WalletSendVO;
import com.mimefen.lxlife.view.mine.LedouWarehouseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LedouWarehouseActivity extends NewBaseActivity implements LedouWarehouseView {
    public LedouWarehousePresenter ledouWarehousePresenter;
    public UserInfoVO uivo;

    public ImageButton leftBack;
    public LinearLayout guideLL, dividendContentLL, dividendLL, bonusContentLL, bonusLL, withdrawLL;
    public TextView ruleTV, todayLedou, totalLedou, totalIncome, lastIncome, canWithdrawIncome, totalWithdraw, totalBonus,
            todayBonus, incomeNum;
    public ImageView knowImg, noIncomeImg, noBonusImg;
    public SmartRefreshLayout smartRefreshLayout;
    public RecyclerView dividendRV, bonusRV;

    public List<IncomeDataVO> dividendList = new ArrayList<>();
    public List<BonusDataVO> bonusList = new ArrayList<>();
    public MyDividendAdapter myDividendAdapter;
    public MyBonusAdapter myBonusAdapter;
    public SharedPreferencesUtil sp;
    /**
     * The page counters are 1-based, one per tab. onLoadMore advances a counter before it sends
     * the request, and requestFailed moves it back.
     */
    public int pageNo = 1, bonusPageNo = 1, pageSize = 10;
    /**
     * True for a pull-to-refresh of page 1, false for a load-more; the callbacks use it to decide
     * between clear and append and which finish call to make.
     */
    public boolean isRefresh = false;
    /**
     * Each flag records whether its tab may load further pages; switching tabs copies the flag
     * back into the shared layout's load-more switch.
     */
    public boolean hasMoreIncome = true, hasMoreBonus = true;
    public String type = "1";

    /**
     * This one instance is reused as the first row of dividendList after every refresh;
     * initNextData fills it once per screen creation.
     */
    public IncomeDataVO nextDataVO = new IncomeDataVO();//下次领取
    public IncomeDataVO firstFarmBonusVO = new IncomeDataVO();//第一次领取

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

        ledouWarehousePresenter = new LedouWarehousePresenter(this, handler, this);

        sp = new SharedPreferencesUtil(this);
        // The user info is the cached "userInfo" JSON from shared preferences; withdrawLL later
        // reads its certify flag.
        uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);

        // Any showGuide extra that is not empty after replaceStrNULL shows the guide overlay with
        // the darker status bar; knowImg undoes both.
        if (!"".equals(replaceStrNULL(getIntent().getStringExtra("showGuide")))) {
            guideLL.setVisibility(View.VISIBLE);
            setStatusBarFullTransparent(R.color.detection_bg);
        }

        initAdapter();
        initbonusAdapter();
        initNextData();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page counter of the active tab is advanced before the request; if the
                // request fails, requestFailed rolls it back so that a retry asks for the same
                // page.
                isRefresh = false;
                //请求新的分页数据
                if ("1".equals(type)) {
                    pageNo++;
                    selectDetail();
                } else {
                    bonusPageNo++;
                    selectBonusDetail();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled because an earlier last or empty page may have switched
                // it off.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                //请求新的分页数据
                if ("1".equals(type)) {
                    pageNo = 1;
                    hasMoreIncome = true;
                    selectDetail();

                    // The totals are refetched only on an income-tab refresh; this is also what
                    // can flag firstFarmBonusVO.
                    ledouWarehousePresenter.getInfo();
                } else {
                    bonusPageNo = 1;
                    hasMoreBonus = true;
                    selectBonusDetail();
                }
            }
        });
        // Triggers onRefresh with type "1", so the first load takes the same path as a manual
        // pull-down.
        smartRefreshLayout.autoRefresh();
    }

    private void initAdapter() {
        // On a repeat call the existing adapter is kept and only told about the current list.
        if (myDividendAdapter == null) {
            myDividendAdapter = new MyDividendAdapter(this, dividendList);
            myDividendAdapter.setHasStableIds(true);
        } else {
            myDividendAdapter.notifyDataSetChanged(dividendList);
        }

        dividendRV.setHasFixedSize(true);
        CommonUtils.initRecycler(this, dividendRV);
        dividendRV.setNestedScrollingEnabled(false);
        dividendRV.setAdapter(myDividendAdapter);
        dividendRV.setItemViewCacheSize(20);
        dividendRV.setDrawingCacheEnabled(true);
        dividendRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    //初始化下次领取数据
    private void initNextData(){
        // The current hour as a string, which is compared numerically against 22 below.
        String date = DateUtils.getDateHour(DateUtils.getSmallSysDate());//获取当前小时

        nextDataVO.setNext(true);

        int max = 24;
        String currentDay = DateUtils.getDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // DAY_OF_WEEK uses Sunday=1 through Saturday=7. Friday (6) from 22:00 on and all of
        // Saturday (7) give max 72, Sunday (1) gives 48, and any other day gives 24. The date
        // comes from DateUtils.add(-3), add(-2) or add(-1) in those cases, or in the 22:00 case on
        // other days, and is otherwise today's date. Example: Saturday at 10:00 gives max 72 and
        // nextTime DateUtils.add(-2) + " 22:00"; Friday at 15:00 keeps max 24 and today's date.
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            if (Double.parseDouble(date) >= 22) {
                currentDay = DateUtils.add(-3);
                max = 72;
            }
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            currentDay = DateUtils.add(-2);
            max = 72;
        } else if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            currentDay = DateUtils.add(-1);
            max = 48;
        } else {
            if (Double.parseDouble(date) >= 22) {
                currentDay = DateUtils.add(-1);
            }
        }

        nextDataVO.setMax(max);
        nextDataVO.setNextTime(currentDay + " 22:00");
    }

    //初始化第一次领取数据
    private void initFirstFarmBonusData(String income){
        // getListSuccess appends this row only when this flag is true.
        firstFarmBonusVO.setFarmBonus(true);
        firstFarmBonusVO.setIncome(income);
    }


    private void initbonusAdapter() {
        if (myBonusAdapter == null) {
            myBonusAdapter = new MyBonusAdapter(this, bonusList);
            myBonusAdapter.setHasStableIds(true);
        } else {
            myBonusAdapter.notifyDataSetChanged(bonusList);
        }

        bonusRV.setHasFixedSize(true);
        CommonUtils.initRecycler(this, bonusRV);
        bonusRV.setNestedScrollingEnabled(false);
        bonusRV.setAdapter(myBonusAdapter);
        bonusRV.setItemViewCacheSize(20);
        bonusRV.setDrawingCacheEnabled(true);
        bonusRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public void getInfoSuccess(LedouWarehouseVO result) {
        // Each amount is passed through replaceStrNULL before DataDictionary.getPrice formats it.
        totalLedou.setText(DataDictionary.getPrice(replaceStrNULL(result.getTotalCoins())));
        todayLedou.setText(new StringBuilder("").append(DataDictionary.getPrice(replaceStrNULL(result.getCoinAddingByToday()))).toString());
        totalIncome.setText(DataDictionary.getPrice(replaceStrNULL(result.getTotalIncome())));
        lastIncome.setText(new StringBuilder("").append(DataDictionary.getPrice(replaceStrNULL(result.getLastTermIncome()))).toString());
        canWithdrawIncome.setText(DataDictionary.getPrice(replaceStrNULL(result.getCanWithdrawIncome())));
        totalWithdraw.setText(DataDictionary.getPrice(replaceStrNULL(result.getTotalWithdraw())));
        totalBonus.setText(DataDictionary.getPrice(replaceStrNULL(result.getTotalBonus())));
        todayBonus.setText(new StringBuilder("").append(DataDictionary.getPrice(replaceStrNULL(result.getTodayBonus()))).toString());

        // An empty value becomes "0" here, because the BigDecimal constructor below throws
        // NumberFormatException on an empty string.
        if ("".equals(replaceStrNULL(result.getFarmBonus()))) {
            result.setFarmBonus("0");
        }
        // Only a strictly positive bonus flags the row. compareTo ignores scale, so "0.00" counts
        // as zero and is not flagged.
        if (new BigDecimal(replaceStrNULL(result.getFarmBonus())).compareTo(new BigDecimal("0")) > 0) {
            initFirstFarmBonusData(replaceStrNULL(result.getFarmBonus()));
        }
    }

    @Override
    public void getListSuccess(IncomeListVO result) {
        // Ends whichever animation the current request started.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        incomeNum.setText(result.getTotal()+"");
        // current >= pages marks the last page; for example, with pages=3 this is true once
        // current is 3. The third child of the content container is shown only then.
        if (result.getCurrent() >= result.getPages()) {
            //改变底部布局
            hasMoreIncome = false;
            smartRefreshLayout.setEnableLoadMore(false);
            dividendContentLL.getChildAt(2).setVisibility(View.VISIBLE);
        } else {
            dividendContentLL.getChildAt(2).setVisibility(View.GONE);
        }

        //刷新时清空列表
        if (isRefresh) {
            // The list is cleared and nextDataVO is re-added so that it stays the first row after
            // each refresh.
            dividendList.clear();
            dividendList.add(nextDataVO);//添加下次领取数据
        }

        // An empty page also stops loading, even if current < pages.
        if (result.getRecords() != null && result.getRecords().size() > 0) {
            List<IncomeDataVO> tempList = result.getRecords();
            dividendList.addAll(tempList);
        } else {
            hasMoreIncome = false;
            smartRefreshLayout.setEnableLoadMore(false);
        }

        //最后一页时添加第一次领取数据
        if (result.getCurrent() >= result.getPages()) {
            // The null check avoids unboxing a null Boolean. The row is only added when the last
            // page arrives, after the records from earlier pages.
            if (firstFarmBonusVO.getFarmBonus() != null && firstFarmBonusVO.getFarmBonus()) {
                dividendList.add(firstFarmBonusVO);
            }
        }
        myDividendAdapter.notifyDataSetChanged(dividendList);
    }

    @Override
    public void getBonusListSuccess(BonusListVO result) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        if (result.getCurrent() >= result.getPages()) {
            //改变底部布局
            hasMoreBonus = false;
            smartRefreshLayout.setEnableLoadMore(false);
            bonusContentLL.getChildAt(2).setVisibility(View.VISIBLE);
        } else {
            bonusContentLL.getChildAt(2).setVisibility(View.GONE);
        }

        if (result.getRecords() != null && result.getRecords().size() > 0) {
            List<BonusDataVO> tempList = result.getRecords();
            // The list is only cleared when the refresh actually brought records. An empty refresh
            // keeps the old items but hides the list instead.
            if (isRefresh) {
                bonusList.clear();
            }

            bonusList.addAll(tempList);
            bonusRV.setVisibility(View.VISIBLE);
            noBonusImg.setVisibility(View.GONE);
        } else {
            if (isRefresh) {
                // On an empty first page the list and footer are hidden and noBonusImg is shown,
                // overriding the footer visibility set above.
                bonusRV.setVisibility(View.GONE);
                noBonusImg.setVisibility(View.VISIBLE);
                bonusContentLL.getChildAt(2).setVisibility(View.GONE);
            }
            hasMoreBonus = false;
            smartRefreshLayout.setEnableLoadMore(false);
        }
        myBonusAdapter.notifyDataSetChanged(bonusList);
    }

    @Override
    public void requestFailed(String result) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // A failed refresh needs no rollback because its counter was reset to 1; only a failed
            // load-more undoes the increment.
            if ("1".equals(type)) {
                pageNo--;
            } else {
                bonusPageNo--;
            }
        }

        showShortToast(result);
    }

    public void leftBack() {
        finish();
    }

    public void guideLL() {}

    public void ruleTV() {
        loadH5("", "https://api.app.example/index/h5/ldsm.html", "");
    }

    /**
     * Restores the white status bar and hides the overlay, reversing what init did for showGuide.
     */
    public void knowImg() {
        //点我知道了
        setStatusBarFullTransparent(R.color.white);
        guideLL.setVisibility(View.GONE);
    }

    //收益
    public void dividendLL() {
        type = "1";

        // In each tab header, child 0 is the title text and child 1 is the indicator; the active
        // tab shows its indicator and black text.
        dividendLL.getChildAt(1).setVisibility(View.VISIBLE);
        ((TextView) dividendLL.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
        dividendContentLL.setVisibility(View.VISIBLE);

        bonusLL.getChildAt(1).setVisibility(View.INVISIBLE);
        ((TextView) bonusLL.getChildAt(0)).setTextColor(Color.parseColor("#9E9E9E"));
        bonusContentLL.setVisibility(View.GONE);

        // The first visit loads through autoRefresh. Otherwise the shared load-more switch, which
        // the bonus tab may have changed, is reset from hasMoreIncome.
        if (dividendList == null || dividendList.size() == 0) {
            smartRefreshLayout.autoRefresh();
        } else {
            smartRefreshLayout.setEnableLoadMore(hasMoreIncome);
        }
    }

    //分红
    public void bonusLL() {
        type = "2";
        dividendLL.getChildAt(1).setVisibility(View.INVISIBLE);
        ((TextView) dividendLL.getChildAt(0)).setTextColor(Color.parseColor("#9E9E9E"));
        dividendContentLL.setVisibility(View.GONE);

        bonusLL.getChildAt(1).setVisibility(View.VISIBLE);
        ((TextView) bonusLL.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
        bonusContentLL.setVisibility(View.VISIBLE);

        // The first visit asks for bonus page 1 directly, without a refresh animation. isRefresh
        // keeps whatever value the last action left.
        if (bonusList == null || bonusList.size() == 0) {
            bonusPageNo = 1;
            hasMoreBonus = true;
            selectBonusDetail();
        }
        // Copies this tab's flag into the shared layout, since the income tab may have left it
        // differently.
        smartRefreshLayout.setEnableLoadMore(hasMoreBonus);
    }

    private void selectDetail() {
        WalletSendVO walletSendVO = new WalletSendVO();
        // Asks for page pageNo of the income list, with pageSize 10 records per page.
        walletSendVO.setPageNO(pageNo);
        walletSendVO.setPageSize(pageSize);

        ledouWarehousePresenter.getList(walletSendVO);
    }

    private void selectBonusDetail() {
        WalletSendVO walletSendVO = new WalletSendVO();
        walletSendVO.setPageNO(bonusPageNo);
        walletSendVO.setPageSize(pageSize);

       ledouWarehousePresenter.getBonusList(walletSendVO);
    }

    //提现
    public void withdrawLL() {
        // The null check avoids unboxing a null Boolean. Only certified users reach the withdraw
        // screen, with request code 1; everyone else gets the verification prompt.
        if (uivo.getCertify() != null && uivo.getCertify()) {
            CommonUtils.startActivityForResult(this, WthdrawActivity_.class, 1);
        } else {
            MessagePopWindows messagePopWindows = new MessagePopWindows(this, "提现需进行实名认证", "取消", "去认证",
                    "为了保障您的资金安全，\n提高到账速度，需要进行实名认证。");
            messagePopWindows.setClippingEnabled(false);
            messagePopWindows.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
            messagePopWindows.setOnItemClickListener(new MessagePopWindows.OnItemClickListener() {
                @Override
                public void left() {
                    // The left button closes this whole screen, not just the popup.
                    finish();
                }

                @Override
                public void right() {
                    // Opens verification with request code 3; onActivityResult does not react to
                    // this code.
                    CommonUtils.startActivityForResult(LedouWarehouseActivity.this, VerifiedActivity_.class, 3);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the withdraw screen (request code 1) reloads the data, through
        // onRefresh for whichever tab is active.
        if (1 == requestCode && RESULT_OK == resultCode) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
