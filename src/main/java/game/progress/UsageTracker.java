package game.progress;

import com.badlogic.gdx.Preferences;

/**
 * Keeps when the player first played ("first.play.date"), which the interstitial cooldown
 * (AdCooldown) measures from. Updated whenever the menu opens; the first update stores the date.
 */
public final class UsageTracker {
    public final Preferences prefs;

    public UsageTracker(Preferences prefs) {
        this.prefs = prefs;
    }

    public final void update() {
        // Only the first call writes; later calls keep the stored date, so the cooldown's start
        // never moves.
        if (!prefs.contains("first.play.date")) {
            prefs.putLong("first.play.date", System.currentTimeMillis()).flush();
        }
    }
}
