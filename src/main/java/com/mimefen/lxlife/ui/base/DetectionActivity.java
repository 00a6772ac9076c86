/*
 * Shows text handed over in the "content" extra inside a square popup, and picks the background
 * and the visible buttons from the "type" extra. Each click handler reads the shown text, trimmed,
 * and passes it on. The search button returns it to the caller as an activity result, while the
 * second search, free and release buttons start other screens with it. Each handler ends with
 * clearClipboard, which empties the system clipboard and also finishes this activity, so the popup
 * closes after any button. Analytics sessions are reported in onResume and onPause.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.util.StatusBarUtil;
import com.mimefen.lxlife.ui.home.activity.OneButtonFreeActivity_;
import com.mimefen.lxlife.ui.home.activity.ReleaseReputationBroadcastActivity_;
import com.mimefen.lxlife.ui.home.activity.SearchActivity_;
import com.umeng.analytics.MobclickAgent;

/**
 * @ClassName: DetectionActivity
 * @Description:接收到手机剪切板数据执行该方法
 */
@SuppressWarnings("ALL")
public class DetectionActivity extends Activity{
    /**
     * View references filled from activity_detection in onCreate; if an id is missing,
     * findViewById returns null and the later listener or visibility call on it throws.
     */
    public Button searchBtn,releaseBtn,searchBtn2,freeBtn;
    public TextView searchContent;
    public ImageView closeImg,image;
    public RelativeLayout rl;
    /**
     * The default "1" is overwritten in onCreate by the "type" extra, which is null when the extra
     * is absent; null, "1" or any unknown value all select the default layout branch.
     */
    public String type = "1";
    public LinearLayout buttonLL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection);
        StatusBarUtil.setFullTransparent(this, R.color.pop_window_bg);
        // Forces the window to full screen size instead of wrapping the popup content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.searchBtn = (Button)this.findViewById(R.id.searchBtn);
        this.releaseBtn = (Button)this.findViewById(R.id.releaseBtn);
        this.searchBtn2 = (Button)this.findViewById(R.id.searchBtn2);
        this.freeBtn = (Button)this.findViewById(R.id.freeBtn);
        this.searchContent = (TextView)this.findViewById(R.id.searchContent);
        this.closeImg = (ImageView)this.findViewById(R.id.closeImg);
        this.image = (ImageView)this.findViewById(R.id.image);
        this.rl = (RelativeLayout)this.findViewById(R.id.rl);
        this.buttonLL = (LinearLayout)this.findViewById(R.id.buttonLL);

        //屏幕宽度减去80dp换算的像素
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // The side length is the screen width minus 80dp in pixels: at 1080px wide and density
        // 3.0, 80*3+0.5 = 240.5 truncates to 240, giving 840; mScreenHeight holds this width-based
        // value.
        float scale = this.getResources().getDisplayMetrics().density;
        int mScreenHeight = dm.widthPixels -(int)(80.0f * scale + 0.5f);

        //设置为正方形区域
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        // Equal width and height make rl square; the change only takes effect once the params are
        // set back on the view below.
        params.width = mScreenHeight;
        params.height = mScreenHeight;
        rl.setLayoutParams(params);


        String content = this.getIntent().getStringExtra("content");
        this.type = this.getIntent().getStringExtra("type");
        this.searchContent.setText(content);
        // Type "2" shows only the release button, type "3" hides both single buttons and shows the
        // buttonLL row, and anything else shows only the search button.
        if ("2".equals(type)) {
            image.setBackgroundResource(R.drawable.detection_bg2);
            searchBtn.setVisibility(View.GONE);
            releaseBtn.setVisibility(View.VISIBLE);
            buttonLL.setVisibility(View.GONE);
        } else if ("3".equals(type)) {
            image.setBackgroundResource(R.drawable.detection_bg3);
            searchBtn.setVisibility(View.GONE);
            releaseBtn.setVisibility(View.GONE);
            buttonLL.setVisibility(View.VISIBLE);
        } else {
            image.setBackgroundResource(R.drawable.detection_bg);
            searchBtn.setVisibility(View.VISIBLE);
            releaseBtn.setVisibility(View.GONE);
            buttonLL.setVisibility(View.GONE);
        }

        //关闭图标
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records analytics event "8" before closing; the two search handlers record "6"
                // and "7", and the free and release handlers record none.
                MobclickAgent.onEvent(DetectionActivity.this, "8");
                clearClipboard();
                finish();
            }
        });

        //查询按钮
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(DetectionActivity.this, "6");
                Intent intent = new Intent();
                intent.putExtra("content",searchContent.getText().toString().trim());
                // The trimmed text goes back to the activity that started this one for a result,
                // and finishing delivers it.
                setResult(RESULT_OK, intent);
                clearClipboard();
                finish();
            }
        });

        //查询按钮2
        searchBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(DetectionActivity.this, "7");
                Intent intent = new Intent(DetectionActivity.this, SearchActivity_.class);
                intent.putExtra("content",searchContent.getText().toString().trim());
                // This path opens the search screen with type "1" instead of returning a result,
                // so the caller gets no RESULT_OK from it.
                intent.putExtra("type","1");
                startActivity(intent);
                // clearClipboard also finishes this activity, so the popup closes right after the
                // search screen is started; the free and release handlers rely on the same
                // behaviour.
                clearClipboard();
            }
        });

        //一键免费查按钮
        freeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetectionActivity.this, OneButtonFreeActivity_.class);
                intent.putExtra("content",searchContent.getText().toString().trim());
                startActivity(intent);
                clearClipboard();
            }
        });

        //发布信息按钮
        releaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the text to the release screen; as with the free button, no result goes
                // back to the caller.
                Intent intent = new Intent(DetectionActivity.this, ReleaseReputationBroadcastActivity_.class);
                intent.putExtra("content",searchContent.getText().toString().trim());
                startActivity(intent);
                clearClipboard();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics library sees when this screen is
        // hidden and shown again.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 清空剪切板内容
     */
    private void clearClipboard() {
        // 先获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个空文本数据条目
        ClipData clipData = ClipData.newPlainText(null, "");
        // 把数据集设置到剪贴板
        cm.setPrimaryClip(clipData);
        // Finishing here is what closes the popup for every button, including the handlers that
        // never call finish themselves.
        finish();
    }
}
