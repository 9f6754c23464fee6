/*
 * Skeleton data for the combine button, loaded from "button_combine.json" in the shared atlas at
 * 0.67 scale and shared through a static instance.
 */
package game.ui.shop;

import app.spine.SkeletonData;
import util.ActionUtil;

public final class CombineSkeleton extends SkeletonData {
    public static CombineSkeleton instance;

    public CombineSkeleton() {
        super(ActionUtil.atlas, "button_combine.json", 0.67f);
    }
    @Override
    public final void dispose() {
        super.dispose();
        // Clearing the static makes the next CombineSpinePanel load fresh data instead of reusing
        // a disposed instance.
        instance = null;
    }
}
