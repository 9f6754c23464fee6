/*
 * Thin static wrappers over Android calls: reading the blue and alpha components of a Color,
 * setting preset auto-size text steps in pixels, and asking the ShortcutManager to pin a shortcut.
 */
package app.platform;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

public final class PinShortcutHelper
{
    public static float getBlue(Color color) {
        return color.getComponent(2);
    }

    public static float getAlpha(Color color) {
        return color.getComponent(3);
    }

    public static void setAutoSizePresets(TextView tv, int[] preset) {
        tv.setAutoSizeTextTypeUniformWithPresetSizes(
                preset, TypedValue.COMPLEX_UNIT_PX);
    }

    public static boolean requestPin(ShortcutManager manager,
                                      ShortcutInfo info, IntentSender sender) {
        // The sender is passed through unchanged as the platform's callback, and the platform's
        // boolean result is returned as is.
        return manager.requestPinShortcut(info, sender);
    }
}
