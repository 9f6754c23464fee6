package app;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import font.FontRegistry;
import font.ShaderHolder;
import labels.PanelRenderer;

/**
 * Graphics state made once per process by the loading screen: the font shader, the font registry.
 */
public final class AppGlobals {
	public static boolean initialized;
	public static ShaderProgram shaderProgram;
	public static ShaderHolder fontShaders;
	public static FontRegistry fontRegistry;

	/** Starts the graphics of a new run: no label of an earlier run stays queued in a batch group. */
	public static void initGraphics () {
		// Only the label groups are cleared. The shader, font registry and initialized flag keep
		// their values.
		PanelRenderer.clearGroups();
	}
}
