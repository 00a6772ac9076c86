/*
 * Publishes a short-video link with an optional introduction and exactly one tag. nextTV takes the
 * last URL from the pasted text and fetches that page with Jsoup on a background thread. The lines
 * that mention playAddr or cover are collected, and the thread posts 1 or 2 to mHandler. On the
 * main thread, initBroadcastInfo cuts the play address and cover URL out of those lines and loads
 * the cover. insureTV needs a login, a checked tag and a parsed play address before it passes a
 * BroadcastSendVO to ReleaseBroadcastPresenter, which answers through releaseSuccess or
 * requestFailed.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import c.i.a.b.a_2;
import org.jsoup.Jsoup;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.vo.ClassificationListVO;
import com.mimefen.lxlife.presenter.home.ReleaseBroadcastPresenter;
import com.mimefen.lxlife.ui.home.vo.BroadcastSendVO;
import com.mimefen.lxlife.ui.watch.adapter.ExpressionAdapter;
import com.mimefen.lxlife.ui.watch.vo.ExpressionVO;
import com.mimefen.lxlife.view.home.ReleaseBroadcastView;
import com.umeng.analytics.MobclickAgent;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReleaseReputationBroadcastActivity extends NewBaseActivity implements ReleaseBroadcastView {
    public ImageButton leftBack;
    public ScrollView scrollView;
    public TextView nextTV;

    public TextView insureTV;
    public LinearLayout descriptionLL;
    public EditText contentET;
    public EditText introductionET;
    public TextView previewTV;
    public ImageView deleteImg;
    public TextView introductionNum;
    public RecyclerView expressionRV;
    public TextView titleTV;
    public LinearLayout finishLL;
    public Button backBroadcastBtn;
    public LinearLayout releaseLL;
    public ImageView broadcastImg;
    public ImageView playImg;
    public ImageButton backHome;

    public SharedPreferencesUtil sp;
    /**
     * Sent back as the activity result when leaving. It is 0 (Activity.RESULT_CANCELED) until
     * releaseSuccess sets -1 (RESULT_OK).
     */
    public int resultCodeStr = 0;
    /**
     * Filled by the fetch thread and read on the main thread in initBroadcastInfo, only after
     * message 1 has arrived.
     */
    public final List<String> resultList = new ArrayList<>();
    /**
     * The last URL found in the pasted text, sent as the share content.
     */
    public String douyinUrl = "";
    public ReleaseBroadcastPresenter releaseBroadcastPresenter;
    public List<ExpressionVO> expressionList = new ArrayList<>();
    public ExpressionAdapter expressionAdapter;
    /**
     * Reset to empty at the start of every fetch. It stays empty unless parsing succeeds, and
     * insureTV relies on that as its check.
     */
    public String imgPath = "";
    public String videoUrl = "";

    @Override
    public void init() {
        // init assumes the view fields are already bound, because it writes to contentET,
        // deleteImg and expressionRV.
        sp = c.a.a.a.CommonUtils.createSharedPreferences(this, R.color.white, this);
        releaseBroadcastPresenter = new ReleaseBroadcastPresenter(this, handler, this);
        MobclickAgent.onEvent(this, "35");
        String content = getIntent().getStringExtra("content");
        // When the launching intent carries content text, the link is filled in and nextTV runs at
        // once, so the fetch starts without a tap.
        if (!"".equals(replaceStrNULL(content))) {
            contentET.setText(content);
            deleteImg.setVisibility(View.VISIBLE);
            nextTV();
        }
        initView();
        initExpression();
    }

    /**
     * 主页
     */
    public void backHome() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result code as leftBack and backBroadcastBtn, so the
        // caller learns whether a publish succeeded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(resultCodeStr);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化表情
     */
    private void initExpression() {
        expressionList.clear();
        // Tags come from JSON cached under "commodityClass". If it is missing or its tag list is
        // empty, the grid stays empty and no tag can be picked.
        ClassificationListVO classificationListVO = new Gson().fromJson(sp.getAttribute("commodityClass"), ClassificationListVO.class);
        if (null != classificationListVO && null != classificationListVO.getVideoTags() && classificationListVO.getVideoTags().size() > 0) {
            List<ExpressionVO> imgList = classificationListVO.getVideoTags();
            expressionList.addAll(imgList);
        }
        initExpressionAdapter();
    }

    /**
     * 表情
     */
    private void initExpressionAdapter() {
        // The adapter is created only once. Later calls only refresh it with the current list.
        if (expressionAdapter == null) {
            expressionAdapter = new ExpressionAdapter(this, expressionList);
            expressionAdapter.setHasStableIds(true);
        } else {
            expressionAdapter.notifyDataSetChanged(expressionList);
        }
        expressionRV.setHasFixedSize(true);
        expressionRV.setLayoutManager(new MyGridLayoutManager(this, 4));
        expressionRV.setNestedScrollingEnabled(false);

        expressionRV.setAdapter(expressionAdapter);
        // 初始化缓存
        expressionRV.setDrawingCacheEnabled(true);
        expressionRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        // 点击事件
        expressionAdapter.setOnItemClickListener(new ExpressionAdapter.OnItemClickListener() {

            @Override
            public void check(int position) {
                // Keeps at most one tag checked: every other item is cleared and the tapped one is
                // toggled. For example, tapping the already checked item 2 leaves nothing checked.
                for (int i = 0; i < expressionList.size(); i++) {
                    if (i != position) {
                        expressionList.get(i).setChecked(false);
                    } else {
                        if (expressionList.get(i).isChecked()) {
                            expressionList.get(i).setChecked(false);
                        } else {
                            expressionList.get(i).setChecked(true);
                        }
                    }

                }
                expressionAdapter.notifyDataSetChanged(expressionList);
            }
        });
    }

    /**
     * 编辑框
     */
    private void initView() {
        contentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the link box puts the screen back to the first step: the next button
                // and description show, and the confirm button and release area hide.
                if ("".equals(getTextStr(contentET))) {
                    deleteImg.setVisibility(View.GONE);
                    nextTV.setVisibility(View.VISIBLE);
                    descriptionLL.setVisibility(View.VISIBLE);
                    insureTV.setVisibility(View.GONE);
                    releaseLL.setVisibility(View.GONE);
                } else {
                    deleteImg.setVisibility(View.VISIBLE);
                }
            }
        });
        introductionET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is only a counter; for example, 12 characters show "12/30". The length is
                // not limited here.
                introductionNum.setText(s.length() + "/30");

            }
        });
    }

    /**
     * 下一步的点击事件
     */
    public void nextTV() {
        if ("".equals(getTextStr(contentET))) {
            showShortToast("请粘贴抖音链接");
            return;
        }
        // The fetch runs asynchronously, so the layout switches straight away and the cover
        // appears only when message 1 arrives.
        getDataByJsoup(getTextStr(contentET));
        nextTV.setVisibility(View.GONE);
        descriptionLL.setVisibility(View.GONE);
        insureTV.setVisibility(View.VISIBLE);
        releaseLL.setVisibility(View.VISIBLE);
        previewTV.setText(getTextStr(contentET));
        closeInput();
        // Moves focus to the introduction box for the next input.
        introductionET.setFocusable(true);
        introductionET.setFocusableInTouchMode(true);
        introductionET.requestFocus();
        MobclickAgent.onEvent(this, "36");
    }

    /**
     * 发布成功后返回主页
     */
    public void backBroadcastBtn() {
        setResult(resultCodeStr);
        finish();
    }

    /**
     * 视频播放按钮
     */
    public void playImg() {
    }

    /**
     * 修改信息后返回上个页面
     */
    public void leftBack() {
        setResult(resultCodeStr);
        finish();
    }

    /**
     * 关闭
     */
    public void deleteImg() {
        // Clearing contentET also fires its watcher, so the layout returns to the first step as
        // well.
        contentET.setText("");
        introductionET.setText("");
        previewTV.setText("");
        broadcastImg.setBackgroundResource(0);
        for (ExpressionVO expressionVO : expressionList) {
            expressionVO.setChecked(false);
        }
        expressionAdapter.notifyDataSetChanged(expressionList);
    }

    /**
     * 确认发布
     */
    public void insureTV() {
        // A user who is not logged in is sent to the login screen and nothing is published.
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(this, 0);
            return;
        }
        closeInput();
        String tag = "";
        // The id of the checked tag is taken. Because selection is single, at most one matches,
        // and if several did, the last would win.
        for (ExpressionVO expressionVO : expressionList) {
            if (expressionVO.isChecked()) {
                tag = expressionVO.getId();
            }
        }
        if ("".equals(tag)){
            showShortToast("请为视频添加标签");
            return;
        }
        // videoUrl is non-empty only after initBroadcastInfo has parsed a fetched page, so this
        // also blocks publishing while a fetch is pending or has failed.
        if ("".equals(videoUrl)) {
            showShortToast("请输入正确的抖音链接");
            return;
        }
        BroadcastSendVO sendVO = new BroadcastSendVO();
        // videoUrl and imgPath hold what the fetch of this link produced.
        sendVO.setShareContent(douyinUrl);
        sendVO.setTag(tag);
        sendVO.setIntroduce(getTextStr(introductionET));
        sendVO.setShareUrl(videoUrl);
        sendVO.setImgUrl(imgPath);
        releaseBroadcastPresenter.publishBroadcast(sendVO);
        MobclickAgent.onEvent(this, "37");
    }


    private void getDataByJsoup(String text) {
        // Cleared first so that a failed or still-running fetch leaves nothing from the previous
        // link that could be published.
        videoUrl = "";
        imgPath = "";

        //判断是否是抖音url
        if (text.contains("抖音短视频") || text.contains("http://")) {
            //拿出url
            Pattern p = Pattern.compile("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?");
            Matcher m = p.matcher(text.replace(" ", ""));

            while (m.find()) {
                // When the text contains several URLs, the last one is kept.
                douyinUrl = m.group().trim();
            }

            String regex;
            String string = douyinUrl;
            regex = "[\\u4E00-\\u9FA5]";
            // Strips any Chinese characters that are left in the URL.
            string = string.replaceAll(regex, "");
            douyinUrl = string;
        } else {
            showShortToast("请输入正确的抖音链接");
            return;
        }

        /**
         * 判断链接是不是为空
         */
        if ("".equals(douyinUrl)) {
            showShortToast("请输入正确的抖音链接");
            return;
        }

        /*
         * 请求链接页面并解析出播放地址和封面
         */
        new Thread(new Runnable() {
            public void run() {
                Document doc = null;
                try {
                    resultList.clear();

                    HttpConnection con = (HttpConnection) Jsoup.connect(com.mimefen.lxlife.base.util.OKHttpUtil.backendUrl(douyinUrl));

                    ((HttpConnection.Request) con.request()).timeout(20000);
                    // The request times out after 20000 ms (20 s). Because the timeout is an
                    // IOException, it takes the message 2 path.
                    doc = con.get();
                    // The "." does not match line terminators, so each match is one whole line of
                    // the page's HTML that contains either word.
                    Pattern pattern = Pattern.compile("(.*playAddr.*)|(.*cover.*)");
                    Matcher matcher = pattern.matcher(doc.html());
                    while (matcher.find()) {
                        resultList.add(matcher.group().trim());
                    }

                    // A successful fetch notifies the UI with 1, a failed one with 2. mHandler was
                    // created on the main thread, so both run there.
                    Message msgMessage = new Message();
                    msgMessage.what = 1;
                    mHandler.sendMessage(msgMessage);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * 得到数据后填充界面
     */
    public Handler mHandler = new Handler() {
        /**
         * Subclasses must implement this to receive messages.
         *
         * @param msg
         */
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity has begun finishing are dropped, so neither
            // the views nor Glide are touched.
            if (isFinishing()) {
                return;
            }
            if (msg.what == 1) {
                initBroadcastInfo();
            } else if (msg.what == 2) {
                showShortToast("获取失败,请稍后重试！");
            }
        }
    };

    /**
     * 填充页面信息
     */
    private void initBroadcastInfo() {
        //初始化链接
        if (resultList != null && resultList.size() > 1) {
            // At least two lines are needed. The first match is taken as the play address and the
            // second as the cover, so this depends on their order in the page. For 'playAddr:
            // "abc",' the text runs from after the first quote and drops the last two characters,
            // giving "abc".
            videoUrl = resultList.get(0);
            videoUrl = videoUrl.substring(videoUrl.indexOf("\"") + 1, videoUrl.length() - 2);
            imgPath = resultList.get(1);
            // Only one trailing character is dropped here: 'cover: "xyz"' gives "xyz".
            imgPath = imgPath.substring(imgPath.indexOf("\"") + 1, imgPath.length() - 1);

            DrawableTypeRequest<String> requestBuilder = Glide.with(this).load(replaceStrNULL(imgPath));
            requestBuilder.dontAnimate();
            requestBuilder.error(R.drawable.broadcast_buttom_bg);
            requestBuilder.transform(new BitmapTransformation[]{new a_2(this, 5)});
            requestBuilder.into(broadcastImg);
        }
    }


    @Override
    public void releaseSuccess() {
        // -1 equals RESULT_OK, which is returned on any later exit.
        resultCodeStr = -1;
        titleTV.setText("完成发布");
        scrollView.setVisibility(View.GONE);
        nextTV.setVisibility(View.GONE);
        insureTV.setVisibility(View.GONE);
        backHome.setVisibility(View.GONE);
        // The editor and the back-home button are hidden, and the finish panel takes their place.
        finishLL.setVisibility(View.VISIBLE);

    }

    @Override
    public void requestFailed(String msg) {
        // Every failure message except "-100" is shown as a toast.
        if (!"-100".equals(msg)) {
            showShortToast(msg);
        }
    }
}
