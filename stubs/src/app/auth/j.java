// Stand-in for the one-key phone login SDK's entry point (name as the app's code writes it), which
// no registry serves. Sign-in is not rebuilt: init answers 1022 (init OK); there is no carrier
// network here, so opening the auth page answers OPEN_FAILED (never 1000) and no login result
// ever comes. Callbacks are answered at once, on the caller's thread.
package app.auth;

import android.content.Context;

import app.auth2.ApiConfig;
import c.c.a.c.b_2;
import c.c.a.c.d_2;
import c.c.a.c.e_2;

public final class j {

    public static final int INIT_OK = 1022;
    public static final int OPEN_FAILED = -1;

    private static final j INSTANCE = new j();

    public boolean initialized;
    public String appId;
    /** The auth page theme set last. */
    public ApiConfig uiConfig;
    public int openRequests;
    public boolean authPageOpen;

    /** The single instance. */
    public static j b() {
        return INSTANCE;
    }

    /** Init. */
    public void a(Context context, String appId, String appKey, b_2 listener) {
        this.initialized = true;
        this.appId = appId;
        if (listener != null) {
            listener.getInitStatus(INIT_OK, "init ok");
        }
    }

    /** Sets the auth page theme. */
    public void a(ApiConfig config) {
        this.uiConfig = config;
    }

    /** Opens the auth page: there is no carrier network here, so it fails at once. */
    public void a(boolean flag, e_2 openListener, d_2 loginListener) {
        openRequests++;
        authPageOpen = false;
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(OPEN_FAILED,
                    "one-key login needs a carrier network; none here");
        }
    }

    /** Closes the auth page. */
    public void a() {
        authPageOpen = false;
    }
}
