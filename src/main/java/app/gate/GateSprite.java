/*
 * Drives a gate on a board cell whose kind sets its side. Kinds 7, 11, 9 and 13 take the lever
 * from the left, upper, right and lower neighbour and watch the neighbour on the opposite side.
 * bindLever points the lever cell's behavior at this effect. update then counts consecutive
 * updates in which the watched cell is empty and, past 5, unbinds the lever and starts that side's
 * opening animation. draw2 shows a static closed or open image until the animation takes over.
 */
package app.gate;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.effects.BlockList;
import app.effects.BoardCell;
import app.effects.Content;

import app.render.assets.GameRegions;

import game.core.EventTracker;

import app.spine.AnimationPlayer;

public final class GateSprite extends Effect implements Content
{
   public BoardCell lever;
   public AnimationPlayer animation;
   public int openCounter=0;
   public boolean showStatic=true;
   
   public GateSprite(BoardCell t)
   {
      super(t,1);
      target=t;
      bindLever();
   }
   
   /**
    * Expects the target kind to be one of the four gate kinds, and resets the open count so
    * onTrigger rebinds from scratch.
    */
   public final void bindLever()
   {
      BoardCell t=(BoardCell)target;
      switch(t.kind) {
         case 7:  lever=t.getLeftNeighbor();   break; // left exit
         case 11: lever=t.getUpNeighbor();     break; // top exit
         case 9:  lever=t.getRightNeighbor();  break; // right exit
         case 13: lever=t.getDownNeighbor();   break; // bottom exit
      }
      lever.behavior=this;
      openCounter=0;
   }
   
   // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<  Content class
   @Override public final void onTrigger() { bindLever(); }  
   @Override public final boolean isLinked() { return false; }
   @Override public final boolean canRetarget() { return false; }
   @Override public final boolean isBlocking() { return true;  }
   @Override
   public final boolean accepts(BoardCell c)
   {
      // Accepts only its own cell, compared by identity.
      return (BoardCell)target==c;
   }
   @Override
   public final void update(float dt)
   {
      // Once the lever is released, the gate stops watching and only advances its animation.
      if(lever != null) {
         BoardCell t=(BoardCell)target;
         BoardCell c=null;
         // The watched cell is the one opposite the lever; for example, kind 7 has its lever on
         // the left and watches the right.
         switch(t.kind) {
            case 7:  c=t.getRightNeighbor();   break;
            case 11: c=t.getDownNeighbor();    break;
            case 9:  c=t.getLeftNeighbor();    break;
            case 13: c=t.getUpNeighbor();      break;
         }
         // start checking cell adjacent to gate
         if(!c.hasPiece()) {
            // On the first empty update, the gate registers itself in the tail node of the tray's
            // block list, if there is one.
            if(openCounter==0) {
               BlockList.Node last=((BoardCell)target).board.tray.blockList.nodes.tail;
               if(last != null) last.payload.add(this);
            }            
            openCounter++;
            
            // check if gate should open
            if(openCounter>5) {
               // Unbinding here also ends the watching above and moves draw2 off the closed image.
               lever.behavior=null;
               lever=null;
               
               // show gate animation
               showStatic=false;
               animation=new AnimationPlayer(GameRegions.gatePreset);
               String action=null;
               switch(((BoardCell)target).kind) {
                  case 7:  action="gate_left_open";    break;
                  case 11: action="gate_top_open";     break;
                  case 9:  action="gate_right_open";   break;
                  case 13: action="gate_bottom_open";  break;
               }
               animation.setAnimation(0,action,false);
               animation.animation.addListener(new Level(this));
               EventTracker.track(33);
            }
         } else openCounter=0;
      }

      // Once created, the animation advances on every update.
      if(animation != null) animation.update(dt);
   }
   @Override
   public final void draw2(Batch b,float dt)
   {
      BoardCell t=(BoardCell)target;
      // While static, a bound lever shows the closed image and an unbound one shows the open
      // image.
      if(showStatic) {
         switch(t.kind) {
            case 7:
               // The left closed image starts at the lever cell's x and is 108 wide, covering the
               // lever cell and the gate. The right and top ones start at the gate and extend 108
               // across or up, and the bottom one starts at the lower neighbour's y with height
               // 96.
               if(lever==null) 
                  b.draw(GameRegions.gateLeftOpen,t.getX(),t.getY(),54,54);
               else
                  b.draw(GameRegions.gateLeftClosed,t.getLeftNeighbor().getX(),t.getY(),108,54);
               break;
            case 9:
               if(lever==null)
                  b.draw(GameRegions.gateRightOpen,t.getX(),t.getY(),54,54);
               else
                  b.draw(GameRegions.gateRightClosed,t.getX(),t.getY(),108,54);
               break;
            case 11:
               if(lever==null)
                  b.draw(GameRegions.gateTopOpen,t.getX(),t.getY(),54,54);
               else 
                  b.draw(GameRegions.gateTopClosed,t.getX(),t.getY(),54,108);
               break;
            case 13:
                if(lever==null)
                  b.draw(GameRegions.gateBottomOpen,t.getX(),t.getY(),54,54);
               else
                  b.draw(GameRegions.gateBottomClosed,t.getX(),t.getDownNeighbor().getY(),54,96);
               break;
         }
      } else {
         switch(t.kind) {
            case 7:
               // Each side's animation stage is placed at the same origin as its closed image.
               animation.stage.setPosition(t.getLeftNeighbor().getX(),t.getY());
               animation.stage.draw(b,dt);
               break;
            case 9:
               animation.stage.setPosition(t.getX(),t.getY());
               animation.stage.draw(b,dt);               
               break;
            case 11:
               animation.stage.setPosition(t.getX(),t.getY());
               animation.stage.draw(b,dt);   
               break;
            case 13:
               animation.stage.setPosition(t.getX(),t.getDownNeighbor().getY());
               animation.stage.draw(b,dt);   
               break;
         }
      }
   }
}
