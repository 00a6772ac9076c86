/*
 * Runs the settings screen: it shows the app version, an update badge and the cache size, and
 * routes taps to help pages, feedback, customer service and the security center. Each of those
 * taps is also logged through MobclickAgent. Version checks go through SystemSettingPresenter,
 * which answers through checkVersionSucess or requestFailed. Logout clears the stored session keys
 * and returns RESULT_OK to the caller.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.helper.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.base.util.DeleteFileUtil;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.SystemSettingPresenter;
import com.mimefen.lxlife.ui.base.VersionUpdateDialog;
import com.mimefen.lxlife.ui.base.vo.VersionDataVO;
import com.mimefen.lxlife.view.mine.SystemSettingView;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SystemSettingActivity extends NewBaseActivity
        implements SystemSettingView {
    public SystemSettingPresenter systemSettingPresenter;
    public SharedPreferencesUtil sp;

    public RelativeLayout aboutUsRL,clearCacheRL,feedbackRL,problemRL,customerServiceRL,securityCenterRL,versionUpgradeRL;
    public LinearLayout loginOutLL;
    public TextView versinNumTV,cacheSizeTV;
    public ImageView versionPromptImg;
    public ImageButton leftBack;

    @Override
    public void init() {
        sp = CommonUtils.obtainPreferences(this, R.color.white, this);
        systemSettingPresenter = new SystemSettingPresenter(this, handler, this);
        // The badge compares the server version last saved by checkVersionSucess against the
        // installed one. With no saved value, the default 0 keeps it hidden; a saved 12 against an
        // installed 10 shows it.
        if(sp.getAttributeInt("systemVersionCode",0) > getVersionCode()){
            versionPromptImg.setVisibility(View.VISIBLE);
        }else {
            versionPromptImg.setVisibility(View.GONE);
        }
        versinNumTV.setText(new StringBuilder("").append(getVersionName()).toString());
        // Size is measured over the whole cache path and then formatted for display by
        // DeleteFileUtil.getFormatSize.
        long folderSize = DeleteFileUtil.getFolderSize(new File(FileUtils.getCachePath()));
        String formatSize = DeleteFileUtil.getFormatSize(folderSize);
        cacheSizeTV.setText(formatSize);
    }

    public void leftBack(){
        finish();
    }

    public void loginOutLL(){
        // The push account is removed using the userId before that key is cleared below; reversing
        // the order would lose the id.
        XGPushManager.delAccount(this, sp.getAttribute("userId"));
        systemSettingPresenter.logout();
        sp.addAttribute("loginStatus", "");
        sp.addAttribute("userInfo", "");
        sp.addAttribute("userLoginInfo", "");
        sp.addAttribute("token", "");
        sp.addAttribute("userId", "");
        // RESULT_OK lets the launching screen react to the logout.
        setResult(RESULT_OK);
        finish();
    }

    public void aboutUsRL(){
        // Each help, service or security tap logs a MobclickAgent event under its own id, from 51
        // to 55, alongside opening its page.
        loadH5("", "https://service.example/index/h5/gywm.html", "");
        MobclickAgent.onEvent(this,"52");
    }

    public void problemRL(){
        loadH5("", "https://service.example/index/problem.html", "");
        MobclickAgent.onEvent(this,"51");
    }

    public void customerServiceRL(){
        Intent intent=new Intent(this, CustomerServiceActivity_.class);
        startActivity(intent);
        MobclickAgent.onEvent(this,"53");
    }

    public void feedbackRL(){
        Intent intent=new Intent(this, FeedbackActivity_.class);
        startActivity(intent);
        MobclickAgent.onEvent(this,"55");
    }

    public void clearCacheRL(){
        // Deletion runs only when the dialog's confirm button is pressed. It removes the logs,
        // cache and poster folders under the cache path and resets the size label.
        NewMessageDialog md = new NewMessageDialog(this,R.style.transcutestyle,
                new NewMessageDialog.SubmitOnClick() {
                    @Override
                    public void onSubmitOnClick() {
                        DeleteFileUtil.delete(FileUtils.getCachePath()+"logs");
                        DeleteFileUtil.delete(FileUtils.getCachePath()+"cache");
                        DeleteFileUtil.delete(FileUtils.getCachePath()+"poster");
                        cacheSizeTV.setText("");
                        showShortToast("缓存清除成功");
                    }
                },"","","确定","取消");
        md.show();
    }

    @Override
    public void checkVersionSucess(final VersionDataVO vdvo) {
        // The server's code is saved whenever present, so init can show the badge on later visits.
        if(vdvo.getVersionCode() != null){
            sp.addAttribute("systemVersionCode", vdvo.getVersionCode().intValue());
        }
        // A null code falls through to the up-to-date toast; a server code of 15 against an
        // installed 14 shows the update dialog.
        if(vdvo.getVersionCode() != null && vdvo.getVersionCode() > getVersionCode()){
            versionPromptImg.setVisibility(View.VISIBLE);
            VersionUpdateDialog vud = new VersionUpdateDialog(this,R.style.transcutestyle,new VersionUpdateDialog.SubmitOnClick() {
                @Override
                public void onSubmitOnClick() {
                    // Only a download URL containing http is opened, through an ACTION_VIEW intent
                    // that lets the system pick the handler; otherwise the tap does nothing.
                    if(!replaceStrNULL(vdvo.getDownUrl()).contains("http")){
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(replaceStrNULL(vdvo.getDownUrl()));
                    intent.setData(content_url);
                    startActivity(intent);
                }
            },replaceStrNULL(vdvo.getDescription()),vdvo.getIsCompel());
            // The dialog is not cancelable, so back or outside taps don't close it; getIsCompel is
            // passed to the dialog as well.
            vud.setCancelable(false);
            vud.show();
        }else {
            showShortToast("您当前已是最新版本了");
        }
    }

    public void versionUpgradeRL(){
        // The answer arrives in checkVersionSucess or requestFailed.
        systemSettingPresenter.checkVersion();
    }

    public void securityCenterRL(){
        Intent intent=new Intent(this, SecurityCenterActivity_.class);
        startActivity(intent);
        MobclickAgent.onEvent(this,"54");
    }


    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }
}
