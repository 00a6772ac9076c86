package common.app.ui.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;

/**
 * Pop-up and list set-up helpers.
 */
public class CommonUtils {

    public static void setSize(int width, int height, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /**
     * The pop-up's background in the given colour (0 = transparent), as the other pop-ups set it.
     */
    public static void setAnimationStyle(int color, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void setupRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
    }
}
