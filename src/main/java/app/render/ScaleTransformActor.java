/*
 * Draws a group in a way fixed by the mode given at construction. Modes 1 and 2 start with
 * transform disabled. Every mode except 0 turns transform on during draw only while either scale
 * differs from 1, so unscaled groups skip the transform matrix. Mode 0 leaves transform as set and
 * ensures the children are drawn with a PolygonSpriteBatch.
 */
package app.render;

import app.ui.widgets.ResettableGroup;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import game.core.AppServices;

public class ScaleTransformActor extends ResettableGroup {
   public final int mode;

   public ScaleTransformActor(int mode) {
      this.mode = mode;
      switch(mode) {
      case 1:
         this.setTransform(false);
         break;
      case 0:
      default:
         break;
      case 2:
         this.setTransform(false);
      }

   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      switch(this.mode) {
      case 1:
         // MathUtils.isEqual compares within a small float tolerance, so a scale that differs from
         // 1 only by rounding still counts as unscaled.
         if (MathUtils.isEqual(this.getScaleX(), 1.0F) && MathUtils.isEqual(this.getScaleY(), 1.0F)) {
            this.setTransform(false);
         } else {
            this.setTransform(true);
         }

         super.draw(batch, parentAlpha);
         break;
      default:
         if (MathUtils.isEqual(this.getScaleX(), 1.0F) && MathUtils.isEqual(this.getScaleY(), 1.0F)) {
            this.setTransform(false);
         } else {
            this.setTransform(true);
         }

         super.draw(batch, parentAlpha);
         break;
      case 0:
         // Children need a polygon batch; swap to the shared one when the current batch isn't
         boolean isPolygonBatch;
         if (batch instanceof PolygonSpriteBatch) {
            isPolygonBatch = true;
         } else {
            isPolygonBatch = false;
         }

         Batch target = batch;
         // The current batch must end before the shared polygon batch begins. The shared batch
         // takes over the projection and transform matrices, so children draw at the same place
         // they would have on the original batch.
         if (!isPolygonBatch) {
            batch.end();
            target = AppServices.instance.polygonBatch;
            target.setProjectionMatrix(batch.getProjectionMatrix());
            target.setTransformMatrix(batch.getTransformMatrix());
            target.begin();
         }

         super.draw(target, parentAlpha);
         // Ends the shared batch and restarts the caller's batch, so the parent continues drawing
         // on its own batch after this group returns.
         if (!isPolygonBatch) {
            AppServices.instance.polygonBatch.end();
            batch.begin();
         }
      }

   }
}
