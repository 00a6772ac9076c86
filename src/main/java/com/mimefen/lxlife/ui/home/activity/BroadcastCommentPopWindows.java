/*
 * A full-screen popup for a broadcast's comments. It shows the total count, up to five distinct
 * commenter avatars with a "more" count, and a paged RecyclerView list. The constructor inflates
 * the layout, wires listeners, fills the header through initView and sets up the adapter, then
 * wraps the view in a ViewFlipper used as the content. Paging runs in a loop: pulling up bumps
 * pageNo and asks the OnItemClickListener to load that page. The caller then passes the results to
 * addData and calls finishLoadMore. The listener must be set before any click or load-more fires,
 * because it is called without a null check.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.common.utils.helper.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.home.adapter.BroadcastCommentAdapter;
import com.mimefen.lxlife.ui.home.vo.BroadcastCommentDataVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class BroadcastCommentPopWindows extends PopupWindow implements View.OnClickListener {
    public Activity mContext;
    public ViewFlipper viewfipper;
    public View mMenuView;
    public TextView wantCommentTV,commentNumTV,moreNumTV;//我来说两句
    public ImageView closeImg;
    public LinearLayout userLL;
    public LinearLayout noDataLL;//无对话
    public LinearLayout commentLL;
    public RelativeLayout moreRL;
    public SmartRefreshLayout  smartRefreshLayout;
    public RecyclerView commenttRV;
    /**
     * Starts at 0 and is incremented before each loadMore call, so the first pull-up requests page
     * 1.
     */
    public int pageNo = 0;
    /**
     * The total shown in commentNumTV; it comes from the caller and is not derived from
     * commentList.size().
     */
    public int commentNum = 0;
    public List<BroadcastCommentDataVO> commentList;
    public BroadcastCommentAdapter broadcastCommentAdapter;

    /**
     * commentList is kept by reference; addData appends to this same list, so the caller's list
     * grows too.
     */
    public BroadcastCommentPopWindows(final Activity mContext, List<BroadcastCommentDataVO> commentList,int commentNum) {
        super(mContext);
        this.mContext = mContext;
        this.commentNum = commentNum;
        this.commentList = commentList;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.broadcast_comment_pop_windows, null);
        viewfipper = new ViewFlipper(mContext);
        // -2 is WRAP_CONTENT in Android's layout parameters, so the flipper sizes to the inflated
        // layout.
        CommonUtils.setLayoutParams(-2, -2, viewfipper);
        wantCommentTV = (TextView)mMenuView.findViewById(R.id.wantCommentTV);
        commentNumTV = (TextView)mMenuView.findViewById(R.id.commentNumTV);
        moreNumTV = (TextView)mMenuView.findViewById(R.id.moreNumTV);
        closeImg = (ImageView)mMenuView.findViewById(R.id.closeImg);
        userLL = (LinearLayout)mMenuView.findViewById(R.id.userLL);
        noDataLL = (LinearLayout)mMenuView.findViewById(R.id.noDataLL);
        commentLL = (LinearLayout)mMenuView.findViewById(R.id.commentLL);
        moreRL = (RelativeLayout)mMenuView.findViewById(R.id.moreRL);
        smartRefreshLayout = (SmartRefreshLayout)mMenuView.findViewById(R.id.smartRefreshLayout);
        commenttRV = (RecyclerView)mMenuView.findViewById(R.id.commenttRV);
        // initView runs before initCommentAdapter and reads only commentList and the header views,
        // so it does not need the adapter yet.
        initListener();
        initView();
        initCommentAdapter();
        viewfipper.addView(mMenuView);
        setContentView(viewfipper);// 设置弹出窗体的View
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);// 设置弹出窗体的高
        this.setFocusable(true);// 设置弹出窗体可获得焦点
        CommonUtils.applyBackground(0, this);
    }

    private void initCommentAdapter(){
        // In the constructor the adapter is always null, so the first branch builds it; the else
        // branch serves a later call on an existing adapter.
        if(broadcastCommentAdapter == null) {
            broadcastCommentAdapter = new BroadcastCommentAdapter(mContext, commentList);
            broadcastCommentAdapter.setHasStableIds(true);
        }else{
            broadcastCommentAdapter.notifyDataSetChanged(commentList);
        }
        commenttRV.setHasFixedSize(true);
        commenttRV.setLayoutManager(new MyLinearLayoutManager(mContext));
        commenttRV.setNestedScrollingEnabled(false);
        commenttRV.setAdapter(broadcastCommentAdapter);
        commenttRV.setDrawingCacheEnabled(true);
        commenttRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        // Taps on a comment's reply action are forwarded to the popup's own listener as
        // commentDetail.
        broadcastCommentAdapter.setOnItemClickListener(new BroadcastCommentAdapter.OnItemClickListener() {

            @Override
            public void replay(BroadcastCommentDataVO vo) {
                onItemClickListener.commentDetail(vo);
            }
        });
    }

    private void initListener(){
        wantCommentTV.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNo is not reset anywhere here, so it counts every load-more request made
                // while this popup exists.
                pageNo ++;
                onItemClickListener.loadMore(pageNo);
            }
        });
    }

    private void initView(){
        // Concatenating with "" turns the int into text, so setText gets a String and is not
        // treated as a resource id.
        commentNumTV.setText(""+commentNum);
        if(commentList.size() > 0){
            noDataLL.setVisibility(View.GONE);
            commentLL.setVisibility(View.VISIBLE);
            // The avatar strip shows at most five users, but the "more" figure is counted against
            // four: with 7 comments moreNumTV shows 3. Comments are counted here, not distinct
            // users.
            if(commentList.size() > 4){
                moreRL.setVisibility(View.VISIBLE);
                moreNumTV.setText(CommonUtils.newStringBuilder("").append(commentList.size() - 4).toString());
            }
            // Clearing first lets addData call initView again without duplicating avatars.
            userLL.removeAllViews();
            for(int i = 0;i<commentList.size();i++){
                // Checked at the top of each pass, so the loop stops once five avatars exist;
                // later comments are skipped even if their users are new.
                if(userLL.getChildCount() > 4){
                    break;
                }
                //判断已经添加过该用户
                boolean isExit = false;
                // Each avatar's tag holds its user id, so a user with several comments gets one
                // avatar: comments by A, A, B give avatars A and B.
                for(int j = 0;j < userLL.getChildCount();j++){
                    View userView = userLL.getChildAt(j);
                    if(commentList.get(i).getUserId().equals(userView.getTag().toString().trim())){
                        isExit = true;
                    }
                }
                if(!isExit) {
                    View commentUserInfo = LayoutInflater.from(mContext).inflate(R.layout.comment_user_info, null, false);
                    CircleImageView userImg = (CircleImageView) commentUserInfo.findViewById(R.id.userImg);
                    TextView nickNameTV = (TextView) commentUserInfo.findViewById(R.id.nickName);
                    // A null or literal "null" head portrait URL is replaced by an empty string
                    // before loading; when the load fails, Glide shows the default user image.
                    DrawableTypeRequest<String> requestBuilder = Glide.with(mContext).load(replaceStrNULL(commentList.get(i).getHeadPortrait()));
                    requestBuilder.error(R.drawable.userimg_default_bg);
                    requestBuilder.into(userImg);
                    String nickName = replaceStrNULL(commentList.get(i).getNickName());
                    if ("".equals(nickName)) {
                        nickName = "";
                    }
                    nickNameTV.setText(nickName);
                    // The tag set here is what the duplicate check above compares against, after
                    // trimming.
                    commentUserInfo.setTag(commentList.get(i).getUserId());
                    userLL.addView(commentUserInfo);
                }
            }
        }else {
            // With an empty list the comment area and the "more" row are hidden and the no-comment
            // view is shown.
            noDataLL.setVisibility(View.VISIBLE);
            commentLL.setVisibility(View.GONE);
            moreRL.setVisibility(View.GONE);
        }
    }

    public  void addData(List<BroadcastCommentDataVO> commentList,int commentNum){
        // Appends the new page to the existing list and then refreshes both the adapter and the
        // avatar header from the combined list.
        this.commentList.addAll(commentList);
        this.commentNum = commentNum;
        this.broadcastCommentAdapter.notifyDataSetChanged(this.commentList);
        initView();
    }

    public void finishLoadMore(){
        // Ends the load-more spinner started by the pull-up; the caller invokes it once a page
        // request has finished.
        smartRefreshLayout.finishLoadMore();
    }

    public void enableLoadMore(){
        // Passes false, so after this call pulling up no longer triggers onLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Callbacks to the host screen: starting a new comment, opening one comment's detail, and
     * fetching a given page.
     */
    public interface OnItemClickListener {
        void wantComment();

        void commentDetail(BroadcastCommentDataVO vo);

        void loadMore(int pageNo);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only closeImg and wantCommentTV are registered with this handler in initListener; other
        // ids fall through to default.
        switch (v.getId()) {
            case R.id.closeImg:
                this.dismiss();
                break;
            case R.id.wantCommentTV:
                // The host is notified before the popup closes, so it can open its comment input
                // while the popup is still attached.
                onItemClickListener.wantComment();
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Maps null and the literal text "null" to an empty string; any other value is returned
     * unchanged.
     */
    public String replaceStrNULL(String str){
        if(str == null ){
            str = "";
        }else if("null".equals(str)){
            str = "";
        }
        return str;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Adds nothing beyond PopupWindow's behaviour and passes every argument through unchanged.
        super.showAtLocation(parent, gravity, x, y);
    }

}
