package labels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.TransformableLabel;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.ui.FontStyles;
import game.ui.FontManager;
import ui.PanelItem;

/**
 * A label drawn by batch group: drawing it in the actor tree only queues it (with the batch
 * transform, place and alpha of that moment) under its group name, and a later static draw of the group
 * draws every queued label of the group together, over what the tree drew before.
 * A label with no group name draws at once.
 */
public class PanelRenderer extends TransformableLabel implements PanelItem {
	/**
	 * Queues by group name; the queued flag keeps a label from entering a queue twice.
	 */
	private static final ObjectMap<String, Array<PanelRenderer>> groups = new ObjectMap<String, Array<PanelRenderer>>();
	private static final Matrix4 savedTransform = new Matrix4();

	public String groupName;
	/** Whether the label has its group; NamedLabel sets it up on first draw. */
	public boolean ready;
	/** The batch transform the label is drawn with when its group is drawn. */
	public final Matrix4 batchTransform = new Matrix4();
	private float queuedAlpha, queuedX, queuedY;
	private boolean queued;

	public PanelRenderer (CharSequence text, BitmapFont font, Color color, String groupName) {
		super(text, new LabelStyle(font, color));
		this.groupName = groupName;
		// Without a group the label draws at once and is not ready until setup gives it one.
		this.ready = groupName != null;
	}

	/** A label in a style of {@link FontStyles}: its font, colour, scale and wrap. */
	public PanelRenderer (FontStyles.Style style, CharSequence text, String groupName) {
		this(text, FontManager.instance.getFont(style.fontName), style.color, groupName);
		if (style.scale > 0) setFontScale(style.scale);
		setWrap(style.wrap);
	}

	/**
	 * A label already queued stays in its old group's queue until that group draws.
	 */
	public void setup (String groupName) {
		this.groupName = groupName;
		this.ready = true;
	}

	@Override
	public void applyStyle (String groupName) {
		setup(groupName);
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		if (groupName == null) {
			super.draw(batch, parentAlpha);
			return;
		}
		// Copied now: the batch transform changes once the parent group finishes drawing.
		batchTransform.set(batch.getTransformMatrix());
		queuedAlpha = parentAlpha;
		// A group without a transform moves its children by its own position only while it draws them.
		queuedX = getX();
		queuedY = getY();
		// Added once per group draw; drawing again before that only refreshes the stored
		// transform, alpha and place.
		if (!queued) {
			queued = true;
			loadPanel(groupName).add(this);
		}
	}

	/** The queue of the group, made if it has none yet. */
	public static Array<PanelRenderer> loadPanel (String groupName) {
		Array<PanelRenderer> queue = groups.get(groupName);
		if (queue == null) {
			// Unordered array; labels are only added and cleared here.
			queue = new Array<PanelRenderer>(false, 16);
			groups.put(groupName, queue);
		}
		return queue;
	}

	/** Draws the labels queued in the group since its last draw, then empties the group. */
	public static void drawGroup (Batch batch, String groupName) {
		Array<PanelRenderer> queue = groups.get(groupName);
		if (queue == null || queue.size == 0) return;
		// Saved so the batch returns to the caller's transform after the group.
		savedTransform.set(batch.getTransformMatrix());
		for (int i = 0; i < queue.size; i++) {
			PanelRenderer label = queue.get(i);
			// Reset before drawing so the label can queue again on the next frame.
			label.queued = false;
			batch.setTransformMatrix(label.batchTransform);
			label.drawNow(batch, label.queuedAlpha);
		}
		queue.clear();
		batch.setTransformMatrix(savedTransform);
	}

	private void drawNow (Batch batch, float parentAlpha) {
		// Moved to the queued place only for this draw, then restored, so layout and actions keep
		// their own position.
		float x = getX(), y = getY();
		setPosition(queuedX, queuedY);
		super.draw(batch, parentAlpha);
		setPosition(x, y);
	}

	/** Empties every group (a new start of the graphics). */
	public static void clearGroups () {
		// The flags are reset too; otherwise a cleared label would never queue again.
		for (Array<PanelRenderer> queue : groups.values()) {
			for (PanelRenderer label : queue)
				label.queued = false;
			queue.clear();
		}
	}

	// The other names the files draw a group under.
	public static void drawBatchGroup (Batch batch, String groupName) {
		drawGroup(batch, groupName);
	}

	public static void drawPanel (Batch batch, String groupName) {
		drawGroup(batch, groupName);
	}

	public static void drawLayer (Batch batch, String groupName) {
		drawGroup(batch, groupName);
	}

	public static void renderGroup (Batch batch, String groupName) {
		drawGroup(batch, groupName);
	}

	public static void drawBatch (Batch batch, String groupName) {
		drawGroup(batch, groupName);
	}
}
