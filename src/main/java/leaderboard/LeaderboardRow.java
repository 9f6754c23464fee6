/*
 * Builds one leaderboard row for a participant: a nine-patch background plus rank, name and score
 * labels. The constructor creates only the background, and addToGroups creates the labels.
 * addToGroups puts the panel in one group and the labels in a separate text group, so label
 * positions add the panel's Y. animateMove, setRowVisible and removeRow act on the panel and on
 * whichever label set is non-null, and removeRow nulls the labels so later calls skip them.
 */
package leaderboard;

import util.ActionUtil;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.TransformableLabel;
import com.badlogic.gdx.utils.Align;

import app.game2.GameData;
import app.game2.Palette;
import labels.PanelRenderer;
import app.ui.widgets.NinePatchGroup;
import game.core.LabelFactory;

public final class LeaderboardRow
{
  public Participant player;
  public int score;
  public int rank;
  public NinePatchGroup rowPanel;
  
  public PanelRenderer     positionText;
  public PanelRenderer     nameText;
  public PanelRenderer     scoreText;
  public TransformableLabel   rankText;
  public TransformableLabel rowNameText;
  public TransformableLabel rowScoreText;
  public double offset;
  public double ratio    = .2f;
  
  public LeaderboardRow( Participant player, int score, int rank )
  {
    this.player = player;
    this.score = score;
    this.rank = rank;
    
    String patchName;
    // The local player's row uses its own container patch, and the 440 by 60.6664 panel size
    // drives the label placement in addToGroups.
    if ( isLocalPlayer() )
      patchName = "your_rank_container";
    else
      patchName = "player_rank_container";
    
    rowPanel = new NinePatchGroup( ActionUtil.atlas.createPatch( patchName ), 440, 60.6664f );
  }
  
  /**
   * Wraps libGDX Actions.moveBy with x fixed at 0: startY is passed as the vertical distance and
   * endY as the duration, so the actor moves up by startY over endY seconds with the given
   * interpolation.
   */
  public static Action moveBy( float startY, float endY, Interpolation interpolation )
  {
    MoveByAction moveByAction = Actions.moveBy( 0, startY, endY, interpolation );
    return moveByAction;
    
  }

  public final void addToGroups( Group group, Group textGroup, float yPosition )
  {
    // Clearing first lets the row be re-added without leaving the previous panel and labels
    // attached to their old groups.
    removeRow();
    boolean isLocal = isLocalPlayer();
    
    this.positionText = LabelFactory.createScaledLabel( String.valueOf( rank ), GameData.getLabelStyle( "leader_board_player_row_pos" ),
            isLocal ? Palette.highlightColor : Palette.defaultColor, "leaderboard_comp_batch" );
    nameText = LabelFactory.createScaledLabel( player.getName(), GameData.getLabelStyle( "leader_board_player_row_name" ),
            isLocal ? Palette.highlightColor : Palette.defaultColor, "leaderboard_comp_batch" );
    
    scoreText = LabelFactory.createScaledLabel( String.valueOf( score ), GameData.getLabelStyle( "leader_board_player_row_score" ),
            isLocal ? Palette.highlightColor : Palette.defaultColor, "leaderboard_comp_batch" );
    
    // The labels are not children of rowPanel, so each label Y adds the panel's Y to the
    // half-height; e.g. yPosition 120 puts the label centres at 120 + 30.3332 = 150.3332.
    float middleReleative = ( rowPanel.getHeight() / 2f );
    rowPanel.setPosition( 0, yPosition );
    positionText.setPosition( 34, middleReleative + rowPanel.getY(), Align.center );
    nameText.setPosition( 100, middleReleative + rowPanel.getY(), Align.left );
    scoreText.setPosition( rowPanel.getWidth() - 80, middleReleative + rowPanel.getY(), Align.right );
    
    group.addActor( rowPanel );
    
    textGroup.addActor( positionText );
    textGroup.addActor( nameText );
    textGroup.addActor( scoreText );
    
  }
  
  // The row is highlighted for the local player or the current session's player
  public final boolean isLocalPlayer()
  {
    return player instanceof LocalPlayer || player.getId().equals( LeaderBoardContest.getContest().findUserEntry().getContestant().getId() );
  }
  
  public final void animateMove( float start, float end, Interpolation interpolation )
  {
    rowPanel.addAction( moveBy( start, end, interpolation ) );
    if ( rankText != null )
    {
      rankText.addAction( moveBy( start, end, interpolation ) );
      rowNameText.addAction( moveBy( start, end, interpolation ) );
      rowScoreText.addAction( moveBy( start, end, interpolation ) );
    }
    if ( positionText != null )
    {
      positionText.addAction( moveBy( start, end, interpolation ) );
      scoreText.addAction( moveBy( start, end, interpolation ) );
      nameText.addAction( moveBy( start, end, interpolation ) );
    }
  }
  
  public final void removeRow()
  {
    // rowPanel is always set by the constructor, while each label set is removed only if it was
    // created, and nulling it keeps later null checks from touching it.
    this.rowPanel.remove();
    if ( rankText != null )
    {
      rankText.remove();
      rowNameText.remove();
      rowScoreText.remove();
      rowNameText = rowScoreText = null;
      rankText = null;
    }
    if ( positionText != null )
    {
      positionText.remove();
      scoreText.remove();
      nameText.remove();
      positionText = null;
      scoreText = nameText = null;
    }
    
  }
  
  public final void setRank( int i )
  {
    this.rank = i;
    
    // Removing and re-adding the label moves it to the end of its parent's child list, so it is
    // drawn after its siblings. If neither label set exists, only the stored rank changes.
    if ( rankText != null )
    {
      Group parent = rankText.getParent();
      rankText.remove();
      rankText.setText( String.valueOf( i ) );
      rankText.setPosition( 31.333f, rowPanel.getHeight() / 2f, Align.center );
      parent.addActor( rankText );
    }
    else if ( positionText != null )
    {
      // positionText shares the text group with nameText, so its Y includes the panel's Y, while
      // the rankText branch uses the half-height alone. pack resizes the label to the new digits
      // before centring it at x 31.333.
      Group parent = nameText.getParent();
      positionText.remove();
      positionText.setText( String.valueOf( i ) );
      positionText.pack();
      positionText.setPosition( 31.333f, rowPanel.getHeight() / 2f + rowPanel.getY(), Align.center );
      parent.addActor( positionText );
    }
  }
  
  public final void setRowVisible( boolean isVisible )
  {
    rowPanel.setVisible( isVisible );
    
    if ( rankText != null )
    {
      rankText.setVisible( isVisible );
      rowNameText.setVisible( isVisible );
      rowScoreText.setVisible( isVisible );
    }
    
    if ( positionText != null )
    {
      positionText.setVisible( isVisible );
      scoreText.setVisible( isVisible );
      nameText.setVisible( isVisible );
    }
  }
  
}
