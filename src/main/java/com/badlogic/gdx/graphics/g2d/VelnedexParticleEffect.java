package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;

/** Allows configuring a particle effect and loading the image for the particles. A particle effect contains one or more
 * ParticleEmitter instances.
 * @see ParticleEmitter */
public class VelnedexParticleEffect implements Disposable {
	/**
	 * emitters and actives are parallel by index: actives.get(i) decides whether emitters.get(i)
	 * is updated, drawn, counted for completion and given atlas images.
	 */
	private final Array<VelnedexParticleEmitter> emitters;
	private final BooleanArray actives;
	private BoundingBox bounds;

	public static final String ALIGNED_FLAG = "al";
	public static final String ATTACHED_FLAG = "at";
	public static final String CONTINUOUS_FLAG = "co";

	private boolean ownsTexture;

	/**
	 * Cumulative scale factors from every scaleEffect call. reset(true) divides them back out, so
	 * they must stay equal to the product of all factors applied to the emitters.
	 */
	public float xSizeScale = 1, ySizeScale = 1;
	public float motionScale = 1;

	public VelnedexParticleEffect () {
		emitters = new Array(8);
		actives = new BooleanArray(8);
	}

	/**
	 * Copies each emitter through newEmitter and keeps its active flag at the same index.
	 */
	public VelnedexParticleEffect (VelnedexParticleEffect effect) {
		emitters = new Array(true, effect.emitters.size);
		actives = new BooleanArray(true, effect.emitters.size);
		for (int i = 0, n = effect.emitters.size; i < n; i++) {
			emitters.add(newEmitter(effect.emitters.get(i)));
			actives.add(effect.actives.get(i));
		}
	}

	/**
	 * Each entry is an emitter name, optionally followed by "!"-separated flags. For example,
	 * "smoke!co!al" copies the emitter named "smoke" and makes the copy continuous and aligned.
	 * Names with no match are skipped and unknown flags are ignored. Every copy starts active, in
	 * the order of emitterNames.
	 */
	public VelnedexParticleEffect (VelnedexParticleEffect effect, String[] emitterNames) {
		emitters = new Array(true, emitterNames.length);
		actives = new BooleanArray(true, emitterNames.length);
		for (String emitterName : emitterNames) {
			String[] tokens = emitterName.split("!");
			String name = tokens[0];
			for (int i = 0, n = effect.emitters.size; i < n; i++) {
				if (effect.emitters.get(i).getName().equals(name)) {
					VelnedexParticleEmitter emitterCopy = newEmitter(effect.emitters.get(i));
					emitters.add(emitterCopy);
					actives.add(true);
					if (tokens.length > 1) {
						for (int j = 1; j < tokens.length; j++) {
							String token = tokens[j];
							switch (token) {
								case CONTINUOUS_FLAG:
									emitterCopy.setContinuous(true);
									break;
								case ALIGNED_FLAG:
									emitterCopy.setAligned(true);
									break;
								case ATTACHED_FLAG:
									emitterCopy.setAttached(true);
									break;
							}
						}
					}
					// Only the first emitter with a matching name is copied for each entry.
					break;
				}
			}
		}
	}

	public VelnedexParticleEffect (VelnedexParticleEffect effect, String[] emitterNames, TextureAtlas atlas) {
		// Images are loaded after the copies exist. All copies are active, so the atlas lookup
		// covers every copy.
		this(effect, emitterNames);
		loadEmitterImages(atlas);
	}

	/** Restarts the effect, keeping the current settings. */
	public void start () {
		for (int i = 0, n = emitters.size; i < n; i++)
			emitters.get(i).start();
	}

	/** Allows the emitters to run until their {@link ParticleEmitter#isComplete()}} returns true. Can be used to make looping
	 * effects stop smoothly. */
	public void allowCompletion () {
		for (int i = 0, n = emitters.size; i < n; i++) {
			if (actives.get(i))
				emitters.get(i).allowCompletion();
		}
	}

	/** Resets the effect, reverting scales and keeping the current settings. */
	public void reset () {
		reset(true);
	}

	/** Resets the effect, skipping scale reset and keeping the current settings. */
	public void reset (boolean resetScaling) {
		// Emitters are reset before the scale is undone, so the inverse scale applies to their
		// reset state.
		for (int i = 0, n = emitters.size; i < n; i++) {
			emitters.get(i).reset();
		}
		if (resetScaling) {
			// Dividing out the cumulative factors restores unit scale. For example, after
			// scaleEffect(2), this scales by 0.5 and all three fields return to 1.
			if (xSizeScale != 1 || ySizeScale != 1 || motionScale != 1) {
				scaleEffect(1 / xSizeScale, 1 / ySizeScale, 1 / motionScale);
				motionScale = 1;
				xSizeScale = ySizeScale = 1;
			}
		}
	}

	/** Updates the active emitters.
	 * @param delta The time delta
	 */
	public void update (float delta) {
		for (int i = 0, n = emitters.size; i < n; i++)
			if (actives.get(i)) emitters.get(i).update(delta);
	}

	public void draw (Batch spriteBatch) {
		for (int i = 0, n = emitters.size; i < n; i++)
			if (actives.get(i)) emitters.get(i).draw(spriteBatch);
	}

	/** Draws the active emitters without changing the blending. */
	public void drawWithoutBlending (Batch spriteBatch) {
		for (int i = 0, n = emitters.size; i < n; i++)
			if (actives.get(i)) emitters.get(i).drawWithoutBlending(spriteBatch);
	}

	public void draw (Batch spriteBatch, float delta) {
		for (int i = 0, n = emitters.size; i < n; i++)
			if (actives.get(i)) emitters.get(i).draw(spriteBatch, delta);
	}

	/** Returns true if all the active particle emitters managed by the effect are complete.
	 * @see ParticleEmitter#isComplete() */
	public boolean isComplete () {
		// Inactive emitters never block completion. With no active emitters the result is true.
		for (int i = 0, n = emitters.size; i < n; i++) {
			VelnedexParticleEmitter emitter = emitters.get(i);
			if (!actives.get(i)) continue;
			if (!emitter.isComplete()) return false;
		}
		return true;
	}

	/** Calls {@link #load(FileHandle, TextureAtlas, String, String[])} without prefix and names. */
	public void load (FileHandle effectFile, TextureAtlas atlas) {
		load(effectFile, atlas, null, null);
	}

	public void load (FileHandle effectFile, TextureAtlas atlas, String[] names) {
		load(effectFile, atlas, null, names);
	}

	/**
	 * Emitters must be loaded first, because image loading walks the emitter list.
	 */
	public void load (FileHandle effectFile, TextureAtlas atlas, String atlasPrefix, String[] names) {
		loadEmitters(effectFile, names);
		loadEmitterImages(atlas, atlasPrefix);
	}

	/** Loads the emitters and their images from the given directory. */
	public void load (FileHandle effectFile, FileHandle imagesDir, String[] names) {
		loadEmitters(effectFile, names);
		loadEmitterImages(imagesDir);
	}

	/**
	 * Replaces the emitters with those read from the file. When names is null every emitter is
	 * active; otherwise only emitters whose name is listed are active. Each emitter block is
	 * followed by one separator line, and the loop ends when no line remains after a block.
	 */
	public void loadEmitters (FileHandle effectFile, String[] names) {
		InputStream input = effectFile.read();
		emitters.clear();
		actives.clear();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(input), 512);
			do {
				VelnedexParticleEmitter emitter = newEmitter(reader);
				emitters.add(emitter);
				// Without a name list every emitter is active
				boolean shouldActivate = true;
				if (names != null) {
					shouldActivate = false;
					for (String name : names) {
						if (name.equals(emitter.getName())) {
							shouldActivate = true;
							break;
						}
					}
				}
				actives.add(shouldActivate);
			}
			while (reader.readLine() != null); // Skip blank line.
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error loading effect: " + effectFile, ex);
		} finally {
			// Closing the reader also closes the underlying input stream.
			StreamUtils.closeQuietly(reader);
		}
	}

	public void loadEmitterImages (TextureAtlas atlas) {
		loadEmitterImages(atlas, null);
	}

	/** Sets the images for each ParticleEmitter, by loading them from the atlas. The image names are the image paths stored in the
	 * emitters, without path or extension. */
	public void loadEmitterImages (TextureAtlas atlas, String atlasPrefix) {
		for (int i = 0, n = emitters.size; i < n; i++) {
			VelnedexParticleEmitter emitter = emitters.get(i);
			// Inactive emitters and emitters without image paths are skipped and keep their
			// current sprites.
			if (!actives.get(i) || emitter.getImagePaths().size == 0) continue;
			Array<Sprite> sprites = new Array();
			for (String imagePath : emitter.getImagePaths()) {
				// Backslashes are normalized so both path styles reduce to the base name. For
				// example, "img\\fire.png" gives "fire", or "fx/fire" with the prefix "fx/".
				String imageName = new File(imagePath.replace('\\', '/')).getName();
				int lastDotIndex = imageName.lastIndexOf('.');
				if (lastDotIndex != -1) imageName = imageName.substring(0, lastDotIndex);
				if (atlasPrefix != null) imageName = atlasPrefix + imageName;
				Sprite sprite = atlas.createSprite(imageName);
				// One missing region aborts the load. Emitters earlier in the list keep the
				// sprites already set on them.
				if (sprite == null) throw new IllegalArgumentException("SpriteSheet missing image: " + imageName);
				sprites.add(sprite);
			}
			emitter.setSprites(sprites);
		}
	}

	/**
	 * Overridable hook for loading a page image; the texture is created without mipmaps.
	 */
	public Texture loadTexture (FileHandle file) {
		return new Texture(file, false);
	}

	/** Sets the images for each ParticleEmitter, by loading them by file name. The images are assumed to be in the specified
	 * directory. The image names are the image paths stored in the emitters, without path.
	 * @param imagesDir The directory containing the images. If null, emitters must have no images. Each image is assumed to be a
	 * single image part. An image may be used by multiple emitters. */
	public void loadEmitterImages (FileHandle imagesDir) {
		// Marks the textures as owned, so dispose() frees them. Sprites are cached by file name,
		// so an image shared by several emitters loads one texture. Unlike the atlas variant, the
		// extension is kept and the active flag is not checked.
		ownsTexture = true;
		ObjectMap<String, Sprite> loadedAssets = new ObjectMap<String, Sprite>(emitters.size);
		for (int i = 0, n = emitters.size; i < n; i++) {
			VelnedexParticleEmitter emitter = emitters.get(i);
			if (emitter.getImagePaths().size == 0) continue;
			Array<Sprite> sprites = new Array();
			for (String imagePath : emitter.getImagePaths()) {
				String imageName = new File(imagePath.replace('\\', '/')).getName();
				Sprite sprite = loadedAssets.get(imageName);
				if (sprite == null) {
					Texture texture = loadTexture(imagesDir.child(imageName));
					sprite = new Sprite(texture);
					loadedAssets.put(imageName, sprite);
				}
				sprites.add(sprite);
			}
			emitter.setSprites(sprites);
		}
	}

	/**
	 * Factory hook used by loadEmitters; a subclass can return its own emitter type.
	 */
	public VelnedexParticleEmitter newEmitter (BufferedReader reader) throws IOException {
		return new VelnedexParticleEmitter(reader);
	}

	/**
	 * Factory hook used by the copy constructors.
	 */
	public VelnedexParticleEmitter newEmitter(VelnedexParticleEmitter emitter) {
		return new VelnedexParticleEmitter(emitter);
	}

	/** Disposes the texture for each sprite for each ParticleEmitter. */
	@Override
	public void dispose () {
		// Textures that came from an atlas belong to the atlas and are left alone.
		if (!ownsTexture) return;
		for (int i = 0, n = emitters.size; i < n; i++) {
			VelnedexParticleEmitter emitter = emitters.get(i);
			for (Sprite sprite : emitter.getSprites())
				sprite.getTexture().dispose();
		}
	}

	public Array<VelnedexParticleEmitter> getEmitters () {
		return emitters;
	}

	public VelnedexParticleEmitter findEmitter (String name) {
		for (int i = 0, n = emitters.size; i < n; i++) {
			VelnedexParticleEmitter emitter = emitters.get(i);
			if (emitter.getName().equals(name)) return emitter;
		}
		return null;
	}

	public void save (Writer output) throws IOException {
		// index puts a newline between emitter blocks, matching the separator line loadEmitters
		// skips.
		for (int i = 0, n = emitters.size, index = 0; i < n; i++) {
			VelnedexParticleEmitter emitter = emitters.get(i);
			if (index++ > 0) output.write("\n");
			emitter.save(output);
		}
	}

	/**
	 * One BoundingBox is reused, so the returned object is overwritten by the next call. inf()
	 * clears it first, so only the current emitters count.
	 */
	public BoundingBox getBoundingBox () {
		if (bounds == null) bounds = new BoundingBox();
		BoundingBox bounds = this.bounds;
		bounds.inf();
		for (VelnedexParticleEmitter emitter : emitters)
			bounds.ext(emitter.getBoundingBox());
		return bounds;
	}

	/** Changes the scale of the effect. */
	public void scaleEffect (float xScale, float yScale) {
		scaleEffect(xScale, xScale, yScale);
	}

	/** Changes the scale of the effect. */
	public void scaleEffect (float scale) {
		scaleEffect(scale, scale, scale);
	}

	/** Changes the scale of the effect. */
	public void scaleEffect (float xScale, float yScale, float motionScale) {
		// The stored factors accumulate by multiplication, while each emitter receives only this
		// call's relative factor.
		xSizeScale *= xScale;
		ySizeScale *= yScale;
		this.motionScale *= motionScale;

		for (VelnedexParticleEmitter emitter : emitters) {
			emitter.scaleSize(xScale, yScale);
			emitter.scaleMotion(motionScale);
		}
	}

	/** Flips the Y coordinate of all emitters. Useful to convert between Libgdx and screen coordinates. */
	public void flipY () {
		for (int i = 0, n = emitters.size; i < n; i++)
			emitters.get(i).flipY();
	}

	/** Moves all emitters to the specified position. */
	public void setPosition (float x, float y) {
		for (int i = 0, n = emitters.size; i < n; i++)
			emitters.get(i).setPosition(x, y);
	}

	public void setFlip (boolean flipX, boolean flipY) {
		for (int i = 0, n = emitters.size; i < n; i++)
			emitters.get(i).setFlip(flipX, flipY);
	}

	/**
	 * Sets the flag for every emitter index.
	 */
	public void setActives(boolean active) {
		for (int i = 0, n = emitters.size; i < n; i++) {
			this.actives.set(i, active);
		}
	}

	/**
	 * Only the first emitter with the given name changes.
	 */
	public void setActives(String name, boolean active) {
		for (int i = 0, n = emitters.size; i < n; i++) {
			if (emitters.get(i).getName().equals(name)) {
				this.actives.set(i, active);
				break;
			}
		}
	}

	/** Whether the emitter at the passed index is currently active */
	public boolean isEmitterActive(int index) {
		return actives.get(index);
	}

	public void setEmittersCleanUpBlendFunction (boolean cleanUpBlendFunction) {
		for (int i = 0, n = emitters.size; i < n; i++)
			emitters.get(i).setCleansUpBlendFunction(cleanUpBlendFunction);
	}

	/**
	 * Only active emitters are affected. They become non-continuous and their duration timer
	 * restarts from zero.
	 */
	public void setDuration (int duration) {
		for (int i = 0, n = emitters.size; i < n; i++) {
			VelnedexParticleEmitter emitter = emitters.get(i);
			if (!actives.get(i))
				continue;
			
			emitter.setContinuous(false);
			emitter.duration = duration;
			emitter.durationTimer = 0;
		}
	}

	/**
	 * Returns the live array, so changes here alter which emitters run.
	 */
	public BooleanArray getActives() {
		return this.actives;
	}

	public float getXSizeScale () {
		return xSizeScale;
	}

	public float getYSizeScale () {
		return ySizeScale;
	}

	public float getMotionScale () {
		return motionScale;
	}
}
