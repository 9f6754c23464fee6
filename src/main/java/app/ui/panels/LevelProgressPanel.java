/*
 * Builds a panel that cannot be touched and shows level progress across one to three stages. It
 * holds a title label, a normal or hard top container, a garage graphic for two or three stages or
 * for hard mode, and stacked bar images that appear as levels are reached. The constructor creates
 * and lays out every actor once. updateVisibility hides everything and then shows only the set
 * that matches the hard flag and the stage count. reset reads the stage Counter from GameData,
 * writes and positions the title, and applies the current LevelScreen's level index.
 */
package app.ui.panels;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import app.game.LevelScreen;
import app.game2.GameData;
import app.game2.Palette;
import app.render.assets.GameRegions;
import app.screens.ActiveScreen;
import app.tracks.Counter;
import labels.PanelRenderer;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import app.ui.widgets.ResettableGroup;
import game.core.LabelFactory;

public final class LevelProgressPanel extends ResettableGroup {
    public NinePatchGroup topContainer;
    public NinePatchGroup hardTopContainer;
    public AtlasImageGroup[] levelBars;
    public AtlasImageGroup[] levelBarsTwoStages;
    public AtlasImageGroup twoStageGarage, threeStageGarage, hardLevelGarage;
    public AtlasImageGroup leftSkull, rightSkull;

    public PanelRenderer titleLabel;

    public LevelProgressPanel() {
        // With transforms off, children are drawn at plain offsets with no transform matrix.
        // Touchable.disabled stops the panel and all its children from receiving touch input.
        setTransform(false);
        setTouchable(Touchable.disabled);

        UnifiedTextureAtlas atlas = GameRegions.atlas;
        topContainer = new NinePatchGroup(atlas.createPatch("level_top_ui_container_one_stage"), 150, 80);
        hardTopContainer = new NinePatchGroup(atlas.createPatch("level_hard_top_ui_container_one_stage"), 150, 80);

        // Bar index i stands for level i in updateVisibility; the last bar uses the top-cap
        // region.
        levelBars = new AtlasImageGroup[] {
                new AtlasImageGroup(atlas, "level_bar"),
                new AtlasImageGroup(atlas, "level_bar"),
                new AtlasImageGroup(atlas, "level_bar_top"),
        };

        levelBarsTwoStages = new AtlasImageGroup[2];
        levelBarsTwoStages[0] = new AtlasImageGroup(atlas, "level_bar_two_stages");
        levelBarsTwoStages[1] = new AtlasImageGroup(atlas, "level_bar_top_two_stages");

        twoStageGarage = new AtlasImageGroup(atlas, "two_stage_garage");
        threeStageGarage = new AtlasImageGroup(atlas, "three_stage_garage");
        hardLevelGarage = new AtlasImageGroup(atlas, "hard_level_garage");

        leftSkull = new AtlasImageGroup(atlas, "hard_level_skull");
        rightSkull = new AtlasImageGroup(atlas, "hard_level_skull");

        titleLabel = LabelFactory.createLocalizedLabel("level_progress_cont_title", Palette.cream, "GamePanels_BATCH_GROUP");
        addActor(topContainer);
        addActor(hardTopContainer);

        addActor(threeStageGarage);
        addActor(twoStageGarage);
        addActor(hardLevelGarage);
        addActor(leftSkull);
        addActor(rightSkull);

        addActor(titleLabel);

        for (int i = 0; i < levelBars.length; ++i) {
            addActor(levelBars[i]);
        }

        for (int i = 0; i < levelBarsTwoStages.length; ++i) {
            addActor(levelBarsTwoStages[i]);
        }

        // All positions are in the panel's own coordinates. Each garage is bottom-centred 12 units
        // above the panel's bottom edge.
        float centerX = topContainer.getWidth() / 2.0f;
        threeStageGarage.setPosition(centerX, 12.0f, Align.bottom);
        twoStageGarage.setPosition(centerX, 12.0f, Align.bottom);
        hardLevelGarage.setPosition(centerX, 12.0f, Align.bottom);

        // Each skull sits midway between the garage and the nearest panel edge. If the garage
        // spans x 45 to 105 in a width of 150, the left skull is at 22.5 and the right skull at
        // 127.5.
        leftSkull.setPosition(hardLevelGarage.getX() / 2, hardLevelGarage.getY(Align.center), Align.center);
        rightSkull.setPosition((hardLevelGarage.getRight() + hardTopContainer.getWidth()) / 2, hardLevelGarage.getY(
                Align.center), Align.center);

        // The bars sit 0.5 right of centre and are stacked 5, 12 and 19.333 above the garage's
        // bottom.
        levelBars[0].setPosition(centerX + 0.5f, threeStageGarage.getY() + 5.0f, Align.center);
        levelBars[1].setPosition(centerX + 0.5f, threeStageGarage.getY() + 12.0f, Align.center);
        levelBars[2].setPosition(centerX + 0.5f, threeStageGarage.getY() + 19.333f, Align.center);

        levelBarsTwoStages[0].setPosition(centerX + 1.0f, twoStageGarage.getY() + 6.333f, Align.center);
        levelBarsTwoStages[1].setPosition(centerX + 1.0f, twoStageGarage.getY() + 17.333f, Align.center);

        this.setSize(topContainer.getWidth(), topContainer.getHeight());
    }

    /**
     * currentLevel is zero-based, and bar i shows when i <= currentLevel, so level 1 shows two
     * bars and a negative level shows none. Hard mode always uses the three-bar set whatever
     * garageCount is. In normal mode, a garageCount other than 2 or 3 shows only the top
     * container.
     */
    public final void updateVisibility(int currentLevel, int garageCount, boolean isHard) {
        topContainer.setVisible(false);
        hardTopContainer.setVisible(false);
        threeStageGarage.setVisible(false);
        hardLevelGarage.setVisible(false);
        twoStageGarage.setVisible(false);
        leftSkull.setVisible(false);
        rightSkull.setVisible(false);

        for (int i = 0; i < levelBars.length; ++i) {
            levelBars[i].setVisible(false);
        }
        for (int i = 0; i < levelBarsTwoStages.length; ++i) {
            levelBarsTwoStages[i].setVisible(false);
        }

        if (isHard) {
            hardTopContainer.setVisible(true);
            hardLevelGarage.setVisible(true);
            leftSkull.setVisible(true);
            rightSkull.setVisible(true);

            for (int i = 0; i < levelBars.length; ++i) {
                levelBars[i].setVisible(i <= currentLevel);
            }
        } else {
            topContainer.setVisible(true);

            if (garageCount == 2) {
                twoStageGarage.setVisible(true);

                for (int i = 0; i < levelBarsTwoStages.length; ++i) {
                    levelBarsTwoStages[i].setVisible(i <= currentLevel);
                }
            } else if (garageCount == 3) {
                threeStageGarage.setVisible(true);

                for (int i = 0; i < levelBars.length; ++i) {
                    levelBars[i].setVisible(i <= currentLevel);
                }
            }
        }
    }

    @Override
    public void reset() {
        Counter levelTracker = GameData.getInstance().adManager.levelData;
        boolean isHard = levelTracker.hasPendingEvent();
        // This first pass uses level 0, so at most one bar is shown. The pass at the end applies
        // the real level index.
        updateVisibility(0, ((Array) levelTracker.dispatchers).size, isHard);

        titleLabel.setText(GameData.translateKey("level_progress_cont_title") + " " + GameData.getInstance().progress.cumulativeLevel);
        titleLabel.pack();

        float posY = 0.0f;
        // The title's y depends on the stage count. One stage puts it at the vertical centre. Two
        // or three stages put it midway between the garage top and the panel top: height 80 and
        // garage top 50 give 65. Any other count leaves it at 0.
        switch (((Array) levelTracker.dispatchers).size) {
        case 1: {
            posY = this.getHeight() / 2.0f;
            break;
        }
        case 2: {
            posY = (this.getHeight() + twoStageGarage.getTop()) / 2.0f;
            break;
        }
        case 3: {
            posY = (this.getHeight() + threeStageGarage.getTop()) / 2.0f;
            break;
        }
        }

        titleLabel.setPosition(this.getWidth() / 2, posY, Align.center);

        boolean updatedHard = levelTracker.hasPendingEvent();
        // The cast requires ActiveScreen.current to be a LevelScreen whenever reset runs; any
        // other screen throws ClassCastException.
        updateVisibility(((LevelScreen) ActiveScreen.current).levelIndex, ((Array) levelTracker.dispatchers).size, updatedHard);
    }
}
