package v2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.utils.SkeletonActor;

import game.core.AppServices;
import app.spine.SkeletonData;

public final class StageView extends Actor {

    public Skeleton renderer;
    public SkeletonActor stage;
    public AnimationState world;
    public SkeletonData atlas;

    public StageView(SkeletonData atlas) {

        this.atlas = atlas;

        renderer = new Skeleton(atlas.skeletonData);

        world = new AnimationState(atlas.stateData);
        world.clearTracks();

        stage = new SkeletonActor();
        stage.setRenderer(AppServices.instance.skeletonRenderer);
        stage.setSkeleton(renderer);
        stage.setAnimationState(world);
    }

    @Override
    public final void act(float delta) {

        // Order matters: the world advances by delta, world.apply poses the renderer, and then
        // renderer.updateWorldTransform runs. draw reads the renderer after all three.
        world.update(delta);
        world.apply(renderer);
        renderer.updateWorldTransform();
        super.act(delta);
    }

    @Override
    public final void clearActions() {
        super.clearActions();
        // This also empties the world's listener list, detaching any scene registered in the StageScene
        // constructor.
        world.clearListeners();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {

        // skeletons are drawn with the shared polygon batch
        boolean custom = batch != AppServices.instance.polygonBatch;
        if (custom) {
            batch.end();

            Batch b = AppServices.instance.polygonBatch;
            b.setProjectionMatrix(batch.getProjectionMatrix());
            b.setTransformMatrix(batch.getTransformMatrix());
            b.begin();
        }

        Color color = renderer.getColor();
        float prev = color.a;
        // Alpha is scaled only for this draw call; for example, 1.0 × parent 0.5 × actor 0.8 gives
        // 0.4. It is restored afterwards so the values do not compound across frames.
        color.a = parentAlpha * getColor().a * prev;

        renderer.setX(getX());
        renderer.setY(getY());
        AppServices.instance.skeletonRenderer.draw(AppServices.instance.polygonBatch, renderer);
        color.a = prev;

        if (custom) {
            AppServices.instance.polygonBatch.end();
            batch.begin();
        }
    }

    /**
     * This forwards to world.addAnimation with a delay of 0: on an empty track the animation starts
     * at once, otherwise it follows the one playing there when that one ends.
     */
    public final void playAnimation(int trackIndex, String name, boolean loop) {
        world.addAnimation(trackIndex, name, loop, 0.0f);
    }
}
