/*
 * Participant for the player on this device: its name comes from ActionUtil.getPlayerName, its id
 * is always "Player", and writeTo puts its simple class name with "c".
 */
package leaderboard;

import app.util.JsonBuilder;
import util.ActionUtil;

public  final class LocalPlayer implements Participant
{
  
  public LocalPlayer()
  {

  }
  
  @Override
  public void writeTo( JsonBuilder loc )
  {
    loc.putValue( LocalPlayer.class.getSimpleName(), "c" );
  }

  @Override
  public String getName()
  {
    return ActionUtil.getPlayerName();
  }

  @Override
  public String getId()
  {
    return "Player";
  }
  
}
