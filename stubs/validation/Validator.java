// Stand-in for the GameAnalytics SDK's value checks: a value matches a pattern.
package validation;

import java.util.regex.Pattern;

public final class Validator {
    private Validator() {
    }

    public static boolean matches(String value, String pattern) {
        return value != null && Pattern.compile(pattern).matcher(value).matches();
    }
}
