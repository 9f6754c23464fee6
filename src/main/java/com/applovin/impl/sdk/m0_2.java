package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;
import com.badlogic.gdx.audio.Music;
import com.match.three.game.AndroidLauncher;

import ads.video.VideoReward;
import app.game.GameScreen;
import app.game.LevelScreen;
import app.game2.GameData;
import app.popup.AbstractPopup;
import app.popup.PopupManager;
import app.popup2.AreYouSurePopup;
import app.popup2.PiggyBankPopup;
import app.popup2.RefillLivesPopup;
import app.popup2.SettingsPopup;
import app.popup2.SettingsPopup2;
import app.popup2.ShopPopup;
import app.screens.ActiveScreen;
import app.task.TaskQueue;
import app.util.EffectActorPair;
import game.core.EventTracker;
import game.core.LauncherHolder;
import game.core.MusicManager;
import game.core.UiThreadLauncherCallback;
import game.progress.ItemTracker;
import game.rewards.LivesManager;
import game.rewards.RewardQueue;
import leaderboard.LeaderBoardContest;
import shop.window.ShopWindow;

/**
 * The game's small callbacks that hold no target of their own: each case reaches what it acts on
 * through the game's statics (the popup manager, the menu screen, the reward and music queues).
 */
public final class m0_2 implements Runnable {
    public final int kind;

    public m0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // BackgroundMusicPlayer has just queued the track: start what it queued.
                for (Object entry : MusicManager.musicQueue) {
                    EffectActorPair pair = (EffectActorPair) entry;
                    Music music = (Music) pair.first;
                    music.setLooping(true);
                    // The second value of the pair must be a boxed Float.
                    music.setVolume((Float) pair.second);
                    music.play();
                }
                break;
            case 3:
                // No ad network behind the base session: a video counts as loaded at once.
                VideoReward.setState(2);
                break;
            case 4:
            case 5: {
                // The video was watched (the base session shows none): grant the reward once.
                VideoReward.RewardCallback callback = VideoReward.callback;
                // The callback is cleared before it runs, so a later call (4 after 5, or 5 after
                // 4) finds null and grants nothing.
                VideoReward.callback = null;
                if (callback != null) {
                    callback.run();
                }
                break;
            }
            case 7: {
                // Popups belong to the group they were shown in; a new container starts empty.
                PopupManager manager = PopupManager.getInstance();
                // Each popup leaves its parent before the queue is emptied.
                for (AbstractPopup popup : manager.queue) {
                    popup.remove();
                }
                manager.queue.clear();
                break;
            }
            case 9:
                // The contest's week is over: the menu queue picks up the contest's end popup.
                if (GameScreen.isActive()) {
                    // The queue is refreshed only while the menu screen is up.
                    RewardQueue.refresh();
                }
                break;
            case 10:
                PopupManager.getInstance().showPopup(new PiggyBankPopup());
                break;
            case 11:
                EventTracker.track(29);
                break;
            case 12:
                // The lives panel offers a refill while a life is missing: the popup counts down to the next one.
                if (!LivesManager.getInstance().isUnlimited() && LivesManager.getInstance().nextTimer != null) {
                    PopupManager.getInstance().showPopup(new RefillLivesPopup());
                }
                break;
            case 14:
            case 18: {
                // The privacy buttons open the ad SDK's consent flow, on the UI thread.
                AndroidLauncher launcher = ((UiThreadLauncherCallback) LauncherHolder.launcher).launcher;
                // The launcher is the Context the SDK needs. Any error the consent flow reports is
                // ignored.
                launcher.runOnUiThread(() -> AppLovinSdk.getInstance(launcher).getCmpService().showCmpForExistingUser(launcher, error -> { }));
                break;
            }
            case 15: {
                // Leaving the level costs a life: ask first, in place of the settings popup.
                PopupManager manager = PopupManager.getInstance();
                // Only the front popup is hidden and dropped; the rest of the queue stays.
                AbstractPopup top = manager.queue.peekFirst();
                if (top != null) {
                    top.hide();
                    manager.queue.remove(top);
                }
                manager.showPopup(new AreYouSurePopup(true));
                break;
            }
            case 16:
                // OutOfSpacePopup queued its play-on step first; it costs 100 coins.
                if (ItemTracker.getCoins() >= 100) {
                    TaskQueue.runAll();
                } else {
                    PopupManager.getInstance().showPopup(new ShopPopup());
                }
                break;
            case 17: {
                // The refill timer ran out: a life came back.
                LivesManager.getInstance().refreshTimer();
                // Only a refill popup at the front of the queue has its bar refreshed.
                AbstractPopup top = PopupManager.getInstance().queue.peekFirst();
                if (top instanceof RefillLivesPopup) {
                    ((RefillLivesPopup) top).refreshLivesBar();
                }
                break;
            }
            case 20:
                // A level started from the menu counts for the weekly contest's statistics.
                if (LeaderBoardContest.isUnlocked()) {
                    // A missing count starts from 0, and flush stores the new count at once.
                    GameData.getPreferences().putInteger("LeaderBoardContest_NUM_OF_LEVELS_START",
                            GameData.getPreferences().getInteger("LeaderBoardContest_NUM_OF_LEVELS_START", 0) + 1).flush();
                }
                break;
            case 21:
                PopupManager.getInstance().showPopup(new SettingsPopup2());
                break;
            case 22:
                // Queued by the shop page: after a purchase its coin panel shows the new balance.
                ShopWindow.refresh();
                break;
            case 26:
                // The settings popup opens only inside a level.
                if (ActiveScreen.current instanceof LevelScreen) {
                    PopupManager.getInstance().showPopup(new SettingsPopup());
                }
                break;
            default:
                // 6 (a video loaded), 8 (a leaderboard row settled), 19 (the disabled accept
                // button), 23 and 24 (a shake or bounce ended), 27 (the tutorial ended): the end
                // of an animation or a state the callers read elsewhere; nothing more to do.
                break;
        }
    }
}
