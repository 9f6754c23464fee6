package app.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import labels.PanelRenderer;

/** Actor that draws the "game_BATCH_GROUP" batch group at its place in the stage. */
public final class BatchGroupActor extends Actor {

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Drawing follows the actor's own draw, so the group appears between the board and the
        // road in stage order.
        PanelRenderer.drawGroup(batch, "game_BATCH_GROUP");
    }
}
