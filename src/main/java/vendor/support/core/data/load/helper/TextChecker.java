package vendor.support.core.data.load.helper;

import android.text.TextUtils;

/**
 * Text checks.
 */
public class TextChecker {

    /**
     * True when the text is neither null nor empty.
     */
    public static boolean check(String text) {
        return !TextUtils.isEmpty(text);
    }
}
