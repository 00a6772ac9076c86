// Stand-in for the one-key phone login SDK's auth-page theme, which no registry serves: the builder
// holds the fields the app writes, and build() keeps them in an ApiConfig.
package app.auth2;

import android.graphics.drawable.Drawable;
import android.view.View;

import vendor.login.sdk.view.AuthConfig;

import java.util.ArrayList;

public class ApiConfig {

    /** The settings this theme was built from. */
    public final ConfigBuilder config;

    private ApiConfig(ConfigBuilder config) {
        this.config = config;
    }

    public static class ConfigBuilder {
        public Drawable backgroundDrawable;

        public int navColor;
        public String navTitle;
        public int navTitleColor;
        public Drawable navReturnBtnImgDrawable;
        public boolean navReturnHidden;
        public int navReturnImgHeight;
        public int navReturnImgWidth;
        public int navReturnBtnOffsetX;
        public boolean navHidden;

        public Drawable logoImgDrawable;
        public int logoImgHeight;
        public int logoImgWidth;
        public int logoOffsetY;
        public boolean logoHidden;

        public int numberColor;
        public int numFieldOffsetY;
        public int numberSize;

        public int sloganTextColor;
        public int sloganOffsetY;
        public int sloganTextSize;

        public String logBtnText;
        public int logBtnTextColor;
        public Drawable logBtnBackgroundDrawable;
        public int logBtnOffsetY;
        public int logBtnTextSize;
        public int logBtnWidth;
        public int logBtnHeight;

        public String appPrivacyOneName;
        public String appPrivacyOneUrl;
        public String appPrivacyTwoName;
        public String appPrivacyTwoUrl;
        public int privacyTextSize;
        public int privacyBaseColor;
        public int privacyClauseColor;
        public int privacyOffsetY;
        public boolean privacyState;
        public boolean privacyWithBookTitleMark;
        public String privacyTextPrefix;
        public String privacyTextSuffix;
        public String operatorPrivacyPrefix;
        public String privacyHint;

        public View loadingView;
        public ArrayList<AuthConfig> mMiddleCustomView;

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
