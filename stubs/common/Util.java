// Stand-in for the GameAnalytics SDK's list and name checks used when the game declares its resource currencies and
// item types.
package common;

import android.util.Log;

public final class Util {
    private Util() {
    }

    /** A list of 1 to maxCount names, each 1 to maxLength characters long. */
    public static boolean validateArray(long maxCount, long maxLength, String name, String[] values) {
        if (values == null || values.length == 0 || values.length > maxCount) {
            Log.w("GameAnalytics", name + " validation failed: expected 1 to " + maxCount + " values");
            return false;
        }
        for (String value : values) {
            if (value == null || value.isEmpty() || value.length() > maxLength) {
                Log.w("GameAnalytics", name + " validation failed: each value is 1 to " + maxLength + " characters. String was: " + value);
                return false;
            }
        }
        return true;
    }

    /** A-z, 0-9, space and -_.()!? only, 1 to 64 characters. */
    public static boolean isValidItemType(String value) {
        return value != null && value.matches("[A-Za-z0-9 \\-_.()!?]{1,64}");
    }
}
