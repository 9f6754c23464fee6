package game.ui.shop;

import app.spine.SkeletonData;
import util.ActionUtil;

/**
 * The piggy bank skeleton of the victory popup (piggy_idle, piggy_full, piggy_full_reset). The
 * instance is shared by the popups and is cleared on dispose, so the next popup reloads it.
 */
public final class SoundBank extends SkeletonData {
    public static SoundBank instance;

    public SoundBank() {
        super(ActionUtil.atlas, "piggy_victory.json", 0.67f);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Cleared so the next popup builds a fresh instance instead of reusing a disposed one.
        instance = null;
    }
}
