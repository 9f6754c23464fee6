/*
 * Actor that each frame moves to its owner's bubble position plus 27 on both axes, anchoring the
 * sparkle trail.
 */
package app.gate;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effects.Bubble;

public final class FollowerActor extends Actor
{
   public final ExitSequence owner;
   
   public FollowerActor(ExitSequence o) { owner=o; }
   
   @Override
   public final void act(float dt)
   {
      super.act(dt);
      setPosition(((Bubble)owner.target).x+27,((Bubble)owner.target).y+27);
   }
}
