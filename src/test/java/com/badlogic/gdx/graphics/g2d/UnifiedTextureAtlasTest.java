package com.badlogic.gdx.graphics.g2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas.UnifiedTextureAtlasData;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.NoOpGL;

/** An atlas with a params header and a split line gives the regions, values and scale it names. */
@RunWith(RobolectricTestRunner.class)
public class UnifiedTextureAtlasTest {

	private static UnifiedTextureAtlas load () {
		NoOpGL.install();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
			UnifiedTextureAtlasTest.class.getResourceAsStream("/atlas/test.atlas"), StandardCharsets.UTF_8));
		UnifiedTextureAtlasData data = new UnifiedTextureAtlasData(reader, new FileHandle("atlas"), false);
		data.getPages().get(0).texture = new Texture(new Pixmap(64, 64, Pixmap.Format.RGBA8888));
		return new UnifiedTextureAtlas(data);
	}

	@Test
	public void readsParamsRegionsAndSplits () {
		UnifiedTextureAtlas atlas = load();
		assertEquals(2f, atlas.getGraphicsScale(), 0f);

		AtlasRegion button = atlas.findRegion("button");
		assertEquals(30, button.getRegionWidth());
		assertEquals(20, button.getRegionHeight());
		assertArrayEquals(new int[] {4, 5, 6, 7}, button.findValue("split"));

		AtlasRegion car = atlas.findRegion("car_blue");
		assertEquals(3, car.index);
		assertEquals(30, car.getRegionX());
		assertEquals(12, car.originalHeight);
	}

	@Test
	public void findsNameWithIndexSuffixAndThrowsForMissingIndex () {
		UnifiedTextureAtlas atlas = load();
		AtlasRegion byIndexName = atlas.findRegion("car_blue_3");
		assertEquals("car_blue", byIndexName.name);
		assertEquals(3, byIndexName.index);
		assertEquals(30, byIndexName.getRegionX());
		assertThrows(GdxRuntimeException.class, () -> atlas.findRegion("car_blue", 4));
	}
}
