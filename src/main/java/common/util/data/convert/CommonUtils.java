package common.util.data.convert;

import com.google.gson.Gson;

/**
 * JSON conversion of request bodies.
 */
public class CommonUtils {

    public static String serialize(Object object) {
        return new Gson().toJson(object);
    }
}
