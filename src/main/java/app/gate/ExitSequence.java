/*
 * Flies a bubble from its board cell to a matching exit cell. On the first update with an active
 * parent cell, it scans the board for an exit-kind piece of the same colour; if one exists, it
 * registers itself in the tail node of the tray's block list. Once waitFrames passes 3, it
 * detaches the bubble, attaches a sparkle trail that follows it and queues the flight actions;
 * triggered keeps the launch to once. onTrigger then returns the bubble to its origin cell, puts a
 * fresh exit bubble in the exit cell and clears all state, so it relies on targetTile and exitTile
 * having been set by the launch.
 */
package app.gate;

import actions.ActionUtil;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;

import app.effects.BlockList;
import app.effects.BoardCell;
import app.effects.Bubble;
import app.effects.Content;

import app.tween.BlockAction;
import app.tween.DelayAction;
import app.tween.RotateByAction;
import app.tween.RunnableAction;
import app.tween.SequenceAction;
import app.tween.MoveByAction;

import app.render.assets.ParticlePools;

import app.particles.ParticleGroup;

public final class ExitSequence extends Effect implements Content
{
   /**
    * Counts updates while the parent cell is active and is reset to 0 when it is not; the board
    * scan runs only while it is 0.
    */
   public int waitFrames=0;
   public BoardCell targetTile;
   public BoardCell exitTile=null;
   public boolean triggered;

   public ExitSequence(Bubble t)
   {
      super(t,0);
   }

   // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<  Content class
   @Override
   public final void onTrigger()
   {
      Bubble bubble=(Bubble)target;

      // The flown bubble is reset to the cell origin at unit scale and put back under the cell it
      // left.
      bubble.setPosition(0,0);
      bubble.setScale(1.0f);
      bubble.setParent(targetTile);

      // A new pooled bubble of the same colour, with kind 3 and no animation, takes the exit
      // cell's place.
      bubble=Pools.obtain(Bubble.class);
      bubble.colour=((Bubble)target).colour;
      bubble.kind=3; // exit bubble
      bubble.animation=null;
      bubble.setParent(exitTile);

      waitFrames=0;
      targetTile=exitTile=null;
      triggered=false;
   }

   @Override
   public final void update(float dt)
   {
      Bubble bubble=(Bubble)target;
      if(bubble.parent==null) return;

      if(bubble.parent.isActive()) {
         if(waitFrames==0) {
            // see if there's already an exit ball and this is the colour
            BoardCell[][] b=bubble.parent.board.cells;
            // Row-major scan in which the first cell holding a kind 3 piece of the bubble's colour
            // wins; hasPiece is tested first so empty cells are never dereferenced. If nothing
            // matches, exitTile stays null and nothing launches.
            loop:
               for(int i=0;i<b.length;i++) {
                  for(int j=0;j<b[i].length;j++) {
                     BoardCell t=b[i][j];
                     if(t.hasPiece() && t.piece.kind==3 && t.piece.colour==bubble.colour) {
                        exitTile=t;
                        break loop;
                     }
                  }
               }
            
            BlockList.Node last=bubble.parent.board.tray.blockList.nodes.tail;
            if(last != null && exitTile != null) last.payload.add(this);
         }
         // Pre-increment: updates 1 to 3 mark the parent cell not ready, and the launch check
         // first runs on update 4.
         if(++waitFrames>3) {
            if(exitTile != null && !triggered) {
               triggered=true;
               targetTile=bubble.parent;
               // The origin cell is emptied and remembered in targetTile for onTrigger.
               targetTile.setPiece(null);

               // The bubble takes the cell's coordinates before joining the row's slot group; the
               // follower and the sparkle group use the same +27 offset so the trail stays on it.
               bubble.setPosition(targetTile.getX(),targetTile.getY());
               FollowerActor follower=new FollowerActor(this);
               ParticleGroup stylus=new ParticleGroup();
               stylus.addEffect(ParticlePools.sparklePool.obtain(),follower);
               stylus.setPosition(bubble.x+27,bubble.y+27,Align.center);
               targetTile.board.slots[targetTile.row].addActor(follower);
               targetTile.board.slots[targetTile.row].addActor(stylus);
               targetTile.board.slots[targetTile.row].balls.addChild(bubble);

               // vy leaves out the 45 units the rise step lifts first. Example: bubble at (0,0)
               // and exit at (0,199) give vx=0, vy=154, magnitude 154 and length 154/77*0.10 =
               // 0.20 s.
               float vx=exitTile.getX()-bubble.x;
               float vy=exitTile.getY()-bubble.y-45;
               float magnitude=(float)Math.sqrt(vx*vx+vy*vy);
               float length=magnitude/77*0.10f;

               // lift and spin the marble
               float sign=vx>0?-60:60;
               // sign is -60 when moving right and 60 otherwise; the swell lifts 45 units while
               // rotating by sign over 0.20 s, and endSpin later turns back by -sign so the net
               // rotation is zero.
               BlockAction swell=(BlockAction)ActionUtil.obtain(BlockAction.class);
               MoveByAction rise=(MoveByAction)ActionUtil.obtain(MoveByAction.class);
               rise.amountX=0;
               rise.amountY=45;
               rise.duration=0.20f;
               rise.interpolation=Interpolation.sine;
               swell.add(rise);
               swell.add(ActionUtil.rotateBy(sign,0.20f,Interpolation.sine));
               // Runs after the swell and moves the bubble out of its group into slot 0's ball
               // group.
               RunnableAction startStem=ActionUtil.run(new ActionTask(this,0));
               
               // move the marble to the exit cell
               BlockAction moveCannonMarble=(BlockAction)ActionUtil.obtain(BlockAction.class);
               MoveByAction glide=(MoveByAction)ActionUtil.obtain(MoveByAction.class);
               glide.amountX=vx;
               glide.amountY=vy;
               glide.duration=length;
               glide.interpolation=Interpolation.sineIn;
               moveCannonMarble.add(glide);
               // endSpin takes a third of the glide time and hold the other two thirds, so endIn
               // lasts exactly as long as the glide.
               RotateByAction endSpin=ActionUtil.rotateBy(-sign,length/3,Interpolation.sine);
               DelayAction hold=(DelayAction)ActionUtil.obtain(DelayAction.class);
               hold.duration=2*length/3;
               SequenceAction endIn=ActionUtil.sequence(endSpin,hold);
               moveCannonMarble.add(endIn);
               // Final step: drops the follower, queues removal of the sparkle group once its
               // effects run out, and empties the exit cell.
               RunnableAction spawnTarget=ActionUtil.run(() -> {
                  follower.remove();
                  bubble.actions.add(new RemoveWhenEmptyAction(stylus));
                  new ActionTask(this,1).run();
               });
               // Obtained as a SequenceAction; the steps are added as rise-and-spin, regroup,
               // glide and cleanup, and the whole chain is bound to the bubble.
               BlockAction thrownOut=(BlockAction)ActionUtil.obtain(SequenceAction.class);
               thrownOut.add(swell);
               thrownOut.add(startStem);
               thrownOut.add(moveCannonMarble);
               thrownOut.add(spawnTarget);
               thrownOut.setActor(bubble);
               bubble.actions.add(thrownOut);
            }
         } else bubble.parent.ready=false;
      } else waitFrames=0;
   }
}
