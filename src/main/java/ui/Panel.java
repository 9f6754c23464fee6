package ui;

import labels.PanelRenderer;

/**
 * The name the tutorial files give the batched label, {@link PanelRenderer}; its group draws are
 * PanelRenderer's.
 */
public abstract class Panel extends PanelRenderer {
	/**
	 * Never built: the class serves only as a name for PanelRenderer.
	 */
	private Panel () {
		super(null, (com.badlogic.gdx.graphics.g2d.BitmapFont)null, null, null);
	}
}
