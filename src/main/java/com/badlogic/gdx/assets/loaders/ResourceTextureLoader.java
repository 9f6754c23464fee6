package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;

import game.core.DeviceInfo;

/**
 * The Texture loader of the game's AssetManager for names that are not .png or .jpg files: a name
 * that does not resolve to a file is read as a platform resource stream (DeviceInfo.openStream).
 */
public class ResourceTextureLoader extends TextureLoader {

	public ResourceTextureLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync (AssetManager manager, final String fileName, FileHandle file, TextureParameter parameter) {
		// Only a name with no file behind it is replaced; its read() returns the platform stream,
		// so TextureLoader never opens a file for it.
		if (!file.exists()) {
			file = new FileHandle(fileName) {
				@Override
				public InputStream read () {
					return DeviceInfo.openStream(fileName);
				}
			};
		}
		// fileName is passed unchanged, so the texture is still stored under the requested name.
		super.loadAsync(manager, fileName, file, parameter);
	}
}
