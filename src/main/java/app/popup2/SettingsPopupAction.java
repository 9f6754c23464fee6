/*
 * Runnable posted by SettingsPopup2: action 0 handles an accept press, action 1 swaps in the
 * disabled accept button, and any other value swaps the enabled one back. For an accept press the
 * checks run in order: a numeric level jump in debug level-set mode, then fixed debug phrases,
 * then name validation with the filter and the ignored-press counter.
 */
package app.popup2;

import app.popup.PopupManager;
import app.game.GameScreen;
import util.ActionUtil;
import com.badlogic.gdx.Gdx;
import com.velnedex.vanEvents.ItemTransactionEvent;
import com.velnedex.vanEvents.VANSystem;
import game.progress.ItemTracker;
import game.rewards.LivesManager;
import game.rewards.RewardQueue;
import game.progress2.LevelTracker;
import app.game2.GameData;
import app.game2.Palette;

import java.util.Arrays;

/**
 * Runnable actions for settings popup interactions.
 * <ol start="0">
 *   <li><b>Accept button</b>: runs debug commands or saves the entered user name and dismisses the dialog</li>
 *   <li><b>Hide accept button</b>: shows the disabled accept button instead</li>
 *   <li><b>Other values</b>: shows the accept button</li>
 * </ol>
 */
public final class SettingsPopupAction implements Runnable {

    /**
     * 0 means accept, 1 means hide accept, and anything else means show accept.
     */
    public final int action;
    public final SettingsPopup2 castToSettings;

    public SettingsPopupAction(SettingsPopup2 castToSettings, int action) {
        this.action = action;
        this.castToSettings = castToSettings;
    }

    @Override
    public final void run() {
        SettingsPopup2 s = castToSettings;

        switch (action) {
            case 0 -> {
                // Jumps to the typed level, saves it, and dismisses the popup.
                if (Palette.debugFlags.levelSetEnabled && ActionUtil.isNumeric(s.nameField.getText())) {
                    int levelNum = Integer.valueOf(s.nameField.getText());

                    LevelTracker progress = GameData.getGame().progress;
                    progress.cumulativeLevel = levelNum;
                    GameData.getPreferences().putInteger("GameLiveProgress_CURRENT_CUMULATIVE_LEVEL", progress.cumulativeLevel);

                    int levelCount = progress.gameInfo.getTotalLevels();
                    int currentLevel = progress.cumulativeLevel;

                    if (currentLevel > levelCount) {
                        // Integer division. For example, 250 with 100 total levels gives 2 × 1000
                        // = 2000; a level at or below the total writes no seed.
                        long seed = currentLevel / levelCount * 1000;
                        GameData.getPreferences().putLong("GameLiveProgress_CURRENT_RANDOM_SESSION_SEED", seed);
                    }

                    // Saves the level, and the seed when it was written, in one flush.
                    GameData.getPreferences().flush();

                    progress.refreshWorldState(); progress.setCumulativeLevel(progress.cumulativeLevel);

                    PopupManager.getInstance().dismiss(s);
                    // Keeps RewardQueue's level in step with the new progress before ads reload.
                    RewardQueue.level = GameData.getGame().progress.cumulativeLevel;
                    GameData.getGame().adManager.load();
                } else if (s.nameField.getText().equals("pt3d debug van")) {
                    VANSystem.DEBUG_VAN_TO_FILE = true;
                    PopupManager.getInstance().showPopup(new EventLogPopup());
                } else if (s.nameField.getText().equals("pt3d 8 lives")) {
                    LivesManager.getInstance().startTimer(3600000L);
                } else if (s.nameField.getText().equals("pt3d shuffle")) {
                    ItemTracker.addItem("BOOSTER_SHUFFLE_ID", 1, ItemTransactionEvent.Placement.debug, "settings");
                } else if (s.nameField.getText().equals("pt3d undo")) {
                    ItemTracker.addItem("BOOSTER_RETURN_ID", 1, ItemTransactionEvent.Placement.debug, "settings");
                } else if (s.nameField.getText().equals("pt3d space")) {
                    ItemTracker.addItem("BOOSTER_MORE_PARKING_ID", 1, ItemTransactionEvent.Placement.debug, "settings");
                } else if (s.nameField.getText().equals("pt3d coins")) {
                    ItemTracker.addCoins(1000, ItemTransactionEvent.Placement.debug, "settings");
                } else if (s.nameField.getText().equals("pt3d enable level set")) {
                    // Enables the numeric level branch above for later presses, and makes act show
                    // the accept button for numeric text.
                    Palette.debugFlags.levelSetEnabled = true;
                } else if (s.nameFilter.enabled || s.invalidNameCount == 3) {
                    String s2 = s.nameField.getText();

                    // A name matching any of the filter's patterns is rejected
                    boolean validName =
                            s.invalidNameCount == 3 ||
                                    Arrays.stream(
                                                    s.nameFilter.patterns)
                                            .noneMatch((pattern) -> pattern.matcher(s2).matches()
                                            );

                    if (validName) {
                        if (s2 != null) {
                            // Saves the raw text, including any whitespace that act stripped only
                            // for its length check.
                            GameData.getPreferences().putString("USER_NAME_PREF_KEY", s2).flush();
                            GameData.getSettings().storeFlag("UserName_USER_CHANGE_NAME_FLAG");
                        }

                        Gdx.input.setOnscreenKeyboardVisible(false);

                        PopupManager.getInstance().dismiss(s);
                    } else {
                        // The popup stays open and the counter is left unchanged.
                        new JumpingTextAlert("edit_profile_popup_inappropriate_name_alert");
                    }
                } else {
                    s.invalidNameCount++;
                }
            }
            case 1 -> {
                // Swaps the buttons in the panel and records the state that act checks.
                s.panel.removeActor(s.acceptButton);
                s.panel.addActor(s.disabledAcceptButton);

                s.acceptVisible = false;
            }
            default -> {
                s.panel.removeActor(s.disabledAcceptButton);
                s.panel.addActor(s.acceptButton);
                s.acceptVisible = true;
            }
        }
    }
}
