/*
 * Bottom bar that holds the three booster buttons on a grass background, laid out from the
 * buttons' own sizes and the bottom inset. The buttons are also registered in widgets under fixed
 * keys. getButton maps a booster id back to its button and returns null for any other id.
 */
package app.ui.panels;

import app.render.assets.GameRegions;
import app.ui.widgets.NinePatchGroup;
import app.ui.widgets.WidgetRegistry;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.core.Display;
import game.core.ViewportMetrics;

public final class BoosterPanel extends WidgetRegistry {
    public BoosterButton parkingButton;
    public BoosterButton returnButton;
    public BoosterButton shuffleButton;

    public BoosterPanel() {
        parkingButton = new BoosterButton("BOOSTER_MORE_PARKING_ID");
        returnButton = new BoosterButton("BOOSTER_RETURN_ID");
        shuffleButton = new BoosterButton("BOOSTER_SHUFFLE_ID");

        float s = Display.scale,
                W = 480,
                btnSpacing = W - parkingButton.getWidth() - returnButton.getWidth() - shuffleButton.getWidth(),
                btnsHeight = Math.max(
                        parkingButton.getHeight(),
                        Math.max(returnButton.getHeight(), shuffleButton.getHeight())
                ),
                H = 10 + btnsHeight + 3 + ViewportMetrics.getBottomInset();
        float margin = Display.paddingY + 10;

        Actor spriteActor = new NinePatchGroup(
                GameRegions.atlas.createPatch("bg_grass"),
                margin * 2 + Display.getWorldHeight(),
                H
        );
        spriteActor.setX(Display.getWorldHeight() / 2, 1);

        // With buttons 100 tall and no bottom inset, H is 113 and the center is 60. The buttons
        // then span y 10 to 110, 3 below the top.
        float btnCenterY = H - 3 - btnsHeight / 2;
        // btnSpacing is what 480 leaves after the three button widths; a quarter of it goes before
        // and between the buttons. For example, widths of 100 give btnSpacing 180 and gaps of 45.
        float gap = btnSpacing / 4;

        // Alignment 8 (left) makes x the button's left edge and y its vertical center.
        returnButton.setPosition(margin + gap, btnCenterY,8);
        parkingButton.setPosition(returnButton.getRight() + gap, btnCenterY,8);
        shuffleButton.setPosition(parkingButton.getRight() + gap, btnCenterY,8);

        // Added first so the background draws under the buttons.
        addActor(spriteActor);
        addActor(parkingButton);
        addActor(returnButton);
        addActor(shuffleButton);

        widgets.put("MORE_PARKING_BTN", parkingButton);
        widgets.put("RETURN_BTN", returnButton);
        widgets.put("SHUFFLE_BTN", shuffleButton);

        setSize(Display.getWorldHeight(), H);
    }

    public final BoosterButton getButton(String id) {
        switch (id) {
            case "BOOSTER_RETURN_ID":
                return returnButton;
            case "BOOSTER_MORE_PARKING_ID":
                return parkingButton;
            case "BOOSTER_SHUFFLE_ID":
                return shuffleButton;
        }
        return null;
    }
}
