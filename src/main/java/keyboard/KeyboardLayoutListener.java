/*
 * Measures the soft keyboard on every global layout of the watched view: the gap between the
 * libGDX surface height and the bottom of the visible window frame is sent, as a Float, to the
 * watcher's heightCallback when one is set.
 */
package keyboard;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.badlogic.gdx.Gdx;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardWatcher watcher;

    public KeyboardLayoutListener(KeyboardWatcher keyboardWatcher) {
        this.watcher = keyboardWatcher;
    }

    // Reports the height covered by the soft keyboard.
    @Override
    public final void onGlobalLayout() {
        // Nothing is measured while the watcher has no view.
        if(this.watcher.view != null) {
            Point point = new Point();
            this.watcher.activity.getWindowManager().getDefaultDisplay().getSize(point);
            Rect rect = new Rect();
            this.watcher.view.getWindowVisibleDisplayFrame(rect);
            int i = this.watcher.activity.getResources().getConfiguration().orientation;
            // For example, a 1920-high surface with the visible frame ending at 1200 reports 720;
            // a zero gap reports 0.
            int i2 = Gdx.graphics.getHeight() - rect.bottom;
            if(i2 == 0) {
                if(this.watcher.heightCallback != null) {
                    this.watcher.heightCallback.updatePosition(Float.valueOf(0));
                    return;
                }
                return;
            } else if(i == 1) {
                if(this.watcher.heightCallback != null) {
                    this.watcher.heightCallback.updatePosition(Float.valueOf((float)i2));
                    return;
                }
                return;
            } else if(this.watcher.heightCallback != null) {
                this.watcher.heightCallback.updatePosition(Float.valueOf((float)i2));
                return;
            } else {
                return;
            }
        }
    }
}
