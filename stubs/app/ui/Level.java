// Type-only stand-in for the SDK object (an Android Handler's owner) whose posts the SDK fragment
// app/ui/HandlerDisposable removes; no game code creates either.
package app.ui;

import android.os.Handler;

public final class Level {
    public Handler handler;
}
