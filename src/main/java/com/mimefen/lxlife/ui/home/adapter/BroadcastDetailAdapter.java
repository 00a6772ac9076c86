/*
 * Binds each WatchDataVO to a full-screen page showing the poster's name, avatar, cover image,
 * introduction, counters for comments, dislikes and likes, and the latest comments parsed from a
 * JSON string. Taps on like, dislike, the comment counter, the avatar, the follow button, the
 * video and the play icon, plus the Send action of the comment box, update the bound WatchDataVO
 * and the page's views in place, then forward the action to the OnItemClickListener. Most handlers
 * first read "loginStatus" from SharedPreferencesUtil and call login() instead when it is not "Y".
 * Repeated taps are throttled by addDelay, which turns a view back on 1500 ms later on the UI
 * thread. setOnItemClickListener must be called before the user can interact with a page, because
 * the handlers call the listener directly.
 */
package com.mimefen.lxlife.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.base.view.videoview.ListVideoView;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.watch.vo.WatchCommentVO;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单条直播内容
 */
public class BroadcastDetailAdapter extends RecyclerView.Adapter<BroadcastDetailAdapter.MyViewHolder>{
    public final LayoutInflater mInflater;
    public List<WatchDataVO> list;
    public final Context mContext;
    public OnItemClickListener onItemClickListener;
    /**
     * Height in pixels given to topView on every bind, so the page content starts below the status
     * bar.
     */
    public int stateBarHight = 0;
    /**
     * Read on every bind and on each tap, for the "loginStatus" flag and the JSON "userInfo"
     * record.
     */
    public SharedPreferencesUtil sp;

    public BroadcastDetailAdapter(Context pContext, List<WatchDataVO> list, int stateBarHight) {
        mContext = pContext;
        // The Context passed in must be an Activity; any other Context makes this cast throw a
        // ClassCastException.
        mInflater = ((Activity) pContext).getLayoutInflater();
        this.list = list;
        this.stateBarHight = stateBarHight;
        this.sp = new SharedPreferencesUtil(mContext);
    }

    /**
     * 数据加载更新
     * @param pList
     */
    public void notifyDataSetChanged(List<WatchDataVO> pList){
        // Only the reference is stored, so later changes to pList are seen by the adapter; the
        // call below then rebinds every visible page.
        list = pList;
        this.notifyDataSetChanged();
    }

    /**
     * 根据poaition获取当前数据
     * @param position
     */
    public WatchDataVO getDataByPosition(int position){
        // Throws IndexOutOfBoundsException unless position is between 0 and list.size() - 1.
        return list.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        // The parent is given so its layout params apply, but the view is not attached, because
        // RecyclerView attaches it itself.
        View view = mInflater.inflate(R.layout.broadcast_detail_item, pParent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        //设置内容为全屏
        holder.itemView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        //设置状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.topView.getLayoutParams();
        // The cast above requires topView's parent to be a LinearLayout; setting the params again
        // makes the new height take effect.
        layoutParams.height = this.stateBarHight;
        holder.topView.setLayoutParams(layoutParams);

        final WatchDataVO wdvo = list.get(position);
        holder.titleTV.setText(replaceStrNULL(wdvo.getNickName())+"");
        holder.releasseTime.setText(new StringBuilder("").append(DataDictionary.computeTime(wdvo.getCreateTime())).toString());
        DrawableTypeRequest<String> headRequest = Glide.with(mContext).load(replaceStrNULL(replaceStrNULL(wdvo.getHeadPortrait())));
        headRequest.error(R.drawable.userimg_default_bg);
        headRequest.into(holder.userImg);
        String count = DataDictionary.getCount(wdvo.getCommentCount());
        // Each counter LinearLayout is read by index, with its icon ImageView at child 0 and its
        // count TextView at child 1, so the item layout must keep that order.
        TextView conutTV = (TextView) holder.commentLL.getChildAt(1);
        conutTV.setText(count);
        count = DataDictionary.getCount(wdvo.getDisfavorCount());
        conutTV = (TextView) holder.dislikeLL.getChildAt(1);
        conutTV.setText(count);
        count = DataDictionary.getCount(wdvo.getFavorCount());
        conutTV = (TextView) holder.likeLL.getChildAt(1);
        conutTV.setText(count);

        holder.introductionTV.setText(replaceStrNULL(wdvo.getIntroduce()));
        DrawableTypeRequest<String> broadcastRequest = Glide.with(mContext).load(replaceStrNULL(replaceStrNULL(wdvo.getImgUrl())));
        // dontAnimate turns off Glide's fade-in, so a recycled page shows its new cover without a
        // transition from the previous item's image.
        broadcastRequest.dontAnimate();
        // When the load fails, for example on an empty URL from replaceStrNULL, the error drawable
        // is shown instead.
        broadcastRequest.error(R.drawable.broadcast_buttom_bg);
        broadcastRequest.into(holder.broadcastImg);

        // 显示评论的最新4条
        holder.contentLL.removeAllViews();
        // A null or "null" value becomes empty and skips this block, leaving contentLL empty
        // because it was cleared just above; clearing is needed because the holder may still show
        // another item's comments.
        String latest4commentJson = replaceStrNULL(wdvo.getLatest4commentJson());
        if(!"".equals(latest4commentJson)){
            List<WatchCommentVO> commentVOList = new ArrayList<>();
            // Parsing stops at the first element that fails; elements parsed before it are still
            // shown, and a string that is not a JSON array shows no comments.
            try {
                // 这里进行json2List转换; 防止闪退
                JSONArray jsonMembers = new JSONArray(latest4commentJson);
                for (int i = 0; i < jsonMembers.length(); i++) {
                    JSONObject jsonChildNode = jsonMembers.getJSONObject(i);
                    Gson parser = new Gson();
                    WatchCommentVO commentVO = parser.fromJson(jsonChildNode.toString(), WatchCommentVO.class);
                    commentVOList.add(commentVO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.contentLL.removeAllViews();
            // One comment row is inflated per parsed element, in array order, with its nickname
            // and content shown through replaceStrNULL.
            for(WatchCommentVO commentVO:commentVOList){
                View child = LayoutInflater.from(mContext).inflate(R.layout.broadcast_detail_comment, null, false);
                TextView nameTV = child.findViewById(R.id.name);
                TextView conentTV = child.findViewById(R.id.conent);
                String nickName = replaceStrNULL(commentVO.getNickName());
                nickName = "".equals(nickName)?"":nickName;
                nameTV.setText(nickName);
                conentTV.setText(replaceStrNULL(commentVO.getContent()));
                holder.contentLL.addView(child);
            }
        }

        //已经关注或者是自己发布的内容时，隐藏关注按钮
        UserInfoVO  userInfoVO = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
        // The follow button is hidden when the post is already followed, or when its userId
        // matches the stored user's userId; with no stored user, only the follow flag counts. Both
        // ids pass through replaceStrNULL, so null on both sides gives "" equals "" and also
        // counts as a match.
        if((wdvo.getFollow()!=null && wdvo.getFollow()) || (userInfoVO!=null && replaceStrNULL(wdvo.getUserId()).equals(replaceStrNULL(userInfoVO.getUserId())))){
            holder.addAttentionImg.setVisibility(View.INVISIBLE);
        }else{
            holder.addAttentionImg.setVisibility(View.VISIBLE);
        }

        //点赞，点踩按钮 图片
        if(wdvo.getLike() != null && wdvo.getLike()){
            ImageView imageView = (ImageView)holder.likeLL.getChildAt(0);
            imageView.setBackgroundResource(R.drawable.broadcast_like_on);
            holder.dislikeLL.setEnabled(false);
        }else{
            ImageView imageView = (ImageView)holder.likeLL.getChildAt(0);
            imageView.setBackgroundResource(R.drawable.broadcast_like_pre);
            holder.dislikeLL.setEnabled(true);
        }
        if(wdvo.getDislike() != null && wdvo.getDislike()){
            ImageView imageView = (ImageView)holder.dislikeLL.getChildAt(0);
            imageView.setBackgroundResource(R.drawable.broadcast_dislike_on);
            holder.likeLL.setEnabled(false);
        }else{
            ImageView imageView = (ImageView)holder.dislikeLL.getChildAt(0);
            imageView.setBackgroundResource(R.drawable.broadcast_dislike_pre);
            holder.likeLL.setEnabled(true);
        }

        // 评论输入框监听
        holder.commentET.clearFocus();
        // The listener is replaced on every bind, and the closure captures this position's wdvo
        // and holder.
        holder.commentET.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Send action is handled; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = holder.commentET.getText().toString().trim();

                    if(!"Y".equals(sp.getAttribute("loginStatus"))){
                        //跳转登录
                        onItemClickListener.login();
                        return true;
                    }

                    // Input that is empty after trim() posts nothing.
                    if ("".equals(content)) {
                        Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    View child = LayoutInflater.from(mContext).inflate(R.layout.broadcast_detail_comment, null, false);
                    TextView nameTV = child.findViewById(R.id.name);
                    TextView conentTV = child.findViewById(R.id.conent);
                    // The stored user record supplies the nickname for the row added locally, so
                    // the comment appears without waiting for a reload.
                    UserInfoVO  userInfoVO = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
                    String nickName = replaceStrNULL(userInfoVO.getNickName());
                    nickName = "".equals(nickName)?"":nickName;
                    nameTV.setText(nickName);
                    conentTV.setText(content);
                    // At most four rows are kept by dropping the first row before appending; for
                    // example rows A, B, C, D plus a new E become B, C, D, E.
                    if(holder.contentLL.getChildCount()>=4){
                        holder.contentLL.removeViewAt(0);
                    }
                    holder.contentLL.addView(child);

                    //通知
                    onItemClickListener.sendComment(wdvo.getId(), content);
                    holder.commentET.setText("");

                    //设置评论数量
                    int commentCount = 0;
                    // A null count is treated as 0, so the first comment shows 1. The counter is
                    // raised locally right after the listener call, without any result coming
                    // back.
                    if(wdvo.getCommentCount() != null){
                        commentCount = wdvo.getCommentCount();
                    }
                    commentCount = commentCount + 1;
                    wdvo.setCommentCount(commentCount);
                    TextView conutTV = (TextView) holder.commentLL.getChildAt(1);
                    conutTV.setText(DataDictionary.getCount(wdvo.getCommentCount()));
                    return true;
                }
                return false;
            }
        });

        // 评论列表
        holder.commentLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"Y".equals(sp.getAttribute("loginStatus"))){
                    //跳转登录
                    onItemClickListener.login();
                    return;
                }
                if(null != onItemClickListener){
                    onItemClickListener.commentList(wdvo.getId());
                }
                // The counter stays disabled for 1500 ms through addDelay, so a quick second tap
                // does not open the list twice.
                holder.commentLL.setEnabled(false);
                addDelay(holder.commentLL);
            }
        });

        // 点踩
        holder.dislikeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"Y".equals(sp.getAttribute("loginStatus"))){
                    //跳转登录
                    onItemClickListener.login();
                    return;
                }
                //设置点踩数量
                int disfavorCount = 0;
                if(wdvo.getDisfavorCount() != null){
                    disfavorCount = wdvo.getDisfavorCount();
                }
                // A dislike tap while the post is liked does nothing; dislikeLL is also disabled
                // in that state.
                if(wdvo.getLike() != null && wdvo.getLike()){
                    // 如果已经点赞，直接跳出
                    return;
                }
                // Toggles the dislike: on turns it off, lowers the count by 1 and re-enables
                // likeLL; off turns it on, raises the count by 1 and disables likeLL. For example
                // 7 becomes 8 on the first tap and 7 again on the second.
                if(wdvo.getDislike() != null && wdvo.getDislike()){
                    ImageView imageView = (ImageView)holder.dislikeLL.getChildAt(0);
                    imageView.setBackgroundResource(R.drawable.broadcast_dislike_pre);
                    holder.likeLL.setEnabled(true);
                    //已经踩了
                    disfavorCount = disfavorCount - 1;
                    wdvo.setDislike(false);
                }else{
                    ImageView imageView = (ImageView)holder.dislikeLL.getChildAt(0);
                    imageView.setBackgroundResource(R.drawable.broadcast_dislike_on);
                    holder.likeLL.setEnabled(false);
                    //未踩
                    disfavorCount = disfavorCount + 1;
                    wdvo.setDislike(true);
                }
                //通知
                onItemClickListener.disfavor(wdvo.getId());
                //设置按钮不可点击
                holder.dislikeLL.setEnabled(false);
                // addDelay turns dislikeLL back on after 1500 ms, so disfavor() cannot be called
                // twice within that time.
                addDelay(holder.dislikeLL);
                // The new count is stored on wdvo, so a later rebind of this position shows the
                // same number.
                wdvo.setDisfavorCount(disfavorCount);
                TextView conutTV = (TextView) holder.dislikeLL.getChildAt(1);
                conutTV.setText(DataDictionary.getCount(wdvo.getDisfavorCount()));
            }
        });

        // 点赞
        holder.likeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"Y".equals(sp.getAttribute("loginStatus"))){
                    //跳转登录
                    onItemClickListener.login();
                    return;
                }
                //设置点赞数量
                int favorCount = 0;
                if(wdvo.getFavorCount() != null){
                    favorCount = wdvo.getFavorCount();
                }
                // Mirrors the dislike handler: a like tap while the post is disliked does nothing.
                if(wdvo.getDislike() != null && wdvo.getDislike()){
                    // 如果已经点踩，直接跳出
                    return;
                }
                // Toggles the like: on turns it off, lowers the count by 1 and re-enables
                // dislikeLL; off turns it on, raises it by 1 and disables dislikeLL.
                if(wdvo.getLike() != null && wdvo.getLike()){
                    ImageView imageView = (ImageView)holder.likeLL.getChildAt(0);
                    imageView.setBackgroundResource(R.drawable.broadcast_like_pre);
                    holder.dislikeLL.setEnabled(true);
                    //已经点赞了
                    favorCount = favorCount - 1;
                    wdvo.setLike(false);
                }else{
                    ImageView imageView = (ImageView)holder.likeLL.getChildAt(0);
                    imageView.setBackgroundResource(R.drawable.broadcast_like_on);
                    holder.dislikeLL.setEnabled(false);
                    //未点赞
                    favorCount = favorCount + 1;
                    wdvo.setLike(true);
                }
                //通知
                onItemClickListener.favor(wdvo.getId());
                //设置按钮不可点击
                holder.likeLL.setEnabled(false);
                addDelay(holder.likeLL);
                // The new count is stored on wdvo, so a later rebind shows the same number.
                wdvo.setFavorCount(favorCount);
                TextView conutTV = (TextView) holder.likeLL.getChildAt(1);
                conutTV.setText(DataDictionary.getCount(wdvo.getFavorCount()));
            }
        });

        // 停止播放
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stop() gets "1" from the video view and "2" from the play icon, so the listener
                // can tell which one was tapped.
                onItemClickListener.stop("1");
            }
        });
        holder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.stop("2");
            }
        });

        // 点击头像
        holder.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"Y".equals(sp.getAttribute("loginStatus"))){
                    //跳转登录
                    onItemClickListener.login();
                    return;
                }

                // For a followed poster the avatar opens their home page; otherwise the first tap
                // follows them and sets the flag, so the next tap opens the home page.
                if(null != wdvo.getFollow() && wdvo.getFollow()){
                    // 跳转到个人首页
                    onItemClickListener.homePage(replaceStrNULL(wdvo.getUserId()));
                }else{
                    holder.addAttentionImg.setVisibility(View.INVISIBLE);
                    //关注
                    onItemClickListener.follow(replaceStrNULL(wdvo.getUserId()));
                    wdvo.setFollow(true);
                }
            }
        });

        // 点击加号
        holder.addAttentionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"Y".equals(sp.getAttribute("loginStatus"))){
                    //跳转登录
                    onItemClickListener.login();
                    return;
                }

                // follow() is called on every tap of this button, even when the post is already
                // followed; the local flag and the button only change when it was not followed
                // yet.
                onItemClickListener.follow(replaceStrNULL(wdvo.getUserId()));
                if(null == wdvo.getFollow() || !wdvo.getFollow()){
                    holder.addAttentionImg.setVisibility(View.INVISIBLE);
                    //关注
                    wdvo.setFollow(true);
                }

                //此按钮不可连续点击
                holder.userImg.setEnabled(false);
                // The avatar and the follow button are both disabled for 1500 ms, so neither can
                // send another follow during that time.
                holder.addAttentionImg.setEnabled(false);
                addDelay(holder.userImg);
                addDelay(holder.addAttentionImg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 点击事件监听
    public interface OnItemClickListener {
        /** 登录跳转*/
        void login();
        /**评论列表*/
        void commentList(Long videoId);
        /**关注用户*/
        void follow(String userId);
        /**个人首页*/
        void homePage(String userId);
        /**点踩*/
        void disfavor(Long id);
        /**点赞*/
        void favor(Long id);
        /**发送评论*/
        void sendComment(Long videoId, String content);
        /**停止播放*/
        void stop(String type);
    }
    // 开放给外部的设置监听的方法
    public void setOnItemClickListener(OnItemClickListener lis) {
        this.onItemClickListener = lis;
    }



    // 当数据为空或为 “null” 的时候给赋值为 “”
    public String replaceStrNULL(String value){
        // Both a real null and the literal text "null" become an empty string; any other value,
        // including a blank one, is returned unchanged.
        if(value==null){
            return "";
        }
        if("null".equals(value)){
            return "";
        }
        return value;
    }



    /**
     * Looks up the page's child views once per inflated layout, so binding reuses them instead of
     * searching the view tree each time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public EditText commentET;
        public TextView titleTV;
        public TextView topView;
        public TextView releasseTime;
        public TextView introductionTV;
        public ImageView playImg;
        public ImageView broadcastImg;
        public ImageView addAttentionImg;
        public ListVideoView videoView;
        public CircleImageView userImg;
        public LinearLayout contentLL;
        public LinearLayout likeLL;
        public LinearLayout dislikeLL;
        public LinearLayout commentLL;

        public MyViewHolder(View pItemView) {
            super(pItemView);
            topView = pItemView.findViewById(R.id.topView);
            releasseTime = pItemView.findViewById(R.id.releasseTime);
            titleTV = pItemView.findViewById(R.id.titleTV);
            introductionTV = pItemView.findViewById(R.id.introductionTV);
            playImg = pItemView.findViewById(R.id.playImg);
            broadcastImg = pItemView.findViewById(R.id.broadcastImg);
            addAttentionImg = pItemView.findViewById(R.id.addAttentionImg);
            videoView = pItemView.findViewById(R.id.videoView);
            commentET = pItemView.findViewById(R.id.commentET);
            userImg = pItemView.findViewById(R.id.userImg);
            contentLL = pItemView.findViewById(R.id.contentLL);
            likeLL = pItemView.findViewById(R.id.likeLL);
            dislikeLL = pItemView.findViewById(R.id.dislikeLL);
            commentLL = pItemView.findViewById(R.id.commentLL);
        }
    }


    /**
     * 防止重复提交
     * @param ll
     */
    private void addDelay(View ll){
        // A background thread sleeps 1500 ms, then posts setEnabled(true) to the view so the
        // change runs on the UI thread. If the sleep is interrupted, the stack trace is printed
        // and the view is not turned back on.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    ll.post(() -> ll.setEnabled(true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
