package com.mimefen.lxlife.base.activity;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.mimefen.lxlife.base.util.StatusBarUtil;
import com.mimefen.lxlife.ui.home.vo.BannerDataVO;

/**
 * The base of the main screen's pages. The `_` subclass binds the views and then calls init().
 */
public abstract class NewBaseFragment extends Fragment {
    public Handler handler = new Handler();

    public abstract void init();

    public void setStatusBarFullTransparent(int colorRes) {
        StatusBarUtil.setFullTransparent(getActivity(), colorRes);
        StatusBarUtil.setBarLightMode(getActivity());
    }

    public int getStateBarHight() {
        return NewBaseActivity.getStateBarHight(getActivity());
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public String replaceStrNULL(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    public void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * As NewBaseActivity.startLogin; the result comes back to this fragment.
     */
    public void startLogin(Activity activity, int requestCode) {
        startActivityForResult(NewBaseActivity.loginIntent(activity), requestCode);
    }

    /**
     * As NewBaseActivity.bannerClick: the banner's jump link opens under its title, when it has one.
     */
    public void bannerClick(BannerDataVO bannerDataVO) {
        if (!"".equals(replaceStrNULL(bannerDataVO.getJumpUrl()))) {
            startActivity(NewBaseActivity.h5Intent(getActivity(), replaceStrNULL(bannerDataVO.getTitle()), bannerDataVO.getJumpUrl(), "Y"));
        }
    }

    public int getVersionCode() {
        try {
            return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
