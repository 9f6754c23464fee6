/*
 * Icon-sized button showing the settings_btn region. Its click action is set through ActionUtil to
 * an m0_2 built with 26.
 */
package app.ui.panels;

import util.ActionUtil;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.render.ScaleTransformActor;
import app.render.assets.GameRegions;
import app.ui.widgets.AtlasImageGroup;

public final class SettingsButton extends ScaleTransformActor {
    public static final int DEFAULT_FLAGS = 0;

    public SettingsButton() {
        super(1);
        Actor actor = new AtlasImageGroup(GameRegions.atlas, "settings_btn");
        addActor(actor);
        // Sized to the image so the button's bounds match the icon.
        setSize(actor.getWidth(), actor.getHeight());
        ActionUtil.setClickAction(this, new m0_2(26));
    }
}
