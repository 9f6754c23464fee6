/*
 * Builds the settings content: three toggles with captions for sound, music and vibration, plus a
 * privacy button, a stroke divider and an exit button, stacked from the bottom. Each toggle's
 * click runs a SettingsToggleTask that flips its stored setting and swaps the icon. The privacy
 * and exit buttons pass m0_2 tasks with different codes. Starting icons and listener names come
 * from the settings as they are when the popup is built.
 */
package app.popup2;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import app.render.ScaleTransformActor;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import app.ui.widgets.ResettableGroup;
import app.game2.GameData;
import app.game2.Palette;
import game.core.LabelFactory;
import util.ActionUtil;

public final class SettingsPopup extends TitlePopup
{
    public SettingsPopup()
    {
        super("settings_popup_title", 1, true);
    }

    @Override
    public final void buildContent(Group content)
    {
        super.buildContent(content);
        
        // Each toggle is wrapped in its own group so the click target covers both the icon and its
        // caption.
        ResettableGroup soundsGroup = new ScaleTransformActor(1);
        ResettableGroup musicGroup = new ScaleTransformActor(1);
        ResettableGroup vibrationGroup = new ScaleTransformActor(1);

        AtlasImageGroup soundsButton = new AtlasImageGroup(ActionUtil.mainAtlas, GameData.getSettings().isSoundEnabled() ? "volume_btn_on" : "volume_btn_off");
        AtlasImageGroup musicButton = new AtlasImageGroup(ActionUtil.mainAtlas, GameData.getSettings().isMusicEnabled() ? "music_btn_on" : "music_btn_off");
        AtlasImageGroup vibrationButton = new AtlasImageGroup(ActionUtil.mainAtlas, GameData.getSettings().isVibrateEnabled() ? "vibrate_btn_on" : "vibrate_btn_off");

        Actor soundsLabel = LabelFactory.createLocalizedLabel("settings_popup_sounds_btn_title", Palette.primary, "PopupAbs");
        Actor musicLabel = LabelFactory.createLocalizedLabel("settings_popup_music_btn_title", Palette.primary, "PopupAbs");
        Actor vibrationLabel = LabelFactory.createLocalizedLabel("settings_popup_vibration_btn_title", Palette.primary, "PopupAbs");
        // The group is as wide as the wider of icon and caption, and both are centred on half that
        // width with the icon on top. Example: icon 120 and caption 150 give width 150 and centre
        // 75.
        float soundsWidth = Math.max(soundsButton.getWidth(), soundsLabel.getWidth());
        float soundsX = soundsWidth / 2;
        soundsButton.setPosition(soundsX, soundsLabel.getHeight(), Align.bottom);
        soundsLabel.setX(soundsX, Align.center);
        soundsGroup.addActor(soundsButton);
        soundsGroup.addActor(soundsLabel);
        soundsGroup.setSize(soundsWidth, soundsButton.getTop());
        float musicWidth = Math.max(musicButton.getWidth(), musicLabel.getWidth());
        float musicX = musicWidth / 2;
        musicButton.setPosition(musicX, musicLabel.getHeight(), Align.bottom);
        musicLabel.setX(musicX, Align.center);
        musicGroup.addActor(musicButton);
        musicGroup.addActor(musicLabel);
        musicGroup.setSize(musicWidth, musicButton.getTop());
        float vibrationWidth = Math.max(vibrationButton.getWidth(), vibrationLabel.getWidth());
        float vibrationX = vibrationWidth / 2;
        // The vibration icon sits 5 lower than the others, overlapping its caption.
        vibrationButton.setPosition(vibrationX, vibrationLabel.getHeight() -5, Align.bottom);
        vibrationLabel.setX(vibrationX, Align.center);
        vibrationGroup.addActor(vibrationButton);
        vibrationGroup.addActor(vibrationLabel);
        vibrationGroup.setSize(vibrationWidth, vibrationButton.getTop());
        // The listener name's on/off suffix reflects the setting when the popup was built. Codes
        // 0, 1 and 2 pick sound, music and vibration in SettingsToggleTask.
        ActionUtil.addNamedClickListener(soundsGroup, "sound_btn_" + (GameData.getSettings().isSoundEnabled() ? "on" : "off"), new SettingsToggleTask(soundsButton, 0));
        ActionUtil.addNamedClickListener(musicGroup, "music_btn_" + (GameData.getSettings().isMusicEnabled() ? "on" : "off"), new SettingsToggleTask(musicButton, 1));
        ActionUtil.addNamedClickListener(vibrationGroup, "vibrate_btn_" + (GameData.getSettings().isVibrateEnabled() ? "on" : "off"), new SettingsToggleTask(vibrationButton, 2));
        Actor privacyButton = TitlePopup.buildPanel(ActionUtil.mainAtlas.createPatch("blue_btn_small"), "settings_popup_privacy_btn_title", Palette.secondary, 80, new m0_2(14), 6, 0);
        NinePatch btnRect = ActionUtil.mainAtlas.createPatch("stroke");
        // The divider spans 90% of the content width.
        NinePatchGroup buttonRectangle = new NinePatchGroup(btnRect, content.getWidth() * 0.9F, 0.0F);
        ResettableGroup exitGroup = new ScaleTransformActor(1);
        NinePatchGroup exitRectangle = new NinePatchGroup(ActionUtil.mainAtlas.createPatch("red_btn_broken_heart_one"), 300.0F, 0);
        Actor exitLabel = LabelFactory.createLocalizedLabel("settings_popup_exit_btn", Palette.secondary, "PopupAbs");
        // The caption and group size trim 44 from the patch width, and the group trims 18 from its
        // height, so part of the patch lies outside the group bounds.
        exitLabel.setPosition((exitRectangle.getWidth() - 44) / 2, 32.0F, Align.center);
        exitGroup.setSize(exitRectangle.getWidth() - 44, exitRectangle.getHeight() - 18);
        exitGroup.addActor(exitRectangle);
        exitGroup.addActor(exitLabel);
        ActionUtil.addClickListener(exitGroup, new m0_2(15));
        float x = content.getWidth() / 2;
        // This y of 25 only anchors the divider and privacy button above it; the exit group is
        // moved again once the stack is built.
        exitGroup.setPosition(x, 25.0F, Align.bottom);
        buttonRectangle.setPosition(x, exitGroup.getTop() + 15, Align.bottom);
        privacyButton.setPosition(x, buttonRectangle.getTop() + 5, Align.bottom);
        // Row width is the three group widths plus two 30-unit gaps, centred on x and ordered
        // vibration, music, sounds from left to right. Example: widths 150, 140 and 160 give 510,
        // so the row starts at x - 255.
        float groupsTotalWidth = soundsGroup.getWidth() + musicGroup.getWidth();
        float finalWidth = vibrationGroup.getWidth() + groupsTotalWidth + 60;
        float vibrationGroupX = x - finalWidth / 2;
        vibrationGroup.setPosition(vibrationGroupX, privacyButton.getTop() + 5);
        musicGroup.setPosition(vibrationGroup.getRight() + 30, vibrationGroup.getY());
        soundsGroup.setPosition(musicGroup.getRight() + 30, vibrationGroup.getY());
        // Recentres the exit group halfway between the content bottom and the divider's bottom.
        exitGroup.setPosition(x, buttonRectangle.getY() / 2, Align.center);
        content.addActor(exitGroup);
        content.addActor(buttonRectangle);
        content.addActor(privacyButton);
        content.addActor(musicGroup);
        content.addActor(soundsGroup);
        content.addActor(vibrationGroup);
    }
}
