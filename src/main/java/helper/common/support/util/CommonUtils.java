/*
 * Static helpers that size a view, give a PopupWindow a solid colour background and start a
 * StringBuilder from text.
 */
package helper.common.support.util;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Pop-up window and text helpers.
 */
public class CommonUtils {

    public static void applyLayoutParams(int width, int height, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public static void applyBackground(int color, PopupWindow popupWindow) {
        // A color of 0 gives a fully transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
