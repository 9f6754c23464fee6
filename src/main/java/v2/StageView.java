package v2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import j.c;
import j.n;
import app.particle.b_2;

import game.core.AppServices;
import app.spine.SkeletonData;

public final class StageView extends Actor {

    public n renderer;
    public b_2 stage;
    public c world;
    public SkeletonData atlas;

    public StageView(SkeletonData atlas) {

        this.atlas = atlas;

        renderer = new n(atlas.skeletonData);

        world = new c(atlas.stateData);
        world.f();

        stage = new b_2();
        stage.b = AppServices.instance.skeletonRenderer;
        stage.g(renderer);
        stage.d = world;
    }

    @Override
    public final void act(float delta) {

        // Order matters: the world advances by delta, world.b applies it to the renderer, and then
        // renderer.h runs. draw reads the renderer after all three.
        world.l(delta);
        world.b(renderer);
        renderer.h();
        super.act(delta);
    }

    @Override
    public final void clearActions() {
        super.clearActions();
        // This also empties the world's d_3 list, detaching any scene registered in the StageScene
        // constructor.
        world.d_3.clear();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {

        // skeletons are drawn with the shared polygon batch
        boolean custom = !(batch instanceof PolygonSpriteBatch);
        if (custom) {
            batch.end();

            Batch b = AppServices.instance.polygonBatch;
            b.setProjectionMatrix(batch.getProjectionMatrix());
            b.setTransformMatrix(batch.getTransformMatrix());
            b.begin();
        }

        Color color = renderer.k;
        float prev = color.a;
        // Alpha is scaled only for this draw call; for example, 1.0 × parent 0.5 × actor 0.8 gives
        // 0.4. It is restored afterwards so the values do not compound across frames.
        color.a = parentAlpha * getColor().a * prev;

        renderer.n = getX();
        renderer.o = getY();
        AppServices.instance.skeletonRenderer.a(AppServices.instance.polygonBatch, renderer);
        color.a = prev;

        if (custom) {
            AppServices.instance.polygonBatch.end();
            batch.begin();
        }
    }

    /**
     * This forwards to world.a with a final argument of 0. A new name on a track replaces the
     * animation currently playing there.
     */
    public final void playAnimation(int trackIndex, String name, boolean loop) {
        world.a(trackIndex, name, loop, 0.0f);
    }
}
