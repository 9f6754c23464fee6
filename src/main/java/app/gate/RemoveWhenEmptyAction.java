/*
 * Finishes only once the particle group has no effects left, removing the group from its parent at
 * that moment.
 */
package app.gate;

import app.scene.BaseAction;

import app.particles.ParticleGroup;

public final class RemoveWhenEmptyAction extends BaseAction
{
   public final ParticleGroup actor2;
   
   public RemoveWhenEmptyAction(ParticleGroup group){actor2=group;}
   @Override
   public final boolean act(float d){
      boolean result=actor2.effects.size==0;
      if(result) actor2.remove();
      return result;
   }
}
