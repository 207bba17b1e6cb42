// Stand-in for the Tapsell Plus ad SDK (not served): its string check.
package ir.tapsell.sdk.plus.base.helper;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
