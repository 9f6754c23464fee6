/*
 * Drives a tutorial level step by step on top of a TutorialLayer. showStep reads the current step,
 * moves its cells (and any cannon's label) into the layer's highlight, adds the step's text and
 * places a new finger hint near the expected move's cell. advance removes that hint and moves to
 * the next step: it either clears the layer and shows that step, or fades the layer out after the
 * last one. level must be set before the first showStep.
 */
package app.tutorial;

import util.ActionUtil;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import app.effects.BoardStage;
import app.game.LevelScreen;
import app.screens.ActiveScreen;
import app.effects.BoardCell;
import app.gate.CannonEffect;

import ui.Panel;
import labels.PanelRenderer;

import game.core.LabelFactory;

import app.game2.Palette;

import game.tutorial.Tutorial;

public final class TutorialController {
    public TutorialLayer layer;
    public Tutorial level;
    /**
     * Index into level.steps of the step now shown.
     */
    public int stepIndex;
    public boolean finished = false;

    public HintActor hint;

    public TutorialController(TutorialLayer layer) {
        this.layer = layer;
    }

    /**
     * True from a tutorial tap until the next step shows: the finger has been taken away and the
     * tapped car is still on its way to the tray.
     */
    public static boolean isRunning() {
        if (!(ActiveScreen.current instanceof LevelScreen)) return false;
        TutorialController controller = ((LevelScreen) ActiveScreen.current).levelHint;
        return controller != null && controller.finished && controller.hint != null && controller.hint.getParent() == null;
    }

    public final void advance() {
        // The old hint leaves the control layer first; showStep always builds a new one.
        hint.remove();
        stepIndex++;
        if (stepIndex >= level.steps.length) {
            layer.fadeOut();
            finished = false;
            // This callback runs once, on the layer's next reset, and is then cleared.
            layer.onFinished = new m0_2(27);
        } else {
            // Steps flagged textContinue keep the previous highlights and text on screen; other
            // steps clear them first.
            if (!level.steps[stepIndex].textContinue)
                layer.reset();
            showStep();
        }
    }

    public final void showStep() {
        Tutorial.Step step = level.steps[stepIndex];

        BoardCell[][] grid = BoardStage.getInstance().cells;

        for (int i = 0; i < step.visibleCells.length; i++) {
            Tutorial.CellInfo k = step.visibleCells[i];

            // Grid columns are read shifted by one, here and for the expected move.
            layer.highlight(grid[k.column() + 1][k.row()]);
            // Only an exact CannonEffect matches, since getClass is compared rather than
            // instanceof; its label is then highlighted as well.
            if (grid[k.column() + 1][k.row()].behavior != null && grid[k.column() + 1][k.row()].behavior.getClass() == CannonEffect.class) {
                CannonEffect kw = (CannonEffect) grid[k.column() + 1][k.row()].behavior;
                layer.highlight(kw.label);
            }
        }

        grid[step.expectedMove.column() + 1][step.expectedMove.row()].visited = true;

        if (step.text.containsKey("")) {
            PanelRenderer text = LabelFactory.createScaledLabel(step.text.get(""), "ft_28", Palette.labelColor, "TUTORIAL_LAYER_NEW_VERSION");

            // With Align.bottom the label's bottom centre lands at step.position, offset from the
            // grid's first cell.
            text.setPosition(
                    grid[0][0].getX() + step.position[0],
                    grid[0][0].getY() + step.position[1],
                    Align.bottom);

            // Give the text the tutorial style and show it on the control layer
            if (Panel.class.isAssignableFrom(PanelRenderer.class)) {
                ((Panel) (Object) text).applyStyle("TUTORIAL_LAYER_NEW_VERSION");
            } else if (PanelRenderer.class.isAssignableFrom(PanelRenderer.class)) {
                text.applyStyle("TUTORIAL_LAYER_NEW_VERSION");
            }
            layer.controlLayer.addActor(text);
            layer.labels.add(text);
            layer.setVisible(true);
        }

        hint = new HintActor();
        Rectangle focusArea = new Rectangle();
        Rectangle targetArea = new Rectangle();

        // Both areas stay zero-size rectangles at 0,0, so showHint positions the finger and circle
        // relative to the hint's own origin.
        hint.focusArea = focusArea;
        hint.targetArea = targetArea;

        // The hint sits at the expected cell's stage position, shifted 27 right and 20 up.
        hint.setPosition(ActionUtil.stageX(grid[step.expectedMove.column() + 1][step.expectedMove.row()]) + 27f,
                ActionUtil.stageY(grid[step.expectedMove.column() + 1][step.expectedMove.row()]) + 20f);

        layer.showHint(hint);
    }
}
