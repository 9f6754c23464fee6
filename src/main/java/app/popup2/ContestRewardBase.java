/*
 * Base for popups whose dismissal settles a leaderboard contest. When a listener is set, onDismiss
 * pays out the reward set for the user's rank if the contest update is due, adds one to the stored
 * count of ended contests, swaps in a newly created contest and resets the rank page if it exists.
 */
package app.popup2;

import com.velnedex.vanEvents.ItemTransactionEvent;

import java.util.Set;

import app.game.GameScreen;
import app.popup.AbstractPopup;
import app.game2.GameData;
import game.progress.ItemTracker;
import game.rewards.RewardQueue;
import leaderboard.LeaderBoardContest;
import leaderboard.NamedValues;

public abstract class ContestRewardBase extends AbstractPopup {
    /**
     * Only compared with null: any non-null value turns on the contest payout and reset in
     * onDismiss.
     */
    public ContestListener listener;

    public ContestRewardBase() {
    }

    @Override
    public void onDismiss() {
        if (this.listener != null) {
            int rank = LeaderBoardContest.cachedContest.userEntryRank();
            NamedValues rewards = null;
            if (LeaderBoardContest.cachedContest.isUpdateDue()) {
                // Only ranks 1, 2 and 3 map to reward sets; any other rank, or a contest not yet
                // due, pays nothing, yet the contest is still counted and replaced below.
                switch(rank) {
                    case 1:
                        rewards = LeaderBoardContest.mainRewards;
                        break;
                    case 2:
                        rewards = LeaderBoardContest.rewards100;
                        break;
                    case 3:
                        rewards = LeaderBoardContest.rewards50;
                }
            }

            if (rewards != null) {
                Set<String> keys = rewards.values.keySet();

                for(String key : keys) {
                    if (key.equals("COINS_ID")) {
                        // Coins also go to RewardQueue while the game screen is active; other
                        // items are only added to the tracker.
                        ItemTracker.addCoins(rewards.values.get(key).intValue(), ItemTransactionEvent.Placement.weekly, "weekly");
                        if (GameScreen.isActive()) {
                            RewardQueue.addCount(rewards.values.get(key).intValue());
                        }
                    } else {
                        ItemTracker.addItem(key, rewards.values.get(key).intValue(), ItemTransactionEvent.Placement.weekly, "weekly");
                    }
                }
            }

            GameData.getPreferences().putInteger("LeaderBoardContest_NUM_OF_ENDED_CONTEST", GameData.getPreferences().getInteger("LeaderBoardContest_NUM_OF_ENDED_CONTEST", 0) + 1).flush();
            LeaderBoardContest.cachedContest = LeaderBoardContest.createContest();
            // The rank page, once built, shows the new contest.
            if (GameScreen.instance.board.pages[2] != null) {
                GameScreen.instance.board.pages[2].reset2();
            }
        }

    }

    /**
     * The variant number is ignored; it only selects the super constructor, called with false.
     */
    public ContestRewardBase(int variant) {
        super(false);
    }

    public interface ContestListener {
    }

}
