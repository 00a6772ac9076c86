/*
 * Shows the user's unfinished newcomer tasks and sends each tapped task to the screen or caller
 * that completes it. NewcomerPresenter does the loading and binding and reports back through the
 * NewcomerView callbacks (selectSuccess, requestFailed, bindSuccess, bindFailed). Task taps are
 * routed by substrings of the task name. The Taobao task checks a stored SDK flag and the app
 * install, then shows a confirm popup, logs in through AlibcLogin and sends the nickname and a
 * token suffix to the presenter. A successful bind, or a return from any screen started with
 * request code 1, reloads the task list.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.common.util.helper.CommonUtils;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.NewcomerPresenter;
import com.mimefen.lxlife.ui.base.popwindow.AuthorizePopWindows;
import com.mimefen.lxlife.ui.mine.adapter.NewcomeAdapter;
import com.mimefen.lxlife.ui.mine.vo.NewcomerDataVO;
import com.mimefen.lxlife.ui.mine.vo.NewcomerListVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.NewcomerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手专享
 */
public class NewcomerExclusiveActivity extends NewBaseActivity implements NewcomerView{

    /**
     * The three view fields are assigned by the subclass's view lookup just before init runs, so
     * they are null until then.
     */
    public ImageButton leftBack;//左边返回键
    public RecyclerView taskRV;
    public ImageView noDataImg;

    public NewcomerPresenter newcomerPresenter;
    public NewcomeAdapter newcomeAdapter;
    /**
     * Same list instance the adapter is built with; selectSuccess clears and refills it in place
     * rather than replacing it.
     */
    public List<NewcomerDataVO> taskList = new ArrayList<>();
    public SharedPreferencesUtil sp;

    @Override
    public void init() {
        // initAdapter has to run before the task request, because selectSuccess writes to
        // newcomeAdapter when the response arrives.
        setStatusBarFullTransparent(R.color.white);
        initAdapter();

        sp = new SharedPreferencesUtil(this);
        // The presenter receives this activity both as context and as the NewcomerView that gets
        // the result callbacks.
        newcomerPresenter = new NewcomerPresenter(NewcomerExclusiveActivity.this, handler, this);
        newcomerPresenter.getNewcomerTask();
    }

    @Override
    public void requestFailed(String msg) {//获取任务失败
        showShortToast(msg);
    }

    @Override
    public void selectSuccess(NewcomerListVO data) {//获取任务成功
        // A null response, a null task list and an empty task list all show the placeholder image
        // instead of the list.
        if (data == null || data.getTasks() == null || data.getTasks().size() <= 0){
            noDataImg.setVisibility(View.VISIBLE);
            taskRV.setVisibility(View.GONE);
        }else {
            noDataImg.setVisibility(View.GONE);
            taskRV.setVisibility(View.VISIBLE);

            List<NewcomerDataVO> tasks = data.getTasks();
            // Walks backwards so that removing by index does not skip entries. With [finished,
            // finished], a forward pass removes index 0 and shifts the second entry to index 0,
            // while i moves on to 1 and misses it. This mutates the list returned by
            // data.getTasks().
            for (int i = tasks.size() - 1; i >= 0; i--){
                if (1 == tasks.get(i).getIsFinished().intValue()){
                    tasks.remove(i);
                }
            }

            taskList.clear();
            taskList.addAll(tasks);
            // Every task may have been finished, so emptiness is checked again after filtering.
            if (taskList.size() == 0){
                noDataImg.setVisibility(View.VISIBLE);
                taskRV.setVisibility(View.GONE);
            }else {
                newcomeAdapter.notifyDataSetChanged(taskList);
            }
        }
    }

    /*新手成长值加20*/
    private void bindTaoBao() {
        // 验证淘宝SDK初始化是否成功
        if (!"Y".equals(sp.getAttribute("init_tb_sdk_status"))) {
            // Only the stored value "Y" counts as a successful SDK init; a missing or different
            // value stops here.
            showShortToast("初始化淘宝SDK失败");
            return;
        }
        // 验证是否安装手机淘宝客户端
        if (!isPkgInstalled(this, "com.taobao.taobao")) {
            showShortToast("请先安装淘宝客户端");
            return;
        }

        // Confirming the centered popup over R.id.body starts the login. setClippingEnabled(false)
        // lets the window extend past the screen bounds.
        final AuthorizePopWindows popWindows = new AuthorizePopWindows(this, 1);
        popWindows.setClippingEnabled(false);
        popWindows.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
        popWindows.setOnItemClickListener(new AuthorizePopWindows.OnItemClickListener() {
            @Override
            public void insure() {
                tbAuthorize();
            }
        });
    }
    private void tbAuthorize() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // onFailure is empty, so a failed or cancelled login shows nothing and leaves the tasks
        // unchanged.
        alibcLogin.showLogin(new AlibcLoginCallback() {//第一步登陆授权
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                //获取淘宝用户信息
                Session session = AlibcLogin.getInstance().getSession();
                analysisTBSession(session);
            }
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
    private void analysisTBSession(Session session) {
        String nick = session.nick;
        String topAccessToken = session.topAccessToken;
        // The id is the last 8 characters of the access token. The token must be at least 8
        // characters long; for a 40-character token this takes indices 32 to 39.
        String tbId = topAccessToken.substring(topAccessToken.length() - 8);
        SecurityCenterSendVO vo = new SecurityCenterSendVO();
        vo.setTbId(tbId);
        vo.setTbNick(nick);
        // The outcome comes back through bindSuccess or bindFailed.
        newcomerPresenter.bandAccount(vo);
    }
    @Override
    public void bindSuccess() {
        showShortToast("完成淘宝授权，生长力+20");
        // Reloading lets the now-finished Taobao task drop out through the filter in
        // selectSuccess.
        newcomerPresenter.getNewcomerTask();
    }

    @Override
    public void bindFailed(String msg) {//绑定失败
        showShortToast(msg);
        // Logging out of the Taobao session means a retry starts from a fresh login.
        if (AlibcLogin.getInstance().isLogin())
            AlibcLogin.getInstance().logout(null);
    }

    private void initAdapter(){
        // A second call keeps the existing adapter and only refreshes it with taskList.
        if (null==newcomeAdapter) {
            newcomeAdapter = new NewcomeAdapter(this, taskList);
            newcomeAdapter.setHasStableIds(true);
        } else {
            newcomeAdapter.notifyDataSetChanged(taskList);
        }

        taskRV.setHasFixedSize(true);
        CommonUtils.setupRecyclerView(NewcomerExclusiveActivity.this, taskRV);
        // Nested scrolling is turned off so the list does not scroll separately from the page.
        taskRV.setNestedScrollingEnabled(false);
        taskRV.setAdapter(newcomeAdapter);
        taskRV.setDrawingCacheEnabled(true);
        taskRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        newcomeAdapter.setOnItemClickListener(new NewcomeAdapter.OnItemClickListener() {
            @Override
            public void goFinish(NewcomerDataVO newcomerDataVO) {
                // Branches are checked in order and the first substring match wins. A name that
                // matches none does nothing. Result codes 4 and 2 are returned to the calling
                // screen, and this screen closes.
                if (replaceStrNULL(newcomerDataVO.getTaskName()).contains("修改头像")) {
                    jumpActivity(UserSettingActivity_.class);//修改个人信息有关的去完善个人信息
                } else if (replaceStrNULL(newcomerDataVO.getTaskName()).contains("乐看关注") ||
                        replaceStrNULL(newcomerDataVO.getTaskName()).contains("广播评论") ||
                        replaceStrNULL(newcomerDataVO.getTaskName()).contains("广播点赞")){
                    setResult(4);
                    finish();
                } else if (replaceStrNULL(newcomerDataVO.getTaskName()).contains("商品收藏") ||
                        replaceStrNULL(newcomerDataVO.getTaskName()).contains("购买商品")){
                    setResult(2);
                    finish();
                }else if (replaceStrNULL(newcomerDataVO.getTaskName()).contains("商品评论")){
                    jumpActivity(MyOrderActivity_.class);
                }else if (replaceStrNULL(newcomerDataVO.getTaskName()).contains("绑定支付宝")){
                    jumpActivity(BindZFBActivity_.class);
                }else if (replaceStrNULL(newcomerDataVO.getTaskName()).contains("淘宝授权")){
                    bindTaoBao();
                }else if (replaceStrNULL(newcomerDataVO.getTaskName()).contains("实名认证")){
                    jumpActivity(VerifiedActivity_.class);
                }else if (replaceStrNULL(newcomerDataVO.getTaskName()).contains("修改昵称")){//昵称
                    jumpActivity(ModifyUserNameActivity_.class);
                }
            }
        });
    }

    private void jumpActivity(Class<?> clazz){
        // Request code 1 is the value onActivityResult checks for before reloading tasks.
        CommonUtils.startActivityForResult(NewcomerExclusiveActivity.this, clazz, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads the tasks, including a cancel, because the user may have
        // finished the task before backing out.
        if (requestCode == 1){
            newcomerPresenter.getNewcomerTask();
        }
    }

    ///////////////////////////////////////////////////////////////////////
    ////                      点击
    ///////////////////////////////////////////////////////////////////////
    public void leftBack(){finish();}
}
