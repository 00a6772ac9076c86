package common.util.json.helper;

import com.google.gson.Gson;

/**
 * JSON helper of the models.
 */
public class CommonUtils {

    /**
     * 转json字符串
     */
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
