package com.applovin.impl.adview;

import com.velnedex.vanEvents.VANSystem;

import app.util.EventParams;
import game.core.UiThreadLauncherCallback;

/**
 * The game's four-argument callbacks kept under this name. Case 6: LevelScreen's level start, run on
 * the UI thread, sends the Adjust event with level and floor. Case 7: VANSystem.trackEvent's work,
 * run on its executor.
 */
public final class j0_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public j0_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Each case casts the fields to its own types, so a field set that does not fit its
            // kind throws ClassCastException.
            case 6:
                ((UiThreadLauncherCallback) a).trackAdjEvent((EventParams) b, (String) c, (String) d);
                break;
            case 7:
                VANSystem.runTrackEvent((VANSystem) a, (EventParams) b, (EventParams) c, (String) d);
                break;
            // Any other kind does nothing.
            default:
                break;
        }
    }
}
