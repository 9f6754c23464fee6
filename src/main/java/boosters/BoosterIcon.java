package boosters;

import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.ResettableGroup;
import app.render.assets.GameRegions;

/**
 * A booster's button image on its own, as BoosterTutorialPopup flies it to the booster's button.
 */
public final class BoosterIcon extends ResettableGroup {
    public final String boosterId;
    public AtlasImageGroup image;

    public BoosterIcon(String boosterId) {
        this.boosterId = boosterId;
        reset();
    }

    /** Shows the image for the booster (the same regions as BoosterButton's). */
    @Override
    public final void reset() {
        // The old image goes first, so a reset never stacks two images.
        if (image != null) {
            image.remove();
        }
        String region;
        // boosterId must not be null, because a switch on a null string throws.
        switch (boosterId) {
            case "BOOSTER_RETURN_ID":
                region = "booster_undo_btn";
                break;
            case "BOOSTER_MORE_PARKING_ID":
                region = "booster_parking_btn";
                break;
            // Any other id, unknown ones included, shows the shuffle image.
            default:
                region = "booster_shuffle_btn";
                break;
        }
        image = new AtlasImageGroup(GameRegions.atlas, region);
        addActor(image);
        // The group takes the size of the new image.
        setSize(image.getWidth(), image.getHeight());
    }
}
