package meta;

import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;

import app.spine.AnimationPreset;

/**
 * The menu's and popups' atlases and skeleton presets, loaded once by the loading screen.
 */
public final class MetaAssets {
	/**
	 * Check this before reading the fields below, which the loading screen fills.
	 */
	public static boolean loaded;
	public static UnifiedTextureAtlas metaAtlas;
	public static UnifiedTextureAtlas popupAtlas;
	public static UnifiedTextureAtlas boosterTutorialAtlas;
	public static AnimationPreset popupPreset;
	public static AnimationPreset popupSecondaryPreset;
	public static AnimationPreset boosterTutorialPreset;
}
