package filter;

import java.util.regex.Pattern;

import game.core.TimedAction;

/**
 * The player-name filter: the bad-word patterns read from badWords/patternsBadWords.json, a JSON
 * object whose "patterns" array holds regular expressions. A name that one of them matches is
 * refused; enabled turns true once the patterns are read.
 */
public final class NameFilter {
    public Pattern[] patterns;
    public boolean enabled;

    public NameFilter() {
        // Until enabled turns true the patterns may not be read yet, so patterns can still be
        // null.
        new TimedAction(this, 7).run();
    }
}
