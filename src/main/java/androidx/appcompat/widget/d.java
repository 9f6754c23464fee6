package androidx.appcompat.widget;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The game's one-argument callbacks kept under this name. Case 29: GameBridge.logException, run on
 * the UI thread, records the exception with Crashlytics.
 */
public final class d implements Runnable {
    public final Object value;
    public final int kind;

    public d(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 29 does anything; every other kind runs as a no-op.
        switch (kind) {
            case 29:
                // For kind 29, value must be a Throwable, or the cast throws ClassCastException.
                FirebaseCrashlytics.getInstance().recordException((Throwable) value);
                break;
            default:
                break;
        }
    }
}
