package rendering;

import labels.PanelRenderer;

/**
 * The name the menu files give the batched label, {@link PanelRenderer}; its group draws are
 * PanelRenderer's.
 */
public abstract class BackdropRenderer extends PanelRenderer {
	/**
	 * Never built: the class serves only as a name for PanelRenderer.
	 */
	private BackdropRenderer () {
		super(null, (com.badlogic.gdx.graphics.g2d.BitmapFont)null, null, null);
	}
}
