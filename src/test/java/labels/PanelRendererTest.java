package labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TransformableBitmapFont;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;

import font.FontRegistry;
import game.core.LabelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.NoOpGL;

/**
 * A label made as the game makes them (LabelFactory, a font of the registry) waits in its batch group when the actor
 * tree draws it, and is drawn, where its group was and at its size, when the group is.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelRendererTest {

	/** Counts the glyph draws, keeps the x translation they were drawn with and how wide the glyphs spread. */
	static final class RecordingBatch extends SpriteBatch {
		int draws;
		float translationX;
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;

		@Override
		public void draw (Texture texture, float[] vertices, int offset, int count) {
			draws++;
			// M03 is the x translation of the batch's transform matrix.
			translationX = getTransformMatrix().val[Matrix4.M03];
			// SpriteBatch packs 5 floats per vertex (x, y, colour, u, v), so every fifth float is
			// an x.
			for (int i = offset; i < offset + count; i += 5) {
				minX = Math.min(minX, vertices[i]);
				maxX = Math.max(maxX, vertices[i]);
			}
			super.draw(texture, vertices, offset, count);
		}
	}

	/** A label of the game's kind in a group at (100, 50). */
	private static Group groupWithLabel (boolean transform) {
		NoOpGL.install();
		FileHandle fnt = new FileHandle("com/badlogic/gdx/utils/lsans-15.fnt", Files.FileType.Classpath) {
		};
		// The page can stay blank, since glyph sizes and places come from the .fnt file.
		TextureRegion page = new TextureRegion(new Texture(new Pixmap(256, 128, Pixmap.Format.RGBA8888)));
		// A fresh registry holding only ft_15 is what LabelFactory looks the font up in.
		FontRegistry.instance = new FontRegistry(null);
		FontRegistry.instance.fonts.put("ft_15", new TransformableBitmapFont(fnt, page));
		PanelRenderer label = LabelFactory.createScaledLabel("Level 7", "ft_15", Color.WHITE, "test_group");
		Group group = new Group();
		group.setTransform(transform);
		group.setPosition(100, 50);
		group.addActor(label);
		return group;
	}

	@Test
	public void labelIsDrawnWhenItsGroupIs () {
		Group group = groupWithLabel(true);
		RecordingBatch batch = new RecordingBatch();
		batch.begin();
		group.draw(batch, 1f);
		// Drawing the tree only queues the label in test_group, so nothing is drawn yet.
		assertEquals(0, batch.draws);

		PanelRenderer.drawGroup(batch, "test_group");
		assertTrue(batch.draws > 0);
		// With transform on, the group's x of 100 reaches the batch as a translation.
		assertEquals(100f, batch.translationX, 0f);
		// The glyphs of "Level 7" spreading wider than 20 show the label was drawn at its size.
		assertTrue(batch.maxX - batch.minX > 20);
		// drawGroup puts the batch's translation back to 0 afterwards.
		assertEquals(0f, batch.getTransformMatrix().val[Matrix4.M03], 0f);

		int drawn = batch.draws;
		// The first drawGroup emptied the queue, so a second one draws nothing.
		PanelRenderer.drawGroup(batch, "test_group");
		assertEquals(drawn, batch.draws);
		batch.end();
	}

	@Test
	public void labelInAGroupWithoutTransformIsDrawnWhereTheGroupPutIt () {
		Group group = groupWithLabel(false);
		RecordingBatch batch = new RecordingBatch();
		batch.begin();
		group.draw(batch, 1f);
		PanelRenderer.drawGroup(batch, "test_group");
		batch.end();
		// Without transform, no translation is set; the group's 100 goes into the vertices
		// instead, hence minX > 90.
		assertEquals(0f, batch.translationX, 0f);
		assertTrue(batch.minX > 90);
		// The label's own x stays 0, so the offset is applied only while drawing.
		assertEquals(0f, group.getChildren().first().getX(), 0f);
	}
}
