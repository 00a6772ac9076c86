package app.common.json.util;

import com.google.gson.Gson;

/**
 * JSON helpers the models use to serialize their request objects.
 */
public class CommonUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static String toJsonString(Object object) {
        return new Gson().toJson(object);
    }
}
