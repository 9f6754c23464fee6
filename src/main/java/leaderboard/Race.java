/*
 * Holds a race's entries, its timing rules and the time of its last update. refresh advances each
 * simulated contestant by the time since lastUpdate, re-sorts the entries by ascending score,
 * stores the new time and runs a TimedAction. serialize writes the rules, last update and entries
 * as JSON under a, b and e.
 */
package leaderboard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.game2.GameData;
import app.util.JsonBuilder;
import game.core.SignatureTimer;
import game.core.TimeStamp;
import game.core.TimedAction;

public abstract class Race implements RaceHost {


            public ArrayList<RaceEntry> entries = new ArrayList<>();
            public SignatureTimer rules;
            public TimeStamp lastUpdate;

    /**
     * Matches the exact LocalPlayer class and returns null if no entry has it.
     */
    public final RaceEntry findUserEntry() {
        for (RaceEntry raceEntry : this.entries) {
            if (!raceEntry.getContestant().getClass().equals(LocalPlayer.class)) {
                continue;
            }
            return raceEntry;
        }
        return null;
    }

    /**
     * Counts from the top of the ascending list, with 1 as the highest. For example, with four
     * entries and the player third from the start, two entries precede it, giving 4 - 2 = 2. With
     * no player, it returns the entry count.
     */
    public final int userEntryRank() {
        int total = this.entries.size();
        for (RaceEntry raceEntry : this.entries) {
            if (!raceEntry.getContestant().getClass().equals(LocalPlayer.class)) {
                total--;
                continue;
            }
            return total;
        }
        return this.entries.size();
    }

    public final boolean isUpdateDue() {
        TimeStamp sessionThrottled = GameData.getInstance().getSessionThrottled(500L);
        return (boolean)this.rules.isReady(sessionThrottled);
    }

    public final String serialize() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.putValue(this.rules.toString(), "a");
        jsonBuilder.putValue(this.lastUpdate.toString(), "b");
        // entries are written as a JSON array of objects under "e"
        try {
            jsonBuilder.writer.array("e");
            for (JsonBuilder.JsonSerializable entry : this.entries) {
                try {
                    jsonBuilder.writer.object();
                    entry.writeTo(jsonBuilder);
                    jsonBuilder.writer.pop();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            jsonBuilder.writer.pop();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The writer is closed only once, so buffer holds the complete text.
        if (!jsonBuilder.closed) {
            try {
                jsonBuilder.writer.close();
                jsonBuilder.closed = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jsonBuilder.buffer.toString();
    }

    public final void refresh() {
        if (this.isUpdateDue()) {
            // When the rules say an update is due, the step comes from rules.delta; otherwise it
            // is the plain difference to the session time.
            long delta = this.rules.delta(this.lastUpdate);
            this.advance(delta);
            // lastUpdate is replaced only after advance, because consumeDueAmount and accrue read
            // the old value.
            this.lastUpdate = GameData.getInstance().getSessionThrottled(500L);
            // Thread.run executes the action on the calling thread; no new thread starts.
            new Thread(new TimedAction(this, 8)).run();
        } else {
            TimeStamp sessionThrottled = GameData.getInstance().getSessionThrottled(500L);
            long delta2 = TimeStamp.difference(lastUpdate, sessionThrottled);
            this.advance(delta2);
            this.lastUpdate = sessionThrottled;
            new Thread(new TimedAction(this, 8)).run();
        }
    }

    public final void advance(long millis) {
        millis = Math.max(0L, millis);
        // Slots are chosen from the wall time where the step begins.
        Date date = new Date(this.lastUpdate.wallTimeMillis);
        for (RaceEntry raceEntry : this.entries) {
            if (!Contestant.class.isAssignableFrom(raceEntry.getContestant().getClass())) {
                continue;
            }
            int consumeDueAmount = ((Contestant) ((Object) raceEntry.getContestant())).consumeDueAmount(date, (double) millis);
            // Earned points are added to the stored score; entries that are not Contestants keep
            // their score.
            int n2 = consumeDueAmount + raceEntry.getScore();
            raceEntry.pair.key = n2;
        }
        // Ascending by score, per RaceEntry.compareTo.
        Collections.sort(entries);
    }
}
