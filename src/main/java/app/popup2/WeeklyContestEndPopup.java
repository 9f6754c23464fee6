/*
 * Shows the end-of-week contest result, based on the user's rank from LeaderBoardContest. A rank
 * of 3 or less gets the prize title, full-screen confetti behind the panel, a prize picture, a
 * crown with the rank and a claim button. Any other rank gets the no-prize title, a description
 * and an OK button. The rank is fetched again on each use, so the title, layout and crown assume
 * it stays the same while the popup is built. Hiding a prize popup fades the confetti and then
 * runs a DismissAction.
 */
package app.popup2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.locale.LocaleBundles;
import app.render.ScaleTransformActor;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.ResettableGroup;
import app.game2.GameData;
import app.game2.Palette;
import game.core.Display;
import game.core.LabelFactory;
import game.ui.shop.ConfettiActor;
import leaderboard.LeaderBoardContest;
import labels.PanelRenderer;
import util.ActionUtil;

public final class WeeklyContestEndPopup extends TitlePopup
{
    /**
     * Set only in the prize branch; onHideStart uses its null check to tell the two cases apart.
     */
    public ConfettiActor   dimBackground;
    
    public static String getRankTitle()
    {
        // Ranks 1 to 3 map to localized place names; any other rank becomes its number as text
        // through concatenation, e.g. 7 becomes "7".
        String targetStr = "";
        int place = LeaderBoardContest.getContest().userEntryRank();
        switch(place)
        {
            case 1:
                return GameData.getText("weekly_contest_first_place");
            
            case 2:
                return GameData.getText("weekly_contest_second_place");
                
            case 3:
                return GameData.getText("weekly_contest_third_place");
                
            default:
                return targetStr + place;
        }
    }
    
    public WeeklyContestEndPopup()
    {
        // The rank is read twice: 3 or less picks the prize title and 2, otherwise the no-prize
        // title and 1.
        super(LeaderBoardContest.getContest().userEntryRank() <= 3 ? "weekly_contest_end_popup_prize_title" : "weekly_contest_end_popup_no_prize_title",
                LeaderBoardContest.getContest().userEntryRank() <= 3 ? 2 : 1, false);
    }
    
    @Override
    public final void buildContent(Group content)
    {
        super.buildContent(content);
        // Only the top three places receive a prize.
        if(LeaderBoardContest.getContest().userEntryRank() <= 3)
        {
            // The rectangle reaches 20 beyond every screen edge, and adding the confetti before
            // the panel draws it behind the panel.
            this.dimBackground = new ConfettiActor(new Rectangle(-20.0F, -20.0F, Display.getWidth() + 40.0F, Display.getHeight() + 40.0F));
            this.addActorBefore(this.panel, this.dimBackground);

            String rankTitle = getRankTitle();
            // The rank title is substituted into the description pattern, e.g. the first-place
            // name for rank 1.
            PanelRenderer scaleLabel = LabelFactory.createScaledLabel(LocaleBundles.instance.bundle.format("weekly_contest_end_popup_description", new Object[] { rankTitle }), GameData.getFont("weekly_contest_end_popup_description"), Palette.primary, "PopupAbs");
            scaleLabel.setAlignment(Align.center);
            PanelRenderer l = LabelFactory.createLocalizedLabel("weekly_contest_end_popup_reward_label", Palette.primary, "PopupAbs");
            l.setAlignment(Align.center);
            // DismissAction gets code 0 here, 1 for the no-prize OK button, and 2 after the
            // confetti fade.
            Actor btn = TitlePopup.buildPanel(ActionUtil.popupAtlas.createPatch("green_btn"), "weekly_contest_end_popup_claim_btn", Palette.secondary, 100, new DismissAction(this, 0), 4.0F, 0);

            // Starts as an empty group. Rank 1 replaces it with the chest image, ranks 2 and 3
            // fill it with a coin pile and a count label, and any other rank leaves it empty.
            ResettableGroup prizeActor = new ScaleTransformActor(1);
            ResettableGroup prizeActor2 = null;

            switch(LeaderBoardContest.getContest().userEntryRank())
            {
                case 1:
                    prizeActor = new AtlasImageGroup(ActionUtil.mainAtlas, "chest");
                break;
                
                case 2:
                    prizeActor2 = new AtlasImageGroup(ActionUtil.mainAtlas, "second_place_coin_pile");
                    PanelRenderer coinsSecond = LabelFactory.createScaledLabel("x100", GameData.getFont("weekly_contest_end_popup_coins_count"), Palette.primary, "PopupAbs");
                    prizeActor2.setY(25);
                    // The count label is centred on the pile's right edge at the pile's y of 25,
                    // so it overhangs the pile; the group's height ends at the pile top.
                    coinsSecond.setPosition(prizeActor2.getWidth(), prizeActor2.getY(), Align.center);
                    prizeActor.addActor(prizeActor2);
                    prizeActor.addActor(coinsSecond);
                    prizeActor.setSize(prizeActor2.getWidth(), prizeActor2.getTop());
                break;
                
                case 3:
                    prizeActor2 = new AtlasImageGroup(ActionUtil.mainAtlas, "third_place_coin_pile");
                    PanelRenderer coins = LabelFactory.createScaledLabel("x50", GameData.getFont("weekly_contest_end_popup_coins_count"), Palette.primary, "PopupAbs");
                    prizeActor2.setY(20);
                    // Here the label's lower-left corner sits 5 right of the pile at y 20, and the
                    // group widens to the label's right edge and gains 40 in height.
                    coins.setPosition(prizeActor2.getWidth() + 5, 20);
                    prizeActor.addActor(prizeActor2);
                    prizeActor.addActor(coins);
                    prizeActor.setSize(coins.getRight(), prizeActor2.getTop() + 40);
                break;
            }
            
            AtlasImageGroup crown = null;
            int crownPlace = LeaderBoardContest.getContest().userEntryRank();
            switch(crownPlace)
            {
                case 1:
                    crown = new AtlasImageGroup(ActionUtil.mainAtlas, "first_place_crown");
                break;
                
                case 2:
                    crown = new AtlasImageGroup(ActionUtil.mainAtlas, "second_place_crown");
                break;
                
                case 3:
                    crown = new AtlasImageGroup(ActionUtil.mainAtlas, "third_place_crown");
                break;
                
                default:
                    // Ranks other than 1 to 3 use the rank number itself as the atlas region name.
                    crown = new AtlasImageGroup(ActionUtil.mainAtlas, "" + crownPlace);
                break;
            }
            
            // The rank number is centred 21 above the crown's bottom.
            PanelRenderer placeCoord = LabelFactory.createScaledLabel("" + LeaderBoardContest.getContest().userEntryRank(), GameData.getFont("weekly_contest_end_popup_crown_pos"), Palette.secondary, "PopupAbs");
            // Stack from the bottom: button at 20, prize 10 above it, reward label 15 above that,
            // description 6 above that; the crown sits 15 below the content top regardless of the
            // stack.
            btn.setPosition(content.getWidth() / 2, 20, Align.bottom);
            prizeActor.setPosition(content.getWidth() / 2, btn.getTop() + 10, Align.bottom);
            l.setPosition(content.getWidth() / 2, prizeActor.getTop() + 15, Align.bottom);
            scaleLabel.setPosition(content.getWidth() / 2, l.getTop() + 6, Align.bottom);
            crown.setPosition(content.getWidth() / 2, content.getHeight() - 15, Align.bottom);
            placeCoord.setPosition(crown.getX(Align.center), crown.getY() + 21, Align.center);
            content.addActor(btn);
            content.addActor(prizeActor);
            content.addActor(l);
            content.addActor(scaleLabel);
            content.addActor(crown);
            content.addActor(placeCoord);
        }
        else
        {
            String rankTitle = getRankTitle();
            PanelRenderer scaleLabel = LabelFactory.createScaledLabel(LocaleBundles.instance.bundle.format("weekly_contest_end_popup_description", new Object[] { rankTitle }), GameData.getFont("weekly_contest_end_popup_description"), Palette.primary, "PopupAbs");
            scaleLabel.setAlignment(Align.center);
            PanelRenderer l = LabelFactory.createLocalizedLabel("weekly_contest_end_popup_no_reward_label", Palette.primary, "PopupAbs");
            l.setAlignment(Align.center);
            Actor btn = TitlePopup.buildPanel(ActionUtil.popupAtlas.createPatch("green_btn"), "weekly_contest_end_popup_ok_btn", Palette.secondary, 100, new DismissAction(this, 1), 4.0F, 0);
            // The no-prize stack uses gaps of 15 and 10.
            btn.setPosition(content.getWidth() / 2, 20, Align.bottom);
            l.setPosition(content.getWidth() / 2, btn.getTop() + 15, Align.bottom);
            scaleLabel.setPosition(content.getWidth() / 2, l.getTop() + 10, Align.bottom);
            content.addActor(btn);
            content.addActor(l);
            content.addActor(scaleLabel);
        }
    }
    
    @Override
    public final void onHideStart()
    {
        // Only prize popups act here: the confetti fades to alpha 0 over 0.3 s, then DismissAction
        // code 2 runs.
        if(this.dimBackground != null)
        {
            this.dimBackground.addAction(Actions.sequence(Actions.alpha(0F, 0.3F), Actions.run(new DismissAction(this, 2))));
        }
    }
}
