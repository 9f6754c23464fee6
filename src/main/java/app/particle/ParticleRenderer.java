/*
 * Renders particle effects bound to skeleton slots, keeping one pooled effect per slot in
 * activeEffects. render creates a slot's entry from the Caches effect pool on first use, positions
 * and scales it from the slot's bone, and advances it by a clamped, time-scaled delta. It then
 * draws each live particle tinted, clipped through region into a PolygonBatch when clipping is on,
 * and frees a finished effect at once. removeStale, called between render passes, frees this atlas
 * skeleton's entries that were not rendered since the previous call.
 */
package app.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonBatch;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.utils.SkeletonClipping;

import k.Caches;

public final class ParticleRenderer {
   /**
    * Two triangles, 0-1-2 and 2-3-0, cover the four quad corners for clipping.
    */
   public final short[] quadIndices = new short[] { 0, 1, 2, 2, 3, 0 };
   /**
    * Scratch u,v pairs for the four corners, refilled for every clipped particle; vertices holds
    * their x,y the same way.
    */
   public final float[] uvs = new float[8];
   public final float[] vertices = new float[8];
   public Color savedColor = new Color();
   public SkeletonClipping region;
   
   public static ParticleRenderer instance;
   public static ParticleRenderer getInstance(){ 
      if(instance ==null) instance =new ParticleRenderer();
      return instance ; 
   }

   public static Vector2 tmpVector = new Vector2();
   /**
    * Multiplies the clamped frame delta for every effect; 0 freezes them.
    */
   public static float timeScale = 1.0f;

   public ArrayMap<Slot, PooledParticle> activeEffects = new ArrayMap<>(false,16,Slot.class,PooledParticle.class);
   /**
    * Stamped on new entries as their source; removeStale frees only entries whose source is the
    * current atlas.
    */
   public Skeleton atlas;

   public static final class PooledParticle implements Pool.Poolable {
      public VelnedexParticleEffectPool.PooledEffect effect;
      public Skeleton                              source;
      public boolean                               touched;
      /**
       * Render calls left before allowCompletion lets the effect end.
       */
      public int                                   completionCountdown;
      @Override
      public final void reset() {
         Pools.free(effect);
         source = null;
         touched = false;
         completionCountdown = 0;
      }
   }


   public final void render(Batch b, Slot t, Caches c, Color tint) {
      System.currentTimeMillis();
      PooledParticle particle;

      if (!activeEffects.containsKey(t)) {
         particle = Pools.obtain(PooledParticle.class);
         particle.effect = c.effectPool.obtain();
         // The countdown starts at c.duration and counts render calls, not seconds.
         particle.completionCountdown = c.duration;
         particle.source = atlas;
         activeEffects.put(t, particle);
      }
      else {
         particle = activeEffects.get(t);
      }
      // Marked touched even when it returns early below, so removeStale keeps it.
      particle.touched = true;

      if (particle.effect.isComplete())  {
         return;
      }

      Bone bone = t.getBone();
      c.getPosition(bone, tmpVector);
      c.apply(bone);
      particle.effect.setPosition(tmpVector.x, tmpVector.y);

      // scaleEffect multiplies the current scale, so dividing by it first makes the result
      // absolute. Example: current x scale 2, bone scaleX 1 and c.scale 0.5 give a factor of 0.25
      // and a new scale of 0.5.
      particle.effect.scaleEffect(
         (1 / particle.effect.getXSizeScale()) * t.getBone().getScaleX() * c.scale,
         (1 / particle.effect.getYSizeScale()) * t.getBone().getScaleY() * c.scale,
         (1 / particle.effect.getMotionScale()) * c.scale
      );

      // clamp the frame delta, then apply the time scale
      float dt = Math.min(Gdx.graphics.getDeltaTime(), 0.032f);
      // Example: a 0.1 s frame is capped to 0.032, then with timeScale 0.5 becomes 0.016.
      dt = dt * timeScale;

      particle.effect.update(dt);

      for (int i = 0; i < particle.effect.getEmitters().size; i++) {
         VelnedexParticleEmitter emitter = particle.effect.getEmitters().get(i);
         if (emitter == null) continue;
         emitter.getActiveCount();
      }

      // Example: a duration of 3 allows completion on the third render call of this slot.
      if (--particle.completionCountdown == 0) {
         particle.effect.allowCompletion();
      }

      Array<VelnedexParticleEmitter> emitters = particle.effect.getEmitters();
      for (int i = 0, n = emitters.size; i < n; i++) {
         if (!particle.effect.isEmitterActive(i))
            continue;
         VelnedexParticleEmitter emitter = emitters.get(i);
         VelnedexParticleEmitter.Particle[] particles = emitter.getParticles();
         boolean[] active = emitter.getActive();
         for (int ii = 0, nn = active.length; ii < nn; ii++) {
            VelnedexParticleEmitter.Particle particle1 = particles[ii];
            if (!active[ii]) continue;
            // Color.mul changes the particle's colour in place, so it is saved here and restored
            // after drawing to keep the tint from building up across frames.
            savedColor.set(particle1.getColor());
            particle1.setColor(particle1.getColor().mul(tint));

            // The clipping path needs a clipper, an active clip and a PolygonBatch; otherwise the
            // particle draws itself.
            if (region != null && region.isClipping() && b instanceof PolygonBatch){
               // Corners are rotated one slot so index 0 is the top-right corner, keeping uvs and
               // vertices matched for region.clipTriangles.
               uvs[2] = particle1.getU(); // lft
               uvs[3] = particle1.getV2(); // top
               uvs[4] = particle1.getU(); // lft
               uvs[5] = particle1.getV(); // bot
               uvs[6] = particle1.getU2(); // rgt
               uvs[7] = particle1.getV(); // bot
               uvs[0] = particle1.getU2(); // rgt
               uvs[1] = particle1.getV2(); // top

               // The particle's vertex array holds five floats per corner, so offsets 0, 5, 10 and
               // 15 give each corner's x and y. Index 2 is the first corner's packed colour,
               // passed to clipTriangles as the light colour.
               float z = particle1.getVertices()[2];
               float tempVertices[] = particle1.getVertices();
               vertices[2] = tempVertices[0];;    // top-left
               vertices[3] = tempVertices[1];
               vertices[4] = tempVertices[5];;    // bottom-left
               vertices[5] = tempVertices[6];
               vertices[6] = tempVertices[10];;   // bottom-right
               vertices[7] = tempVertices[11];
               vertices[0] = tempVertices[15];;   // top-right
               vertices[1] = tempVertices[16];

               // clipTriangles writes the clipped polygon into region, which is then drawn
               // straight from its vertex and triangle arrays.
               region.clipTriangles(vertices, vertices.length, quadIndices, quadIndices.length, uvs, z,0,false);
               ((PolygonBatch)b).draw(particle1.getTexture(), region.getClippedVertices().items, 0, region.getClippedVertices().size, region.getClippedTriangles().items, 0, region.getClippedTriangles().size);
            }
            else {
               particle1.draw(b);
            }
            particle1.setColor(savedColor);
         }
      }

      // A finished effect leaves the map, and its entry returns to the pool, whose reset frees the
      // effect.
      if (particle.effect.isComplete()) {
         activeEffects.removeKey(t);
         Pools.free(particle);
      }

      System.currentTimeMillis();
   }

   public final void removeStale() {
      // Walks backwards so removeIndex never shifts an entry not yet visited. Entries of other
      // skeletons are left alone but still have touched cleared.
      for (int i = activeEffects.size - 1; i >= 0; i--) {
         PooledParticle particle = activeEffects.getValueAt(i);
         if (atlas == particle.source && !particle.touched) {
            Pools.free(particle);
            activeEffects.removeIndex(i);
         }
         else {
            particle.touched = false;
         }
      }
   }
}
