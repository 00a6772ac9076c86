/*
 * Static helpers that screens call as one-line set-up: sizing views and pop-ups, starting an
 * activity for a result, colouring the status bar and opening preferences, matching goods to a
 * platform code, Gson parsing, list layout managers and text colour. No state is kept, and each
 * call builds fresh objects such as a new Gson or StringBuilder.
 */
package app.common.util.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

/**
 * Layout, pop-up and navigation helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * Replaces any layout params the view had with plain ViewGroup.LayoutParams, so margins the
     * old params held are dropped; width and height may be pixels or the MATCH_PARENT and
     * WRAP_CONTENT constants.
     */
    public static void setLayoutParams(int width, int height, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /**
     * color is an ARGB int, not a resource id.
     */
    public static void setBackgroundColor(int color, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * The Intent names only the class, so no extras reach the started screen; the result arrives
     * in activity.onActivityResult with requestCode.
     */
    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil initSharedPreferences(NewBaseActivity activity, int colorRes, Context context) {
        // The status bar is changed on activity while the preferences are built from context, and
        // the two may differ.
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    /**
     * True when the goods come from the platform with the given code (a null platform counts as "").
     */
    public static boolean isPlatform(CommodityDataVO commodityDataVO, Context context, String code) {
        String platform = commodityDataVO.getPlatform();
        // The text "null" counts as missing, so a null platform and "null" both become "", and a
        // code of "" then matches them, e.g. platform null with code "" gives true.
        if (platform == null || "null".equals(platform)) {
            platform = "";
        }
        // equals is called on code, so code must not be null.
        return code.equals(platform);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // A new Gson per call; a null json gives null, and malformed json throws
        // JsonSyntaxException to the caller.
        return new Gson().fromJson(json, clazz);
    }

    public static void setLayoutManager(Context context, RecyclerView recyclerView) {
        // MyLinearLayoutManager is a plain vertical LinearLayoutManager.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
    }

    /**
     * The same layout as setLayoutManager, with the activity as the context.
     */
    public static void setupRecyclerView(Activity activity, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        // The one-argument Resources.getColor needs a colour resource id and throws
        // Resources.NotFoundException for anything else.
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static String concat(String a, String b) {
        // A null argument is appended as the text "null".
        return a + b;
    }

    /**
     * A per-user preference key: the value stored under attribute, then suffix.
     */
    public static String buildKey(SharedPreferencesUtil sp, String attribute, StringBuilder builder, String suffix) {
        // Appends to the caller's builder, so its current text becomes a prefix and the builder
        // stays changed, e.g. builder "a", stored value "42", suffix "isSetPW" gives "a42isSetPW".
        return builder.append(sp.getAttribute(attribute)).append(suffix).toString();
    }

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil getSP(NewBaseActivity activity, int colorRes, Context context) {
        // Delegates to initSharedPreferences, so both change the status bar the same way.
        return initSharedPreferences(activity, colorRes, context);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    /**
     * A vertical list layout for the recycler view.
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView) {
        // Vertical and not reversed, so the first item sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
