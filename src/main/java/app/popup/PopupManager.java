/*
 * Keeps one shared stack of open popups in a linked list, newest first, and adds each popup to a
 * container group. showPopup hides the panels of every queued popup, pushes the new one and
 * animates it in. dismiss and dismissTop hide a popup, drop it from the queue and show whichever
 * popup is now first if it is not already showing. When popups stack, the bottom popup's backdrop
 * provides the dimming. setContainer must be called before showPopup, which otherwise does
 * nothing.
 */
package app.popup;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Iterator;
import java.util.LinkedList;

import game.core.UiFeedback;

public final class PopupManager {
    /**
     * Created lazily by getInstance or setContainer.
     */
    public static PopupManager instance;
    // the first element is the popup currently on top
    public LinkedList<AbstractPopup> queue = new LinkedList<>();
    public Group container;

    public static PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    public static void setContainer(Group group) {
        if (instance == null) {
            instance = new PopupManager();
        }
        // containerChangedTask runs only when the group differs from the current container.
        // Setting the same group again skips it.
        boolean z3 = instance.container != group;
        m0_2 containerChangedTask = new m0_2(7);
        if (z3) {
            containerChangedTask.run();
        }
        instance.container = group;
    }

    public final void dismissTop() {
        // handleBack decides whether the top popup closes. If it returns false, the queue is left
        // unchanged. The default handleBack calls hide, which removes the actor later through its
        // own action sequence.
        if (this.queue.peekFirst() != null && this.queue.peekFirst().handleBack()) {
            if (this.queue.peekFirst() != null) {
                this.queue.removeFirst();
            }
            if (this.queue.peekFirst() != null && !this.queue.peekFirst().showing) {
                this.queue.getFirst().show();
            }
        }
    }

    /**
     * hide runs before the removal, so it still counts this popup when choosing between the full
     * fade and the quick stacked hide.
     */
    public final void dismiss(AbstractPopup abstractPopup) {
        abstractPopup.hide();
        this.queue.remove(abstractPopup);
        if (this.queue.peekFirst() != null && !this.queue.getFirst().showing) {
            this.queue.getFirst().show();
        }
    }

    /**
     * Without a container the popup is neither queued nor added.
     */
    public final void showPopup(AbstractPopup abstractPopup) {
        Group group = this.container;
        if (group != null) {
            Iterator<AbstractPopup> it = this.queue.iterator();
            while (it.hasNext()) {
                AbstractPopup next = it.next();
                next.showing = false;
                // Only the panels of the popups below are hidden. Their groups and backdrops stay
                // on the stage.
                next.panel.addAction(Actions.sequence(Actions.fadeOut(0.05f), Actions.visible(false)));
            }
            this.queue.addFirst(abstractPopup);
            this.container.addActor(abstractPopup);
            abstractPopup.getClass();
            abstractPopup.setTouchable(Touchable.enabled);
            abstractPopup.showing = true;
            UiFeedback.instance.onPopupShown();
            // The new popup's own backdrop starts transparent. It only becomes visible in the
            // single-popup case below.
            abstractPopup.backdrop.getColor().a = 0.0f;
            abstractPopup.panel.setScale(0.6f);
            abstractPopup.setVisible(true);
            // With one popup, its own backdrop fades in. Otherwise the bottom popup's backdrop
            // fades to the new popup's alpha, keeping a single dim layer.
            if (getInstance().getCount() == 1) {
                abstractPopup.backdrop.addAction(Actions.alpha(abstractPopup.backgroundAlpha, 0.3f));
            } else {
                getInstance().queue.getLast().backdrop.addAction(Actions.alpha(abstractPopup.backgroundAlpha, 0.3f));
            }
            // Steps 2 and 4 run no hooks. Step 3 calls onShowFinished once the 0.35 s scale-up
            // ends.
            abstractPopup.panel.addAction(Actions.sequence(Actions.run(new PopupStep(abstractPopup, 2)), Actions.scaleTo(1.0f, 1.0f, 0.35f, Interpolation.swingOut), Actions.run(new PopupStep(abstractPopup, 3)), Actions.run(new PopupStep(abstractPopup, 4))));
        }
    }

    public final int getCount() {
        return this.queue.size();
    }
}
