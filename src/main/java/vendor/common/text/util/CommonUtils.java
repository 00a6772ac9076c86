/*
 * Overloads of join chosen by argument count: two or three strings return a String, one returns a
 * StringBuilder.
 */
package vendor.common.text.util;

/**
 * Joins display texts.
 */
public class CommonUtils {

    public static String join(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder join(String a) {
        return new StringBuilder(a);
    }
}
