/*
 * Shows a full-screen victory overlay made of a white backdrop and a spine StageView. When the
 * animation fires "victory_exit" and exitAction is set, the backdrop fades out over 0.4 s and
 * exitAction runs. reset clears the action, stops the tracks, returns the skeleton to its setup
 * pose and hides the panel. The constructor calls reset, so the panel starts hidden.
 */
package app.ui.panels;

import util.ActionUtil;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import spine.state.EventListener2;
import v2.StageView;
import app.ui.widgets.ResettableGroup;
import game.core.Display;

public final class VictoryPanel extends ResettableGroup {
    public StageView menu;
    public Image background;

    public Runnable exitAction;

    public VictoryPanel() {
        background = new Image(ActionUtil.uiAtlas.findRegion("white-quad"));
        // The backdrop is three sizes wide and high and is shifted back by one size, so it reaches
        // a full size past every edge of the panel.
        background.setSize(Display.getWorldHeight() * 3.0f, Display.getWorldWidth() * 3.0f);
        background.setPosition(-Display.getWorldHeight(), -Display.getWorldWidth());

        menu = new StageView(ActionUtil.victoryData);
        // Places the view at the centre of a fixed 480 by 960 area.
        menu.setPosition(480 / 2.0f, 960 / 2.0f);
        menu.world.addListener(new EventListener2() {
            @Override
            public void onEvent(Event event) {
                if (event.getData().getName().equals("victory_exit")) {
                    // The exit event is ignored while exitAction is null, for example after reset,
                    // so callers must set it again after every reset.
                    if (exitAction != null) {
                        background.addAction(Actions.fadeOut(0.4f, Interpolation.fade));
                        exitAction.run();
                    }
                }
            }

            @Override
            public void onEventEnd() {
            }

            @Override
            public void onEventInit() {
            }

            @Override
            public void onEventComplete() {
            }

            @Override
            public void onEventDispose() {
            }

            @Override
            public void onEventStart(AnimationState.TrackEntry obj) {
            }
        });

        addActor(background);
        addActor(menu);

        setSize(Display.getWorldHeight(), Display.getWorldWidth());

        reset();
    }

    @Override
    public void reset() {
        exitAction = null;
        menu.world.clearTracks();
        menu.renderer.setToSetupPose();
        setVisible(false);
    }
}
