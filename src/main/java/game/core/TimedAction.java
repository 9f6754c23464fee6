/*
 * Runs one of many small deferred tasks, chosen by index, against the target object held in
 * instance. Each case casts instance to the type it expects, so index and target type must agree
 * or run throws ClassCastException. The cases cover analytics setup and reporting, ad banners and
 * ad revenue, purchases, popups and effects, and booster use on the board. Others handle tutorial
 * and overlay cleanup and forward the target to static helpers of the ad SDK classes. Any index
 * outside 0 to 28 treats the target as an ads initialization listener.
 */
package game.core;

import android.view.View;
import android.view.ViewGroup;

import app.ads.MaxAdManager;

import analytics.AnalyticsEvents;
import analytics.AnalyticsPlatform;
import analytics.InitTask;
import analytics.PreInitTask;

import app.billing.AdController;
import app.billing.PurchaseFlow;
import app.billing.ProductPriceObserver;
import app.billing.PurchaseObserver;


import app.effects.BlockList;
import app.effects.BoardCell;
import app.effects.BoardStage;
import app.effects.Bubble;

import app.ui.panels.BoosterButton;
import app.ui.panels.FadeOverlay;
import app.effects.Shared;

import shop.window.WindowBase;


import common.Util;

import config.AnalyticsState;

import game.rewards.RewardQueue;

import app.util.EventParams;

import app.game2.BoosterData;
import app.game2.GameData;

import leaderboard.Race;

import logging.Logger;

import app.screens.ActiveScreen;
import app.game.LevelScreen;

import app.gate.Effect;

import app.piggybank.PiggyBankFeature;
import app.piggybank.PiggyBankButton;

import app.popup2.JumpingTextAlert;
import app.popup2.ShopPopup;
import app.popup2.BoosterTutorialPopup;
import app.popup2.PiggyBankPopup;
import app.popup2.GameStartRunnable;
import app.popup2.RefillDismissAction;
import app.popup2.RefillLivesPopup;
import app.popup2.SpinWheelPopup;
import app.popup2.TitlePopup;

import filter.NameFilter;

import game.progress.GameSettings;
import game.progress.ItemTracker;

import ads.video.VideoReward;

import app.game.GameScreen;

import game.ui.shop.HardOfferPopup;
import game.ui.shop.HardLevelOfferListener;
import game.ui.shop.NoAdsPopup;
import game.ui.shop.PurchaseCallback;
import shop.window.ShopWindow;

import app.util3.ArrayUtils;

import app.purchase.PurchaseService;

import app.tutorial.TutorialLayer;

import app.tween.ColorAction;
import app.tween.DelayAction;
import app.tween.SequenceAction;

import app.popup.PopupManager;

import validation.Validator;

import widgets.AtlasImage;
import app.ui.widgets.AtlasImageGroup;

import worker.TaskQueue;

import com.applovin.mediation.MaxAd;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.Pools;
import com.match.three.game.AndroidLauncher;
import com.velnedex.vanEvents.ItemTransactionEvent;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * As a Runnable it can be handed to any thread or queue; because each case casts instance, the
 * target must have the type that index's case expects.
 */
public final class TimedAction implements Runnable {

    /** Target of the action. */
    public final Object instance;
    /** Selects which action runs. */
    public final int index;

    /**
     * Constructor.
     *
     * @param instance the target of the action
     * @param index    selects which action runs
     */
    public TimedAction(Object instance, int index) {
        this.index = index;
        this.instance = instance;
    }

    @Override
    public final void run() {
        switch (index) {
            // Expects the AndroidLauncher. Pre-init is queued before the platform init, and the
            // main init is queued only if the platform then reports itself initialized.
            case 0: {
                // Initialize analytics and register the resource currencies and item types.
                AndroidLauncher launcher = (AndroidLauncher) instance;
                TaskQueue.post(new PreInitTask());
                AnalyticsPlatform.init(launcher);
                if (AnalyticsPlatform.initialized) {
                    TaskQueue.post(new InitTask());
                } else {
                    Logger.warning("Initialize error: You must call GAPlatform.initialize before GameAnalytics.initialize. Or add the activity to GameAnalytics.initialize.");
                }
                // The currency list must pass Util.validateArray with 50 and 64, and each entry
                // must be letters only; one bad entry drops the whole list and leaves
                // AnalyticsState unchanged.
                String[] currencies = {"boost"};
                boolean currenciesValid = false;
                if (Util.validateArray(50L, 64L, "resource currencies", currencies)) {
                    currenciesValid = true;
                    for (String currency : currencies) {
                        if (!Validator.matches(currency, "^[A-Za-z]+$")) {
                            Logger.warning("resource currencies validation failed: a resource currency can only be A-Z, a-z. String was: "
                                    + currency);
                            currenciesValid = false;
                            // Stops at the first failing entry, so the warning names only that
                            // one.
                            break;
                        }
                    }
                }
                if (currenciesValid) {
                    AnalyticsState.instance.resourceCurrencies = currencies;
                    // Builds a comma-separated list for the log, for example {"a","b"} logs "(a,
                    // b)".
                    StringBuilder joined = new StringBuilder();
                    for (int i = 0; i < currencies.length; i++) {
                        if (i > 0) {
                            joined.append(", ");
                        }
                        joined.append(currencies[i]);
                    }
                    Logger.info("Set available resource currencies: (" + joined + ")");
                }
                String[] itemTypes = {"boost"};
                boolean itemTypesValid = false;
                // Item types follow the same all-or-nothing rule, with 20 and 32 passed to the
                // array check and Util.isValidItemType deciding each entry.
                if (Util.validateArray(20L, 32L, "resource item types", itemTypes)) {
                    itemTypesValid = true;
                    for (String itemType : itemTypes) {
                        if (!Util.isValidItemType(itemType)) {
                            Logger.warning("resource item types validation failed: a resource item type cannot contain other characters than A-z, 0-9, -_., ()!?. String was: "
                                    + itemType);
                            itemTypesValid = false;
                            break;
                        }
                    }
                }
                if (itemTypesValid) {
                    AnalyticsState.instance.resourceItemTypes = itemTypes;
                    StringBuilder joined = new StringBuilder();
                    for (int i = 0; i < itemTypes.length; i++) {
                        if (i > 0) {
                            joined.append(", ");
                        }
                        joined.append(itemTypes[i]);
                    }
                    Logger.info("Set available resource item types: (" + joined + ")");
                }
                break;
            }
            case 1: {
                // Expects EventParams; its map is reported as an SDK event under "max" with an
                // empty JSON object.
                EventParams params = (EventParams) instance;
                AnalyticsEvents.addSdkEvent("max", "2", new JSONObject(), params.toMap(), false);
                break;
            }
            case 2:
                ((Sound) instance).play();
                break;
            // Expects the MaxAdManager and does nothing when no banner exists. The banner is
            // hidden, its refresh stopped and the view destroyed before it is detached, and the
            // field is nulled so a second run does nothing.
            case 3: {
                // Remove the MAX banner from its parent view.
                MaxAdManager manager = (MaxAdManager) instance;
                if (manager.bannerView != null) {
                    Gdx.app.log("f", "removing max banner");
                    manager.active = false;
                    manager.bannerView.setVisibility(View.GONE);
                    manager.bannerView.stopAutoRefresh();
                    manager.bannerView.destroy();
                    // Only a ViewGroup parent can remove a child view; any other parent is left as
                    // is.
                    if (manager.bannerView.getParent() != null && manager.bannerView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) manager.bannerView.getParent()).removeView(manager.bannerView);
                    }
                    manager.bannerView = null;
                }
                break;
            }
            // Expects a MaxAd. Revenue is converted to whole micros and added to the stored
            // lifetime total, for example 0.5 becomes 500000 micros; the cast truncates any
            // fraction of a micro.
            case 4: {
                // Add the ad revenue to the stored lifetime value and report it.
                MaxAd ad = (MaxAd) instance;
                GameSettings settings = GameData.getSettings();
                long revenueMicros = (long) (ad.getRevenue() * 1000000.0);
                long totalMicros = settings.prefs.getLong("user.ads.ltv.micros", 0L) + revenueMicros;
                settings.prefs.putLong("user.ads.ltv.micros", totalMicros);
                // The currency is stored as USD on every call, whatever the ad reports.
                settings.prefs.putString("user.ads.ltv.currency", "USD");
                settings.prefs.flush();
                // The total is logged back in whole units, so 2500000 micros becomes "2.5".
                String ltv = "" + totalMicros / 1E06F;
                // The sink is created lazily, so the log call below never meets a null sink.
                if (EventBus.sink == null) {
                    EventBus.sink = new NoOpEventSink();
                }
                EventBus.sink.logEvent("ltv", ltv);
                break;
            }
            case 5: {
                // Expects a PurchaseFlow. observeForever subscriptions stay active until removed,
                // and each run adds another pair of observers.
                PurchaseFlow connector = (PurchaseFlow) instance;
                connector.lifecycle.productDetailsLiveData.observeForever(new ProductPriceObserver());
                connector.lifecycle.purchasesLiveData.observeForever(new PurchaseObserver(connector, 1));
                break;
            }
            case 6:
                ((AdController) instance).connect();
                break;
            // Expects a NameFilter. Any failure to read the file is swallowed and leaves enabled
            // and patterns as they were.
            case 7: {
                // Load the bad word patterns; a missing file leaves the filter unloaded.
                NameFilter filter = (NameFilter) instance;
                String json = null;
                try {
                    json = Gdx.files.internal("badWords/patternsBadWords.json").readString();
                } catch (Throwable ignored) {
                }
                if (json != null) {
                    // getChild returns the first child of "patterns", so its parent is the
                    // patterns array itself; each entry becomes a case-insensitive regex, and an
                    // invalid one throws out of run.
                    String[] sources = new JsonReader().parse(json).getChild("patterns").parent.asStringArray();
                    Pattern[] patterns = new Pattern[sources.length];
                    for (int i = 0; i < sources.length; i++) {
                        patterns[i] = Pattern.compile(sources[i], Pattern.CASE_INSENSITIVE);
                    }
                    filter.patterns = patterns;
                    filter.enabled = true;
                }
                break;
            }
            // Expects a Race. It is serialized and overwrites the local leaderboard file; errors
            // are printed, not rethrown.
            case 8: {
                Race data = (Race) instance;
                try {
                    String json = data.serialize();
                    Gdx.files.local("leaderBoardContestData.json").writeString(json, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            // Expects the chest actor. The prize image is centred horizontally over the chest with
            // its top at the chest's stage y, both shifted by the display offsets into
            // popup-container space.
            case 9: {
                // Pop up the prize container above the chest, then fade it out.
                Actor chest = (Actor) instance;
                AtlasImage prizes = new AtlasImage(util.ActionUtil.atlas, "chest_container_prizes");
                float x = chest.getWidth() / 2.0F + util.ActionUtil.getStageX(chest) - Display.offsetX;
                prizes.setPosition(x, util.ActionUtil.getStageY(chest) - Display.offsetY, Align.top);
                PopupManager.getInstance().container.addActor(prizes);
                prizes.setScale(0.1F);
                prizes.setOrigin(Align.center);
                Interpolation fade = Interpolation.fade;
                // Scales from 0.1 to full size in 0.2 s, holds 1.5 s, fades for 0.2 s, then
                // removes itself, about 1.9 s in all.
                prizes.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.2F, fade),
                        Actions.delay(1.5F, Actions.fadeOut(0.2F, fade)), Actions.removeActor()));
                break;
            }
            // Expects a HardOfferPopup and buys its bundle by name, with a listener bound to the
            // popup.
            case 10: {
                HardOfferPopup popup = (HardOfferPopup) instance;
                PurchaseService.purchase(popup.bundle.name, new HardLevelOfferListener(popup));
                break;
            }
            // The no-ads popup follows the same purchase path, using its source product.
            case 11: {
                NoAdsPopup popup = (NoAdsPopup) instance;
                PurchaseService.purchase(popup.source.name, new PurchaseCallback(popup));
                break;
            }
            // Ignores the target.
            case 12:
                ShopWindow.refresh();
                break;
            case 13: {
                BoosterTutorialPopup popup = (BoosterTutorialPopup) instance;
                PopupManager.getInstance().dismiss(popup);
                break;
            }
            // onDismiss runs before the popup manager dismisses the popup.
            case 14: {
                TitlePopup popup = (TitlePopup) instance;
                popup.onDismiss();
                PopupManager.getInstance().dismiss(popup);
                break;
            }
            // Expects the PiggyBankPopup. Only a full bank resets the stored collected amount to 0
            // and credits 650 coins. The popup is then dismissed, and on the game screen 650 is
            // queued in RewardQueue and the piggy button refreshed.
            case 15: {
                // Break the piggy bank and credit its coins.
                PiggyBankPopup popup = (PiggyBankPopup) instance;
                PiggyBankFeature.getInstance();
                if (PiggyBankFeature.isFull()) {
                    GameData.getSettings().setInteger(0, "piggy.collected.amount");
                    ItemTracker.addCoins(650, ItemTransactionEvent.Placement.piggy_break, "popup");
                }
                PopupManager.getInstance().dismiss(popup);
                if (GameScreen.isActive()) {
                    RewardQueue.addCount(650);
                    ((PiggyBankButton) GameScreen.instance.board.reset2().playGroup.eventsGroup.getWidget("PIGGY_BTN")).onShown();
                } else {
                    ActiveScreen.isCurrent();
                }
                break;
            }
            // Shows the "one_live_ad" video placement, passing a RefillDismissAction bound to the
            // popup.
            case 16: {
                RefillLivesPopup popup = (RefillLivesPopup) instance;
                VideoReward.show("one_live_ad", new RefillDismissAction(popup));
                break;
            }
            // Expects a ShopPopup; it is dismissed and its batch group reset before the booster
            // bar is touched.
            case 17: {
                ShopPopup popup = (ShopPopup) instance;
                PopupManager.getInstance().dismiss(popup);
                popup.batchGroup.reset();
                // The booster bar resets only when a game is active, which is also when the cast
                // to LevelScreen holds.
                if (ActiveScreen.isCurrent()) {
                    ((LevelScreen) ActiveScreen.current).hintRenderer.bottomPanel.reset();
                }
                break;
            }
            // Cases 18 and 19 both only dismiss the wheel popup.
            case 18:
                ((SpinWheelPopup) instance).dismiss();
                break;
            case 19:
                ((SpinWheelPopup) instance).dismiss();
                break;
            // Expects a WindowBase. Keys are copied to an array first so entries can be removed
            // without iterating the live key set; an entry stays only while its actor's parent is
            // the content group.
            case 20: {
                // Drop cached actors that are no longer in the container.
                WindowBase cache = (WindowBase) instance;
                Object[] keys = cache.widgets.keySet().toArray();
                for (int i = 0; i < keys.length; i++) {
                    String key = (String) keys[i];
                    if (key != null && cache.widgets.containsKey(key)
                            && ((Actor) cache.widgets.get(key)).getParent() != cache.content) {
                        cache.widgets.remove(key);
                    }
                }
                break;
            }
            case 21: {
                // Use a booster, buying one with coins when none is left.
                BoosterButton button = (BoosterButton) instance;
                // Does nothing while the board is busy; the current screen must be a LevelScreen.
                if (!((LevelScreen) ActiveScreen.current).busy) {
                    // Parking and undo need at least one recorded move, a non-null tail; otherwise
                    // an alert is shown and nothing is spent.
                    String boosterId = button.boosterId;
                    if ((boosterId.equals("BOOSTER_MORE_PARKING_ID") || boosterId.equals("BOOSTER_RETURN_ID"))
                            && BoardStage.getInstance().tray.blockList.nodes.tail == null) {
                        new JumpingTextAlert("booster_cant_be_use_alert");
                    } else if (ItemTracker.getItemCount(button.boosterId) <= 0
                            && ItemTracker.getCoins() < BoosterData.getBoosterCost(button.boosterId)) {
                        PopupManager.getInstance().showPopup(new ShopPopup());
                    } else {
                        // Past the checks above the booster is affordable: with none in stock, its
                        // coin cost is paid and one is added, so the count is at least 1 before
                        // one is spent. For example, with 0 held, 300 coins and a cost of 100,
                        // coins go to 200 and the count goes to 1, then 0.
                        ItemTransactionEvent.Placement placement = ItemTransactionEvent.Placement.in_game_play;
                        if (ItemTracker.getItemCount(button.boosterId) <= 0) {
                            ItemTracker.addCoins(-BoosterData.getBoosterCost(button.boosterId), placement, button.boosterId);
                            ItemTracker.addItem(button.boosterId, 1, placement, "booster_button");
                        }
                        ItemTracker.addItem(button.boosterId, -1, placement, "booster_button");
                        switch (button.boosterId) {
                            case "BOOSTER_SHUFFLE_ID": {
                                // Collect the movable blocks, fade them out and shuffle them.
                                BoardCell[][] cells = BoardStage.getInstance().cells;
                                // Only filled cells holding a kind 1 piece with no blocking effect
                                // qualify. They go into the shared scratch arrays in ArrayUtils,
                                // and count tells how many leading slots are valid for this run.
                                int count = 0;
                                for (int row = 0; row < cells.length; row++) {
                                    for (int col = 0; col < cells[row].length; col++) {
                                        BoardCell cell = cells[row][col];
                                        if (cell.filled && cell.piece != null && cell.piece.kind == 1) {
                                            Effect obstacle = cell.behavior;
                                            if (obstacle == null || !obstacle.isBlocking()) {
                                                ArrayUtils.cells[count] = cell;
                                                ArrayUtils.blocks[count] = cell.piece;
                                                count++;
                                            }
                                        }
                                    }
                                }
                                if (count > 0) {
                                    // Only the first count entries of blocks are shuffled with the
                                    // board's rng, while cells keeps board order, so the two
                                    // arrays no longer pair up by index.
                                    ArrayUtils.shuffleArrayWith(ArrayUtils.blocks, count, BoardStage.getInstance().rng);
                                    for (int i = 0; i < count; i++) {
                                        Bubble block = ArrayUtils.blocks[i];
                                        // Each block fades to alpha 0 over 0.5 s, using a pooled
                                        // ColorAction.
                                        ColorAction fadeOut = (ColorAction) actions.ActionUtil.obtain(ColorAction.class);
                                        fadeOut.endAlpha = 0.0F;
                                        fadeOut.duration = 0.5F;
                                        fadeOut.interpolation = Interpolation.fade;
                                        fadeOut.setTarget(block);
                                        block.actions.add(fadeOut);
                                    }
                                    // A single 0.5 s delay on the first block, matching the fade,
                                    // runs GameStartRunnable with the count once the fades have
                                    // played.
                                    Bubble first = ArrayUtils.blocks[0];
                                    DelayAction delay = (DelayAction) actions.ActionUtil.obtain(DelayAction.class);
                                    delay.duration = 0.5F;
                                    SequenceAction sequence = actions.ActionUtil.sequence(delay, actions.ActionUtil.run(new GameStartRunnable(count, 1)));
                                    sequence.setTarget(first);
                                    first.actions.add(sequence);
                                }
                                // Tracking runs even when no block was eligible.
                                EventTracker.track(25);
                                GameStats.trackBoostUsed("boost_shuffle");
                                break;
                            }
                            case "BOOSTER_MORE_PARKING_ID":
                                BoardStage.getInstance().addParkingSlot();
                                break;
                            case "BOOSTER_RETURN_ID": {
                                // Undo the last move.
                                BlockList history = BoardStage.getInstance().tray.blockList;
                                // The last move is non-null here, since the check above shows an
                                // alert otherwise.
                                BlockList.Node step = history.nodes.tail;
                                // Every content of the last step is triggered first, in stored
                                // order, before the block moves.
                                for (int i = 0; i < step.payload.count; i++) {
                                    step.payload.contents[i].onTrigger();
                                }
                                // With an owner, the block leaves the tray and returns to it at
                                // its origin with no rotation; without one it stays in place but
                                // still loses its badge.
                                if (step.payload.owner != null) {
                                    BoardStage.getInstance().tray.removeBlock(step.block);
                                    step.block.setParent(step.payload.owner);
                                    step.block.setPosition(0.0F, 0.0F);
                                    step.block.setRotation(0.0F, false);
                                }
                                step.block.clearBadge();
                                // The step leaves the move list and returns to its pool; it must
                                // not be used after free.
                                history.unlinkNode(step.block);
                                Pools.free(step);
                                // Cells are refreshed after the block has moved and the step is
                                // gone.
                                BoardStage.getInstance().refreshCells();
                                EventTracker.track(26);
                                GameStats.trackBoostUsed("boost_undo");
                                break;
                            }
                        }
                        ((LevelScreen) ActiveScreen.current).hintRenderer.bottomPanel.reset();
                    }
                }
                break;
            }
            case 22: {
                // The hard-level overlay has faded: its id is given back and the overlay removed.
                FadeOverlay overlay = (FadeOverlay) instance;
                int amount = overlay.fadeCounter;
                Shared.config.release(amount);
                Runnable onClosed = overlay.onFinish;
                // onFinish is optional; the overlay is removed after it runs.
                if (onClosed != null) {
                    onClosed.run();
                }
                overlay.remove();
                break;
            }
            case 23: {
                // Reset the tutorial layer and notify the completion callback once.
                TutorialLayer layer = (TutorialLayer) instance;
                // Actors are restored before clearChildren. Children are then re-added in a fixed
                // order: dim layer, highlight, overlay and control, so the control layer draws on
                // top.
                layer.restoreActors();
                layer.setVisible(false);
                layer.clearChildren();
                layer.addActor(layer.dimLayer);
                layer.controlLayer.clear();
                layer.labels.clear();
                layer.highlightLayer.clear();
                layer.addActor(layer.highlightLayer);
                layer.addActor(layer.overlay);
                layer.addActor(layer.controlLayer);
                com.applovin.impl.sdk.m0_2 onComplete = layer.onFinished;
                // The callback runs before the field is cleared, so an onFinished it assigns is
                // overwritten with null.
                if (onComplete != null) {
                    onComplete.run();
                    layer.onFinished = null;
                }
                break;
            }
            // Cases 24 to 28 pass the target to static helpers of ad SDK classes; the cast decides
            // which helper receives it.
            case 24:
                UnityAdsImplementation.a((IUnityAdsTokenListener) instance);
                break;
            case 25:
                BiddingBaseManager.a((BiddingBaseManager) instance);
                break;
            case 26:
                ShowOperationState.c((ShowOperationState) instance);
                break;
            case 27:
                BannerView.a((BannerView) instance);
                break;
            case 28:
                ScarBannerContainer.a((ScarBannerContainer) instance);
                break;
            // Any other index, negatives included, tells the target listener that ads
            // initialization completed.
            default:
                ((IUnityAdsInitializationListener) instance).onInitializationComplete();
                break;
        }
    }
}
