/*
 * Settings popup with sound, music and vibration toggles, a privacy button, a profile name editor
 * and an accept button. buildContent creates the widgets, including the name field that act reads
 * every frame, so act relies on the build having run. Each frame act checks the stripped name and
 * posts a SettingsPopupAction through Gdx.app.postRunnable to swap between the enabled and
 * greyed-out accept buttons; acceptVisible keeps it from posting repeatedly. The constructor
 * registers a keyboard callback on the shared listener, and onHideStart removes it and hides the
 * on-screen keyboard.
 */
package app.popup2;

import app.render.ScaleTransformActor;
import app.ui.listener.CodeClickListener;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import util.ActionUtil;
import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.DistanceFieldFontTextField;
import com.badlogic.gdx.utils.Align;
import filter.NameFilter;
import game.core.Display;
import game.core.LabelFactory;
import keyboard.KeyboardListeners;
import app.game2.GameData;
import app.game2.Palette;

/**
 * Settings dialog that allows players to configure game options.
 * Features:
 * - Sound, music, and vibration toggles
 * - Privacy settings access
 * - Profile name editing with validation
 * - Debug options for level progression
 */
public final class SettingsPopup2 extends TitlePopup {

    /**
     * Constant 0, assigned in the static initializer.
     */
    public static final int DEFAULT_MODE2;

    /**
     * Supplies the enabled flag and the patterns that SettingsPopupAction checks an entered name
     * against.
     */
    public NameFilter nameFilter;
    /**
     * Tracks which accept button is in the panel; only SettingsPopupAction writes it, and act
     * reads it so each swap is posted only once.
     */
    public boolean acceptVisible;
    public com.badlogic.gdx.scenes.scene2d.ui.DistanceFieldFontTextField nameField;
    /**
     * Counts accept presses that were ignored while the filter was disabled. When it reaches 3 the
     * next press accepts any name, so with the filter off the fourth press saves the name.
     */
    public int invalidNameCount;
    /**
     * The panel's vertical center, recorded at build time.
     */
    public float centerY;
    public ScaleTransformActor acceptButton;
    public ScaleTransformActor disabledAcceptButton;

    static {
        DEFAULT_MODE2 = 0;
    }

    /**
     * Creates a new settings popup and registers keyboard listeners
     */
    public SettingsPopup2() {
        // The title key, a style value of 2 and a flag are passed to TitlePopup.
        super("settings_popup_title", 2, true);
        this.nameFilter = new NameFilter();

        // A callback built from this popup is handed to the shared keyboard listener; onHideStart
        // clears it again.
        androidx.core.view.inputmethod.a_2 runLater = new androidx.core.view.inputmethod.a_2(this, 20);
        KeyboardListeners.listener.setCallback(new androidx.core.view.inputmethod.a_2(runLater, 19));
    }

    /**
     * Updates the accept button state based on username validity
     */
    @Override
    public final void act(float delta) {
        super.act(delta);

        // Get current username and validation states
        String name = this.nameField.getText().replaceAll("[\\s]", "");
        boolean validName = name.length() > 2;
        // In debug level-set mode, purely numeric text enables accept even if it has two
        // characters or fewer.
        boolean debugLevelSet = Palette.debugFlags.levelSetEnabled && ActionUtil.isNumeric(this.nameField.getText());

        // Show/hide accept button based on validity
        if (validName && !this.acceptVisible || debugLevelSet) {
            Gdx.app.postRunnable(new SettingsPopupAction(this, 2));
        } else if (!validName && this.acceptVisible) {
            // The button is hidden only if it is currently shown, so one change posts one swap.
            Gdx.app.postRunnable(new SettingsPopupAction(this, 1));
        }
    }

    /**
     * Hides the on-screen keyboard and removes the keyboard listener when the popup closes.
     */
    @Override
    public final void onHideStart() {
        Gdx.input.setOnscreenKeyboardVisible(false);

        // Clears the callback set in the constructor, so keyboard events stop reaching a closed
        // popup.
        KeyboardListeners.listener.setCallback(null);
    }

    /**
     * Sets up the settings popup UI components:
     * 1. Control buttons (sound, music, vibration)
     * 2. Privacy policy button
     * 3. Accept button with validation
     * 4. Profile name editor
     */
    @Override
    public final void buildContent(Group panel) {
        super.buildContent(panel);

        centerY = panel.getY(Align.center);

        // Create control buttons
        ScaleTransformActor soundButton = new ScaleTransformActor(Align.center);
        ScaleTransformActor musicButton = new ScaleTransformActor(Align.center);
        ScaleTransformActor vibrateButton = new ScaleTransformActor(Align.center);

        AtlasImageGroup soundIcon = new AtlasImageGroup(ActionUtil.atlas, GameData.getSettings().isSoundOn() ? "volume_btn_on" : "volume_btn_off");
        AtlasImageGroup musicIcon = new AtlasImageGroup(ActionUtil.atlas, GameData.getSettings().isMusicOn() ? "music_btn_on" : "music_btn_off");
        AtlasImageGroup vibrateIcon = new AtlasImageGroup(ActionUtil.atlas, GameData.getSettings().isVibrationOn() ? "vibrate_btn_on" : "vibrate_btn_off");

        Actor soundLabel = LabelFactory.createLocalizedLabel("settings_popup_sounds_btn_title", Palette.labelColor, "PopupAbs");
        Actor musicLabel = LabelFactory.createLocalizedLabel("settings_popup_music_btn_title", Palette.labelColor, "PopupAbs");
        Actor vibrateLabel = LabelFactory.createLocalizedLabel("settings_popup_vibration_btn_title", Palette.labelColor, "PopupAbs");

        // Configure sound button
        float soundBtnWidth = Math.max(soundIcon.getWidth(), soundLabel.getWidth());
        // Despite its name, this is the button's horizontal center, half the wider of the icon and
        // the label.
        float soundBtnY = soundBtnWidth / 2;

        // The icon's bottom sits 5 units below the label's top, so the icon overlaps the label
        // slightly.
        soundIcon.setPosition(soundBtnY, soundLabel.getHeight() - 5, Align.bottom);
        soundLabel.setX(soundBtnY, Align.center);

        soundButton.addActor(soundIcon);
        soundButton.addActor(soundLabel);

        // The button spans from the label at the bottom up to the top of the icon.
        soundButton.setSize(soundBtnWidth, soundIcon.getTop());

        // Configure music button
        float musicBtnWidth = Math.max(musicIcon.getWidth(), musicLabel.getWidth());
        float musicBtnX = musicBtnWidth / 2;

        musicIcon.setPosition(musicBtnX, musicLabel.getHeight() - 5, Align.bottom);
        musicLabel.setX(musicBtnX, Align.center);

        musicButton.addActor(musicIcon);
        musicButton.addActor(musicLabel);

        musicButton.setSize(musicBtnWidth, musicIcon.getTop());

        // Configure vibration button
        float vibrateBtnWidth = Math.max(vibrateIcon.getWidth(), vibrateLabel.getWidth());
        float vibrateBtnX = vibrateBtnWidth / 2;

        vibrateIcon.setPosition(vibrateBtnX, vibrateLabel.getHeight() - 5, Align.bottom);
        vibrateLabel.setX(vibrateBtnX, Align.center);

        vibrateButton.addActor(vibrateIcon);
        vibrateButton.addActor(vibrateLabel);

        vibrateButton.setSize(vibrateBtnWidth, vibrateIcon.getTop());

        // Add click handlers
        ActionUtil.setOnClickTracked(soundButton, "sound_btn_" + (GameData.getSettings().isSoundOn() ? "on" : "off"), new SettingsToggleTask(soundIcon, 3));
        ActionUtil.setOnClickTracked(musicButton, "music_btn_" + (GameData.getSettings().isMusicOn() ? "on" : "off"), new SettingsToggleTask(musicIcon, 4));
        ActionUtil.setOnClickTracked(vibrateButton, "vibrate_btn_" + (GameData.getSettings().isVibrationOn() ? "on" : "off"), new SettingsToggleTask(vibrateIcon, 5));

        // Privacy button
        Actor privacyButton = TitlePopup.buildPanel(ActionUtil.atlas.createPatch("blue_btn_small"), "settings_popup_privacy_btn_title",
                Palette.buttonTextColor, 80, new m0_2(18), 6, 0);

        // Two accept buttons share one spot: this one runs the accept action, and the grey one
        // below has its listeners replaced by a CodeClickListener.
        this.acceptButton = TitlePopup.buildPanel(ActionUtil.atlas.createPatch("green_btn"), "settings_popup_accept_btn", Palette.buttonTextColor, 80,
                new SettingsPopupAction(this, 0), 4, 0);
        this.disabledAcceptButton = TitlePopup.buildPanel(ActionUtil.atlas.createPatch("grey_btn"), "settings_popup_accept_btn", Palette.buttonTextColor, 80,
                new m0_2(19), 4, 0);

        // Disabled button (before name is entered)
        this.disabledAcceptButton.clearListeners();
        this.disabledAcceptButton.addListener(new CodeClickListener(0));

        // Set initial button state
        Gdx.app.postRunnable(new SettingsPopupAction(this, 1));

        // Create edit label
        NinePatch contentBackgroundPatch = ActionUtil.atlas.createPatch("stroke");
        Actor contentBackground = new NinePatchGroup(contentBackgroundPatch, panel.getWidth() * 0.9F, 0);
        Actor editLabel = LabelFactory.createLocalizedLabel("settings_popup_edit_label", Palette.labelColor, "PopupAbs");

        // Create input field
        Group editBtn = new Group();

        NinePatch textContainer = ActionUtil.atlas.createPatch("name_container");
        float displayWidth = Display.width;
        // The field background is a fixed 312 by 65 (480 × 0.65), independent of the panel width.
        NinePatchGroup editBackground = new NinePatchGroup(textContainer, 480 * 0.65f, 65);

        this.nameField = new DistanceFieldFontTextField(ActionUtil.getTextFont(), Palette.buttonTextColor);
        // The field is inset 18 units on each side, so it is 312 − 36 = 276 wide.
        this.nameField.setSize(editBackground.getWidth() - 18 * 2, 100);
        this.nameField.setMaxLength(20);
        this.nameField.setX(editBackground.getX(Align.left) + 18, Align.left);
        this.nameField.setY(editBackground.getY(Align.center), Align.center);

        editBtn.addActor(editBackground);
        editBtn.addActor(this.nameField);

        editBtn.setSize(editBackground.getWidth(), editBackground.getHeight());

        // Position all elements
        float x = panel.getWidth() / 2;

        // The layout stacks upward from 10 units above the panel bottom: accept button, name
        // editor, edit label, stroke background, privacy button, then the toggle row.
        this.acceptButton.setPosition(x, 10, Align.bottom);
        // The disabled button takes the accept button's exact position so the two can replace each
        // other.
        this.disabledAcceptButton.setPosition(this.acceptButton.getX(), this.acceptButton.getY());

        editBtn.setPosition(x, this.acceptButton.getTop() + 10, Align.bottom);
        editLabel.setPosition(editBtn.getX() + 20, editBtn.getTop());
        contentBackground.setPosition(x, editLabel.getTop(), Align.bottom);
        privacyButton.setPosition(x, contentBackground.getTop() + 2, Align.bottom);

        // Position control buttons
        float gap = 30;

        float vibrateBtnY = privacyButton.getTop();
        // Centers a row made of the three buttons and two 30-unit gaps, ordered vibration, music,
        // sound from left to right.
        float vibrateRowX = x - (musicButton.getWidth() + soundButton.getWidth() + vibrateButton.getWidth() + 2 * gap) / 2;

        vibrateButton.setPosition(vibrateRowX, vibrateBtnY);
        musicButton.setPosition(vibrateButton.getRight() + gap, vibrateButton.getY());
        soundButton.setPosition(musicButton.getRight() + gap, vibrateButton.getY());

        // Add all elements to panel
        panel.addActor(this.acceptButton);
        panel.addActor(editBtn);
        panel.addActor(editLabel);
        panel.addActor(contentBackground);
        panel.addActor(privacyButton);

        panel.addActor(musicButton);
        panel.addActor(soundButton);
        panel.addActor(vibrateButton);
    }
}
