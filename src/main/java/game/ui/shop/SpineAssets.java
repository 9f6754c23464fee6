package game.ui.shop;

import app.spine.SkeletonData;
import util.ActionUtil;

/**
 * The spin wheel skeleton of SpinWheelPopup (spin_main_idle, lucky_spin_regular, lucky_spin_pay,
 * lucky_transform, prize_*). The instance is shared and is cleared on dispose, so the next popup
 * reloads it.
 */
public final class SpineAssets extends SkeletonData {
    public static SpineAssets instance;

    public SpineAssets() {
        super(ActionUtil.atlas, "lucky_spin.json", 0.67f);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Cleared so the next popup builds a fresh instance instead of reusing a disposed one.
        instance = null;
    }
}
