package app.ui;

import labels.PanelRenderer;

/**
 * The name a skeleton text slot gives a batched label that it sets up by itself on first draw.
 */
public abstract class PanelLabel extends PanelRenderer {
	public boolean initialized;

	private PanelLabel () {
		super(null, (com.badlogic.gdx.graphics.g2d.BitmapFont)null, null, null);
	}

	public void init (String groupName) {
		// setup runs on every call; initialized only records that it has run at least once.
		setup(groupName);
		initialized = true;
	}
}
