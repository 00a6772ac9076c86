/*
 * Keeps one shared ApiManager, made on the first getInstance call, which builds a default
 * ApiConfig the first time getClient is called and reuses it afterwards.
 */
package app.auth2;

import android.content.Context;

public class ApiManager {

    public static ApiManager instance;
    public ApiConfig client;

    public ApiManager(Context context) {
        if (context != null) {
            context.getApplicationContext();
        }
    }
    public static ApiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiManager.class) {
                // Rechecked under the lock so only one thread creates the instance.
                if (instance == null) {
                    instance = new ApiManager(context);
                }
            }
        }
        return instance;
    }

    public ApiConfig getClient() {
        if (client == null) {
            client = new ApiConfig.ConfigBuilder().build();
        }
        return client;
    }
}
