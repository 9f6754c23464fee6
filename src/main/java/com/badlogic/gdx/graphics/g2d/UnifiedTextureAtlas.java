/*
 * Builds a texture atlas from a text description: UnifiedTextureAtlasData parses the reader into
 * pages, regions and an optional block of key/value params, and the UnifiedTextureAtlas
 * constructor turns that data into textures and AtlasRegions. Each page gets its texture from a
 * file handle, from a resource stream opened through DeviceInfo, or from a texture already set on
 * the page. Line parsing shares the static tuple and tupleKey fields, so each parse call's results
 * must be read before the next call overwrites them. Region lookups add a fallback that splits a
 * trailing "_number" off the name, and a manual reference count is kept alongside the atlas.
 */
package com.badlogic.gdx.graphics.g2d;

import static com.badlogic.gdx.graphics.Texture.TextureWrap.ClampToEdge;
import static com.badlogic.gdx.graphics.Texture.TextureWrap.Repeat;

import app.io.ActionUtil;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas.UnifiedTextureAtlasData.UnifiedPage;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas.UnifiedTextureAtlasData.UnifiedRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.util.EffectActorPair;

import game.core.DeviceInfo;

public class UnifiedTextureAtlas extends TextureAtlas {

	/**
	 * Zero marks the scale as not yet computed; getGraphicsScale fills it on first use.
	 */
	private float scale = 0;
	
	/**
	 * Changed only by addRef and removeRef, with no lower or upper bound enforced.
	 */
	private int refCounter;

	/**
	 * Holds the text before the colon of the last line read by readTuple; region parsing uses it
	 * as the key for each four-value entry.
	 */
	public static String tupleKey;

	/**
	 * Filled by readTuple and readStringToTuple, which write at most the first four slots; slots
	 * past the returned count keep values from earlier lines.
	 */
	public static final String[] tuple = new String[5];

	/**
	 * Params copied from the data during load, read later by getGraphicsScale.
	 */
	private Map<String, String> params = new HashMap<String, String>();

	/**
	 * A null argument yields an atlas with no textures and no regions.
	 */
	public UnifiedTextureAtlas(UnifiedTextureAtlasData textureAtlasData) {
		if (textureAtlasData != null) {
			load(textureAtlasData);
		}
	}
	
	/**
	 * Pages are processed first so that each region can find its page's texture in pageToTexture.
	 */
	private void load (UnifiedTextureAtlasData data) {
		ObjectMap<UnifiedPage, Texture> pageToTexture = new ObjectMap();
		for (UnifiedPage page : data.pages) {
			Texture texture = null;
			this.params.putAll(data.params);
			texture = page.texture;
			if (texture == null) {
				if( page.textureFile != null) {
					try {
						// If this throws GdxRuntimeException, loading retries once with the
						// extension removed (for example "ui/atlas.png" becomes "ui/atlas"); a
						// failure on the retry propagates.
						texture = new Texture(page.textureFile, page.format, page.useMipMaps);
					} catch (GdxRuntimeException ex) {
						System.err.println("Failed loading: "+page.textureFile);
						FileHandle alternate = new FileHandle(page.textureFile.pathWithoutExtension());
						System.err.println("trying loading: "+alternate);						
						texture = new Texture(alternate, page.format, page.useMipMaps);
					}
				} else {
					InputStream is = null;
					try {
						is = DeviceInfo.openStream(page.textureStreamResourceName);
						// The whole stream is read into memory so the Pixmap can be decoded from
						// the byte array.
						byte[] textureStreamBytes = StreamUtils.copyStreamToByteArray(is);
						Pixmap pixmap = new Pixmap(textureStreamBytes, 0, textureStreamBytes.length);
						try {
							texture = new Texture(pixmap, page.format, page.useMipMaps);
						} finally {
							// The Pixmap is disposed once the Texture has been created from it,
							// whether or not creation succeeded.
							pixmap.dispose();
						}
					} catch (Exception e) {
						// Any failure in opening, reading or decoding the stream is wrapped with
						// the resource name; the stream is still closed below.
						throw new GdxRuntimeException("failed creating texture: "+page.textureStreamResourceName, e);
					} finally {
						StreamUtils.closeQuietly(is);
					}
				}
				texture.setFilter(page.minFilter, page.magFilter);
				texture.setWrap(page.uWrap, page.vWrap);
			} else {
				// A texture already set on the page is reused, but its filter and wrap are reset
				// to the page's settings.
				texture.setFilter(page.minFilter, page.magFilter);
				texture.setWrap(page.uWrap, page.vWrap);
			}
			// Every page contributes one texture to the atlas, in page order.
			getTextures().add(texture);
			pageToTexture.put(page, texture);
		}

		for (UnifiedRegion region : data.regions) {
			int width = region.width, height = region.height;
			// A rotated region is stored turned 90 degrees in the texture, so width and height are
			// swapped: a 10x20 region with rotate set becomes a 20x10 AtlasRegion. The region's
			// page must be one of data.pages, otherwise the lookup returns null.
			AtlasRegion atlasRegion = new AtlasRegion(pageToTexture.get((UnifiedPage)region.page), region.left, region.top, region.rotate ? height : width,
					region.rotate ? width : height);
			atlasRegion.index = region.index;
			atlasRegion.name = region.name;
			atlasRegion.offsetX = region.offsetX;
			atlasRegion.offsetY = region.offsetY;
			atlasRegion.originalHeight = region.originalHeight;
			atlasRegion.originalWidth = region.originalWidth;
			atlasRegion.rotate = region.rotate;
			atlasRegion.degrees = region.degrees;
			atlasRegion.names = region.names;
			atlasRegion.values = region.values;
			// Flipping on the vertical axis only, applied when the data was parsed with flip set.
			if(region.flip)
				atlasRegion.flip(false, true);
			getRegions().add(atlasRegion);
		}
	}

	/**
	 * Splits at the first colon, so "scale: 1.5" gives ("scale", "1.5") and any later colons stay
	 * in the value.
	 */
	static public EffectActorPair<String, String> readParam (String str) {
		int colon = str.indexOf(':');
		if (colon == -1) {
			throw new GdxRuntimeException("Invalid line: " + str);
		}
		String key = str.substring(0, colon).trim();
		String value = str.substring(colon + 1).trim();
		return new EffectActorPair<String, String>(key, value);
	}

	/**
	 * Splits the text after the colon at up to three commas: "a: 1, 2, 3, 4, 5" sets tuple to 1,
	 * 2, 3, "4, 5" and returns 4, while "n: 7" sets tuple[0] to 7 and returns 1.
	 */
	static public int readStringToTuple (String str) {
		int colon = str.indexOf(':');
		if (colon == -1) {
			throw new GdxRuntimeException("Invalid line: " + str);
		}
		int i = 0, lastMatch = colon + 1;
		for (i = 0; i < 3; i++) {
			int comma = str.indexOf(',', lastMatch);
			if (comma == -1) break;
			tuple[i] = str.substring(lastMatch, comma).trim();
			lastMatch = comma + 1;
		}
		tuple[i] = str.substring(lastMatch).trim();
		return i + 1;
	}

	public static class UnifiedTextureAtlasData {
		public final Array<UnifiedPage> pages = new Array();
		public final Array<UnifiedRegion> regions = new Array();
		public final Map<String,String> params = new HashMap<String, String>();

		static public class UnifiedRegion extends TextureAtlasData.Region {
		}

		public static class UnifiedPage extends TextureAtlasData.Page {
			/**
			 * Null for pages built from a file handle; load checks textureFile first and uses this
			 * name only when the file is null.
			 */
			public final String textureStreamResourceName;

			public UnifiedPage (FileHandle textureFile, float width, float height, boolean useMipMaps, Format format, TextureFilter minFilter,
					TextureFilter magFilter, TextureWrap uWrap, TextureWrap vWrap) {
				this.textureFile = textureFile;
				this.width = width;
				this.height = height;
				this.useMipMaps = useMipMaps;
				this.format = format;
				this.minFilter = minFilter;
				this.magFilter = magFilter;
				this.uWrap = uWrap;
				this.vWrap = vWrap;
				this.textureStreamResourceName = null;
			}

			public UnifiedPage(String textureStreamResourceName, float width, float height, boolean useMipMaps, Format format, TextureFilter minFilter,
	                           TextureFilter magFilter, TextureWrap uWrap, TextureWrap vWrap) {
				this.width = width;
				this.height = height;
				this.useMipMaps = useMipMaps;
				this.format = format;
				this.minFilter = minFilter;
				this.magFilter = magFilter;
				this.uWrap = uWrap;
				this.vWrap = vWrap;
				this.textureStreamResourceName = textureStreamResourceName;
			}

		}

		/**
		 * Expected layout is an optional header line whose first value is a param count followed
		 * by that many key:value lines, then blocks of one page line plus its settings lines and
		 * region entries, with blank lines ending a page. Any exception while parsing is rethrown
		 * as GdxRuntimeException, and the reader is closed in every case.
		 */
		public UnifiedTextureAtlasData (BufferedReader reader, FileHandle imagesDir, boolean flip) {

			try {

				UnifiedPage pageProp = null;
				// only the very first line may be the params header
				boolean headerDone = false;
				while (true) {
					String line = reader.readLine();
					if (line == null)
						break;
					if (line.trim().length() == 0) {
						// A blank line ends the current page, so the next non-blank line starts a
						// new page. It also sets headerDone, so a blank first line skips the
						// header.
						pageProp = null;
					} else if (!headerDone) {
						// the header holds the number of param lines that follow
						readStringToTuple(line);

						// For a header such as "params: 2" the next two lines are read as params.
						int paramsLength = Integer.parseInt(tuple[0]);

						for (int i = 0; i < paramsLength; i++) {
							EffectActorPair<String, String> param = readParam(reader.readLine());
							params.put(param.first, param.second);
						}
					} else if (pageProp == null) {
						FileHandle file = null;
						String textureStreamName = null;
						if (imagesDir == null ) {
							// With no images directory the page name minus its last extension
							// becomes the stream resource name, for example "ui.png" becomes "ui";
							// a name without a dot makes substring fail and parsing aborts.
							textureStreamName = line.substring(0, line.lastIndexOf('.'));
						} else {
							file = imagesDir.child(line);
						}
						float width = 0, height = 0;
						Format format = null;
						TextureFilter min = null, max = null;
						TextureWrap uWrap = ClampToEdge, vWrap = ClampToEdge;
						if (readTuple(reader) == 2) {
							// an optional size line precedes the format line
							width = Integer.parseInt(tuple[0]);
							height = Integer.parseInt(tuple[1]);
							readTuple(reader);
						}
						// Whether or not a size line was present, tuple now holds the format
						// line's value.
						format = Format.valueOf(tuple[0]);

						readTuple(reader);
						min = TextureFilter.valueOf(tuple[0]);
						max = TextureFilter.valueOf(tuple[1]);

						// "x", "y" or "xy" set Repeat on that axis; any other value leaves both
						// axes at ClampToEdge.
						String direction = readValue(reader);
						uWrap = ClampToEdge;
						vWrap = ClampToEdge;
						if (direction.equals("x")) {
							uWrap = Repeat;
						} else if (direction.equals("y")) {
							vWrap = Repeat;
						} else if (direction.equals("xy")) {
							uWrap = Repeat;
							vWrap = Repeat;
						}

						if (imagesDir == null ) {
							// Mipmaps are used exactly when the min filter is a mipmap filter.
							pageProp = new UnifiedPage(textureStreamName, width, height, min.isMipMap(), format, min, max, uWrap, vWrap);
						} else {
							pageProp = new UnifiedPage(file, width, height, min.isMipMap(), format, min, max, uWrap, vWrap);
						}
						pages.add(pageProp);

					} else {
						// Any non-blank line after a page's settings names a region, which is
						// followed by rotate, xy, size, any number of four-value lines, orig,
						// offset and index lines.
						boolean rotate = Boolean.valueOf(readValue(reader));

						readTuple(reader);
						int left = Integer.parseInt(tuple[0]);
						int top = Integer.parseInt(tuple[1]);

						readTuple(reader);
						int width = Integer.parseInt(tuple[0]);
						int height = Integer.parseInt(tuple[1]);

						UnifiedRegion region = new UnifiedRegion();
						region.page = pageProp;
						region.left = left;
						region.top = top;
						region.width = width;
						region.height = height;
						region.name = line;
						region.rotate = rotate;

						ArrayMap<String, int[]> map = new ArrayMap<String, int[]> (true, 3, String.class,
								int[].class);

						// Lines with four values, such as "split: 1, 2, 3, 4", are stored under
						// their key. The first line with another count is the orig line, and its
						// values stay in tuple for the next step.
						while (readTuple(reader) == 4) {
							int splits[] = new int[4];
							splits[0] = Integer.parseInt(tuple[0]);
							splits[1] = Integer.parseInt(tuple[1]);
							splits[2] = Integer.parseInt(tuple[2]);
							splits[3] = Integer.parseInt(tuple[3]);

							map.put(tupleKey, splits);
						}

						// The ArrayMap's backing arrays are assigned directly rather than copied.
						region.names = map.keys;
						region.values = map.values;

						region.originalWidth = Integer.parseInt(tuple[0]);
						region.originalHeight = Integer.parseInt(tuple[1]);

						readTuple(reader);
						region.offsetX = Integer.parseInt(tuple[0]);
						region.offsetY = Integer.parseInt(tuple[1]);

						region.index = Integer.parseInt(readValue(reader));

						if (flip)
							region.flip = true;

						regions.add(region);
					}
					headerDone = true;
				}

			} catch (Exception e) {
				throw new GdxRuntimeException("Error reading resource file", e);
			} finally {
				StreamUtils.closeQuietly(reader);
			}
			// Sorting by index, with -1 last, fixes the order in which load adds regions to the
			// atlas.
			regions.sort(indexComparator);
		}

		/**
		 * Same splitting as readStringToTuple, but it reads the next line itself and also records
		 * the key in tupleKey.
		 */
		private static int readTuple (BufferedReader reader) throws IOException {
			String line = reader.readLine();
			int colon = line.indexOf(':');
			tupleKey = line.substring(0, colon).trim();
			if (colon == -1) throw new GdxRuntimeException("Invalid line: " + line);
			int i = 0, lastMatch = colon + 1;
			for (i = 0; i < 3; i++) {
				int comma = line.indexOf(',', lastMatch);
				if (comma == -1) break;
				tuple[i] = line.substring(lastMatch, comma).trim();
				lastMatch = comma + 1;
			}
			tuple[i] = line.substring(lastMatch).trim();
			return i + 1;
		}

		/**
		 * Returns only the text after the first colon, trimmed, for single-value lines.
		 */
		public static String readValue (BufferedReader reader) throws IOException {
			String line = reader.readLine();
			int colon = line.indexOf(':');
			if (colon == -1) {
				throw new GdxRuntimeException("Invalid line: " + line);
			}
			return line.substring(colon + 1).trim();
		}

		public Array<UnifiedPage> getPages() {
			return pages;
		}

		public Array<UnifiedRegion> getRegions() {
			return regions;
		}

	}

	public void addRef() {
		refCounter++;
	}
	
	@Override
	public Sprite createSprite(String name) {
		// The fallback splits at the last "_": "hero_3" becomes createSprite("hero", 3), and
		// "a_b_12" becomes name "a_b" with index 12.
		Sprite s = super.createSprite(name);
		// falls back to a "name_index" lookup
		if (s == null && name != null) {
			String[] split = name.split("_");
			if (ActionUtil.isInteger(split[split.length - 1])) {
				s = createSprite(name.substring(0, name.length() - (split[split.length - 1].length() + 1)), Integer.valueOf(split[split.length - 1]));
			}
		}
		return s;
	}
	
	@Override
	public AtlasRegion findRegion (String name, int index) {
		AtlasRegion textureRegion = super.findRegion(name, index);
		if (textureRegion == null) {
			throw new GdxRuntimeException("failed finding region: " + name + "index: " + index);
		}
		return textureRegion;
	}

	/**
	 * The index range is inclusive: minIndex 2 and maxIndex 4 match indices 2, 3 and 4. Each match
	 * is a new AtlasRegion copy, in atlas region order.
	 */
	public Array<AtlasRegion> findRegions (String name, int minIndex, int maxIndex) {
		Array<AtlasRegion> atlasRegions = new Array<AtlasRegion>(AtlasRegion.class);
		
		int size = getRegions().size;
		
		for (int i = 0; i < size; i++) {
			AtlasRegion region = getRegions().get(i);
			if (region.name.equals(name)) {
				final int index = region.index;
				if(index >= minIndex && index <= maxIndex) {
					atlasRegions.add(new AtlasRegion(region));
				}
			}
		}
		
		return atlasRegions;
	}
	
	/**
	 * The "scale" param is parsed once and cached, for example "2" gives 2.0; a missing param
	 * gives 1. A stored value of 0 is treated as not computed, so it is recomputed on each call.
	 */
	public float getGraphicsScale() {
		if(scale == 0) {
			String graphicsScaleParam = params.get("scale");
			if(graphicsScaleParam != null) {
				scale = Float.parseFloat(graphicsScaleParam);
			} else {
				scale = 1;
			}
		}
		return scale;
	}

	public int getRef() {
		return refCounter;
	}
	
	public void removeRef() {
		refCounter--;
	}

	@Override
	public AtlasRegion findRegion(String name) {
		AtlasRegion findRegion = super.findRegion(name);
		// falls back to a "name_index" lookup
		if (findRegion == null && name != null) {
			String[] split = name.split("_");
			// For "tree_2", this searches the regions named "tree" for one whose index is 2. If no
			// region matches, the result is null.
			if (ActionUtil.isInteger(split[split.length - 1])) {

				int indexOfRegion = name.length() - (split[split.length - 1].length() + 1);
				String regionName = name.substring(0, indexOfRegion);
				Array<AtlasRegion> findRegions = findRegions(regionName);

				int regionIndex = Integer.valueOf(split[split.length - 1]);
				if (findRegions != null) {
					for (int i = 0; i < findRegions.size; i++) {
						if (regionIndex == findRegions.get(i).index) {
							return findRegions.get(i);
						}
					}
				}
				findRegion = null;
			}
		}
		return findRegion;
	}

	/**
	 * When flip is true each region is copied and flipped horizontally; otherwise the elements of
	 * findRegions(name) are returned as they are.
	 */
	public Array<AtlasRegion> findRegions (String name, boolean flip) {
		Array<AtlasRegion> regions = findRegions(name);
		Array<AtlasRegion> newRegions = new Array<AtlasRegion>(true, regions.size, AtlasRegion.class);
		for (int i = 0; i < regions.size; i++) {
			AtlasRegion region = regions.get(i);
			if (flip) {
				AtlasRegion r = new AtlasRegion(region);
				r.flip(true, false);
				newRegions.add(r);
			} else {
				newRegions.add(region);
			}
		}
		return newRegions;
	}

	public Array<AtlasRegion> findRegions (String name, int[] startFrames, boolean flip) {
		Array<AtlasRegion> regions = findRegions(name);
		Array<AtlasRegion> newRegions = new Array<AtlasRegion>(true, startFrames.length, AtlasRegion.class);
		for (int i = 0; i < startFrames.length; i++) {
			// startFrames are positions in the list from findRegions(name), not region index
			// values: {0, 2} picks the first and third match.
			AtlasRegion region = regions.get(startFrames[i]);
			if (flip) {
				AtlasRegion r = new AtlasRegion(region);
				r.flip(true, false);
				newRegions.add(r);
			} else {
				newRegions.add(region);
			}
		}
		return newRegions;
	}

	public Array<AtlasRegion> findRegions (String name, int[] startFrames, boolean[] flips) {
		Array<AtlasRegion> regions = findRegions(name);
		Array<AtlasRegion> newRegions = new Array<AtlasRegion>(true, startFrames.length, AtlasRegion.class);
		for (int i = 0; i < startFrames.length; i++) {
			AtlasRegion region = regions.get(startFrames[i]);
			// flips is read in step with startFrames, so it must have at least as many entries.
			if (flips[i]) {
				AtlasRegion r = new AtlasRegion(region);
				r.flip(true, false);
				newRegions.add(r);
			} else {
				newRegions.add(region);
			}
		}
		return newRegions;
	}


	/**
	 * An index of -1 is treated as Integer.MAX_VALUE, so indices 3, -1, 1 sort as 1, 3, -1.
	 */
	public static final Comparator<TextureAtlasData.Region> indexComparator = new Comparator<TextureAtlasData.Region>() {
		public int compare (TextureAtlasData.Region region1, TextureAtlasData.Region region2) {
			int i1 = region1.index;
			if (i1 == -1) i1 = Integer.MAX_VALUE;
			int i2 = region2.index;
			if (i2 == -1) i2 = Integer.MAX_VALUE;
			return i1 - i2;
		}
	};

}
