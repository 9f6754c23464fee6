/*
 * Loads the gas station skeleton data from a shared atlas at a screen-fitting scale, and clears
 * the static instance when disposed.
 */
package v2;

import game.core.AssetHub;
import game.core.Display;
import app.spine.SkeletonData;

public final class GasStationAtlas extends SkeletonData {
    public static GasStationAtlas instance;

    public GasStationAtlas() {
        // Math.max lets the 1350x2394 layout cover the screen: a 1080x1920 screen gives max(0.802,
        // 0.8) = 0.802.
        super(
                AssetHub.getAtlas("gas_station_atlas"),
                "jr_gas_station_bg.json",
                Math.max(Display.screenHeight() / 2394f, Display.screenWidth() / 1350f)
        );
    }

    @Override
    public final void dispose() {
        super.dispose();
        instance = null;
    }
}
