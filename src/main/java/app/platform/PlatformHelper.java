/*
 * Stateless pass-throughs to Android APIs: the red and green Color components, a result intent for
 * a pinned shortcut, uniform text auto-sizing, font variation settings, and whether pin requests
 * are supported.
 */
package app.platform;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

public final class PlatformHelper
{
    public static float getGreen(Color color) {
        return color.getComponent(1);
    }

    public static float getRed(Color color) {
        return color.getComponent(0);
    }

    public static Intent createPinResultIntent(ShortcutManager manager,
                                                ShortcutInfo info) {
        return manager.createShortcutResultIntent(info);
    }

    public static void setAutoSizeUniform(TextView tv, int min, int max, int step) {
        // min, max and step are all read as pixels, so callers must convert dp or sp values before
        // passing them.
        tv.setAutoSizeTextTypeUniformWithConfiguration(
                min, max, step, TypedValue.COMPLEX_UNIT_PX);
    }

    public static void setFontVariation(TextView tv, String variationSettings) {
        tv.setFontVariationSettings(variationSettings);
    }

    public static boolean isPinShortcutSupported(ShortcutManager manager){
        return manager.isRequestPinShortcutSupported();
    }
}
