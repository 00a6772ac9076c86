package app.util.common.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

/**
 * Text, list and platform helpers of the commodity detail screens.
 */
public class CommonUtils {

    public static StringBuilder stringBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * True when the goods come from the platform with the given code (a null platform counts as "").
     */
    public static boolean isPlatform(CommodityDataVO commodityDataVO, Context context, String code) {
        String platform = commodityDataVO.getPlatform();
        if (platform == null || "null".equals(platform)) {
            platform = "";
        }
        return code.equals(platform);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static void initVerticalLayout(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }
}
