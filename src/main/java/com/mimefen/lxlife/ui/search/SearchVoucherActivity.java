/*
 * Searches for vouchers from a pasted product link and keeps a local search history. init runs
 * once the views are bound: it wires the search box and two lists, then draws the history from the
 * "serchVoucherRecord" preference, which saveRecord and row removal rewrite as Gson JSON.
 * searchCommodity validates the text, optionally saves it, derives a keyword and platform code,
 * and asks the presenter for page one of results plus similar goods. Results arrive in
 * searchSuccess and getSimilarSuccess, which refill the two adapter lists in place. The tutorial
 * and result panels swap visibility when a search starts or the box is cleared.
 */
package com.mimefen.lxlife.ui.search;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.app.util.helper.CommonUtils;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.vo.SearchRecordDataVO;
import com.mimefen.lxlife.base.vo.SearchRecordVO;
import com.mimefen.lxlife.presenter.search.SearchVoucherFragmentPresenter;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.activity.SearchRecordActivity_;
import com.mimefen.lxlife.ui.home.adapter.CommodityAdapter;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.SearchSendVO;
import com.mimefen.lxlife.ui.home.vo.SimilarCommodityListVO;
import com.mimefen.lxlife.view.search.SearchVoucherFragmentView;

import java.util.ArrayList;
import java.util.List;

public class SearchVoucherActivity extends NewBaseActivity implements SearchVoucherFragmentView {

    public SharedPreferencesUtil sp;//本地xml存储
    public SearchVoucherFragmentPresenter searchVoucherFragmentPresenter;//presenter层

    public CommodityAdapter serachAdapter;//数据适配器
    /**
     * Backs serachAdapter and is cleared and refilled in place on each non-empty search result, so
     * the adapter always keeps the same list instance.
     */
    public List<CommodityDataVO> serachList = new ArrayList<>();//数据list
    public RecyclerView searchRV; //RecyclerView
    public ImageView noDataImg, deleteImg; //无数据提示、关闭fuceng
    public RelativeLayout taobaoRL, tianmaoRL, jingdongRL, pinduoduoRL;//淘宝 天猫 京东 拼多多
    public EditText searchET;//搜索框
    public ImageButton leftBack;//返回按钮
    public TextView moreRecordTV;//更多搜索历史
    public LinearLayout tutorialLL, resultLL, recordLL, recordContentLL, similarLL, endLL;//搜索去哪买 去哪买搜索结果 搜索历史 搜索历史内容  相似商品 底部
    public CommodityAdapter similarAdapter;//相似商品数据适配器
    public List<CommodityDataVO> similarList = new ArrayList<>();//相似商品数据list
    public RecyclerView similarRV; //相似商品RecyclerView

    @Override
    public void init() {
        // The view fields must already be assigned, since initView and initHistoryRecord
        // dereference them. The activity itself is the view interface whose callbacks
        // searchSuccess, getSimilarSuccess and requestFailed receive results.
        sp = CommonUtils.initSharedPreferences(this, R.color.white, SearchVoucherActivity.this);
        searchVoucherFragmentPresenter = new SearchVoucherFragmentPresenter(this, handler, this);
        initView();
        initHistoryRecord();
    }

    private void initView() {
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits, and it passes save=true so typed
                // queries go into history. Other actions return false and fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCommodity(true);
                    return true;
                }
                return false;
            }
        });
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows whether the box has text, so it also disappears when the
                // user deletes the last character by hand.
                if (!"".equals(getTextStr(searchET))) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
        initSerachAdapter();
        initSimilarAdapter();
    }

    private void initSerachAdapter() {
        // Builds the adapter on the first call and only refreshes it afterwards; the RecyclerView
        // setup below runs on every call.
        if (serachAdapter == null) {
            serachAdapter = new CommodityAdapter(this, serachList);
            serachAdapter.setHasStableIds(true);
        } else {
            serachAdapter.notifyDataSetChanged(serachList);
        }
        searchRV.setHasFixedSize(true);
        // Type 1 is paired with the setup from CommonUtils here, while the similar list uses type
        // 0 in a two-column grid.
        serachAdapter.setType(1);
        CommonUtils.setupRecyclerView(this, searchRV);
        searchRV.setNestedScrollingEnabled(false);
        searchRV.setAdapter(serachAdapter);
        searchRV.setItemViewCacheSize(20);
        searchRV.setDrawingCacheEnabled(true);
        searchRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        serachAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(CommodityDataVO model) {
                Intent intent = new Intent(SearchVoucherActivity.this, NewCommodityDetailActivity_.class);
                intent.putExtra("CommodityDataVO", model);
                startActivity(intent);
            }

            // Search results cannot be deleted, so this callback does nothing.
            @Override
            public void delete(CommodityDataVO vo, int position) {
            }
        });
    }

    private void initSimilarAdapter() {
        if (similarAdapter == null) {
            similarAdapter = new CommodityAdapter(this, similarList);
            similarAdapter.setHasStableIds(true);
        } else {
            similarAdapter.notifyDataSetChanged(similarList);
        }
        similarRV.setHasFixedSize(true);
        similarAdapter.setType(0);
        // Similar goods are laid out two per row.
        similarRV.setLayoutManager(new MyGridLayoutManager(SearchVoucherActivity.this, 2));
        similarRV.setNestedScrollingEnabled(false);
        similarRV.setAdapter(similarAdapter);
        similarRV.setItemViewCacheSize(20);
        similarRV.setDrawingCacheEnabled(true);
        similarRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        similarAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(CommodityDataVO model) {
                Intent intent = new Intent(SearchVoucherActivity.this, NewCommodityDetailActivity_.class);
                intent.putExtra("CommodityDataVO", model);
                startActivity(intent);
            }

            @Override
            public void delete(CommodityDataVO vo, int position) {
            }
        });
    }

    /**
     * 自定义导航
     */
    public void leftBack() {
        finish();
    }

    /**
     * 点击事件
     */
    public void deleteImg() {
        // Clearing the box hides the results, brings back the tutorial panel and re-reads the
        // history, which the last search may have extended.
        searchET.setText("");
        deleteImg.setVisibility(View.GONE);
        tutorialLL.setVisibility(View.VISIBLE);
        resultLL.setVisibility(View.GONE);
        initHistoryRecord();
    }

    /**
     * 淘宝教程
     */
    public void taobaoRL() {
        loadH5("淘宝教程", "https://api.voucherapp.example/index/h5/tbzp.html", "Y");
    }

    /**
     * 天猫教程
     */
    public void tianmaoRL() {
        loadH5("天猫教程", "https://api.voucherapp.example/index/h5/tmzp.html", "Y");
    }

    /**
     * 京东教程
     */
    public void jingdongRL() {
        loadH5("京东教程", "https://api.voucherapp.example/index/h5/jdzpin.html", "Y");
    }

    /**
     * 更多搜索历史
     */
    public void moreRecordTV() {
        Intent intent = new Intent(this, SearchRecordActivity_.class);
        intent.putExtra("type", "2");
        // onActivityResult matches on request code 1; the type "2" is passed to the history screen
        // as it is.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            if (RESULT_OK == resultCode) {
                // RESULT_OK must carry the "serchContent" extra. That text is searched with
                // save=false, so re-running an old query does not add it to history again; result
                // code 10 only reloads the history rows.
                String serchContent = data.getStringExtra("serchContent");
                searchET.setText(serchContent);
                searchCommodity(false);
            } else if (10 == resultCode) {
                initHistoryRecord();
            }
        }
    }

    /**
     * 历史记录
     */
    private void initHistoryRecord() {
        String json = sp.getAttribute("serchVoucherRecord");
        // A missing, empty or "null" entry, an unparsable one, or an empty list all hide the
        // history block.
        if (!"".equals(replaceStrNULL(json))) {
            SearchRecordVO vo = CommonUtils.fromJson(json, SearchRecordVO.class);
            if (vo != null && vo.getList() != null && vo.getList().size() != 0) {
                final List<SearchRecordDataVO> list = vo.getList();
                // At most two records are drawn, and the more link appears only when more exist.
                // With 3 stored records, rows 0 and 1 are drawn and moreRecordTV is visible.
                if (list.size() > 2) {
                    moreRecordTV.setVisibility(View.VISIBLE);
                } else {
                    moreRecordTV.setVisibility(View.GONE);
                }
                recordLL.setVisibility(View.VISIBLE);
                // Old rows are removed first because this method runs again after every removal
                // and reload.
                recordContentLL.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    if (i >= 2) {
                        break;
                    }
                    final SearchRecordDataVO sVO = list.get(i);
                    View view = LayoutInflater.from(this).inflate(R.layout.activity_search_record_item, null);
                    TextView recordContent = (TextView) view.findViewById(R.id.recordContent);
                    ImageView removeImg = (ImageView) view.findViewById(R.id.removeImg);
                    recordContent.setText(replaceStrNULL(sVO.getContent()));
                    final int position = i;
                    removeImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removal uses the index captured when the row was drawn and rewrites
                            // the whole stored list. The immediate redraw rebuilds every row, so
                            // the captured indexes match the shortened list again.
                            list.remove(position);
                            SearchRecordVO vo = new SearchRecordVO();
                            vo.setList(list);
                            sp.addAttribute("serchVoucherRecord", new Gson().toJson(vo));//历史记录存储在本地
                            initHistoryRecord();
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchET.setText(replaceStrNULL(sVO.getContent()));
                            // Tapping a history row searches without saving it again.
                            searchCommodity(false);
                        }
                    });
                    recordContentLL.addView(view);
                }
            } else {
                recordLL.setVisibility(View.GONE);
            }
        } else {
            recordLL.setVisibility(View.GONE);
        }
    }

    /**
     * 保存搜索历史
     */
    private void saveRecord() {
        // The newest query goes first and is stamped with the current system date. Duplicates are
        // not merged, so searching the same text twice stores two records.
        SearchRecordDataVO vo = new SearchRecordDataVO();
        vo.setTime(DateUtils.getSysDate());
        vo.setContent(getTextStr(searchET));
        String json = sp.getAttribute("serchVoucherRecord");
        SearchRecordVO serchList = new SearchRecordVO();
        if (!"".equals(replaceStrNULL(json))) {
            serchList = CommonUtils.fromJson(json, SearchRecordVO.class);
        }
        List<SearchRecordDataVO> list = new ArrayList<>();
        if (serchList != null && serchList.getList() != null && serchList.getList().size() > 0) {
            list.addAll(serchList.getList());
            // Caps the list: with 50 stored records, the last one is dropped before the new one is
            // inserted, leaving 50.
            if (list.size() >= 50) {
                list.remove(list.size() - 1);
            }
        }
        list.add(0, vo);
        serchList.setList(list);
        sp.addAttribute("serchVoucherRecord", new Gson().toJson(serchList));//保存一个历史记录
    }

    /**
     * 搜索商品
     */
    private void searchCommodity(boolean save) {
        // An empty box is rejected first, which also guarantees that substring(0, 1) below has a
        // character to read.
        if ("".equals(getTextStr(searchET))) {
            showShortToast("请输入要找券的商品链接");
            return;
        }
        // Accepts text that contains "http" or starts with the "【" bracket; anything else gets a
        // toast and no request.
        if ((getTextStr(searchET).contains("http") || getTextStr(searchET).substring(0, 1).equals("【"))) {
        } else {
            showShortToast("请输入正确的商品链接");
            return;
        }
        // Saving happens only after validation, so rejected text never reaches the history.
        if (save) {
            saveRecord();
        }
        String platform = "";
        resultLL.setVisibility(View.VISIBLE);
        tutorialLL.setVisibility(View.GONE);
        String itemId = getTextStr(searchET);
        // The keyword depends on the link. Text containing the first host is sent whole with
        // platform TBPF, and either item-page host is trimmed to its item id with platform JDPF.
        // Any other accepted text is sent whole with an empty platform.
        if (itemId.contains("https://m.tb.cn")) {
            platform = "TBPF";
        } else if (itemId.contains("https://item.m.jd.com") || itemId.contains("https://item.jd.com")) {
            // The JDPF id is the last path segment before ".html": text ending in /12345.html?x=1
            // yields 12345. Without ".html", the last slash-separated segment of the whole text is
            // used.
            int point = itemId.indexOf(".html");
            String id = point < 0 ? itemId : itemId.substring(0, point);
            String[] sz = id.split("/");
            itemId = sz[sz.length - 1];
            platform = "JDPF";
        }
        SearchSendVO vo = new SearchSendVO();
        vo.setKeyword(itemId);
        // Always requests the first page of 10 results; nothing here asks for later pages.
        vo.setPageNO(1);
        vo.setPageSize(10);
        vo.setSearchPlatform(platform);//TBPF、JDPF 淘宝 京东
        searchVoucherFragmentPresenter.searchAll(vo);
        // The similar-goods query is issued alongside every accepted search.
        getSimilarCommodity();
    }

    /**
     * 查询相似商品
     */
    private void getSimilarCommodity() {
        CommodityDetailSendVO vo = new CommodityDetailSendVO();
        searchVoucherFragmentPresenter.selectSimilar(vo);
    }

    @Override
    public void searchSuccess(CommodityListVO responseVO) {
        // A null response, null records or an empty page shows the no-data image and hides the
        // list; the previous rows stay in serachList but are not displayed.
        if (responseVO != null && responseVO.getRecords() != null && responseVO.getRecords().size() > 0) {
            noDataImg.setVisibility(View.GONE);
            searchRV.setVisibility(View.VISIBLE);
            serachList.clear();
            List<CommodityDataVO> serach = responseVO.getRecords();
            serachList.addAll(serach);
            serachAdapter.notifyDataSetChanged(serachList);
        } else {
            noDataImg.setVisibility(View.VISIBLE);
            searchRV.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSimilarSuccess(SimilarCommodityListVO vo) {
        // The footer is shown on every response. The similar section is only ever made visible
        // here, so an empty response leaves it and its earlier rows as they were.
        endLL.setVisibility(View.VISIBLE);
        if (vo != null && vo.getSimilarGoods() != null && vo.getSimilarGoods().size() > 0) {
            similarLL.setVisibility(View.VISIBLE);
            List<CommodityDataVO> list = vo.getSimilarGoods();
            similarList.clear();
            similarList.addAll(list);
            similarAdapter.notifyDataSetChanged(similarList);
        }
    }

    @Override
    public void requestFailed(String error) {
        // The error text is shown as is in a short toast.
        showShortToast(error);
    }
}
