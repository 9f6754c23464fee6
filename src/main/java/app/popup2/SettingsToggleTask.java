/*
 * Click handler for one settings toggle. toggleType chooses the preference: each branch reads it,
 * stores its negation, flushes, and then rereads it to pick the on or off region for the button.
 * Sound uses 0 and 3, music 1 and 4, vibration 2 and any other value. Music branches also queue
 * two tasks on MusicManager's executor.
 */
package app.popup2;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.ui.widgets.AtlasImageGroup;
import app.game2.GameData;
import game.core.BackgroundMusicPlayer;
import game.core.MusicManager;
import game.progress.GameSettings;
import util.ActionUtil;

import java.util.concurrent.ExecutorService;

public final class SettingsToggleTask implements Runnable
{
    /**
     * SettingsPopup passes 0 for sound, 1 for music and 2 for vibration.
     */
    public final int toggleType;
    public final AtlasImageGroup button;
    
    public SettingsToggleTask(AtlasImageGroup btn, int type)
    {
        this.toggleType = type;
        this.button = btn;
    }

    @Override
    public final void run()
    {
        switch(toggleType)
        {
            default:
                GameSettings gs = GameData.getSettings();
                // flush persists the change straight away; the image is chosen by reading the
                // setting again after the write.
                gs.prefs.putBoolean("vibrate.enabled", !GameData.getSettings().isVibrateEnabled()).flush();
                this.button.setDrawable(new TextureRegionDrawable(ActionUtil.mainAtlas.findRegion(GameData.getSettings().isVibrateEnabled() ? "vibrate_btn_on" : "vibrate_btn_off")));
                break;
                
            case 4:
                GameSettings gs2 = GameData.getSettings();
                gs2.prefs.putBoolean("music.enabled", !GameData.getSettings().isMusicEnabled()).flush();
                this.button.setDrawable(new TextureRegionDrawable(ActionUtil.mainAtlas.findRegion(GameData.getSettings().isMusicEnabled() ? "music_btn_on" : "music_btn_off")));
                // BackgroundMusicPlayer is submitted before the m0_2 task, so both run through the
                // shared executor rather than on the calling thread.
                ExecutorService executor = MusicManager.executor;
                executor.submit(new BackgroundMusicPlayer());
                executor.submit(new m0_2(2));
                break;
                
            case 3:
                GameSettings gs3 = GameData.getSettings();
                gs3.prefs.putBoolean("sound.enabled", !GameData.getSettings().isSoundEnabled()).flush();
                this.button.setDrawable(new TextureRegionDrawable(ActionUtil.mainAtlas.findRegion(GameData.getSettings().isSoundEnabled() ? "volume_btn_on" : "volume_btn_off")));
                break;
                
            case 2:
                GameSettings gs4 = GameData.getSettings();
                gs4.prefs.putBoolean("vibrate.enabled", !GameData.getSettings().isVibrateEnabled()).flush();
                this.button.setDrawable(new TextureRegionDrawable(ActionUtil.mainAtlas.findRegion(GameData.getSettings().isVibrateEnabled() ? "vibrate_btn_on" : "vibrate_btn_off")));
                break;
                
            case 1:
                GameSettings gs5 = GameData.getSettings();
                gs5.prefs.putBoolean("music.enabled", !GameData.getSettings().isMusicEnabled()).flush();
                this.button.setDrawable(new TextureRegionDrawable(ActionUtil.mainAtlas.findRegion(GameData.getSettings().isMusicEnabled() ? "music_btn_on" : "music_btn_off")));
                ExecutorService executor2 = MusicManager.executor;
                executor2.submit(new BackgroundMusicPlayer());
                executor2.submit(new m0_2(2));
                break;
                
            case 0:
                GameSettings gs6 = GameData.getSettings();
                gs6.prefs.putBoolean("sound.enabled", !GameData.getSettings().isSoundEnabled()).flush();
                // The button swaps to the region matching the new state, so each click alternates
                // the icon.
                this.button.setDrawable(new TextureRegionDrawable(ActionUtil.mainAtlas.findRegion(GameData.getSettings().isSoundEnabled() ? "volume_btn_on" : "volume_btn_off")));
                break;
        }
    }
}
