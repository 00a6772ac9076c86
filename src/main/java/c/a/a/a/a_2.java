package c.a.a.a;

import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.view.View;
import android.graphics.drawable.ColorDrawable;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;

/**
 * JSON and view helpers shared by the models and screens.
 */
public class a_2 {

    public static String a(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> T a(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    public static void a(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * A vertical list.
     */
    public static void a(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil a(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }

    public static void a(int width, int height, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /**
     * The pop-up's background in the given colour (0 = transparent).
     */
    public static void a(int color, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }
}
