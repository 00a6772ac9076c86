package com.mimefen.lxlife.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mimefen.lxlife.base.util.DotInfoTool;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.util.StatusBarUtil;
import com.mimefen.lxlife.ui.home.vo.BannerDataVO;
import com.mimefen.lxlife.ui.base.ChooseLoginActivity_;
import com.mimefen.lxlife.ui.login.activity.ShanYanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;

/**
 * The base of the app's screens. The `_` subclass binds the views and then calls init().
 */
public abstract class NewBaseActivity extends AppCompatActivity {
    public static final String RANDOM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public Handler handler = new Handler();

    public abstract void init();

    public void setStatusBarFullTransparent(int colorRes) {
        StatusBarUtil.setFullTransparent(this, colorRes);
        StatusBarUtil.setBarLightMode(this);
    }

    /**
     * The status bar of the given colour, over content laid out below it.
     */
    public void setWindowStatusBarColor(Activity activity, int colorRes) {
        StatusBarUtil.setFullTransparent(activity, colorRes);
    }

    /**
     * The content is laid out under a status bar of the given colour, with light icons.
     */
    public void setStatusBarFullTransparenNotColor(int colorRes) {
        StatusBarUtil.setFullTransparent(this, colorRes);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public int getStateBarHight() {
        return getStateBarHight(this);
    }

    public static int getStateBarHight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Opens an H5 page in WebViewCommenActivity_; show "" hides its top bar.
     */
    public void loadH5(String title, String url, String show) {
        startActivity(h5Intent(this, title, url, show));
    }

    public static Intent h5Intent(Context context, String title, String url, String show) {
        Intent intent = new Intent(context, WebViewCommenActivity_.class);
        intent.putExtra("h5Title", title);
        intent.putExtra("h5Url", url);
        intent.putExtra("h5Show", show);
        return intent;
    }

    /**
     * The login screen: one-key login when its SDK started, else the login chooser. The result
     * comes back to the caller's onActivityResult with requestCode.
     */
    public void startLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(loginIntent(activity), requestCode);
    }

    public static Intent loginIntent(Context context) {
        boolean oneKey = "Y".equals(new SharedPreferencesUtil(context).getAttribute("init_shanyan_sdk_status"));
        return new Intent(context, oneKey ? ShanYanActivity.class : ChooseLoginActivity_.class);
    }

    /**
     * The one-key SDK fetches the phone's number ahead of its auth page; the auth page fetches it
     * itself when it opens, so nothing is kept here.
     */
    public void getSYPhoneInfo() {
    }

    public void saveDotInfo(Context context, String type, int actionId) {
        DotInfoTool.getInstance(context, handler).saveDotInfo(type, actionId);
    }

    /**
     * Both null and the literal text "null" map to an empty string.
     */
    public String replaceStrNULL(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    public String getTextStr(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public boolean checkTelPhoneNo(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 6-16 characters, digits and letters, with at least one of each.
     */
    public boolean checkPassword(String password) {
        return password != null && password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 关闭输入法
     */
    public void closeInput() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String md5(String plainText) {
        return DotInfoTool.md5(plainText);
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * A banner tap opens the banner's jump link, under the banner's title, when it has one.
     */
    public void bannerClick(BannerDataVO bannerDataVO) {
        if (!"".equals(replaceStrNULL(bannerDataVO.getJumpUrl()))) {
            loadH5(replaceStrNULL(bannerDataVO.getTitle()), bannerDataVO.getJumpUrl(), "Y");
        }
    }

    public String get32Random() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The size of a file in bytes, 0 when it does not exist.
     */
    public long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    /**
     * A real name: Chinese characters only.
     */
    public boolean checkActualName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); ) {
            int codePoint = name.codePointAt(i);
            if (Character.UnicodeScript.of(codePoint) != Character.UnicodeScript.HAN) {
                return false;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }

    /**
     * Checks a mainland ID card number (18 characters, or the old 15 digits): "1" when valid, else
     * the reason to show.
     */
    public String checkIDCode(String idCode) {
        if (idCode == null || (idCode.length() != 15 && idCode.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        String id = idCode.toUpperCase();
        String digits = id.length() == 18 ? id.substring(0, 17) : id;
        if (!digits.matches("\\d+") || (id.length() == 18 && !id.substring(17).matches("[0-9X]"))) {
            return "身份证号码格式错误";
        }
        String birthday = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA);
            format.setLenient(false);
            java.util.Date date = format.parse(birthday);
            if (date.after(new java.util.Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return "身份证出生日期无效";
            }
        } catch (Exception e) {
            return "身份证出生日期无效";
        }
        if (id.length() == 18) {
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            String checkCodes = "10X98765432";
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * weights[i];
            }
            if (checkCodes.charAt(sum % 11) != id.charAt(17)) {
                return "身份证号码校验位错误";
            }
        }
        return "1";
    }

    /**
     * A snapshot of the view; a view not laid out yet is measured and laid out at its own size first.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the bitmap as a JPEG file at path.
     */
    public void saveBitmap(String path, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(new File(path));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as fileName (a new name when "") under the app's folder on external storage
     * and adds it to the system gallery.
     */
    public void saveToSystemGallery(Context context, Bitmap bitmap, String fileName) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), FileUtils.SYS_TEMMD);
            dir.mkdirs();
            File file = new File(dir, "".equals(fileName) ? System.currentTimeMillis() + ".jpg" : fileName);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
