/*
 * Builds the tutorial overlay and lends it actors from the game. It stacks four children in a
 * fixed draw order: a dark dim layer, a layer that holds the highlighted actors, a
 * TutorialOverlay, and an untouchable control layer for text and hints. highlight removes an actor
 * from its parent and keeps its old place in savedActors. It also gives panel items the tutorial
 * style and keeps their earlier text in pendingActions. restoreActors puts both back, and reset
 * calls it before clearing, so borrowed actors are never dropped.
 */
package app.tutorial;

import util.ActionUtil;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import ui.Panel;
import ui.PanelItem;
import labels.PanelRenderer;

import game.core.Display;
import game.core.TimedAction;

import config.Palette;

public final class TutorialLayer extends Group {
    /**
     * Dims the screen behind the highlighted actors.
     */
    public Group dimLayer;
    public Group highlightLayer;
    /**
     * Holds the step labels and the finger hint; it takes no touches, so taps reach the
     * highlighted actors.
     */
    public Group controlLayer;

    public static final int INITIAL = 0;
    /**
     * Actors moved into highlightLayer, in the order they were moved, so they can be returned.
     */
    public Array<ActorSlot> savedActors;
    /**
     * Panel items restyled while highlighted, each with the text it had before.
     */
    public Array<TutorialTarget> pendingActions;
    /**
     * Labels added by the controller; reset clears them.
     */
    public Array<Label> labels;

    public TutorialOverlay overlay;

    /**
     * Callback run once by the next reset, then set back to null.
     */
    public m0_2 onFinished;

    public TutorialLayer() {

        clear();
        Image source = new Image(ActionUtil.atlas.findRegion("white-quad"));
        // The quad is three screen sizes wide and tall and offset by one screen size, so it covers
        // the screen on all sides.
        source.setSize(Display.getWidth() * 3f, Display.getHeight() * 3f);
        source.setColor(0, 0, 0, 0.7f);

        dimLayer = new Group();
        dimLayer.addActor(source);
        dimLayer.setPosition(-Display.getWidth(), -Display.getHeight());

        highlightLayer = new Group();

        controlLayer = new Group();
        controlLayer.setTouchable(Touchable.disabled);

        overlay = new TutorialOverlay();

        addActor(dimLayer);
        addActor(highlightLayer);
        addActor(overlay);
        // Children are added in this draw order; reset re-adds them in the same order.
        addActor(controlLayer);

        setPosition(-Display.width, -Display.height);
        setVisible(false);

        savedActors = new Array<>();

        pendingActions = new Array<>();

        labels = new Array<>();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public final void highlight(Actor actor) {
        // The slot is made before remove() so it still sees the actor's parent and child index.
        final ActorSlot p = new ActorSlot(actor);

        savedActors.add(p);

        // Stage position is read while the actor still has its parent, then set again after the
        // move.
        float x = ActionUtil.stageX(actor);
        float y = ActionUtil.stageY(actor);

        actor.remove();
        highlightLayer.addActor(actor);
        actor.setPosition(x, y);

        registerActor(actor);

        // The first highlight makes the layer visible and snaps both the dim and control layers to
        // full alpha, undoing an earlier fadeOut.
        if (!isVisible()) {
            setVisible(true);

            dimLayer.addAction(Actions.fadeIn(0));
            controlLayer.addAction(Actions.fadeIn(0));
        }
    }

    public final void registerActor(Actor actor) {
        boolean animated = false;

        // Panel is checked before PanelRenderer; a matching actor is restyled as a unit and its
        // children are not visited.
        if (Panel.class.isAssignableFrom(actor.getClass()) || PanelRenderer.class.isAssignableFrom(actor.getClass())) {
            animated = true;
            if (Panel.class.isAssignableFrom(actor.getClass())) {
                Panel item = (Panel) actor;
                pendingActions.add(new TutorialTarget(item));

                item.applyStyle("TUTORIAL_LAYER_NEW_VERSION");
            } else if (PanelRenderer.class.isAssignableFrom(actor.getClass())) {
                PanelRenderer item = (PanelRenderer) actor;
                pendingActions.add(new TutorialTarget(item));

                item.applyStyle("TUTORIAL_LAYER_NEW_VERSION");
            }
        }

        if (!animated && Group.class.isAssignableFrom(actor.getClass())) {
            // The children's backing array can be longer than the child count, so trailing slots
            // may be null and are skipped.
            Actor[] children = (Actor[]) ((Group) actor).getChildren().items;
            for (int i = 0; i < children.length; i++) {
                Actor child = children[i];
                if (child != null) {
                    registerActor(child);
                }
            }
        }
    }

    public final void showHint(HintActor hint) {
        // The hint is re-added on each call, but its animation is built only once, guarded by
        // started.
        controlLayer.addActor(hint);

        if (!hint.started) {
            hint.started = true;
            hint.fingerImage.setVisible(true);
            hint.circleImage.setVisible(true);

            // The finger starts so that its origin point sits on the focus area's centre; for a
            // zero focus area at 0,0 this gives x = -originX * scale.
            float sourcePosX = hint.focusArea.x + hint.focusArea.width / 2 - Palette.originX * hint.scale;
            float sourcePosY = hint.focusArea.y + hint.focusArea.height / 2 + Palette.originY * hint.scale - hint.fingerImage.getHeight();

            float destinationPosX = hint.targetArea.x + hint.targetArea.width / 2 - Palette.originX * hint.scale;
            float destinationPosY = hint.targetArea.y + hint.targetArea.height / 2 + Palette.originY * hint.scale - hint.fingerImage.getHeight();

            hint.fingerImage.setX(sourcePosX);
            hint.fingerImage.setY(sourcePosY);

            hint.fingerImage.setOrigin(Palette.originX, Palette.originY);

            // The circle is centred on the focus area and scales around its own centre.
            hint.circleImage.setX(hint.focusArea.x + hint.focusArea.width / 2 - hint.circleImage.getWidth() / 2 + 0);
            hint.circleImage.setY(hint.focusArea.y + hint.focusArea.height / 2 - hint.circleImage.getHeight() / 2 + 0);

            hint.circleImage.setOrigin(Align.center);

            // Each loop lasts 2 seconds: press over 0.2 s, a 0.3 s pause while the circle bursts,
            // a 0.7 s move to the target, 0.2 s waits around a 0.2 s release, then a 0.2 s step
            // that jumps back in 0.1 s and resets the circle.
            hint.fingerImage.addAction(
                    Actions.sequence(
                            Actions.scaleTo(1, 1, 0),
                            Actions.run(new StepAction(hint, 0)),
                            Actions.run(new StepAction(hint, 1)),
                            Actions.delay(0.4f),
                            Actions.forever(
                                    Actions.sequence(
                                            Actions.scaleTo(0.85f, 0.85f, 0.2f),
                                            Actions.parallel(Actions.delay(0.3f), Actions.run(new StepAction(hint, 2))),
                                            Actions.moveTo(destinationPosX, destinationPosY, 0.7f),

                                            Actions.delay(0.2f),
                                            Actions.scaleTo(1f, 1f, 0.2f),

                                            Actions.delay(0.2f),
                                            Actions.parallel(
                                                    Actions.moveTo(sourcePosX, sourcePosY, 0.1f),
                                                    Actions.run(new StepAction(hint, 3)),
                                                    Actions.delay(0.2f)
                                            )
                                    )
                            )
                    )
            );
        }
    }

    public final void reset() {
        // Borrowed actors must be returned before highlightLayer.clear(), or they would be dropped
        // from the scene.
        restoreActors();
        setVisible(false);
        dimLayer.clearActions();
        // clearChildren detaches all four layers; they are added back after their contents are
        // cleared, keeping the draw order.
        clearChildren();
        addActor(dimLayer);

        controlLayer.clear();
        labels.clear();
        highlightLayer.clear();

        addActor(highlightLayer);
        addActor(overlay);
        addActor(controlLayer);

        if (onFinished != null) {
            onFinished.run();
            onFinished = null;
        }
    }

    public final void restoreActors() {
        // Restoring in reverse order of removal keeps each saved child index valid when several
        // actors came from the same parent.
        for (int i = savedActors.size - 1; i >= 0; --i) {
            if (savedActors.get(i) != null) {
                final ActorSlot p = savedActors.get(i);
                p.actor.remove();

                if (p.parent != null) {
                    // The actor's position is turned back into coordinates relative to its old
                    // parent before it is reinserted at its old index.
                    p.actor.setPosition(p.actor.getX() - ActionUtil.stageX(p.parent), p.actor.getY() - ActionUtil.stageY(p.parent));
                    p.parent.addActorAt(p.index, p.actor);
                }
            }
        }

        savedActors.clear();

        for (int i = pendingActions.size - 1; i >= 0; --i) {
            if (pendingActions.get(i) != null) {
                TutorialTarget p = pendingActions.get(i);
                // applyStyle is called with the text captured when the item was registered.
                p.target.applyStyle(p.text);

            }
        }

        pendingActions.clear();
    }

    public final void fadeOut() {
        // The dim layer fades over 0.4 s and then runs the TimedAction on this layer; the control
        // layer fades at the same time.
        dimLayer.addAction(Actions.sequence(Actions.fadeOut(0.4f,
                Interpolation.fade), (Actions.run(new TimedAction(this, 23)))));
        controlLayer.addAction(Actions.fadeOut(0.4f, Interpolation.fade));
    }

    /**
     * Pairs a restyled panel item with the text it showed when it was registered.
     */
    public static final class TutorialTarget {
        public PanelItem target;
        public String text;

        public TutorialTarget(PanelItem target) {
            this.target = target;
            this.text = target.getText().toString();
        }
    }

    // Remembers an actor's original parent and child index so it can be put back
    public static final class ActorSlot {
        public int index;
        public Group parent;
        public Actor actor;

        public ActorSlot(Actor actor) {
            this.actor = actor;
            this.parent = actor.getParent();

            if (this.parent != null) {
                Actor[] members = (Actor[]) parent.getChildren().items;

                // The loop runs over the full backing array, while getChild reads by position.
                for (int i = 0; i < members.length; i++) {
                    if (parent.getChild(i) == actor) {
                        index = i;
                        break;
                    }
                }
            }
        }
    }
}
