/*
 * Builds a scene actor around one StageView and reacts to its animation events. The constructor
 * sizes the scene from the atlas loader scale, starts track 0 with an empty background followed by
 * the first idle loop, records StageButton entries for ten stage animations and ten idle loops,
 * and adds an effect group. Of the listener callbacks, only event does work: it plays a sound when
 * an animation fires play_audio.
 */
package v2;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import java.util.ArrayList;

import app.render.ScaleTransformActor;
import setup.SceneSetup;

import game.core.EventTracker;
import ui.effects.EffectGroup;

/**
 * Abstract scene actor that owns one StageView and receives its world callbacks through the
 * listener methods below. Touch is off for the scene and its view, so input must be handled
 * elsewhere.
 */
public abstract class StageScene extends ScaleTransformActor implements AnimationState.AnimationStateListener {

    public StageView stageView;
    public StageButton[] buttons;
    public ArrayList<StageView> stageViews;

    public StageScene(GasStationAtlas atlasData) {

        super(0);
        this.setTouchable(Touchable.disabled);

        // Index 0 of stageIdleNames is the starting loop, and the buttons below use indices 1 to
        // 10.
        int groundIndex = 0;
        stageView = new StageView(atlasData);
        stageView.setTouchable(Touchable.disabled);
        // This adds the scene to the world's listeners, which routes the event calls below to it.
        // StageView.clearActions empties that list, so clearing the view also detaches this scene.
        stageView.world.addListener(this);
        addActor(stageView);

        // The scene size is the 1350x2394 layout times the loader scale, so at scale 0.802 the
        // scene is about 1083x1920.
        setSize(
                atlasData.loader.getScale() * 1350f,
                atlasData.loader.getScale() * 2394f);

        // After clearTracks, track 0 is empty, so playAnimation starts the empty background at
        // once.
        stageView.world.clearTracks();
        stageView.playAnimation(0, "00_empty_bg", false);

        // The view advances 0.2 seconds into the empty background before the idle loop is queued
        // behind it on track 0.
        stageView.act(0.2f);
        stageView.playAnimation(0, GasStationStage.stageIdleNames[groundIndex], true);

        stageViews = new ArrayList<>();

        for (int i = 0; i < stageViews.size(); i++)
            addActor(stageViews.get(i));

        // animation variants are created but not kept
        new StageButton(stageView, GasStationStage.stageAnimationNames[0], 1, false);
        // Entry i of stageAnimationNames gets index i + 1, so that array needs at least ten names.
        new StageButton(stageView, GasStationStage.stageAnimationNames[1], 2, false);
        new StageButton(stageView, GasStationStage.stageAnimationNames[2], 3, false);
        new StageButton(stageView, GasStationStage.stageAnimationNames[3], 4, false);
        new StageButton(stageView, GasStationStage.stageAnimationNames[4], 5, false);
        new StageButton(stageView, GasStationStage.stageAnimationNames[5], 6, false);
        new StageButton(stageView, GasStationStage.stageAnimationNames[6], 7, false);
        new StageButton(stageView, GasStationStage.stageAnimationNames[7], 8, false);
        new StageButton(stageView, GasStationStage.stageAnimationNames[8], 9, false);
        new StageButton(stageView, GasStationStage.stageAnimationNames[9], 10, false);

        // Idle names 1 to 10 keep matching indices with animated set to true, so stageIdleNames
        // needs at least eleven entries.
        buttons = new StageButton[]{
                new StageButton(stageView, GasStationStage.stageIdleNames[1], 1, true),
                new StageButton(stageView, GasStationStage.stageIdleNames[2], 2, true),
                new StageButton(stageView, GasStationStage.stageIdleNames[3], 3, true),
                new StageButton(stageView, GasStationStage.stageIdleNames[4], 4, true),
                new StageButton(stageView, GasStationStage.stageIdleNames[5], 5, true),
                new StageButton(stageView, GasStationStage.stageIdleNames[6], 6, true),
                new StageButton(stageView, GasStationStage.stageIdleNames[7], 7, true),
                new StageButton(stageView, GasStationStage.stageIdleNames[8], 8, true),
                new StageButton(stageView, GasStationStage.stageIdleNames[9], 9, true),
                new StageButton(stageView, GasStationStage.stageIdleNames[10], 10, true),
        };

        new SceneSetup();
        // The effect group is added after stageView, so it is drawn above it.
        addActor(new EffectGroup());
    }

    @Override
    public final void complete(AnimationState.TrackEntry entry) {
    }

    @Override
    public final void event(AnimationState.TrackEntry entry, Event event) {
        // Events with any other name are ignored.
        if (event.getData().getName().equals("play_audio")) {
            int id = event.getInt();
            // the event's int value indexes the sound table
            if (id >= 0 && id < GasStationStage.soundIds.length) {
                // Negative or too-large ids play nothing, so with three sound ids, id 3 is
                // skipped.
                EventTracker.playSound(GasStationStage.soundIds[id]);
            }
        }
    }

    @Override
    public final void start(AnimationState.TrackEntry entry) {

    }

    @Override
    public final void interrupt(AnimationState.TrackEntry entry) {

    }

    @Override
    public final void end(AnimationState.TrackEntry entry) {

    }

    @Override
    public final void dispose(AnimationState.TrackEntry entry) {

    }

    @Override
    public final void act(float delta) {
        super.act(delta);
    }

    /**
     * Holds a view, a sprite name, an index and an animated flag, and has no behaviour of its own.
     */
    public static final class StageButton {
        public StageView view;
        public String spriteName;
        public int index;
        public boolean animated;

        public StageButton(StageView view, String spriteName, int index, boolean animated) {
            this.view = view;
            this.spriteName = spriteName;
            this.index = index;
            this.animated = animated;
        }
    }
}
