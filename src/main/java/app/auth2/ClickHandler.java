package app.auth2;

import android.content.Context;

import com.cmic.sso.sdk.utils.rglistener.CustomInterface;

public final class ClickHandler implements CustomInterface {
    /**
     * The passed context is never read.
     */
    @Override
    public void onClick(Context context) {
        // Clicks on the custom view are ignored.
    }
}
