/*
 * Supplies Android screen insets to the viewport layout by reading the display cutout from the
 * launcher window's root insets. Safe top and bottom insets are divided by Display.scale so they
 * come out in layout units. The navigation bar height is a raw pixel dimension read from the
 * launcher's resources. Any exception while reading insets is recorded in Crashlytics, and the
 * inset then falls back to zero.
 */
package game.core;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.match.three.game.AndroidLauncher;

public final class AndroidInsetsProvider extends ViewportMetrics.InsetsProvider {

    /** launcher ref. */
    public AndroidLauncher launcher;

    /**
     * Init.
     *
     * @param launcher launcher ref
     */
    public AndroidInsetsProvider(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final float getNavBarHeight() {
        // Returned in unscaled pixels; ViewportMetrics.getBottomInset divides it by Display.scale
        // itself.
        return launcher.getResources().getDimensionPixelSize(2131165308);
    }

    @Override
    public final float getSafeInsetBottom() {
        int inset = 0;
        try {
            // Display cutouts exist only from API 28, so older devices keep the zero inset.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowInsets insets = launcher.getWindow().getDecorView().getRootWindowInsets();
                if (insets != null) {
                    DisplayCutout cutout = insets.getDisplayCutout();
                    if (cutout != null) {
                        inset = cutout.getSafeInsetBottom();
                    }
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        if (inset == 0) {
            return 0;
        }
        return inset / Display.scale;
    }

    @Override
    public final float getSafeInsetTop() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                WindowInsets insets = launcher.getWindow().getDecorView().getRootWindowInsets();
                if (insets != null) {
                    DisplayCutout cutout = insets.getDisplayCutout();
                    if (cutout != null) {
                        return cutout.getSafeInsetTop() / Display.scale;
                    }
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return 0;
    }
}
