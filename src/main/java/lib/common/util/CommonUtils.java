package lib.common.util;

import com.google.gson.Gson;

/**
 * JSON helper the models use to serialize their request objects.
 */
public class CommonUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
