// Stand-in for the one-key phone login SDK's custom-view entry for the auth page, which no registry serves: holds what the app sets.
package vendor.login.sdk.view;

import android.view.View;

public class AuthConfig {

    public boolean clickAuthFinish;
    public boolean hidden;
    public View view;
}
