package app.auth;

import android.content.Context;

import com.cmic.sso.sdk.utils.rglistener.CustomInterface;

import app.auth.core.config.AuthConfig;

/**
 * Click listener for a custom view on the authorization page.
 *
 */
public class CustomClickListener implements CustomInterface {
    /* Container: Current config options */
    public final AuthConfig authConfig;

    /**
     * Creates the listener.
     */
    public CustomClickListener(AuthSdk sdk, AuthConfig config) {
        // The sdk argument is not stored. Only the config is kept, and clicks have no effect.
        authConfig = config;
    }

    /**
     * {@inheritDoc}
     *
     * @param context the {@link Context}.
     */
    @Override
    public void onClick(Context context) {
        // Nothing to do on click.
    }
}
