/*
 * Click listener that, on each click, empties the shared session event buffer and then copies the
 * label's toString() result to the system clipboard.
 */
package app.popup2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TransformableLabel;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velnedex.vanEvents.VANSystem;

public final class CopyOnClickListener extends ClickListener {
    public final TransformableLabel label;

    public CopyOnClickListener(TransformableLabel l) {
        label = l;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The buffer is emptied before the copy. The label holds a String made from the buffer
        // when the popup was built, so emptying the buffer does not change what gets copied.
        VANSystem.getInstance().eventsThisSession.setLength(0);
        Gdx.app.getClipboard().setContents(label.toString());
    }
}
