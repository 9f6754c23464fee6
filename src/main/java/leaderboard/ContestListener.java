/*
 * Empty contest listener that the contest handler attaches to the weekly contest end popup.
 */
package leaderboard;

import app.popup2.ContestRewardBase;

public final class ContestListener implements ContestRewardBase.ContestListener {
}
