/*
 * Holds the tutorial's tap hint: a finger image drawn over a circle image, both built from atlas
 * regions at the palette scale and hidden until TutorialLayer.showHint makes them visible, sets
 * started and starts the animation.
 */
package app.tutorial;

import util.ActionUtil;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.RegionDrawable;

import config.Palette;

public final class HintActor extends Group {
    public Image fingerImage;
    public Image circleImage;

    public Rectangle focusArea;
    public Rectangle targetArea;

    public boolean started;
    public float scale;

    public HintActor() {
        scale = Palette.scale;
        fingerImage = new Image(new RegionDrawable(ActionUtil.atlas.findRegion("finger_click"), scale));
        circleImage = new Image(new RegionDrawable(ActionUtil.atlas.findRegion("finger_click_circle"), scale));

        // The circle is added first so the finger draws on top of it.
        this.addActor(circleImage);
        this.addActor(fingerImage);

        fingerImage.setVisible(false);
        circleImage.setVisible(false);
    }

}
