/*
 * Attaches a KeyboardLayoutListener to the view in the constructor and keeps the activity, view
 * and height callback that the listener reads.
 */
package keyboard;

import android.app.Activity;
import android.view.View;

import app.util.TypedMarker;

public final class KeyboardWatcher implements KeyboardListeners.Callback {
    public Activity activity;
    public TypedMarker<Float> heightCallback;
    public View view;

    public KeyboardWatcher(View view, Activity activity) {
        this.activity = activity;
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    @Override
    public final void setCallback(androidx.core.view.inputmethod.a_2 callback) {
        // Until this is called, heightCallback stays null and the measurements are dropped.
        this.heightCallback = callback;
    }
}
