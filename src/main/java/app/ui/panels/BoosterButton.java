/*
 * Builds one booster button from a booster id: an icon with a count badge or a price tag, plus a
 * closed icon with unlock text. The constructor creates and places every child once. reset then
 * chooses which children show, based on the booster's unlock rule and the tracker's item count,
 * and sets the click action. showLocked and highlight are the other view states. hit treats the
 * whole icon-sized rectangle as one target.
 */
package app.ui.panels;

import app.game2.BoosterData;
import app.game2.GameData;
import app.game2.Palette;
import labels.PanelRenderer;
import app.locale.LocaleBundles;
import app.render.ScaleTransformActor;
import app.render.assets.GameRegions;
import app.ui.listener.CodeClickListener;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import util.ActionUtil;

import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Null;

import game.core.LabelFactory;
import game.core.TimedAction;
import game.progress.ItemTracker;

public final class BoosterButton extends ScaleTransformActor {

	public static final int DEFAULT_STATE = 0;
	public AtlasImageGroup icon;
	public AtlasImageGroup closedIcon;
	public PanelRenderer unlockLabel;
	public AtlasImageGroup countBadge;
	public PanelRenderer countLabel;
	public NinePatchGroup priceContainer;
	public PanelRenderer priceLabel;

	public String boosterId;

	public BoosterButton(String id) {
		super(1);
		this.boosterId = id;

		UnifiedTextureAtlas atlas = GameRegions.atlas;
		String regionName = null;
		// An id outside these three cases leaves regionName null when the icon is built.
		switch (id) {
			case "BOOSTER_RETURN_ID":
				regionName = "booster_undo_btn";
				break;
			case "BOOSTER_MORE_PARKING_ID":
				regionName = "booster_parking_btn";
				break;
			case "BOOSTER_SHUFFLE_ID":
				regionName = "booster_shuffle_btn";
				break;
		}
		icon = new AtlasImageGroup(atlas, regionName);

		countBadge = new AtlasImageGroup(atlas, "pink_ui_amount_of_booster");
		priceContainer = new NinePatchGroup(atlas.createPatch("green_price_container"), 60f, 0);

		countLabel = LabelFactory.createScaledLabel(
			"" + ItemTracker.getItemCount(id),
			GameData.translate("booster_btn_count"),
			Palette.cream,
			"GamePanels_BATCH_GROUP"
		);
		priceLabel = LabelFactory.createScaledLabel(
			"" + BoosterData.getBoosterCost(id),
			GameData.translate("booster_btn_price"),
			Palette.cream, "GamePanels_BATCH_GROUP"
		);

		// Align.topRight puts the badge's top-right corner 6 units right of and above the icon's
		// top-right corner, so the badge hangs off that corner.
		countBadge.setPosition(
			icon.getWidth() + 6f, icon.getHeight() + 6f,
			Align.topRight
		);

		priceContainer.setX(0, 1);

		LabelFactory.fitToWidth(countLabel, countBadge.getWidth());
		countLabel.setPosition(
			countBadge.getX(1), countBadge.getY(1),
			1
		);

		// The container is centered on x 0, so its left edge is at -w/2 for width w. The label's
		// center then lands at -w/2 + (w + 21)/2, which is 10.5 for any w.
		priceLabel.setX(priceContainer.getX() + (priceContainer.getWidth() + 21) / 2,
			1
		);

		addActor(icon);
		addActor(countBadge);
		addActor(priceContainer);
		addActor(countLabel);
		addActor(priceLabel);

		// The size comes from the icon alone, so any part of the badge beyond the icon lies
		// outside the hit area.
		setSize(icon.getWidth(), icon.getHeight());

		closedIcon = new AtlasImageGroup(atlas, "booster_closed_btn");
		unlockLabel = LabelFactory.createScaledLabel(
			LocaleBundles.instance.bundle.format(
				"booster_level_unlock_at",
				BoosterData.getBoosterAmount(id)
			),
			GameData.translate("booster_level_unlock_at"),
			Palette.cream,
			"GamePanels_BATCH_GROUP"
		);
		// Alignment 4 (bottom) centers the text across the closed icon and puts its bottom edge at
		// y 5.
		unlockLabel.setPosition(closedIcon.getWidth() / 2, 5, 4);

		addActor(closedIcon);
		addActor(unlockLabel);
	}

	/** Shows the button unlocked for the booster intro, before its first booster arrives. */
	public final void highlight() {
		icon.setVisible(true);
		closedIcon.setVisible(false);
		unlockLabel.setVisible(false);
	}

	public final void showLocked() {
		icon.setVisible(false);
		priceLabel.setVisible(false);
		priceContainer.setVisible(false);
		countBadge.setVisible(false);
		countLabel.setVisible(false);

		closedIcon.setVisible(true);
		unlockLabel.setVisible(true);

		// Clearing the listeners first leaves exactly one CodeClickListener(0), however often this
		// runs.
		clearListeners();
		addListener(new CodeClickListener(0));
	}

	@Override
	@Null
	public final Actor hit(float x, float y, boolean touchable) {
		// Tests the button's own size in local coordinates and returns the button itself, never
		// one of its children.
		if (touchable && !isTouchable()) return null;
		if (!isVisible()) return null;
		return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
	}

	@Override
	public final void reset() {
		// The booster is available when it is unlocked, or when the cumulative level has reached
		// the value from getBoosterAmount. For example, 5 against a cumulativeLevel of 5 counts as
		// available.
		boolean isAvailable =
			BoosterData.isBoosterUnlocked(boosterId) ||
				BoosterData.getBoosterAmount(boosterId) <= GameData.getInstance().progress.cumulativeLevel;
		if (!isAvailable) {
			showLocked();
		} else {
			icon.setVisible(true);
			closedIcon.setVisible(false);
			unlockLabel.setVisible(false);

			if (ItemTracker.getItemCount(boosterId) > 0) {
				priceLabel.setVisible(false);
				priceContainer.setVisible(false);
				countBadge.setVisible(true);
				countLabel.setVisible(true);

				countLabel.setText("" + ItemTracker.getItemCount(boosterId));

				// Scale and size are restored before fitToWidth measures the new text, so the fit
				// starts from the label's unscaled size.
				countLabel.setScale(1);
				countLabel.pack();
				LabelFactory.fitToWidth(countLabel, countBadge.getWidth());
				countLabel.setPosition(
					countBadge.getX(1), countBadge.getY(1),
					1
				);
			} else {
				priceLabel.setVisible(true);
				priceContainer.setVisible(true);
				countBadge.setVisible(false);
				countLabel.setVisible(false);
			}

			ActionUtil.setClickAction(
				this,
				new TimedAction(this, 21)
			);
		}
	}
}
