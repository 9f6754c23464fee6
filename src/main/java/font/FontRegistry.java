package font;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TransformableBitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The game's fonts by name, and what the loading screen needs to make them, read from
 * fonts/fonts.json: "groups" (lists of font names, "common" being loaded at start), "fonts" (.fnt
 * fonts: atlas, region, dynamic) and "styles" (fonts generated from fonts/game_font.ttf: size,
 * colours, border and shadow).
 */
public class FontRegistry implements Disposable {
	/**
	 * Not set by the constructor.
	 */
	public static FontRegistry instance;

	public final FileHandleResolver root;
	public final HashMap<String, LinkedList<String>> groups = new HashMap<String, LinkedList<String>>();
	public final HashMap<String, FontEntry> entries = new HashMap<String, FontEntry>();
	public final ObjectMap<String, FontStyle> styles = new ObjectMap<String, FontStyle>();
	public final HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
	/** The page packer of the generated fonts, made by the loading screen. */
	public PixmapPacker packer;

	public FontRegistry (FileHandleResolver root) {
		this.root = root;
		// A null root or a missing fonts.json leaves every map empty, without failing.
		FileHandle file = root == null ? null : root.resolve("fonts/fonts.json");
		if (file == null || !file.exists()) return;
		JsonValue json = new JsonReader().parse(file);
		// Sibling entries are walked in file order; a repeated group name replaces the earlier
		// list.
		for (JsonValue group = json.getChild("groups"); group != null; group = group.next) {
			LinkedList<String> names = new LinkedList<String>();
			for (JsonValue name = group.child; name != null; name = name.next)
				names.add(name.asString());
			groups.put(group.name, names);
		}
		for (JsonValue font = json.getChild("fonts"); font != null; font = font.next)
			entries.put(font.name, new FontEntry(font.name, font.getString("atlas", null), font.getString("region", font.name),
				font.getBoolean("dynamic", false)));
		for (JsonValue style = json.getChild("styles"); style != null; style = style.next)
			styles.put(style.name, new FontStyle(style));
	}

	/** The font of the name, or null. */
	public TransformableBitmapFont getFont (String name) {
		// Cast unchecked: every font stored in fonts must be a TransformableBitmapFont, or this
		// throws.
		return (TransformableBitmapFont)fonts.get(name);
	}

	/** Disposes the fonts and the packer; the registry is then empty (a second call does nothing). */
	@Override
	public void dispose () {
		for (BitmapFont font : fonts.values())
			font.dispose();
		fonts.clear();
		if (packer != null) packer.dispose();
		packer = null;
	}

	/** A .fnt font whose page is a region of an atlas; a dynamic one is read as a platform stream. */
	public static class FontEntry {
		public final String name, atlasName, regionName;
		public final boolean dynamic;

		public FontEntry (String name, String atlasName, String regionName, boolean dynamic) {
			this.name = name;
			this.atlasName = atlasName;
			this.regionName = regionName;
			this.dynamic = dynamic;
		}
	}

	/** A font generated from the game's TrueType font; sizes are in layout units. */
	public static class FontStyle {
		public final float sizeBase, borderWidth, shadowOffsetX, shadowOffsetY;
		public final Color color, borderColor, shadowColor;
		public final boolean borderStraight;
		public final String characters;

		public FontStyle (JsonValue style) {
			// Read with no default: a style without "size" makes the constructor throw.
			sizeBase = style.getFloat("size");
			color = Color.valueOf(style.getString("color", "ffffffff"));
			borderWidth = style.getFloat("borderWidth", 0);
			borderColor = Color.valueOf(style.getString("borderColor", "000000ff"));
			borderStraight = style.getBoolean("borderStraight", false);
			// The shadow colour defaults to fully transparent, so a style shows no shadow unless
			// it names a colour.
			shadowColor = Color.valueOf(style.getString("shadowColor", "00000000"));
			shadowOffsetX = style.getFloat("shadowOffsetX", 0);
			shadowOffsetY = style.getFloat("shadowOffsetY", 0);
			// Without a list, FreeType's default character set is generated.
			characters = style.getString("characters", FreeTypeFontGenerator.DEFAULT_CHARS);
		}
	}
}
