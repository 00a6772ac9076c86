/*
 * Shows and edits the signed-in user's profile: init asks UserSettingPresenter for the profile,
 * and selectSuccess fills the rows from the returned UserSettingVO. Row taps open child screens
 * with startActivityForResult, and onActivityResult sends each request code back either to a local
 * label update or to a fresh getInfo. A new avatar travels through album pick (10), crop (11),
 * zipImage, presenter upload and then uploadSuccess, which keeps the returned URL in imgUrl.
 * saveBtn then sends that URL with the gender, and modifySuccess writes it into the cached
 * userInfo JSON and clears it.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.Constant;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.mine.UserSettingPresenter;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.vo.SettingSendVO;
import com.mimefen.lxlife.ui.mine.vo.UserSettingVO;
import com.mimefen.lxlife.view.mine.UserSettingView;
import com.umeng.analytics.MobclickAgent;

import id.zelory.compressor.Compressor;

import java.io.File;

/**
 * 个人设置页面
 */
public class UserSettingActivity extends NewBaseActivity implements UserSettingView {
    public ImageButton leftBack;
    public Button saveBtn;//保存
    public RelativeLayout userImgRL;//头像
    public RelativeLayout userNameRL;//昵称
    public RelativeLayout wechatRL;//微信号
    public RelativeLayout addressRL;//服务地址
    public RelativeLayout bindCodeRL;//填写推荐人
    public RelativeLayout actualNameRL;//真实姓名
    public RelativeLayout IDCardRL;//身份证号
    public CircleImageView userImg;//头像
    public TextView userName;//昵称
    public TextView wechatNo;//微信号名
    public TextView address;//服务地址
    public TextView statusTV; //认证状态
    public TextView bindStatus; //绑定状态
    public TextView actualName; //真实姓名
    public TextView IDCardNo; //身份证号码
    public RadioButton womenRB;//女
    public RadioButton menRB;//男
    public RelativeLayout chooseRL; //拍照还是相册页面
    public LinearLayout ll;//相册和照相布局
    public TextView albumTV;//相册
    public TextView cancelTV;//取消

    public SharedPreferencesUtil sp;
    public Uri mUri;

    /**
     * Holds the uploaded avatar URL between uploadSuccess and a successful save; empty means no
     * new avatar, so saveBtn leaves the avatar out of the request.
     */
    public String imgUrl = ""; //头像
    public String gender = "";  //性别
    /**
     * Set to true only when BindCodeActivity returns RESULT_OK (request 4); while it is false,
     * each tap on bindCodeRL opens the bind screen again.
     */
    public boolean existOwner = false; //是否已经填写个人推荐码 false未填写

    public UserSettingPresenter userSettingPresenter;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        sp = new SharedPreferencesUtil(this);
        // The presenter reports back through this activity's UserSettingView callbacks, so
        // getInfo's result arrives in selectSuccess or requestFailed.
        userSettingPresenter = new UserSettingPresenter(this, handler, this);
        userSettingPresenter.getInfo();
    }

    //返回
    public void leftBack() {
        finish();
    }

    //头像
    public void userImgRL() {
        // The chooseRL overlay dims the page, so the status bar switches to the overlay colour
        // while it is shown; every path that hides it switches back to white.
        setStatusBarFullTransparent(R.color.pop_window_bg);
        chooseRL.setVisibility(View.VISIBLE);
    }

    //弹窗点击背景，消失弹窗
    public void ll() {
        setStatusBarFullTransparent(R.color.white);
        chooseRL.setVisibility(View.GONE);
    }

    //相册
    public void albumTV() {
        setStatusBarFullTransparent(R.color.white);
        chooseRL.setVisibility(View.GONE);
        getPicFromAlbm();
    }

    private void getPicFromAlbm() {
        // Request code 10 makes onActivityResult pass the picked image's Uri to cropImage.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 10);
    }

    //取消
    public void cancelTV() {
        setStatusBarFullTransparent(R.color.white);
        chooseRL.setVisibility(View.GONE);
    }

    //昵称
    public void userNameRL() {
        Intent intent = new Intent(this, ModifyUserNameActivity_.class);
        // Passes the current nickname so the edit screen can prefill it; the edited value comes
        // back under the same "nickName" extra with request code 1.
        intent.putExtra("nickName", getTextStr(userName));
        startActivityForResult(intent, 1);
    }

    //服务地址
    public void addressRL() {
        startActivityForResult(new Intent(this, AddressManageActivity_.class), 2);
    }

    //填写推荐人
    public void bindCodeRL() {
        if (existOwner) return; //已填写，不再填写
        startActivityForResult(new Intent(this, BindCodeActivity_.class), 4);
    }

    //真实姓名
    public void actualNameRL() {
        // The label reads "未设置" only when selectSuccess found no real name, so verification opens
        // only for unverified users; request code 3 reloads the profile on return.
        if ("未设置".equals(getTextStr(actualName))) {
            //去实名认证
            startActivityForResult(new Intent(this, VerifiedActivity_.class), 3);
        }
    }

    //实名身份证
    public void IDCardRL() {
        if ("未设置".equals(getTextStr(actualName))) {
            //去实名认证
            startActivityForResult(new Intent(this, VerifiedActivity_.class), 3);
        }
    }

    //保存
    public void saveBtn() {
        SettingSendVO vo = new SettingSendVO();
        if (!"".equals(imgUrl)) {
            vo.setAvatar(imgUrl);
        }
        // Gender is sent as "2" when the women button is checked and "1" otherwise, so with
        // neither button checked the save sends "1"; selectSuccess maps the same codes back.
        if (womenRB.isChecked()) {
            gender = "2";
        } else {
            gender = "1";
        }
        vo.setGender(gender);
        userSettingPresenter.modify(vo);
        // Records the analytics event for the save tap, whether or not the modify request later
        // succeeds.
        MobclickAgent.onEvent(this, "56");
    }

    @Override
    public void selectSuccess(UserSettingVO vo) {
        // replaceStrNULL guards the server field before it is used; if the avatar URL fails to
        // load, Glide shows the default avatar drawable.
        DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(vo.getHeadPortrait()));
        request.error(R.drawable.userimg_default_bg);
        request.into(userImg);
        userName.setText(replaceStrNULL(vo.getNickName()));
        // Only "2" selects women; any other value, including an empty one, checks men.
        if ("2".equals(replaceStrNULL(vo.getSex()))) {
            womenRB.setChecked(true);
        } else {
            menRB.setChecked(true);
        }

        //是否设置过服务地址
        if (vo.getExistAddr() == null || !vo.getExistAddr()) {
            address.setText("未设置");
        } else {
            address.setText("已设置");
        }
        // An empty real name is treated as unverified. The "未设置" text written here is what
        // actualNameRL and IDCardRL test before opening verification, and the second child of each
        // row is visible only in this state.
        if ("".equals(replaceStrNULL(vo.getRealName()))) {
            statusTV.setText("未认证");
            IDCardNo.setText("未设置");
            actualName.setText("未设置");
            actualNameRL.getChildAt(1).setVisibility(View.VISIBLE);
            IDCardRL.getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            statusTV.setText("已认证");
            IDCardNo.setText("已设置");
            actualNameRL.getChildAt(1).setVisibility(View.INVISIBLE);
            IDCardRL.getChildAt(1).setVisibility(View.INVISIBLE);
            actualName.setText(replaceStrNULL(vo.getRealName()));
        }
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void uploadSuccess(String img) {
        // Kept until saveBtn sends it; the new image is not part of the profile until modify
        // succeeds.
        imgUrl = img;
        DrawableTypeRequest<String> request = Glide.with(this).load(imgUrl);
        request.error(R.drawable.userimg_default_bg);
        request.into(userImg);
    }

    @Override
    public void modifySuccess(Boolean response) {
        // A null response counts as false and shows the plain saved message.
        if (response != null && response) {
            showShortToast("首次修改头像，生长力+10");
        } else {
            showShortToast("保存成功");
        }
        /**
         * 更新本地缓存
         */
        UserInfoVO vo = new Gson().fromJson(replaceStrNULL(sp.getAttribute("userInfo")), UserInfoVO.class);
        if (!"".equals(imgUrl)) {
            vo.setHeadPortrait(imgUrl);
        }
        String userInfo = new Gson().toJson(vo);
        sp.addAttribute("userInfo", userInfo);
        // Cleared so that a later save without a new upload does not resend the same avatar.
        imgUrl = "";
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every branch requires RESULT_OK, so a cancelled child screen changes nothing. The codes
        // are 10 album pick, 11 crop, 12 camera, 1 nickname, 4 bind code, 3 real-name verification
        // and 2 address.
        if (resultCode == RESULT_OK && requestCode == 10) {
            cropImage(intent.getData());
        } else if (resultCode == RESULT_OK && requestCode == 12) {
            //拍照返回，不做处理
        } else if (resultCode == RESULT_OK && requestCode == 11) {
            // The crop writes its output to Constant.CROP_IMG_URL, so that file, not the returned
            // intent, is compressed and uploaded.
            zipImage(Constant.CROP_IMG_URL);
        } else if (resultCode == RESULT_OK && requestCode == 1) {
            String nickName = intent.getStringExtra("nickName");
            userName.setText(nickName);
        } else if (resultCode == RESULT_OK && requestCode == 4) {
            // Marks the referral as bound locally so bindCodeRL ignores later taps; the row is
            // also disabled and its second child hidden.
            existOwner = true;
            //已填写成功，禁止修改
            bindStatus.setText("已绑定");
            bindCodeRL.setEnabled(false);
            bindCodeRL.getChildAt(1).setVisibility(View.INVISIBLE);
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            //实名完毕
            userSettingPresenter.getInfo();
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            //服务地址完毕
            userSettingPresenter.getInfo();
        }
    }

    //修改头像，调用相机
    private void getPicFromCamera() {
        File file = new File(Constant.CROP_IMG_URL);
        // 判断是否是AndroidN以及更高的版本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(this, "com.mimefen.lxlife.install.fileProvider", file);
        } else {
            mUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 12);
    }

    //修改头像，调用裁剪
    public void cropImage(Uri uri) {
        // A pick result without data ends the avatar flow here.
        if (uri == null) {
            return;
        }
        Log.e("uri=====", uri + "");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 华为、诺基亚机型使用特殊裁剪比例
        if (Build.MANUFACTURER.equals("HUAWEI") || Build.MANUFACTURER.equals("NOKIA")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        // The crop is requested at 300×300 pixels whichever aspect values were chosen above.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        // 裁剪结果输出到指定文件
        Uri imgUri = Uri.parse("file://" + Constant.CROP_IMG_URL);
        File file = new File(FileUtils.getCacheImage() + "clip.jpg");
        if (file.exists()) {
            file.delete();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        // With return-data false the crop activity writes to EXTRA_OUTPUT instead of returning a
        // bitmap in the intent; the request-11 branch reads that file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 11);
    }

    //获取 压缩图片
    private void zipImage(String path) {
        try {
            File file = new File(path);
            // Files up to 500 * 1024 = 512000, as measured by getFileSize, upload unchanged.
            // Larger ones are recompressed to JPEG at quality 80 into the image cache directory,
            // so a 2 MB crop is compressed and its new path is uploaded.
            if (getFileSize(file) > 500 * 1024) {
                String savePath = FileUtils.getCacheImage();
                Compressor config = new Compressor(UserSettingActivity.this);
                config.setQuality(80);  //图片品质，数字越大品质越高
                config.setCompressFormat(Bitmap.CompressFormat.JPEG);
                config.setDestinationDirectoryPath(savePath);
                //压缩图片
                File zipFile = config.compressToFile(file);
                // If compression left no file, a toast asks the user to choose again, but path
                // still holds the original file and that file is uploaded below.
                if (new File(zipFile.getPath()).exists()) {
                    path = zipFile.getPath();
                } else {
                    showShortToast("图片压缩失败，请重新选择");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        userSettingPresenter.upload(path);
    }
}
