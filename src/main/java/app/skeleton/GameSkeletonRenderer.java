/*
 * Draws a Spine skeleton whose draw order holds ActorHolder attachments by cutting that order into
 * runs. Both draw overloads lead to drawInOrder. For each run of ordinary slots, drawInOrder swaps
 * that run into the skeleton's own draw-order array and has the runtime draw it. It then has
 * drawNode place and tint the holder that ends the run. The full order is put back afterwards,
 * even when a draw throws.
 */
package app.skeleton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;

/**
 * The runtime's renderer, plus the attachments the game draws itself (text labels): the slots
 * between them are drawn by the runtime in draw order, and each such attachment is placed on its
 * bone, tinted by the skeleton and slot colours and drawn in its turn.
 */
public class GameSkeletonRenderer extends SkeletonRenderer {
    private final Array<Slot> order = new Array<>();
    private final Color tint = new Color();

    @Override
    public void draw(Batch batch, Skeleton skeleton) {
        if (batch instanceof PolygonSpriteBatch) {
            draw((PolygonSpriteBatch) batch, skeleton);
            return;
        }
        drawInOrder(batch, skeleton, () -> super.draw(batch, skeleton));
    }

    @Override
    public void draw(PolygonSpriteBatch batch, Skeleton skeleton) {
        drawInOrder(batch, skeleton, () -> super.draw(batch, skeleton));
    }

    private void drawInOrder(Batch batch, Skeleton skeleton, Runnable runtimeDraw) {
        Array<Slot> drawOrder = skeleton.getDrawOrder();
        boolean own = false;
        // The scan stops at the first holder; with none, the runtime draws the unchanged order and
        // nothing is copied.
        for (int i = 0; i < drawOrder.size && !own; i++) own = drawOrder.get(i).getAttachment() instanceof ActorHolder;
        if (!own) {
            runtimeDraw.run();
            return;
        }
        order.clear();
        order.addAll(drawOrder);
        try {
            int start = 0;
            // i runs up to n so the run after the last holder is drawn too: order [A, H, B, C]
            // draws [A], then H, then [B, C]. Two adjacent holders leave an empty run, which is
            // skipped.
            for (int i = 0, n = order.size; i <= n; i++) {
                if (i < n && !(order.get(i).getAttachment() instanceof ActorHolder)) continue;
                drawOrder.clear();
                drawOrder.addAll(order, start, i - start);
                if (drawOrder.size > 0) runtimeDraw.run();
                if (i < n) drawNode(batch, skeleton, order.get(i));
                start = i + 1;
            }
        } finally {
            // The skeleton's draw order is shared state, so it is rebuilt from the copy here.
            drawOrder.clear();
            drawOrder.addAll(order);
            order.clear();
        }
    }

    private void drawNode(Batch batch, Skeleton skeleton, Slot slot) {
        ActorHolder holder = (ActorHolder) slot.getAttachment();
        holder.applyTransform(slot.getBone());
        // Skeleton colour times slot colour, component by component: alphas 0.5 and 0.5 give 0.25.
        tint.set(skeleton.getColor()).mul(slot.getColor());
        holder.setTint(tint.r, tint.g, tint.b, tint.a);
        holder.drawNode(batch);
    }
}
