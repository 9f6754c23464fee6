/*
 * Home page of the pager: a stage scene as the background, a top bar with coins, lives and
 * settings, and a group holding the play button and the event buttons. The constructor resets the
 * stage animations and registers each part in widgets under a key. reset2 refreshes RewardQueue
 * when the page is slid into view.
 */
package shop.window;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import app.ui.menu.BottomMenuBar;
import app.ui.widgets.WidgetRegistry;
import rendering.BackdropRenderer;
import labels.PanelRenderer;
import game.core.Display;
import game.core.ViewportMetrics;
import game.rewards.RewardQueue;
import game.ui.shop.ButtonListPanel;
import game.ui.shop.CoinPanel;
import game.ui.shop.LivesPanel;
import game.ui.shop.PlayButton;
import ui.effects.PulseActor;
import v2.GasStationStage;
import v2.StageScene;

public final class MainScreen extends WindowBase {
    public TopBar topBar;
    public GasStationStage cardPanel;
    public PlayGroup playGroup;

    public MainScreen(BottomMenuBar parentScene) {
        cardPanel = new GasStationStage();
        playGroup = new PlayGroup(parentScene);

        StageScene panel = cardPanel;
        // Each stage view's tracks are cleared, and track 0 is set to the non-looping 00_empty_bg
        // animation.
        for (int i = 0; i < panel.stageViews.size(); i++) {
            panel.stageViews.get(i).world.clearTracks();
            panel.stageViews.get(i).world.setAnimation(0, "00_empty_bg", false);
        }
        // Assumes at least 10 buttons. Each button's track, numbered by its index, is cleared and
        // then given that button's sprite animation.
        for (int i = 0; i < 10; i++) {
            StageScene.StageButton button = panel.buttons[i];
            button.view.world.clearTrack(button.index);
            button.view.world.setAnimation(button.index, button.spriteName, button.animated);
        }

        topBar = new TopBar();
        // Placed top-left at the screen height minus the bar height.
        topBar.setPosition(0, Display.getHeight() - ViewportMetrics.getBarHeight(), Align.topLeft);

        addActor(cardPanel);
        addActor(topBar);
        addActor(playGroup);

        widgets.put("bg", cardPanel);
        widgets.put("upper_panel", topBar);
        widgets.put("buttons", playGroup);
    }

    public static final class PlayGroup extends WidgetRegistry {

        public PlayButton playButton;
        public BottomMenuBar parentScreen;
        public ButtonListPanel eventsGroup;

        public PlayGroup(BottomMenuBar parentScreen) {
            // With transform off, this group's own scale and rotation are not applied to its
            // children.
            setTransform(false);
            this.parentScreen = parentScreen;
            addActor(playButton = new PlayButton());
            widgets.put("PLAY_BTN", playButton);

            addActor(eventsGroup = new ButtonListPanel());
            widgets.put("EVENT_COMPS", eventsGroup);
            updatePosition();
        }

        @Override
        public final void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // Named batch groups are rendered after the children, the backdrop before the panel.
            BackdropRenderer.renderGroup(batch, "main");
            PanelRenderer.renderGroup(batch, "main");
        }

        public final void updatePosition() {
            float buttonY = parentScreen.getTop() + 50;
            // Places the play button 50 above the menu top, plus 1.2 times the bottom padding that
            // the page sits below the stage root.
            float reserve = Display.height * 1.20f;

            // With the menu top at 120 and Display.height at 40, buttonY is 170 and reserve is 48,
            // so the button's bottom center sits at 218.
            playButton.setPosition(Display.getWidth() / 2, reserve + buttonY, Align.bottom);
        }


        @Override
        public final void reset() {
            super.reset();
            // Recomputed on every reset so the button follows the menu's current top.
            updatePosition();
        }
    }

    public static final class TopBar extends WidgetRegistry {
        public CoinPanel moneyItem;
        public static final int defaultIndex = 0;

        public TopBar() {
            setTransform(false);
            moneyItem = new CoinPanel("main");
            widgets.put("money_item", moneyItem);
            addActor(moneyItem);

            LivesPanel livesItem = new LivesPanel("main");
            Actor scaleAll = new PulseActor(livesItem);
            Actor settingsBtn = new SettingsButton();
            widgets.put("settings_btn", settingsBtn);
            addActor(settingsBtn);
            widgets.put("lives_item", scaleAll);
            addActor(scaleAll);
            // The row height is the tallest of the three widgets, and each widget is vertically
            // centered on half of it.
            float height = Math.max(moneyItem.getHeight(), Math.max(scaleAll.getHeight(), settingsBtn.getHeight()));
            float s = Display.scale;
            float width = 480;
            // side is a quarter of the space the three widgets leave in a 480-wide row, and fw
            // spans the widgets with two gaps and is centered on screen. Widths of 150, 120 and 50
            // give a side of 40 and an fw of 400, so the coins start 200 left of center.
            final float side = (width - moneyItem.getWidth() - scaleAll.getWidth() - settingsBtn.getWidth()) / 4;
            float fw = moneyItem.getWidth() + scaleAll.getWidth() + side * 2 + settingsBtn.getWidth();
            moneyItem.setPosition(Display.getWidth() / 2 - fw / 2, height / 2, Align.left);
            scaleAll.setPosition(moneyItem.getRight() + side, height / 2, Align.left);
            settingsBtn.setPosition(scaleAll.getRight() + side, height / 2, Align.left);

            // The height follows the coin panel plus 20, not the tallest widget.
            setSize(Display.getWidth(), moneyItem.getHeight() + 20);
        }
    }

    @Override
    public final void reset2() {
        RewardQueue.refresh();
    }
}
