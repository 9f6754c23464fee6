/*
 * Settings button: an atlas image with the button sized to match it, and a tap listener given an
 * m0_2 built with 21.
 */
package shop.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.applovin.impl.sdk.m0_2;

import app.render.ScaleTransformActor;
import app.ui.widgets.AtlasImageGroup;
import util.ActionUtil;

/**
 * Game settings button
 */
public final class SettingsButton extends ScaleTransformActor {
    public static final int defaultIndex = 0;

    public SettingsButton() {
        super(1);

        Actor coinIcon = new AtlasImageGroup(ActionUtil.atlas, "settings_btn");
        addActor(coinIcon);
        setSize(coinIcon.getWidth(), coinIcon.getHeight());

        // Alignment 1 is center in libGDX, so the origin for scaling is the middle of the button.
        setOrigin(1);
        ActionUtil.addTapListener(this, new m0_2(21));
    }
}
