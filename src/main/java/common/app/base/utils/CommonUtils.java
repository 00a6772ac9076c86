/*
 * Static helpers that size a view with plain layout params and give a PopupWindow a solid colour
 * background.
 */
package common.app.base.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Pop-up window helpers.
 */
public class CommonUtils {

    public static void setLayoutSize(int width, int height, View view) {
        // Replaces any earlier params, so margins set on the view before are lost.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public static void setPopupBackground(int color, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }
}
