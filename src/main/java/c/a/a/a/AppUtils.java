/*
 * Static helpers: Gson serialisation of any object, text colour from a colour resource, a fixed
 * view size and a solid pop-up background. No state is kept; each call builds its own Gson, params
 * or drawable.
 */
package c.a.a.a;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

/**
 * JSON helper the models use to serialize their request objects, and pop-up window helpers.
 */
public class AppUtils {

    public static String toJsonString(Object object) {
        // A new Gson per call; by Gson's default, fields that are null are left out of the output.
        return new Gson().toJson(object);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setViewSize(int width, int height, View view) {
        // The new params replace the old ones, so margins set before are lost.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public static void setWindowStyle(int color, PopupWindow popupWindow) {
        // color is an ARGB int, not a resource id.
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }
}
