/*
 * Shows a full-screen vertical pager of short videos, seeded from an intent that carries one page
 * of WatchDataVO records, a start position and a tag, and it fetches further pages as the user
 * nears the end. A ViewPagerLayoutManager reports page changes to this activity: the video holder
 * that leaves is stopped and released, and the new one is prepared through playVideo. Taps on the
 * adapter's items build BroadcastDetailSendVO requests for BroadcastDetailPresenter, and the
 * presenter's callbacks update the shared broadcastList, the visible view holder and per-user
 * first-action flags in SharedPreferences. A separate path sends the user to the original clip in
 * an external app: it resolves the share link in an off-screen WebView and rewrites the final URL
 * into an snssdk1128 scheme URI. The field nowposition is the shared cursor, and every playback
 * helper looks up its holder at that index.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.videoview.ListVideoView;
import com.mimefen.lxlife.base.view.videoview.OnViewPagerListener;
import com.mimefen.lxlife.base.view.videoview.ViewPagerLayoutManager;
import com.mimefen.lxlife.presenter.home.BroadcastDetailPresenter;
import com.mimefen.lxlife.ui.base.popwindow.LeaveAppPopWindows;
import com.mimefen.lxlife.ui.home.adapter.BroadcastDetailAdapter;
import com.mimefen.lxlife.ui.home.vo.BroadcastCommentDataVO;
import com.mimefen.lxlife.ui.home.vo.BroadcastCommentListVO;
import com.mimefen.lxlife.ui.home.vo.BroadcastDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.FavorStateDataVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.watch.activity.BroadcastReleaseCommentActivity_;
import com.mimefen.lxlife.ui.watch.activity.UserHomepageActivity_;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;
import com.mimefen.lxlife.view.home.BroadcastDetailView;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 广播详情页面
 */
@EActivity(R.layout.activity_reputation_broadcast_detail)
public class ReputationBroadcastDetailActivity extends NewBaseActivity implements BroadcastDetailView, OnViewPagerListener {

    /**
     * Created in initAdapter over broadcastList. Its getDataByPosition supplies the WatchDataVO
     * for a pager index.
     */
    public BroadcastDetailAdapter broadcastDetailAdapter;
    public ViewPagerLayoutManager pagerLayoutManager;

    public BroadcastDetailPresenter broadcastDetailPresenter;
    /**
     * The same list instance is handed to the adapter, and pages are appended to it, so list
     * indexes line up with pager positions and nowposition.
     */
    public List<WatchDataVO> broadcastList = new ArrayList<>();
    //分页
    public int nowposition = 0;
    /**
     * Starts as the page number of the WatchListVO in the intent. initView increments it before
     * the first fetch, so the first request asks for the following page.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    public String tag = "";
    /**
     * Cleared by getSuccess once the server reports the last page. After that, onPageSelected
     * stops requesting more pages.
     */
    public boolean isNeedLoad = true;

    /**
     * Holds loginStatus, userId, userInfo and the first-action flags, whose keys are the stored
     * userId followed by a fixed suffix.
     */
    public SharedPreferencesUtil sp;

    //重写view分页滑动代码
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Picks one of three cases. A target at or above the first visible item, or below the
        // last, is reached with scrollToPosition. A visible target is scrolled by its child's top
        // offset so it lines up with the top. Example: first=3, last=5, n=4 uses child index 1 and
        // scrolls by its top.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    @ViewById(R.id.openDouyin)
    public TextView openDouyin;

    @ViewById(R.id.leftBack)
    public ImageButton leftBack;

    /**
     * Given the status bar's height in init, so it acts as a spacer under the transparent status
     * bar.
     */
    @ViewById(R.id.top_view)
    public TextView topView;

    @Override
    public void init() {
        // Makes the navigation bar translucent and the status bar transparent. topView is then
        // sized to the status bar height so content starts below it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setStatusBarFullTransparenNotColor(R.color.transparent);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = getStateBarHight();
        topView.setLayoutParams(layoutParams);
        // The presenter receives this activity as its BroadcastDetailView and reports every result
        // back through the callbacks further down.
        broadcastDetailPresenter = new BroadcastDetailPresenter(this, handler, this);
        nowposition = getIntent().getIntExtra("position", 0);
        // tag is null when the extra is absent. It is passed unchanged into every list request
        // made by selectWatch.
        tag = getIntent().getStringExtra("tag");

        // The extras must contain a WatchListVO. Its records are copied into broadcastList before
        // the adapter is built, so the first page is present when the pager first lays out.
        WatchListVO broadcastListVO = (WatchListVO) getIntent().getExtras().getSerializable("WatchListVO");
        pageNo = broadcastListVO.getCurrent();
        if (broadcastListVO.getRecords() != null && broadcastListVO.getRecords().size() > 0) {
            List<WatchDataVO> broadcastDataVOList = broadcastListVO.getRecords();
            broadcastList.addAll(broadcastDataVOList);
        }
        sp = new SharedPreferencesUtil(this);
        // Order matters: initAdapter creates pagerLayoutManager, which MoveToPosition needs, and
        // initView then requests the next page.
        initAdapter();
        initView();
        //如果需要跳转到指定位置
        if (nowposition > 0) {
            // Only positions above 0 need a scroll, because the list already starts at index 0.
            MoveToPosition(pagerLayoutManager, broadcastRV, nowposition);
        }
    }

    @ViewById(R.id.broadcastRV)
    public RecyclerView broadcastRV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载so文件到内存
        IjkMediaPlayer.loadLibrariesOnce(null);
        // 开始动态库性能分析
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        //键盘弹窗不压缩布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Reports a Umeng analytics event each time the page is created.
        MobclickAgent.onEvent(this, "26");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the native profiling started in onCreate, then frees the player at nowposition.
        IjkMediaPlayer.native_profileEnd();
        releaseVideo();
    }

    private void initAdapter() {
        // The vertical pager layout manager calls back into this activity through onInitComplete,
        // onPageSelected and onPageRelease.
        pagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        pagerLayoutManager.setOnViewPagerListener(this);
        broadcastDetailAdapter = new BroadcastDetailAdapter(this, broadcastList, getStateBarHight());
        broadcastRV.setLayoutManager(pagerLayoutManager);
        broadcastRV.setAdapter(broadcastDetailAdapter);
        // Each adapter callback reports an analytics event where shown, builds a
        // BroadcastDetailSendVO and forwards it to the presenter. Results arrive in the matching
        // Success callback or in requestFailed.
        broadcastDetailAdapter.setOnItemClickListener(new BroadcastDetailAdapter.OnItemClickListener() {
            @Override
            public void favor(Long id) {
                MobclickAgent.onEvent(ReputationBroadcastDetailActivity.this, "28");
                BroadcastDetailSendVO broadcastDetailSendVO = new BroadcastDetailSendVO();
                broadcastDetailSendVO.setBroadcastId(id);
                // The first-like flag key is the stored userId followed by "first_like_broadcast";
                // for a userId of 42 it reads "42first_like_broadcast". An empty value means no
                // reward has been recorded yet, so first is sent as true. favorSuccess later
                // writes "N" under the same key.
                if ("".equals(replaceStrNULL(sp.getAttribute(sp.getAttribute("userId") + "first_like_broadcast")))) {
                    broadcastDetailSendVO.setFirst(true);
                } else {
                    broadcastDetailSendVO.setFirst(false);
                }
                broadcastDetailPresenter.favor(broadcastDetailSendVO);
            }

            @Override
            public void commentList(Long id) {
                MobclickAgent.onEvent(ReputationBroadcastDetailActivity.this, "30");
                BroadcastDetailSendVO broadcastDetailSendVO = new BroadcastDetailSendVO();
                broadcastDetailSendVO.setBroadcastId(id);
                // Requests page 0 with 15 comments per page. An empty popup opens straight away,
                // so getCommentListSuccess finds it showing and appends the results into it.
                broadcastDetailSendVO.setPageNO(0);
                broadcastDetailSendVO.setPageSize(15);
                broadcastDetailPresenter.getCommentList(broadcastDetailSendVO);
                List<BroadcastCommentDataVO> broadcastCommentDataVOList = new ArrayList<>();
                showCommentPW(broadcastCommentDataVOList, 0);
            }

            @Override
            public void disfavor(Long id) {
                MobclickAgent.onEvent(ReputationBroadcastDetailActivity.this, "29");
                BroadcastDetailSendVO broadcastDetailSendVO = new BroadcastDetailSendVO();
                broadcastDetailSendVO.setBroadcastId(id);
                broadcastDetailPresenter.disfavor(broadcastDetailSendVO);
            }

            @Override
            public void follow(String followerId) {
                MobclickAgent.onEvent(ReputationBroadcastDetailActivity.this, "27");
                BroadcastDetailSendVO broadcastDetailSendVO = new BroadcastDetailSendVO();
                broadcastDetailSendVO.setFollowerId(followerId);
                // Uses the same first-time check as favor, with the "first_attention" suffix that
                // followSuccess sets to "N".
                if ("".equals(replaceStrNULL(sp.getAttribute(sp.getAttribute("userId") + "first_attention")))) {
                    broadcastDetailSendVO.setFirst(true);
                } else {
                    broadcastDetailSendVO.setFirst(false);
                }
                broadcastDetailPresenter.follow(broadcastDetailSendVO);
            }

            @Override
            public void stop(String status) {
                // Status "1" pauses the current video. Any other value, null included, resumes it.
                if ("1".equals(status)) {
                    stopPlay();
                } else {
                    startPlay();
                }

            }

            @Override
            public void sendComment(Long broadcastId, String comment) {
                MobclickAgent.onEvent(ReputationBroadcastDetailActivity.this, "31");
                BroadcastDetailSendVO broadcastDetailSendVO = new BroadcastDetailSendVO();
                broadcastDetailSendVO.setBroadcastId(broadcastId);
                broadcastDetailSendVO.setComment(comment);
                // Uses the first-comment flag that addCommentSuccess writes. The keyboard is
                // closed after the comment is submitted.
                if ("".equals(replaceStrNULL(sp.getAttribute(sp.getAttribute("userId") + "first_comment_broadcast")))) {
                    broadcastDetailSendVO.setFirst(true);
                } else {
                    broadcastDetailSendVO.setFirst(false);
                }
                broadcastDetailPresenter.addComment(broadcastDetailSendVO);
                closeInput();
            }

            @Override
            public void homePage(String userId) {
                MobclickAgent.onEvent(ReputationBroadcastDetailActivity.this, "33");
                // Opens the publisher's homepage, passing the userId supplied by the adapter.
                Intent intent = new Intent(ReputationBroadcastDetailActivity.this, UserHomepageActivity_.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }

            @Override
            public void login() {
                //关闭键盘
                closeInput();
                startLogin(ReputationBroadcastDetailActivity.this, 0);
            }

        });
    }


    private void initView() {
        // The listener always returns false, so the RecyclerView still handles every touch itself.
        broadcastRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        //viewpager滑动事件和里面的recyclerview滑动事件冲突所以用此方法处理下滑动事件，当你下滑一半反弹时
                        //如果这时候要进行下一页播放切换就会出问题，总会视频暂停或不能换页
                        break;
                    case MotionEvent.ACTION_UP:
                        // On ACTION_UP while still dragging, the scroll is halted when three
                        // things hold: the snap position is 0, the first child sits at y 0, and
                        // the list can still scroll down.
                        if (broadcastRV.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                            if (pagerLayoutManager.findSnapPosition() == 0
                                    && broadcastRV.getChildAt(0).getY() == 0
                                    && broadcastRV.canScrollVertically(1)) {
                                broadcastRV.stopScroll();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // If the intent carried page 1, this requests page 2, because the intent's page is already
        // in broadcastList.
        pageNo++;
        selectWatch();
    }

    @Override
    public void onInitComplete() {
        // On the first playVideo call isFirst is still true, so the starting video is prepared
        // without a favor-state request.
        playVideo(nowposition);
    }

    /**
     * Created on the activity's thread, so handleMessage runs there. A message with what 1 plays
     * the video at nowposition.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                playVideo(nowposition);
            }
        }
    };

    //延迟一秒后播放当前视频
    private void myDelay() {
        // Sleeps one second on a worker thread so the UI thread is not blocked, then posts message
        // 1 to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000L);
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * True until playVideo first prepares a video that is not already playing. Only that first
     * preparation skips getState.
     */
    public boolean isFirst = true;

    /**
     * 播放
     *
     * @param position
     */
    private void playVideo(int position) {
        closeInput();
        // The holder is null when the position is not laid out. In that case nothing is played or
        // requested.
        BroadcastDetailAdapter.MyViewHolder myviewHolder = (BroadcastDetailAdapter.MyViewHolder) broadcastRV.findViewHolderForLayoutPosition(position);
        final BroadcastDetailAdapter.MyViewHolder viewHolder = myviewHolder;
        WatchDataVO broadcastDataVO = broadcastDetailAdapter.getDataByPosition(position);
        if (viewHolder != null) {
            // A holder that is already playing is left alone, so repeated calls do not restart it.
            if (!viewHolder.videoView.isPlaying()) {
                if (!isFirst) {
                    // Asks for the like, dislike and follow state of each video after the first
                    // one. The reply is applied in getStateSuccess.
                    getState(broadcastDataVO.getId(), replaceStrNULL(broadcastDataVO.getUserId()));
                }
                isFirst = false;
                viewHolder.videoView.setVideoPath(replaceStrNULL(broadcastDataVO.getShareUrl()));
                // When the first frame renders, the cover image and play icon are hidden, so the
                // cover shows until the video is visible.
                viewHolder.videoView.getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                        if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            viewHolder.broadcastImg.setVisibility(View.GONE);
                            viewHolder.playImg.setVisibility(View.GONE);
                        }
                        return false;
                    }
                });
                viewHolder.videoView.setOnVideoProgressUpdateListener(new ListVideoView.OnVideoProgressListener() {
                    @Override
                    public void onProgress(float v, long l) {

                    }
                });
                //循环播放
                viewHolder.videoView.setLooping(true);
                viewHolder.videoView.prepareAsync();
            }
        }
    }

    /**
     * Sends a request only for a logged-in user, whose loginStatus is "Y". It carries the
     * broadcast id and the publisher id.
     */
    private void getState(Long id, String publisherId) {
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            BroadcastDetailSendVO broadcastDetailSendVO = new BroadcastDetailSendVO();
            broadcastDetailSendVO.setBroadcastId(id);
            broadcastDetailSendVO.setPublisherId(publisherId);
            broadcastDetailPresenter.getFavorState(broadcastDetailSendVO);
        }
    }

    @Click(R.id.leftBack)
    public void leftBack() {
        //释放视频并关闭当前页面
        releaseVideo();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key. It dismisses the redirect progress dialog if one was shown,
        // releases the video, ends profiling and finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null) {
                dialog.dismiss();
            }
            releaseVideo();
            IjkMediaPlayer.native_profileEnd();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Runs for the page being left. Its player is stopped and released, and the cover image is
        // shown again so it appears if the user scrolls back. A holder that is not laid out is
        // ignored.
        BroadcastDetailAdapter.MyViewHolder myviewHolder = (BroadcastDetailAdapter.MyViewHolder) broadcastRV.findViewHolderForLayoutPosition(position);
        final BroadcastDetailAdapter.MyViewHolder viewHolder = myviewHolder;
        if (viewHolder != null) {
            viewHolder.videoView.stopPlayback();
            viewHolder.videoView.release();
            viewHolder.broadcastImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Repeated reports of the same position are ignored, so the current video is not prepared
        // again.
        if (nowposition != position) {
            nowposition = position;
            if (isNeedLoad) {
                // Prefetches when the selected index is past size-2, which is only on the last
                // loaded item. With 10 items, position 9 passes (9 > 8) and position 8 does not.
                if (nowposition > broadcastList.size() - 2) {
                    pageNo++;
                    selectWatch();
                }
            }
            //标识视频上下翻页
            if (nowposition > position) {
                isFirst = true;
            }
            playVideo(position);
        }
    }

    private void releaseVideo() {
        // Acts only on the holder at nowposition. Other holders are released through
        // onPageRelease.
        BroadcastDetailAdapter.MyViewHolder myviewHolder = (BroadcastDetailAdapter.MyViewHolder) broadcastRV.findViewHolderForLayoutPosition(nowposition);
        final BroadcastDetailAdapter.MyViewHolder viewHolder = myviewHolder;
        if (viewHolder != null) {
            viewHolder.videoView.stopPlayback();
            viewHolder.videoView.release();
            viewHolder.broadcastImg.setVisibility(View.VISIBLE);
        }
    }

    private void startPlay() {
        // Resumes the current holder's player and hides the play icon. If the holder is not laid
        // out, this does nothing.
        BroadcastDetailAdapter.MyViewHolder myviewHolder = (BroadcastDetailAdapter.MyViewHolder) broadcastRV.findViewHolderForLayoutPosition(nowposition);
        final BroadcastDetailAdapter.MyViewHolder viewHolder = myviewHolder;
        if (viewHolder != null) {
            viewHolder.videoView.start();
            viewHolder.playImg.setVisibility(View.GONE);
        }
    }

    private void stopPlay() {
        // Pauses without releasing, so startPlay can resume at the same point. The play icon is
        // shown as the paused cue.
        BroadcastDetailAdapter.MyViewHolder myviewHolder = (BroadcastDetailAdapter.MyViewHolder) broadcastRV.findViewHolderForLayoutPosition(nowposition);
        final BroadcastDetailAdapter.MyViewHolder viewHolder = myviewHolder;
        if (viewHolder != null) {
            viewHolder.videoView.pause();
            viewHolder.playImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the current video whenever the activity comes back to the foreground. onStop
        // pauses it again.
        startPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlay();
    }

    private void selectWatch() {
        // Sends pageNo, a page size of 10 and the intent's tag. The reply arrives in getSuccess or
        // requestFailed.
        WatchSendVO watchSendVO = new WatchSendVO();
        watchSendVO.setPageNO(pageNo);
        watchSendVO.setPageSize(pageSize);
        watchSendVO.setTag(tag);
        broadcastDetailPresenter.getList(watchSendVO);
    }

    @Override
    public void getSuccess(WatchListVO data) {
        // With current 3 and pages 3, isNeedLoad becomes false. An empty page can still clear the
        // flag, but it leaves the list untouched.
        if (data.getCurrent() >= data.getPages()) {
            isNeedLoad = false;
        }
        if (data.getRecords() != null && data.getRecords().size() > 0) {
            List<WatchDataVO> broadcastDataVOList = data.getRecords();
            // New records are appended to the shared list, and the adapter is refreshed with that
            // same list.
            broadcastList.addAll(broadcastDataVOList);
            broadcastDetailAdapter.notifyDataSetChanged(broadcastList);
        }
    }

    //展示跳转到抖音
    @Click(R.id.openDouyin)
    public void openDouyin() {
        // Guards run in order: the user must be logged in (otherwise login opens), the target app
        // must be installed, and the current record must have a share string. Only then is the
        // leave-app confirmation shown, whose insure callback starts link resolution.
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(this, 1);
            return;
        }
        if (!checkDouyinInstalled()) {
            showShortToast("您还未安装抖音,暂无法打开");
            return;
        }
        // nowposition indexes broadcastList directly, because the adapter shows that same list.
        WatchDataVO wdvo = broadcastList.get(nowposition);
        if ("".equals(replaceStrNULL(wdvo.getShareString()))) {
            showShortToast("因数据问题,暂无法前往原视频");
            return;
        }
        LeaveAppPopWindows leaveAppPopWindows = new LeaveAppPopWindows(this, 4);
        leaveAppPopWindows.setClippingEnabled(false);
        leaveAppPopWindows.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
        leaveAppPopWindows.setOnItemClickListener(new LeaveAppPopWindows.OnItemClickListener() {
            @Override
            public void insure() {
                getRealUri(wdvo.getShareString());
            }
        });
    }

    public boolean checkDouyinInstalled() {
        // Reports the app as installed only if the PackageManager finds an activity for the
        // snssdk1128 scheme.
        Uri uri = Uri.parse("snssdk1128://");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        if (it.resolveActivity(getPackageManager()) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Progress dialog shown while a share link resolves. It is dismissed in onPageFinished or when
     * back is pressed.
     */
    public Dialog dialog;

    private void getRealUri(String str) {
        MobclickAgent.onEvent(this, "34");
        // The dialog is cancelable, so the user can dismiss it while the page loads.
        dialog = DialogUtil.show(this, "", "正在前往...");
        dialog.setCancelable(true);
        // Keeps the last http or https match in the share text. The path class also accepts
        // spaces, so trim drops trailing blanks: a link followed by a space and Chinese words
        // yields just the link.
        Pattern pattern = Pattern.compile("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?");
        Matcher matcher = pattern.matcher(replaceStrNULL(str));
        String url = "";
        while (matcher.find()) {
            url = matcher.group().trim();
        }
        // Removes any characters in the range U+4E00 to U+9FA5 that remain in the extracted URL.
        url = url.replaceAll("[\\u4E00-\\u9FA5]", "");
        webView = new WebView(this);
        // The link loads in a WebView that is never attached to the layout, with JavaScript
        // enabled. The URL passed to onPageFinished goes to jumpDouyin.
        webView.loadUrl(com.mimefen.lxlife.base.util.OKHttpUtil.backendUrl(url));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                jumpDouyin(url);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });
    }

    /**
     * Set by getRealUri and cleared by destoyWeb, so at most one resolver WebView is held at a
     * time.
     */
    public WebView webView;

    // 跳转抖音
    private void jumpDouyin(String url) {
        // The WebView is torn down before parsing, so it cannot report further pages.
        destoyWeb();
        if ("".equals(url)) {
            showShortToast("前往原视频失败，请稍后重试");
            return;
        }

        int start = url.indexOf("share/video/");
        int end = url.indexOf("&utm_campaign");
        // If either marker is missing, or the end marker comes before the start, a toast is shown
        // and nothing is launched.
        if (start < 0 || end < start) {
            showShortToast("前往原视频失败，请稍后重试");
            return;
        }
        String realUrl = url.substring(start, end);
        realUrl = realUrl.replace("share/video/", "");
        realUrl = "snssdk1128://aweme/detail/" + realUrl;
        try {
            Uri uri = Uri.parse(realUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The local video is paused after the external app is launched.
        stopPlay();
    }

    private void destoyWeb() {
        // The client is detached so no more callbacks arrive, the page is blanked and the WebView
        // is destroyed. Nulling the field makes a second call do nothing. pauseTimers affects all
        // WebViews in the process.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.pauseTimers();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Replaced with a new popup on every showCommentPW call. getCommentListSuccess checks whether
     * it is showing.
     */
    public BroadcastCommentPopWindows broadcastCommentPopWindows;

    /**
     * Opens the comment popup at the bottom of R.id.body. Its callbacks always act on the
     * broadcast at nowposition.
     */
    private void showCommentPW(List<BroadcastCommentDataVO> broadcastCommentDataVOList, int totalElements) {
        broadcastCommentPopWindows = new BroadcastCommentPopWindows(this, broadcastCommentDataVOList, totalElements);
        broadcastCommentPopWindows.setClippingEnabled(false);
        broadcastCommentPopWindows.showAtLocation((View) findViewById(R.id.body), Gravity.BOTTOM, 0, 0);
        broadcastCommentPopWindows.setOnItemClickListener(new BroadcastCommentPopWindows.OnItemClickListener() {
            @Override
            public void loadMore(int pageNo) {
                // Loads the requested comment page for the current broadcast, 15 per page, just
                // like the first request.
                BroadcastDetailSendVO broadcastDetailSendVO = new BroadcastDetailSendVO();
                broadcastDetailSendVO.setBroadcastId(broadcastList.get(nowposition).getId());
                broadcastDetailSendVO.setPageNO(pageNo);
                broadcastDetailSendVO.setPageSize(15);
                broadcastDetailPresenter.getCommentList(broadcastDetailSendVO);
            }

            @Override
            public void commentDetail(BroadcastCommentDataVO bcdvo) {

            }

            @Override
            public void wantComment() {

                // Opens the comment editor with request code 1. The text it returns is shown by
                // onActivityResult.
                Intent intent = new Intent(ReputationBroadcastDetailActivity.this, BroadcastReleaseCommentActivity_.class);
                intent.putExtra("BroadcastId", broadcastList.get(nowposition).getId());
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with RESULT_OK, that is, a comment written in the editor.
        if (requestCode == 1 && RESULT_OK == resultCode) {
            String comment = data.getStringExtra("comment");
            // The user's nickname is read as JSON stored under "userInfo" in the "new_config"
            // preferences.
            SharedPreferences sharedPreferences = getSharedPreferences("new_config", Context.MODE_MULTI_PROCESS);
            sharedPreferences.edit();
            BroadcastDetailAdapter.MyViewHolder myviewHolder = (BroadcastDetailAdapter.MyViewHolder) broadcastRV.findViewHolderForLayoutPosition(nowposition);
            final BroadcastDetailAdapter.MyViewHolder viewHolder = myviewHolder;
            LayoutInflater mInflater2 = LayoutInflater.from(ReputationBroadcastDetailActivity.this);
            View listPage = mInflater2.inflate(R.layout.broadcast_detail_comment, null, false);
            TextView nameText = (TextView) listPage.findViewById(R.id.name);
            TextView conentText = (TextView) listPage.findViewById(R.id.conent);
            Gson jsonParser = new Gson();
            String userInfoStr = "";
            try {
                userInfoStr = sharedPreferences.getString("userInfo", "");
            } catch (Exception e) {

            }
            UserInfoVO userInfoVO = jsonParser.fromJson(userInfoStr, UserInfoVO.class);
            String name = replaceStrNULL(userInfoVO.getNickName());
            // An empty nickname falls back to a default display name.
            nameText.setText("".equals(name) ? "乐享用户" : name);
            conentText.setText(comment);
            // Keeps at most four comment rows. With four present, the oldest at index 0 is removed
            // before the new row is added, leaving four.
            if (viewHolder.contentLL.getChildCount() >= 4) {
                viewHolder.contentLL.removeViewAt(0);
            }
            viewHolder.contentLL.addView(listPage);
            WatchDataVO broadcast = broadcastDetailAdapter.getDataByPosition(nowposition);
            // A missing comment count is treated as 0, so the first local comment shows as 1. The
            // count is shown in commentLL's second child.
            int num = broadcast.getCommentCount() != null ? broadcast.getCommentCount() : 0;
            broadcast.setCommentCount(num + 1);
            ((TextView) (viewHolder.commentLL.getChildAt(1))).setText(DataDictionary.getCount(broadcast.getCommentCount()));
        }
    }

    @Override
    public void requestFailed(String info) {
        // Every failed presenter request is reported only as a toast with the server's message.
        showShortToast(info);
    }

    @Override
    public void getStateSuccess(FavorStateDataVO data) {
        // Applies the state to the record and the holder at nowposition, where playVideo requested
        // it.
        BroadcastDetailAdapter.MyViewHolder myviewHolder = (BroadcastDetailAdapter.MyViewHolder) broadcastRV.findViewHolderForLayoutPosition(nowposition);
        WatchDataVO broadcast = broadcastDetailAdapter.getDataByPosition(nowposition);
        Gson jsonParser = new Gson();
        UserInfoVO userInfoVO = jsonParser.fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
        int like = 0;
        int dislike = 0;
        //是否关注
        if (replaceStrNULL(broadcast.getUserId()).equals(replaceStrNULL(userInfoVO.getUserId())) || data.getFollow()) {
            broadcast.setFollow(true);
            myviewHolder.addAttentionImg.setVisibility(View.INVISIBLE);
        } else {
            broadcast.setFollow(false);
            myviewHolder.addAttentionImg.setVisibility(View.VISIBLE);
        }
        //判断状态
        if (1 == data.getFavorState()) {
            broadcast.setLike(true);
            // With state 1 the stored count (which already holds this user's like) is shown; a
            // missing count becomes 0.
            like = broadcast.getFavorCount() != null ? broadcast.getFavorCount() : 0;
            broadcast.setFavorCount(like);
            ((ImageView) (myviewHolder.likeLL.getChildAt(0))).setBackgroundResource(R.drawable.broadcast_like_on);
            ((TextView) (myviewHolder.likeLL.getChildAt(1))).setText(like + "");
            myviewHolder.dislikeLL.setEnabled(false);
        } else {
            broadcast.setLike(false);
            ((ImageView) (myviewHolder.likeLL.getChildAt(0))).setBackgroundResource(R.drawable.broadcast_like_pre);
            myviewHolder.dislikeLL.setEnabled(true);
        }
        // Mirrors the like branch: a recorded dislike shows the stored count, falling back to 0,
        // and disables the like control.
        if (1 == data.getDisfavorState()) {
            broadcast.setDislike(true);
            dislike = broadcast.getDisfavorCount() != null ? broadcast.getDisfavorCount() : 0;
            broadcast.setDisfavorCount(dislike);
            ((ImageView) (myviewHolder.dislikeLL.getChildAt(0))).setBackgroundResource(R.drawable.broadcast_dislike_on);
            ((TextView) (myviewHolder.dislikeLL.getChildAt(1))).setText(dislike + "");
            myviewHolder.likeLL.setEnabled(false);
        } else {
            broadcast.setDislike(false);
            ((ImageView) (myviewHolder.dislikeLL.getChildAt(0))).setBackgroundResource(R.drawable.broadcast_dislike_pre);
            myviewHolder.likeLL.setEnabled(true);
        }
    }

    @Override
    public void disfavorSuccess() {
    }

    @Override
    public void getCommentListSuccess(BroadcastCommentListVO data) {
        // Null or empty results are ignored, so a failed or empty page leaves the popup as it is.
        if (data != null) {
            if (data.getContent() != null && data.getContent().size() != 0) {
                List<BroadcastCommentDataVO> broadcastCommentDataVOList = data.getContent();
                // When the popup is open, the comments are appended and the load-more spinner
                // ends. When it is closed, a new popup opens with this data.
                if (broadcastCommentPopWindows.isShowing()) {
                    broadcastCommentPopWindows.addData(broadcastCommentDataVOList, data.getTotalElements());
                    broadcastCommentPopWindows.finishLoadMore();
                    // Reaching the last page (for example number 3 of 3, or a single-page result)
                    // triggers enableLoadMore on the popup.
                    if ((data.getNumber()) >= data.getTotalPages() || (1 == data.getTotalPages())) {
                        broadcastCommentPopWindows.enableLoadMore();
                    }
                } else {
                    showCommentPW(broadcastCommentDataVOList, data.getTotalElements());
                }
            }
        }
    }

    @Override
    public void followSuccess(Boolean status) {
        // Only a true status, which marks the first follow, stores "N" under the user's flag, so
        // later follows send first=false.
        if (status != null && status) {
            sp.addAttribute(sp.getAttribute("userId") + "first_attention", "N");
            showShortToast("首次广播关注,生长力+4");
        }
    }

    @Override
    public void favorSuccess(Boolean status) {
        // A true status stores "N" under the first-like flag that the favor callback checks.
        if (status != null && status) {
            sp.addAttribute(sp.getAttribute("userId") + "first_like_broadcast", "N");
            showShortToast("首次广播点赞,生长力+2");
        }
    }

    @Override
    public void addCommentSuccess(Boolean status) {
        // A true status stores "N" under the first-comment flag that sendComment checks.
        if (status != null && status) {
            sp.addAttribute(sp.getAttribute("userId") + "first_comment_broadcast", "N");
            showShortToast("首次广播评论,生长力+5");
        }
    }
}
