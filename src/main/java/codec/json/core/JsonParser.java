/*
 * JSON reading and writing through one Gson kept per instance.
 */
package codec.json.core;

import com.google.gson.Gson;

/**
 * Reads and writes JSON with Gson.
 */
public class JsonParser {

    /**
     * Shared by both methods; a Gson can be reused across calls.
     */
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
