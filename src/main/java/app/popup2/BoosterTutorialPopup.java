/*
 * Shows a tutorial for one booster and, once hidden, grants that booster and flies its icon to the
 * matching button on the level screen. The booster id picks one of three sets of title, looping
 * animation and description keys: the shuffle id, the return id, or any other id, which gets the
 * extra-space set. The constructor stacks the button, animation and text from the bottom of the
 * panel upward. onHideStart records the grant and onHideFinished builds the flying icon.
 */
package app.popup2;

import com.applovin.impl.sdk.utils.i0_2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ScalableNonTransformableGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.velnedex.vanEvents.ItemTransactionEvent;

import app.game.LevelScreen;
import app.screens.ActiveScreen;
import app.spine.AnimationPlayer;
import boosters.BoosterIcon;
import app.game2.GameData;
import app.game2.Palette;
import game.core.AppServices;
import game.core.Display;
import game.core.LabelFactory;
import game.core.TimedAction;
import game.progress.ItemTracker;
import com.esotericsoftware.spine.Bone;
import labels.PanelRenderer;
import ui.effects.SplineMoveAction;
import util.ActionUtil;

public final class BoosterTutorialPopup extends TitlePopup
{
    public String  boosterId;
    
    public BoosterTutorialPopup(String boosterId)
    {
        // The super call must come first, so the title key is chosen from the parameter rather
        // than the field; the same three-way choice repeats below for the animation and the
        // description.
        super(!boosterId.equals("BOOSTER_SHUFFLE_ID") ? (!boosterId.equals("BOOSTER_RETURN_ID") ? "booster_tutorial_popup_extra_space_title" : 
            "booster_tutorial_popup_undo_title") : "booster_tutorial_popup_shuffle_title", 2, true);
        this.boosterId = boosterId;
        
        ScalableNonTransformableGroup group = this.panel;
        
        AnimationPlayer animation = new AnimationPlayer(ActionUtil.skeletonData);
        // The "tr_bone" bone marks the extent of the tutorial animation and is used for layout.
        Bone mainBone = null;
        // Linear scan of the skeleton's bones that stops at the first one named "tr_bone"; its
        // position drives the horizontal offset of the animation and the height of the label.
        for(int i = 0; i < animation.skeleton.getBones().size; i++)
        {
            if(animation.skeleton.getBones().get(i).getData().getName().equals("tr_bone"))
            {
                mainBone = animation.skeleton.getBones().get(i);
                break;
            }
        }
        // Track 0 with looping on, so the tutorial animation keeps replaying while the popup is
        // open.
        animation.setAnimation(0, !this.boosterId.equals("BOOSTER_SHUFFLE_ID") ? (!this.boosterId.equals("BOOSTER_RETURN_ID") ? "extra_space_tutorial" : "undo_tutorial") : "shuffle_tutorial", true);
        
        PanelRenderer label = LabelFactory.createLocalizedLabel(!this.boosterId.equals("BOOSTER_SHUFFLE_ID") ? (!this.boosterId.equals("BOOSTER_RETURN_ID") ? "booster_tutorial_popup_extra_space_description" : 
            "booster_tutorial_popup_undo_description") : "booster_tutorial_popup_shuffle_description", Palette.primary, "PopupAbs");
        label.setAlignment(Align.center);
        
        // Layout depends on order: the button is placed 20 above the panel bottom first, the
        // animation 20 above the button top, then the label at the bone's height above the
        // animation origin.
        Actor   btn = TitlePopup.buildPanel(ActionUtil.mainAtlas.createPatch("green_btn"), "booster_tutorial_popup_btn", Palette.secondary, 80, new TimedAction(this, 13), 0, 0);
        btn.setPosition(group.getWidth() / 2, 20, Align.bottom);
        // Shifts the animation left by half the bone's x. Example: panel width 600 and bone x 400
        // give an animation x of 300 - 200 = 100.
        animation.stage.setPosition(group.getWidth() / 2 - mainBone.getX() / 2, btn.getTop() + 20);
        label.setPosition(group.getWidth() / 2, animation.stage.getY() + mainBone.getY(), Align.bottom);
        
        group.addActor(animation.stage);
        group.addActor(label);
        group.addActor(btn);
    }
    
    @Override
    public final void onHideFinished()
    {
        this.finished = true;
        BoosterIcon icon = new BoosterIcon(this.boosterId);
        icon.setTouchable(Touchable.disabled);
        icon.reset();
        icon.setOrigin(Align.bottom);
        // Casts the current screen to LevelScreen, so a different screen type throws
        // ClassCastException here.
        Actor btn = ((LevelScreen)ActiveScreen.current).hintRenderer.bottomPanel.getButton(this.boosterId);
        btn.getParent().addActor(icon);
        // The icon lives in the button's parent, so the screen centre is moved into that parent's
        // space by subtracting the parent's stage position. Example: parent at stage (100, 50) on
        // a 720x1280 display gives (260, 590).
        icon.setPosition(-ActionUtil.getStageX(btn.getParent()) + Display.getWidth() / 2, -ActionUtil.getStageY(btn.getParent()) + Display.getHeight() / 2, Align.center);
        // Fly the icon from the screen centre to its booster button along a spline.
        Vector2[] path = new Vector2[4];
        Vector2 icon_pos = new Vector2();
        // icon_pos is the button's offset from the icon's start, so every spline point is relative
        // to the icon; path[1] is that start.
        icon_pos.set(btn.getX() - icon.getX(), btn.getY() - icon.getY());
        Vector2 p1 = new Vector2();
        Vector2 p2 = new Vector2();
        // The first control point swings three times the offset to the opposite side and doubles
        // it vertically; the last shares that height at x 0. Example: offset (100, -400) gives
        // (-300, -800) and (0, -800).
        p1.x = icon_pos.x * -3F;
        p2.y = p1.y = icon_pos.y * 2.0F;
        path[0] = p1;
        path[1] = new Vector2();
        path[2] = icon_pos;
        path[3] = p2;
        SplineMoveAction splineAction = Actions.action(SplineMoveAction.class);
        splineAction.spline.set(path, false);
        splineAction.flat2d = false;
        splineAction.setDuration(0.5F);
        splineAction.rotateOffset = 270F;
        splineAction.setInterpolation(Interpolation.sineIn);
        icon.setScale(0.1F);
        // Pops from 0.1 to 1.5, squashes to 1.2 high, then bounces back to 1.5 and settles at 1.0
        // over 0.1 + 0.4 s, matching the 0.5 s spline run in parallel. Finally it runs the i0_2
        // task with the icon and the button.
        icon.addAction(Actions.sequence(Actions.scaleTo(1.5F, 1.5F, 0.2F, Interpolation.exp5Out), Actions.scaleTo(1.5F, 1.2F, 0.25F, Interpolation.exp5Out), Actions.parallel(Actions.sequence(Actions.scaleTo(1.5F, 1.5F, 0.1F, Interpolation.fastSlow), Actions.scaleTo(1.0F, 1.0F, 0.4F, Interpolation.fastSlow)), splineAction), 
                Actions.run(new i0_2(29, icon, btn))));
    }

    @Override
    public final void onHideStart()
    {
        // Adds one unit of the booster with the first_gift placement and a "gift" source, then
        // stores a flag keyed by the booster id plus a suffix.
        ItemTracker.addItem(this.boosterId, 1, ItemTransactionEvent.Placement.first_gift, "gift");
        GameData.getSettings().storeFlag(this.boosterId + "_unlcok");
    }
}
