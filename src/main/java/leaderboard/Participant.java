/*
 * Anything placed in a race: an id, a display name and JSON output.
 */
package leaderboard;

import app.util.JsonBuilder;

public interface Participant extends JsonBuilder.JsonSerializable {

    String getId();

    String getName();

}
