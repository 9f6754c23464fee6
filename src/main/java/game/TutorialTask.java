/*
 * Runs a tutorial step on the play button: it dims the screen, highlights the button, shows a hint
 * beside it and replaces the button's click handling. isReady() reports done, which starts false.
 */
package game;

import app.game.GameScreen;
import app.tutorial.HintActor;
import app.tutorial.TutorialLayer;

import com.applovin.exoplayer2.b.d0_2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.game2.GameData;

import game.rewards.RewardItem;

import util.ActionUtil;

public final class TutorialTask extends RewardItem {

    public boolean done;

    public TutorialTask() {
        done = false;
    }

    @Override
    public final int getAmount() {
        return 100;
    }

    @Override
    public final void start() {
        GameScreen screen = GameScreen.instance;
        Actor menu = screen.board.reset2().playGroup.playButton;
        HintActor hint = new HintActor();
        Rectangle rectangle = new Rectangle();
        Rectangle rectangle2 = new Rectangle();
        hint.focusArea = rectangle;
        hint.targetArea = rectangle2;
        // The hint sits three quarters of the way across the button and 30 units above its bottom,
        // in stage coordinates.
        hint.setPosition(ActionUtil.getStageX(menu) + (menu.getWidth() * 0.75f), ActionUtil.getStageY(menu) + 30.0f);
        screen.levelUi.highlight(menu);
        screen.levelUi.showHint(hint);
        // Existing listeners are removed so that a tap reaches only the tutorial listener added
        // next.
        menu.clearListeners();
        ActionUtil.addClickListener(menu, new d0_2(24, this, screen, menu));
        TutorialLayer layer = screen.levelUi;
        Interpolation fade = Interpolation.fade;
        // Both layers snap to transparent and then fade in over 0.4 seconds.
        layer.dimLayer.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.4f, fade)));
        layer.controlLayer.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.4f, fade)));
        GameData.level().setFlag("flag.first.advance");
    }
    @Override
    public final boolean isReady() {
        return this.done;
    }

    @Override
    public final void reset() {
    }
}
