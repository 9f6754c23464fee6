/*
 * Shows the top three contest entries as a podium: second, first and third place panels side by
 * side, each overlapping the next by 25 px. Each place reads its entry from the end of
 * LeaderBoardContest's entries list, and the last entry is first place, so the list must hold at
 * least three entries whenever a place is built or reset. Each place constructor lays out its
 * actors once and then calls reset. reset fills in the name and score and re-centres them on the
 * positions saved from that layout, and Podium.reset refreshes all three places.
 */
package leaderboard;

import util.ActionUtil;

import com.badlogic.gdx.utils.Align;

import app.render.ScaleTransformActor;
import app.game2.GameData;
import app.game2.Palette;
import labels.PanelRenderer;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import app.ui.widgets.ResettableGroup;
import game.core.LabelFactory;
import game.core.TimedAction;

public final class Podium extends ResettableGroup
{
  public ThirdPlace              thirdPlace  = new ThirdPlace();
  public SecondPlace             secondPlace = new SecondPlace();
  public FirstPlace              firstPlace  = new FirstPlace();
  
  public static final class FirstPlace extends ResettableGroup
  {
    public static final int        PLACE_INDEX = 0;
    
    public PanelRenderer                 nameLabel;
    public PanelRenderer                 scoreLabel;
    
    /**
     * Layout works bottom-up from the score at y 5. The reward box sits above the score, and the
     * name goes midway between the reward box top and the panel top. The crown starts 14 px below
     * the panel top, and the place number sits 22.6667 px above the crown's bottom.
     */
    public FirstPlace()
    {
      
      float height = 190, width = 170;
      NinePatchGroup containerPanel = new NinePatchGroup( ActionUtil.atlas.createPatch( "first_place_container" ), width, height );
      
      //Create reward container
      ScaleTransformActor rewardProgress = new ScaleTransformActor( Align.center );
      
      AtlasImageGroup crown = new AtlasImageGroup( ActionUtil.atlas, "first_place_crown" );
      AtlasImageGroup instructions = new AtlasImageGroup( ActionUtil.atlas, "info_icon" );
      
      AtlasImageGroup chestImage = new AtlasImageGroup( ActionUtil.atlas, "chest_small" );
      chestImage.rescale( .4f );
      
      // The reward box is 10 px taller than the chest's height as read after the 0.4 rescale, and
      // it is 120 px wide.
      NinePatchGroup rewardContainer = new NinePatchGroup( ActionUtil.atlas.createPatch( "first_place_reward_container" ), 120, chestImage.getHeight() + 10 );
      
      nameLabel = LabelFactory.createScaledLabel( "SampleName", GameData.getLabelStyle( "podium_comp_name" ), Palette.podiumColor, "LeaderBoardComp_BATCH_GROUP" );
      PanelRenderer positionLabel = LabelFactory.createScaledLabel( "1", GameData.getLabelStyle( "podium_comp_pos" ), Palette.podiumColor, "LeaderBoardComp_BATCH_GROUP" );
      scoreLabel = LabelFactory.createScaledLabel( "546", GameData.getLabelStyle( "podium_comp_score" ), Palette.podiumColor, "LeaderBoardComp_BATCH_GROUP" );
      
      rewardProgress.addActor( rewardContainer );
      rewardProgress.addActor( chestImage );
      rewardProgress.addActor( instructions );
      chestImage.setPosition( rewardContainer.getWidth() / 2, rewardContainer.getHeight() / 2, Align.center );
      // The info icon's top-right corner sits 4 px right of and 4 px above the chest's top-right
      // corner.
      instructions.setPosition( chestImage.getRight() + 4, chestImage.getTop() + 4, Align.topRight );
      
      // rewardProgress takes the reward box's size so that the Align.bottom placement below stacks
      // on the box's real height.
      rewardProgress.setSize( rewardContainer.getWidth(), rewardContainer.getHeight() );
      
      ActionUtil.attachAction( rewardProgress, new TimedAction( rewardProgress, 9 ) );
      
      // Place elements
      float centerX = containerPanel.getWidth() / 2;
      scoreLabel.setPosition( centerX, 5, Align.bottom );
      rewardProgress.setPosition( centerX, scoreLabel.getTop(), Align.bottom );
      nameLabel.setPosition( centerX, ( rewardProgress.getTop() + containerPanel.getTop() ) / 2f - 4f, Align.center );
      crown.setPosition( centerX, containerPanel.getTop() - 14, Align.bottom );
      positionLabel.setPosition( centerX, crown.getY() + 22.6667f, Align.center );
      
      // Children are drawn in add order, so the container panel is added first as the background.
      addActor( containerPanel );
      addActor( rewardProgress );
      addActor( crown );
      addActor( nameLabel );
      addActor( positionLabel );
      addActor( scoreLabel );
      
      // The height runs to the crown's top, which lies above the panel, so the group's bounds
      // include the crown.
      setSize( containerPanel.getWidth(), crown.getTop() );
      reset();
    }
    
    /**
     * The entries list's last element is shown as first place.
     */
    @Override
    public void reset()
    {
      RaceEntry record = LeaderBoardContest.getContest().entries.get( LeaderBoardContest.getContest().entries.size() - 1 );
      Participant player = record.getContestant();
      
      // The centres are read before setText and pack change the label sizes. Restoring them
      // afterwards keeps both labels centred where the constructor placed them, rather than
      // anchored at their bottom-left corner.
      float y = nameLabel.getY( Align.center );
      float y2 = scoreLabel.getY( Align.center );
      float centerX = nameLabel.getX( Align.center );
      float centerX2 = scoreLabel.getX( Align.center );
      
      nameLabel.setText( player.getName() );
      scoreLabel.setText( "" + record.getScore() );
      
      // The scale returns to 1 before packing, so each reset starts from an unscaled name.
      // fitToWidth then limits the name to 18 px less than the place's width, which is 152 px
      // here.
      nameLabel.setScale( 1 );
      scoreLabel.pack();
      nameLabel.pack();
      LabelFactory.fitToWidth( nameLabel, getWidth() - 18 );
      
      nameLabel.setPosition( centerX, y, Align.center );
      scoreLabel.setPosition( centerX2, y2, Align.center );
    }
    
  }
  
  public static final class SecondPlace extends ResettableGroup
  {
    public PanelRenderer nameLabel;
    public PanelRenderer scoreLabel;
    
    public SecondPlace()
    {
      float height = 170, width = 170;
      NinePatchGroup containerPanel = new NinePatchGroup( ActionUtil.atlas.createPatch( "second_place_container" ), width, height );
      
      //Create reward container
      
      AtlasImageGroup crown = new AtlasImageGroup( ActionUtil.atlas, "second_place_crown" );
      
      AtlasImageGroup coinImage = new AtlasImageGroup( ActionUtil.atlas, "Coin_big" );
      coinImage.rescale( .5f );
      
      NinePatchGroup rewardContainer = new NinePatchGroup( ActionUtil.atlas.createPatch( "second_place_reward_container" ), 125, coinImage.getHeight() + 10 );
      
      nameLabel = LabelFactory.createScaledLabel( "SampleName", GameData.getLabelStyle( "podium_comp_name" ), Palette.podiumColor, "LeaderBoardComp_BATCH_GROUP" );
      PanelRenderer positionLabel = LabelFactory.createScaledLabel( "2", GameData.getLabelStyle( "podium_comp_pos" ), Palette.podiumColor, "LeaderBoardComp_BATCH_GROUP" );
      scoreLabel = LabelFactory.createScaledLabel( "546", GameData.getLabelStyle( "podium_comp_score" ), Palette.podiumColor, "LeaderBoardComp_BATCH_GROUP" );
      // Second place's prize text is "x" followed by the COINS_ID value from rewards100.
      PanelRenderer prize = LabelFactory.createScaledLabel( "x" + LeaderBoardContest.rewards100.values.get( "COINS_ID" ), GameData.getLabelStyle( "podium_comp_prize" ), Palette.podiumColor,
              "LeaderBoardComp_BATCH_GROUP" );
      
      // Content is centred at 75.5 rather than 85. That is the middle of the 145 px left of the
      // first-place panel's 25 px overlap, nudged 3 px right.
      float centerX = ( containerPanel.getWidth() - 25f ) / 2f + 3;
      scoreLabel.setPosition( centerX, 5, Align.bottom );
      rewardContainer.setPosition( centerX, scoreLabel.getTop(), Align.bottom );
      // Coin and prize are centred as a pair: the coin's left edge is half their combined width
      // left of centerX, and the prize starts at the coin's right edge, 6 px below the coin's
      // bottom.
      coinImage.setPosition( centerX - ( coinImage.getWidth() + prize.getWidth() ) / 2f, rewardContainer.getY( Align.center ), Align.left );
      prize.setPosition( coinImage.getRight(), coinImage.getY() - 6 );
      nameLabel.setPosition( centerX, ( rewardContainer.getTop() + containerPanel.getTop() ) / 2f - 4f, Align.center );
      crown.setPosition( centerX, containerPanel.getTop() - 14, Align.bottom );
      positionLabel.setPosition( centerX, crown.getY() + 22.6667f, Align.center );
      
      addActor( containerPanel );
      addActor( rewardContainer );
      addActor( coinImage );
      addActor( crown );
      addActor( nameLabel );
      addActor( positionLabel );
      addActor( scoreLabel );
      addActor( prize );
      
      setSize( containerPanel.getWidth(), crown.getTop() );
      reset();
    }
    
    @Override
    public void reset()
    {
      // The second-to-last entry is shown as second place.
      RaceEntry record = LeaderBoardContest.getContest().entries.get( LeaderBoardContest.getContest().entries.size() - 2 );
      Participant player = record.getContestant();
      
      float y = nameLabel.getY( Align.center );
      float y2 = scoreLabel.getY( Align.center );
      float centerX = nameLabel.getX( Align.center );
      float centerX2 = scoreLabel.getX( Align.center );
      
      nameLabel.setText( player.getName() );
      scoreLabel.setText( "" + record.getScore() );
      
      nameLabel.setScale( 1 );
      scoreLabel.pack();
      nameLabel.pack();
      // The name must fit in 170 - 25 - 8 = 137 px, which leaves out the width covered by the
      // first-place panel.
      LabelFactory.fitToWidth( nameLabel, getWidth() - 25 - 8 );
      
      nameLabel.setPosition( centerX, y, Align.center );
      scoreLabel.setPosition( centerX2, y2, Align.center );
    }
  }
  
  public static final class ThirdPlace extends ResettableGroup
  {
    public PanelRenderer nameLabel;
    public PanelRenderer scoreLabel;
    
    public ThirdPlace()
    {
      float height = 150, width = 170;
      NinePatchGroup containerPanel = new NinePatchGroup( ActionUtil.atlas.createPatch( "third_place_container" ), width, height );
      
      //Create reward container
      
      AtlasImageGroup crown = new AtlasImageGroup( ActionUtil.atlas, "third_place_crown" );
      
      AtlasImageGroup coinImage = new AtlasImageGroup( ActionUtil.atlas, "Coin_big" );
      coinImage.rescale( .5f );
      
      NinePatchGroup rewardContainer = new NinePatchGroup( ActionUtil.atlas.createPatch( "third_place_reward_container" ), 125, coinImage.getHeight() + 10 );
      
      nameLabel = LabelFactory.createScaledLabel( "SampleName", GameData.getLabelStyle( "podium_comp_name" ), Palette.podiumColor, "LeaderBoardComp_BATCH_GROUP" );
      PanelRenderer positionLabel = LabelFactory.createScaledLabel( "3", GameData.getLabelStyle( "podium_comp_pos" ), Palette.podiumColor, "LeaderBoardComp_BATCH_GROUP" );
      scoreLabel = LabelFactory.createScaledLabel( "546", GameData.getLabelStyle( "podium_comp_score" ), Palette.podiumColor, "LeaderBoardComp_BATCH_GROUP" );
      // Third place's prize text uses the COINS_ID value from rewards50 instead.
      PanelRenderer prize = LabelFactory.createScaledLabel( "x" + LeaderBoardContest.rewards50.values.get( "COINS_ID" ), GameData.getLabelStyle( "podium_comp_prize" ), Palette.podiumColor,
              "LeaderBoardComp_BATCH_GROUP" );
      
      // Mirrors second place: content is centred at 94.5, the middle of the 145 px right of the
      // overlap, nudged 3 px left.
      float centerX = ( containerPanel.getWidth() + 25f ) / 2f - 3;
      scoreLabel.setPosition( centerX, 5, Align.bottom );
      rewardContainer.setPosition( centerX, scoreLabel.getTop(), Align.bottom );
      coinImage.setPosition( centerX - ( coinImage.getWidth() + prize.getWidth() ) / 2f, rewardContainer.getY( Align.center ), Align.left );
      prize.setPosition( coinImage.getRight(), coinImage.getY() - 6 );
      nameLabel.setPosition( centerX, ( rewardContainer.getTop() + containerPanel.getTop() ) / 2f - 4f, Align.center );
      crown.setPosition( centerX, containerPanel.getTop() - 14, Align.bottom );
      positionLabel.setPosition( centerX, crown.getY() + 22.6667f, Align.center );
      
      addActor( containerPanel );
      addActor( rewardContainer );
      addActor( coinImage );
      addActor( crown );
      addActor( nameLabel );
      addActor( positionLabel );
      addActor( scoreLabel );
      addActor( prize );
      
      setSize( containerPanel.getWidth(), crown.getTop() );
      reset();
    }
    
    @Override
    public void reset()
    {
      // The third-from-last entry is shown as third place.
      RaceEntry record = LeaderBoardContest.getContest().entries.get( LeaderBoardContest.getContest().entries.size() - 3 );
      Participant player = record.getContestant();
      
      float y = nameLabel.getY( Align.center );
      float y2 = scoreLabel.getY( Align.center );
      float centerX = nameLabel.getX( Align.center );
      float centerX2 = scoreLabel.getX( Align.center );
      
      nameLabel.setText( player.getName() );
      scoreLabel.setText( "" + record.getScore() );
      
      nameLabel.setScale( 1 );
      scoreLabel.pack();
      nameLabel.pack();
      LabelFactory.fitToWidth( nameLabel, getWidth() - 25 - 8 );
      
      nameLabel.setPosition( centerX, y, Align.center );
      scoreLabel.setPosition( centerX2, y2, Align.center );
    }
    
  }
  
  public Podium()
  {
    // Second place at x 0 spans 0 to 170, so first place starts 25 px before that right edge at
    // 145 and third place at 290, making the podium 460 wide. Second and third sit 10 px up, while
    // first stays at 0.
    secondPlace.setPosition( 0, 10 );
    firstPlace.setPosition( secondPlace.getRight() - 25, 0 );
    thirdPlace.setPosition( firstPlace.getRight() - 25, 10 );
    
    // Third place is added first and first place last, so first place is drawn over both 25 px
    // overlaps.
    addActor( thirdPlace );
    addActor( secondPlace );
    addActor( firstPlace );
    
    // The podium's height is first place's, which has the tallest container at 190 plus its crown.
    setSize( thirdPlace.getRight(), firstPlace.getHeight() );
    
  }
  
  @Override
  public void reset()
  {
    // Each reset re-reads its entry by position, so call this after the contest entries change.
    secondPlace.reset();
    firstPlace.reset();
    thirdPlace.reset();
  }
}
