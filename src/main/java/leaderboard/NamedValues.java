/*
 * Maps string keys to integer values; a repeated key overwrites the earlier value.
 */
package leaderboard;

import java.util.HashMap;

public final class NamedValues {

    public HashMap<String, Integer> values = new HashMap<>();

    public final void putValue(int n, String string) {
        values.put(string, n);
    }

}
