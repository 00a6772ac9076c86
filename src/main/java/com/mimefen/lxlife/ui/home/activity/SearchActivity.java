/*
 * Drives a product search screen: it shows the newest saved search terms, runs keyword or link
 * searches through SearchPresenter, and pages the results into a two-column grid or a single list.
 * A search can start from the launching intent's content extra, the keyboard search action, a
 * tapped history row, the history screen's result, or clipboard text returned by
 * DetectionActivity. Each of these paths ends in initSerach, which calls
 * smartRefreshLayout.autoRefresh. The refresh and load-more listeners set pageNo and isRefresh,
 * and searchCommodity builds the request from the text, the sort header state and the platform
 * spinner. The presenter answers through searchSuccess or requestFailed, which read isRefresh to
 * close the matching indicator and to decide whether to replace or extend serachList, while search
 * terms persist as JSON under the serchRecord preference key.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import shared.common.util.helper.CommonUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.BaseSpinner;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.vo.SearchRecordDataVO;
import com.mimefen.lxlife.base.vo.SearchRecordVO;
import com.mimefen.lxlife.presenter.home.SearchPresenter;
import com.mimefen.lxlife.ui.base.DetectionActivity;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.adapter.CommodityAdapter;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.SearchSendVO;
import com.mimefen.lxlife.view.home.SearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends NewBaseActivity implements SearchView {

    public ImageButton leftBack;
    public EditText searchET;
    public ImageView deleteImg;

    public LinearLayout recordLL;
    public ImageView removeAllRecordImg;
    public LinearLayout recordContentLL;
    public TextView moreRecordTV;

    public LinearLayout resultLL;
    public ImageView noDataImg;

    public LinearLayout growthLL;
    public LinearLayout priceSortLL;
    public LinearLayout saleSortLL;
    public LinearLayout couponLL;
    public LinearLayout sortHeadLL;
    public LinearLayout changeLayoutLL;
    public ImageView changeLayoutImg;
    public Spinner sourceTypeSP;

    public SmartRefreshLayout smartRefreshLayout;

    public RecyclerView serachRV;
    public CommodityAdapter serachAdapter;

    /**
     * Maps platform spinner positions to keys; the spinner listener and searchCommodity both read
     * the selected key through it.
     */
    public BaseSpinner bs;
    //当前页
    public int pageNo=1;
    //每页显示的数量
    public int pageSize=10;
    //当前排序算法
    public boolean desc=true;
    //当前平台
    public String platfrom="";
    //当前排序方式
    public int  sortType = 0;

    /**
     * Receives the handler and this activity as its view, and answers searches through
     * searchSuccess or requestFailed.
     */
    public SearchPresenter searchPresenter;//查询

    public SharedPreferencesUtil sp;
    /**
     * Set true by onRefresh and false by onLoadMore. The result callbacks read it to close the
     * matching indicator, and on success a true value makes the new page replace serachList
     * instead of being appended to it.
     */
    public boolean isRefresh = false;
    /**
     * Handed to CommodityAdapter when the adapter is built and passed again on each notify;
     * searchSuccess and deleteImg clear or extend it in place.
     */
    public List<CommodityDataVO> serachList = new ArrayList<>();//商品列表数据集

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

        bs = new BaseSpinner(this);
        sp = new SharedPreferencesUtil(this);
        searchPresenter = new SearchPresenter(this, handler, this);

        String content = getIntent().getStringExtra("content");
        // With empty content the history block is shown and the keyboard opened; otherwise the
        // text is put in the box and searched at once, which also saves it to history.
        if ("".equals(replaceStrNULL(content))) {
            initHistoryRecord();
            // Inside this branch the length is always 0, so the cursor goes to the start of the
            // empty box.
            openSoft(replaceStrNULL(content).length());
        } else {
            searchET.setText(content);
            deleteImg.setVisibility(View.VISIBLE);
            initSerach(false);
        }
        initView();
        initSortHeadView();
    }

    /*
     * 开启软键盘
     */
    public void openSoft(int index) {
        // 使EditText触发一次获取焦点事件
        searchET.setFocusable(true);
        searchET.setFocusableInTouchMode(true);
        // Focus has to be granted before showSoftInput, because the input manager only opens the
        // keyboard for a focused view.
        searchET.requestFocus();
        // 设置光标位置
        searchET.setSelection(index);

        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(searchET, 0);
    }

    /*
     * 初始化界面
     */
    private void initView(){
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
                // Only the keyboard's search action is consumed; returning false leaves every
                // other action to default handling.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH){
                    initSerach(false);
                    return true;
                }
                return false;
            }
        });

        searchET.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count) {}
            @Override
            public void afterTextChanged(Editable s){
                // Emptying the box, by typing or through deleteImg, hides the results and brings
                // the history back; any text shows the clear button.
                if ("".equals(getTextStr(searchET))) {
                    deleteImg.setVisibility(View.GONE);
                    resultLL.setVisibility(View.GONE);
                    initHistoryRecord();
                } else {
                    deleteImg.setVisibility(View.VISIBLE);
                }
            }
        });

        initSerachAdapter();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo advances before the request is sent; requestFailed steps it back if that
                // page fails.
                pageNo++;
                isRefresh = false;
                searchCommodity();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled because searchSuccess switches it off after the last
                // page, and every new search or sort starts again at page 1.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo=1;
                searchCommodity();
            }
        });
    }

    /*
     * 初始化排序View
     */
    private void initSortHeadView(){
        growthLL = sortHeadLL.findViewById(R.id.growthLL);
        couponLL = sortHeadLL.findViewById(R.id.couponLL);
        priceSortLL = sortHeadLL.findViewById(R.id.priceSortLL);
        saleSortLL = sortHeadLL.findViewById(R.id.saleSortLL);
        changeLayoutLL = sortHeadLL.findViewById(R.id.changeLayoutLL);
        changeLayoutImg = sortHeadLL.findViewById(R.id.changeLayoutImg);
        sourceTypeSP = sortHeadLL.findViewById(R.id.sourceTypeSP);

        bs.initSprinnerByKey(sourceTypeSP, R.array.sourceTypeValue, R.array.sourceTypeCode,"");
        sourceTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Reloads only when the selected key differs from the cached platfrom, so a
                // selection event for the active platform sends no request. searchCommodity reads
                // the key from the spinner itself, not from platfrom.
                if(!platfrom.equals(bs.getSpinnerKey(sourceTypeSP))){
                    platfrom=bs.getSpinnerKey(sourceTypeSP);
                    smartRefreshLayout.autoRefresh();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        });
    }

    /*
     * 初始化搜索产品的Adapter
     */
    private void initSerachAdapter(){
        // The adapter is built once around serachList and later calls only renotify it. Each call
        // also puts the recycler back on the two-column grid with adapter type 0.
        if (serachAdapter == null) {
            serachAdapter = new CommodityAdapter(this, serachList);
            serachAdapter.setHasStableIds(true);
        } else {
            serachAdapter.notifyDataSetChanged(serachList);
        }
        serachRV.setHasFixedSize(true);
        serachAdapter.setType(0);
        MyGridLayoutManager serachLayoutManager = new MyGridLayoutManager(this, 2);		//初始化布局管理器
        serachRV.setLayoutManager(serachLayoutManager);						//设置布局管理器
        serachRV.setNestedScrollingEnabled(false);
        serachRV.setAdapter(serachAdapter);
        serachRV.setItemViewCacheSize(20);
        serachRV.setDrawingCacheEnabled(true);
        serachRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //点击事件
        serachAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(CommodityDataVO vo) {
                Intent intent = new Intent(SearchActivity.this, NewCommodityDetailActivity_.class);
                intent.putExtra("CommodityDataVO", vo);
                startActivity(intent);
            }
            @Override
            public void delete(CommodityDataVO vo, int position) {}
        });
        closeInput();
    }

    /**
     *初始化历史记录列表
     */
    private void initHistoryRecord(){
        //查询历史记录
        String recordStr = sp.getAttribute("serchRecord");
        // No stored string, a null parse result, or an empty list all hide the history block.
        if("".equals(replaceStrNULL(recordStr))){
            recordLL.setVisibility(View.GONE);
            return;
        }
        SearchRecordVO recordVO = (SearchRecordVO) CommonUtils.fromJson(recordStr,SearchRecordVO.class);
        if(recordVO==null || recordVO.getList()==null || recordVO.getList().size()==0){
            recordLL.setVisibility(View.GONE);
            return;
        }

        final List<SearchRecordDataVO> list = recordVO.getList();
        // Only the two newest entries are shown inline. With three stored, for example, the third
        // is reachable only through the more link, which appears once the list holds more than
        // two.
        if(list.size()>2){
            moreRecordTV.setVisibility(View.VISIBLE);
        }else{
            moreRecordTV.setVisibility(View.GONE);
        }

        recordLL.setVisibility(View.VISIBLE);
        recordContentLL.removeAllViews();

        for(int i=0;i<list.size();i++){
            if(i >= 2){
                break;
            }
            final SearchRecordDataVO srdvo = list.get(i);
            final int point = i;
            View view = LayoutInflater.from(this).inflate(R.layout.activity_search_record_item, null);
            TextView recordContent = view.findViewById(R.id.recordContent);
            ImageView removeImg = view.findViewById(R.id.removeImg);

            recordContent.setText(replaceStrNULL(srdvo.getContent()));

            removeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // point is the row's index in the full stored list; it matches because the
                    // rows are built from entries 0 and 1. The shortened list is written back and
                    // the block is rebuilt from storage.
                    list.remove(point);
                    SearchRecordVO sVO = new SearchRecordVO();
                    sVO.setList(list);
                    sp.addAttribute("serchRecord", new Gson().toJson(sVO));
                    initHistoryRecord();
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchET.setText(replaceStrNULL(srdvo.getContent()));
                    // A tapped record is searched with isHistoryRecord true, so it is not saved a
                    // second time.
                    initSerach(true);
                }
            });
            recordContentLL.addView(view);
        }

    }

    /**
     * 保存记录
     */
    private void saveRecord(){
        // The new record takes the current system date and is inserted at index 0, keeping the
        // newest first.
        SearchRecordDataVO sVO = new SearchRecordDataVO();
        sVO.setTime(DateUtils.getSysDate());
        sVO.setContent(getTextStr(searchET));

        String recordStr = sp.getAttribute("serchRecord");
        SearchRecordVO recordVO = new SearchRecordVO();
        if(!"".equals(replaceStrNULL(recordStr))){
            recordVO = (SearchRecordVO) CommonUtils.fromJson(recordStr,SearchRecordVO.class);
        }

        List<SearchRecordDataVO> list = new ArrayList<>();
        if(recordVO!=null && recordVO.getList()!=null && recordVO.getList().size()>0){
            list.addAll(recordVO.getList());
            // Caps history at 50: with 50 stored, the last and oldest entry is dropped to leave
            // 49, and the new one is prepended to give 50 again. No duplicate check is made, so
            // text searched twice is stored twice.
            if(list.size()>=50){
                list.remove(list.size()-1);
            }
        }
        list.add(0,sVO);

        recordVO.setList(list);
        sp.addAttribute("serchRecord", new Gson().toJson(recordVO));
    }

    /**
     * 开始搜索
     */
    private void initSerach(boolean isHistoryRecord){
        // Blank input shows a toast and stops; nothing is saved or requested.
        if("".equals(replaceStrNULL(getTextStr(searchET)))){
            showShortToast("请输入您要搜索的商品");
            return;
        }
        //历史记录查询，不用记录
        if (!isHistoryRecord) {
            saveRecord();
        }
        closeInput();
        resultLL.setVisibility(View.VISIBLE);
        recordLL.setVisibility(View.GONE);
        // autoRefresh fires onRefresh, which resets pageNo to 1 and runs searchCommodity.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 重置排序View
     */
    private void resetSortLL(LinearLayout ll){
        // The clicked layout's tag is read before all four tags are zeroed and is then restored,
        // so its state survives while the other headers drop back to state 0 and default colours.
        // Each sort layout must hold a TextView at child 0 and an ImageView at child 1, or the
        // casts fail.
        String tag = replaceStrNULL(ll.getTag().toString());
        growthLL.setTag("0");
        couponLL.setTag("0");
        priceSortLL.setTag("0");
        saleSortLL.setTag("0");
        ll.setTag(tag);//防止被修改值

        //恢复默认背景图
        CommonUtils.setTextColor(SearchActivity.this, R.color.text_black,(TextView)growthLL.getChildAt(0));
        ((ImageView)growthLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
        CommonUtils.setTextColor(SearchActivity.this, R.color.text_black,(TextView)couponLL.getChildAt(0));
        ((ImageView)couponLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
        CommonUtils.setTextColor(SearchActivity.this, R.color.text_black,(TextView)priceSortLL.getChildAt(0));
        ((ImageView)priceSortLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
        CommonUtils.setTextColor(SearchActivity.this, R.color.text_black,(TextView)saleSortLL.getChildAt(0));
        ((ImageView)saleSortLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
    }

    /**
     * 修改排序View
     */
    private void initSortLL(LinearLayout ll){
        resetSortLL(ll);
        // Cycles the clicked header through 0, 1, 2 and back to 0: state 1 is ascending (desc
        // false), state 2 descending, and state 0 returns to sortType 0 with desc true. Tapping
        // price twice sends sortType 3 first with desc false, then with desc true; switching to
        // sales then starts at ascending because its tag was reset to 0.
        if("0".equals(ll.getTag())){
            desc=false;
            ll.setTag("1");
            ((ImageView)ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            CommonUtils.setTextColor(SearchActivity.this, R.color.level_color_2,(TextView)ll.getChildAt(0));
        }else if("1".equals(ll.getTag())){
            desc=true;
            ll.setTag("2");
            ((ImageView)ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            CommonUtils.setTextColor(SearchActivity.this, R.color.level_color_2,(TextView)ll.getChildAt(0));
        }else if("2".equals(ll.getTag())){
            desc=true;
            sortType=0;
            ll.setTag("0");
            ((ImageView)ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
            CommonUtils.setTextColor(SearchActivity.this, R.color.text_black,(TextView)ll.getChildAt(0));
        }
        // Every tap reloads from page 1 through the refresh listener.
        smartRefreshLayout.autoRefresh();
    }

    /*
     * 修改布局样式
     */
    private void changeAdapterLayout(ImageView imgV){
        // The recycler's tag holds the current layout: 0 is the two-column grid with adapter type
        // 0, and 1 is a single-column list with adapter type 1.
        if("0".equals(serachRV.getTag().toString())){
            serachRV.setTag("1");
            serachAdapter.setType(1);
            imgV.setBackgroundResource(R.drawable.grid_layout);
            CommonUtils.setLinearLayoutManager(this, serachRV);
            serachAdapter.notifyDataSetChanged(serachList);
        }else{
            serachRV.setTag("0");
            serachAdapter.setType(0);
            imgV.setBackgroundResource(R.drawable.linear_layout);
            MyGridLayoutManager serachLayoutManager = new MyGridLayoutManager(this, 2);		//初始化布局管理器
            serachRV.setLayoutManager(serachLayoutManager);						//设置布局管理器
            serachAdapter.notifyDataSetChanged(serachList);
        }
    }

    /*
     * 根据搜索内容获取商品列表
     */
    private void searchCommodity(){
        SearchSendVO searchVO = new SearchSendVO();

        searchVO.setKeyword(getTextStr(searchET));
        searchVO.setDesc(desc);
        searchVO.setPlatform(bs.getSpinnerKey(sourceTypeSP));
        // sortType 4, set by the sales header, is sent to the server as 1, the same code the
        // growth header sends.
        if (4 == sortType) {
            searchVO.setSortType(1);
        } else {
            searchVO.setSortType(sortType);
        }
        searchVO.setPageNO(pageNo);
        searchVO.setPageSize(pageSize);
        // Plain keywords, with no http and not starting with the 【 bracket, go to searchHB. Text
        // that holds a link or starts with that bracket goes to searchAll along with a platform
        // code.
        if(!getTextStr(searchET).contains("http") && !getTextStr(searchET).substring(0, 1).equals("【")){
            searchPresenter.searchHB(searchVO);
            return;
        }

        String commodityID = getTextStr(searchET);
        String searchPlatform = "";
        String searchStr = getTextStr(searchET);
        //如果是淘口令
        if(searchStr.contains("https://m.tb.cn")){
            searchPlatform = "TBPF";
            //如果是京东获取该商品的详情ID
        }else if(searchStr.contains("https://item.m.jd.com") || searchStr.contains("https://item.jd.com")){
            searchPlatform = "JDPF";
            String[] skuStr = getTextStr(searchET).split("\\.html")[0].split("/");
            commodityID = skuStr[skuStr.length-1];
        }
        searchVO.setKeyword(commodityID);
        searchVO.setSearchPlatform(searchPlatform);
        searchPresenter.searchAll(searchVO);
    }

    @Override
    public void searchSuccess(CommodityListVO bean) {
        if(isRefresh){
            smartRefreshLayout.finishRefresh();
        }else{
            smartRefreshLayout.finishLoadMore();
        }
        // Load-more is switched off when the server's current page equals its page count, or when
        // there is only one page.
        if (bean.getCurrent() == bean.getPages() || 1 == bean.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);//是否启用加载更多
        }

        // An empty page shows the no-data image only on a refresh, so a load-more that returns
        // nothing leaves the existing results on screen.
        if (bean.getRecords() != null && bean.getRecords().size() > 0) {
            noDataImg.setVisibility(View.GONE);
            serachRV.setVisibility(View.VISIBLE);
            if(isRefresh) {
                serachList.clear();
            }
            List<CommodityDataVO> list = bean.getRecords();
            serachList.addAll(list);

            serachAdapter.notifyDataSetChanged(serachList);
        } else {
            if(isRefresh){
                noDataImg.setVisibility(View.VISIBLE);
                serachRV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestFailed(String msg) {
        // The same indicator branch as searchSuccess runs before the message is shown. A failed
        // load-more also steps pageNo back so the same page is requested again.
        if(isRefresh){
            smartRefreshLayout.finishRefresh();
        }else{
            smartRefreshLayout.finishLoadMore();
            pageNo--;
        }
        showShortToast(msg);
    }

    /**
     * Setting empty text also fires afterTextChanged, which hides the same views and rebuilds the
     * history; here the result list is emptied and the adapter notified as well.
     */
    public void deleteImg(){
        searchET.setText("");
        deleteImg.setVisibility(View.GONE);
        resultLL.setVisibility(View.GONE);
        serachList.clear();
        serachAdapter.notifyDataSetChanged(serachList);
        initHistoryRecord();
    }

    public void leftBack(){
        closeInput();
        finish();
    }

    /**
     * Opens the full history screen with request code 1; its answer is handled in
     * onActivityResult.
     */
    public void moreRecordTV(){
        Intent i=new Intent(this,SearchRecordActivity_.class);
        i.putExtra("type","1");
        startActivityForResult(i, 1);
    }

    /**
     * Stores an empty string, which initHistoryRecord reads as no history, so the block is hidden.
     */
    public void removeAllRecordImg(){
        sp.addAttribute("serchRecord", "");
        initHistoryRecord();
    }

    /**
     * Each sort handler sets its sortType, 1 to 4, before initSortLL, which sets it back to 0 when
     * the header cycles back to state 0.
     */
    public void growthLL(){
        sortType = 1;
        initSortLL(growthLL);
    }

    public void couponLL(){
        sortType = 2;
        initSortLL(couponLL);
    }

    public void priceSortLL(){
        sortType = 3;
        initSortLL(priceSortLL);
    }

    public void saleSortLL(){
        sortType = 4;
        initSortLL(saleSortLL);
    }

    public void changeLayoutImg(){
        changeAdapterLayout(changeLayoutImg);
    }

    /**
     * 搜索记录返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the history screen: RESULT_OK brings a chosen term that is searched without
        // being saved again, and result 10 only reloads the inline history. Request 2 with result
        // 123 closes this screen. Request 3 is the clipboard check, whose RESULT_OK text is
        // searched and saved like a typed search.
        if(1 == requestCode){
            //从搜索记录页面返回
            if(RESULT_OK == resultCode){
                String contentS = data.getStringExtra("serchContent");
                searchET.setText(contentS);
                initSerach(true);
            }else if(10 == resultCode){
                initHistoryRecord();
            }
        }else if(2 == requestCode) {
            if (123 == resultCode) {
                finish();
            }
        }else if(3 == requestCode){
            if(RESULT_OK == resultCode){
                String content = data.getStringExtra("content");
                searchET.setText(content);
                deleteImg.setVisibility(View.VISIBLE);
                initSerach(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, so each return to this screen with non-empty clipboard text opens
        // DetectionActivity.
        readClipboard();//读取剪切板
    }

    /**
     * 读取剪切板内容
     */
    private void readClipboard(){
        // Only the first clip item's text is used; an empty clipboard, a missing item or empty
        // text does nothing. An item without text makes toString throw, and the catch only prints
        // the trace.
        try {
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cm.getPrimaryClip();
            if (clipData == null || clipData.getItemCount() == 0){
                return;
            }
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null){
                return;
            }
            String content = item.getText().toString();
            if ("".equals(content)) {
                return;
            }
            Intent i = new Intent(this, DetectionActivity.class);
            i.putExtra("content", content);
            i.putExtra("type", "1");
            // Uses request code 3, so the detected text comes back through onActivityResult.
            startActivityForResult(i, 3);
            overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
