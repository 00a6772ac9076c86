package lib.json.parser;

import com.google.gson.Gson;

/**
 * Parses JSON into a VO.
 */
public class JsonParser {

    public <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
