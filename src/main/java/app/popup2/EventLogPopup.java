/*
 * Popup that shows the session event log as wrapped white text inside a 480 by 960 scroll pane
 * that fills the content group. Clicking the text copies it to the clipboard and empties the log
 * buffer.
 */
package app.popup2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TransformableLabel;
import com.badlogic.gdx.utils.Align;
import com.velnedex.vanEvents.VANSystem;

import app.popup.AbstractPopup;
import game.core.Display;
import game.core.LabelFactory;

public final class EventLogPopup extends AbstractPopup {
    @Override
    public final void buildContent(Group c) {
        float scale = Display.scale;
        c.setSize(480, 960);
        c.setOrigin(Align.center);
        // The buffer is read once, at build time. Events logged afterwards show up only if the
        // content is built again.
        TransformableLabel l = LabelFactory.createLabel(VANSystem.getInstance().eventsThisSession.toString(), "ft_12", Color.WHITE);
        l.setWrap(true);
        // Wrapping needs a fixed width, so the label matches the pane width and only scrolls
        // vertically.
        l.setWidth(480.0f);

        Actor s = new ScrollPane(l);
        s.setSize(480, 960);
        // Centred at (240, 480), the pane covers the whole 480 by 960 group.
        s.setPosition(480 / 2.0f, 960 / 2.0f, Align.center);

        l.addListener(new CopyOnClickListener(l));
        c.addActor(s);
    }
}
