/*
 * Spine player for the combine button that reuses the static CombineSkeleton, creating it on first
 * use.
 */
package game.ui.shop;

public final class CombineSpinePanel extends PlayAudioHandler {
    public CombineSpinePanel() {
        super(CombineSkeleton.instance == null ?
                (CombineSkeleton.instance = new CombineSkeleton()) : CombineSkeleton.instance);
        counter = 0;
        animation.addListener(this);
    }
}
