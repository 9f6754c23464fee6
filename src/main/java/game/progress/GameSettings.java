/*
 * Keeps the player's settings in one libGDX Preferences store: boolean flags read through a cache,
 * integer counters written straight through, and a random user ID created on first launch. Flags
 * can only be set to true. Every write is flushed at once, so the value is on disk before the
 * method returns.
 */
package game.progress;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.UUID;

import game.core.FirebaseLogs;
import app.util.Countdown;

/**
 * The player's game settings.
 */
public class GameSettings {
    public boolean musicEnabled = true;
    public UsageTracker usageTracker;
    public boolean noAds;
    public boolean adsAllowed = true, showBanner = true;

    public Preferences prefs;
    /**
     * Holds flags already read or stored, so loadFlag reads each key from prefs at most once.
     */
    public HashMap<String, Boolean> flagCache;

    /** Creates a new object and initializes the player ID. */
    public GameSettings() {
        prefs = Gdx.app.getPreferences("tile.velnedex.game");
        usageTracker = new UsageTracker(prefs);
        flagCache = new HashMap<String, Boolean>();
        // Loaded after flagCache exists, since loadFlag writes into it.
        noAds = loadFlag("is.ads.free");
        // On first launch a random UUID is saved, flushed and handed to the logger, so later
        // launches keep the same ID.
        if (!prefs.contains("user.id")) {
            String userId = UUID.randomUUID().toString();
            prefs.putString("user.id", userId).flush();
            FirebaseLogs.logger.setUserId(userId);
        }
    }

    public final void storeFlag(String id) {
        flagCache.put(id, true);
        prefs.putBoolean(id, true).flush();
    }

    public final String getUserID() {
        if (!prefs.contains("user.id")) {
            // The constructor normally has stored an ID already; if the key is gone, the gap is
            // logged and a new ID is made the same way.
            FirebaseLogs.logger.logException(new IllegalStateException("Call Core.trackAppInstall before Core.Sets().getUserID"));
            String userId = UUID.randomUUID().toString();
            prefs.putString("user.id", userId).flush();
            FirebaseLogs.logger.setUserId(userId);
        }
        return prefs.getString("user.id", "");
    }


    public final boolean loadFlag(String id) {
        // Unknown keys read as false, and that false is cached too.
        if (flagCache.containsKey(id)) return flagCache.get(id);
        boolean value = prefs.getBoolean(id, false);
        flagCache.put(id, value);
        return value;
    }

    public final void setInteger(int value, String id) {
        prefs.putInteger(id, value).flush();
    }

    public final int getInteger(String id) {
        return prefs.getInteger(id, 0);
    }

    /** The flags and counters under the other names callers use. */
    public final boolean getFlag(String id) { return loadFlag(id); }

    public final boolean getBoolean(String id) { return loadFlag(id); }

    public final void setFlag(String id) { storeFlag(id); }

    public final int getInt(String id) { return getInteger(id); }

    public final int getStat(String id) { return getInteger(id); }

    public final void putInt(int value, String id) { setInteger(value, id); }

    public final boolean isMusicOn() { return isMusicEnabled(); }

    public final boolean isSoundOn() { return isSoundEnabled(); }

    public final boolean isVibrationOn() { return isVibrateEnabled(); }

    /**
     * Reads the stored key, not the musicEnabled field; music and sound default to on, vibration
     * to off.
     */
    public final boolean isMusicEnabled() {
        return prefs.getBoolean("music.enabled", true);
    }

    public final boolean isSoundEnabled() {
        return prefs.getBoolean("sound.enabled", true);
    }

    public final boolean isVibrateEnabled() {
        return prefs.getBoolean("vibrate.enabled", false);
    }
}
