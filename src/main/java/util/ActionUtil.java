package util;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game2.GameData;
import app.game2.Palette;
import app.task.RecordInfo;
import app.task.RecordLookup;
import game.core.LabelFactory;
import game.rewards.ShopCatalog;
import game.ui.shop.BeginnerBundlePanel;
import game.ui.shop.CoinPackPanel;
import game.ui.shop.NoAdsPopup;
import app.spine.AnimationPreset;
import font.FontRegistry;
import meta.MetaAssets;

/**
 * The menu's and popups' asset holder (atlases under the names the files use, skeleton presets,
 * cached regions) and the UI helpers: click listeners that run a task, stage coordinates, and the
 * shop's sections (the coin packs, the featured offers, their titles).
 */
public final class ActionUtil {
	/** Whether {@link #load()} has filled the holder since the last reset. */
	public static boolean initialized;
	/**
	 * After load, six of these names share the meta atlas; only popupAtlas differs.
	 */
	public static UnifiedTextureAtlas atlas, mainAtlas, uiAtlas, popupAtlas, skin, extraAtlas, effectAtlas;
	/** Skeleton presets: the booster tutorial, the loading spinner, the victory animation. */
	public static AnimationPreset skeletonData, animationData, victoryData;
	public static TextureRegion metaRegion, popupRegion, settingBgRegion, shopBgRegion;
	public static Sprite bgSprite;

	private static final Vector2 tmp = new Vector2();

	/** Fills the holder from {@link MetaAssets} once the loading screen has loaded them. */
	public static void load () {
		// One atlas under six names, so a region is found whichever name a file uses.
		atlas = mainAtlas = uiAtlas = skin = extraAtlas = effectAtlas = MetaAssets.metaAtlas;
		popupAtlas = MetaAssets.popupAtlas;
		skeletonData = MetaAssets.boosterTutorialPreset;
		animationData = MetaAssets.popupSecondaryPreset;
		victoryData = MetaAssets.popupPreset;
		// Set last, after every field is filled.
		initialized = true;
	}

	// Click helpers: each runs the task when the actor is clicked; the named ones also name the actor.
	public static ClickListener onClick (Actor actor, final Runnable task) {
		// Runs the task on every click; nothing blocks a second click while the first task runs.
		ClickListener listener = new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				task.run();
			}
		};
		actor.addListener(listener);
		return listener;
	}

	public static ClickListener addClickListener (Actor actor, Runnable task) {
		return onClick(actor, task);
	}

	public static ClickListener addTapListener (Actor actor, Runnable task) {
		return onClick(actor, task);
	}

	public static ClickListener setOnClick (Actor actor, Runnable task) {
		return onClick(actor, task);
	}

	/** A button keeps one click action: this one replaces the listeners the actor had. */
	public static ClickListener setClickAction (Actor actor, Runnable task) {
		// Removes every listener the actor has, not only click listeners, before adding the new
		// one.
		actor.clearListeners();
		return onClick(actor, task);
	}

	public static ClickListener attachAction (Actor actor, Runnable task) {
		return onClick(actor, task);
	}

	public static ClickListener addNamedClickListener (Actor actor, String name, Runnable task) {
		actor.setName(name);
		return onClick(actor, task);
	}

	public static ClickListener setOnClickTracked (Actor actor, String name, Runnable task) {
		return addNamedClickListener(actor, name, task);
	}

	// Stage coordinates of an actor's bottom-left corner.
	public static float getStageX (Actor actor) {
		// The scratch vector is shared, so read the result before the next call and keep to one
		// thread.
		return actor.localToStageCoordinates(tmp.set(0, 0)).x;
	}

	public static float getStageY (Actor actor) {
		return actor.localToStageCoordinates(tmp.set(0, 0)).y;
	}

	public static float stageX (Actor actor) {
		return getStageX(actor);
	}

	public static float stageY (Actor actor) {
		return getStageY(actor);
	}

	public static float getAbsX (Actor actor) {
		return getStageX(actor);
	}

	public static float getAbsY (Actor actor) {
		return getStageY(actor);
	}

	/** Whether the text is a whole number (digits only), such as a level number typed as a name. */
	public static boolean isNumeric (String text) {
		// More than nine digits is refused, so accepted text always fits an int (at most
		// 999,999,999).
		if (text == null || text.isEmpty() || text.length() > 9) return false;
		for (int i = 0; i < text.length(); i++)
			if (!Character.isDigit(text.charAt(i))) return false;
		return true;
	}

	/** The font of the player-name field. */
	public static BitmapFont getTextFont () {
		return FontRegistry.instance.getFont("ft_28");
	}

	/** The name the player gave in the settings, or "" before one is given. */
	public static String getPlayerName () {
		return GameData.getPreferences().getString("USER_NAME_PREF_KEY", "");
	}

	// The shop's sections; their labels go to the given batch group.
	/** The catalog's coin packs, three to a row. */
	public static Group createCoinsPanel (String group) {
		Array<Actor> packs = new Array<Actor>();
		// Catalog order is kept; only products whose name starts with "coins." go in.
		for (RecordInfo record : ((ShopCatalog)RecordLookup.getService()).productList)
			if (record.name.startsWith("coins.")) packs.add(new CoinPackPanel(record, group));
		return rows(packs, 3);
	}

	/** The featured offers: the beginner bundle and no ads, side by side. */
	public static Group createFeaturedPanel (String group) {
		// Both offers are looked up by name, and their labels go to the same group.
		return rows(Array.with((Actor)new BeginnerBundlePanel(RecordLookup.getRecord("beginner.bundle"), group),
			new NoAdsPopup(RecordLookup.getRecord("no.ads"), group)), 2);
	}

	/** A section title: the text of the key, in its font. */
	public static Actor createTitle (String key, String group) {
		return LabelFactory.createLocalizedLabel(key, Palette.titleColor, group);
	}

	// The in-level shop's names for the same sections.
	public static Actor createCoinsTitle (String key, String group) {
		return createTitle(key, group);
	}

	public static Group createPanelButton (String group) {
		return createCoinsPanel(group);
	}

	public static Group createTitleLabel (String group) {
		return createFeaturedPanel(group);
	}

	/** Lays the actors out in centred rows of at most perRow, 10 apart, the first row on top. */
	private static Group rows (Array<Actor> actors, int perRow) {
		Group group = new Group();
		// Without a transform the group draws its children without flushing the batch.
		group.setTransform(false);
		float width = 0, height = 0;
		// Starts at the last, possibly partial, row and works up, so the first row ends on top.
		// Seven actors, three to a row: starts 6, 3, 0. An empty list makes a 0 by 0 group.
		for (int start = actors.size - (actors.size - 1) % perRow - 1; start >= 0; start -= perRow) {
			int end = Math.min(start + perRow, actors.size);
			// Starts at -10 so n actors get n - 1 gaps: two actors 100 wide make 210.
			float rowWidth = -10, rowHeight = 0;
			for (int i = start; i < end; i++) {
				rowWidth += actors.get(i).getWidth() + 10;
				rowHeight = Math.max(rowHeight, actors.get(i).getHeight());
			}
			// Each row is centred on x 0; the shift after the loop moves the widest row to start
			// at 0.
			float x = -rowWidth / 2;
			for (int i = start; i < end; i++) {
				Actor actor = actors.get(i);
				// Centred vertically on the row's tallest actor.
				actor.setPosition(x, height + (rowHeight - actor.getHeight()) / 2);
				group.addActor(actor);
				x += actor.getWidth() + 10;
			}
			width = Math.max(width, rowWidth);
			height += rowHeight + 10;
		}
		// Drops the gap added after the top row; the clamp covers an empty list.
		height = Math.max(0, height - 10);
		for (Actor actor : group.getChildren())
			actor.moveBy(width / 2, 0);
		group.setSize(width, height);
		return group;
	}
}
