/*
 * Drops the name's last five characters to get a panel name, which dispatchEvent loads and then
 * draws on each call.
 */
package app.skeleton;

import labels.PanelRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class ReferenceAttachment extends EventPool {
    public final String baseName;

    public ReferenceAttachment(String name) {
        super(name);
        this.baseName = name.substring(0, name.length() - 5);
    }

    public final void dispatchEvent(Batch batch) {
        PanelRenderer.loadPanel(this.baseName);
        PanelRenderer.drawPanel(batch, this.baseName);
    }
}
