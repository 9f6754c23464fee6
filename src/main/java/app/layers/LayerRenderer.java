package app.layers;

import labels.PanelRenderer;

/**
 * The name the popup files give the batched label, {@link PanelRenderer}; its group draws are
 * PanelRenderer's.
 */
public abstract class LayerRenderer extends PanelRenderer {
	/**
	 * The constructor is private and the class abstract, so this name is only ever used as a type.
	 */
	private LayerRenderer () {
		super(null, (com.badlogic.gdx.graphics.g2d.BitmapFont)null, null, null);
	}
}
