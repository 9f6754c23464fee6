/*
 * Serves as the base for full-screen windows. Every actor added through the four addActor variants
 * goes into an inner content group instead of the window itself, and resettable actors are also
 * registered in the inherited widgets map. wrapInFrame and unwrapFrame move the content into a
 * clipping frame and back out. Subclasses supply reset2.
 */
package shop.window;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.ui.menu.GatedGroup;

import app.ui.widgets.ResettableGroup;
import app.ui.widgets.WidgetRegistry;

import game.core.Display;
import game.core.TimedAction;

import ui.effects.ClippedGroup;

public abstract class WindowBase extends WidgetRegistry {
   public GatedGroup content;
   public ClippedGroup frame;
   /**
    * The next registration key; it counts only resettable children, so their keys run 0, 1, 2 in
    * the order they were added.
    */
   public int childCount;

   public WindowBase() {
      this.setTransform(false);
      this.content = new GatedGroup();
      this.content.action = new TimedAction(this, 20);
      this.content.setTransform(false);
      this.frame = new ClippedGroup();
      float width = Display.width();
      float height = Display.height();
      this.childCount = 0;
      this.content.setSize(width, height);
      this.frame.setSize(width, height);
      // The frame's stage area covers the whole screen, starting at the bottom-left corner.
      Rectangle stageArea = this.frame.stageArea;
      stageArea.x = 0.0F;
      stageArea.y = 0.0F;
      stageArea.width = width;
      stageArea.height = height;
      this.setSize(width, height);
      // Calls super because this class's own addActor would send the actor into content.
      super.addActor(this.content);
   }

   @Override
   public final void addActor(Actor actor) {
      this.content.addActor(actor);
      this.registerChild(actor);
   }

   @Override
   public final void addActorAfter(Actor actorAfter, Actor actor) {
      this.content.addActorAfter(actorAfter, actor);
      this.registerChild(actor);
   }

   @Override
   public final void addActorAt(int index, Actor actor) {
      this.content.addActorAt(index, actor);
      this.registerChild(actor);
   }

   @Override
   public final void addActorBefore(Actor actorBefore, Actor actor) {
      this.content.addActorBefore(actorBefore, actor);
      this.registerChild(actor);
   }

   // Resettable children are registered under their running index.
   public final void registerChild(Actor actor) {
      // isAssignableFrom also matches subclasses such as ShopHeader; other actors are added
      // without a key.
      if (ResettableGroup.class.isAssignableFrom(actor.getClass())) {
         StringBuilder key = androidx.activity.d.q("");
         int index = this.childCount;
         this.widgets.put(key.append(index).toString(), (ResettableGroup)actor);
         ++this.childCount;
      }

   }

   public final void wrapInFrame() {
      // Both are detached first, so repeated calls do not nest; afterwards content lives under the
      // frame.
      this.content.remove();
      this.frame.remove();
      super.addActor(this.frame);
      this.frame.addActor(this.content);
   }

   public final void unwrapFrame() {
      this.content.remove();
      this.frame.remove();
      // The frame stays detached until the next wrapInFrame call.
      super.addActor(this.content);
   }

   public abstract void reset2();
}
