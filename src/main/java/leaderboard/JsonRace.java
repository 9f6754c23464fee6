/*
 * Builds and restores races. createEntry makes a scripted Contestant whose score climbs from a
 * starting value toward a given total. load rebuilds the rules, the last update and every entry
 * from the JSON that Race.serialize writes, linking each Contestant back to this race. It then
 * calls refresh so scores catch up to the session time.
 */
package leaderboard;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonValue;

import app.game2.GameData;
import game.core.SignatureTimer;
import game.core.TimeStamp;

public final class JsonRace extends Race {

	public final RaceEntry createEntry(float scoreMax, float scoreMin, int opponentScore, int pendingTime) {

        // About one opponent in ten gets a large random seed, so its number exceeds 10000 and
        // getName shows Player plus the number.
        if (MathUtils.random() < 0.1f) {
            opponentScore = MathUtils.random(12356789, 999999999);
        }

        // The seed also serves as the contestant id.
        Contestant contestant = new Contestant(String.valueOf(opponentScore), opponentScore);

		// The starting score is the same share of the total as scoreMin is of scoreMax, truncated.
		// For example, 30 of 120 with a total of 400 gives 100, leaving 300 to pay out.
		int scoreValue = (int)((scoreMin / scoreMax) * pendingTime);

		long remaining = rules.delta(GameData.getInstance().getSessionThrottled(500L));

		// The payout window is rules.delta of the session time, shortened by one minute when it is
		// longer than a minute.
		contestant.start(pendingTime - scoreValue, remaining > 1000 * 60 ? remaining - 1000 * 60 : remaining);

		// consumeDueAmount and accrue cast race to Race, so it must be set before the race
		// advances.
		contestant.race = this;

		return new RaceEntry(contestant, scoreValue);

	}

    public final void load(JsonValue jsonValue) {

        // Expects a for the rules, b for the last update and e for the entry array, as
        // Race.serialize writes them.
        this.rules = SignatureTimer.parse(jsonValue.getString("a"));

        this.lastUpdate =  TimeStamp.parse(jsonValue.getString("b"));

        JsonValue jsonValue2 = jsonValue.getChild("e");

        int userContestants = 0;
        String className ;
        while (jsonValue2 != null) {
            // The contestant is read as the first child of each entry, which RaceEntry.writeTo
            // writes under i before the score s.
            className = jsonValue2.child.getString("c");
            Participant contestant;
            if (className.equals(Contestant.class.getSimpleName())) {
                JsonValue jsonValue3 = jsonValue2.child;
                int[] arrn;
                int[] arrn2 = arrn = Contestant.indexes;
                // Seed 1 only satisfies the constructor; each random choice it makes is
                // overwritten by the saved values below.
                Contestant contestant1 = new Contestant(jsonValue3.getString("a"), 1);
                contestant = contestant1;
                contestant1.number = jsonValue3.getInt("b");
                contestant1.offset = jsonValue3.getInt("d");
                contestant1.gender = jsonValue3.getInt("e");
                contestant1.pendingTime = jsonValue3.getLong("f");
                contestant1.amount = jsonValue3.getInt("g");
                Contestant.SlotRanges[] arrslotRanges = Contestant.slotTables;
                int n = contestant1.slotIndex = jsonValue3.getInt("h");
                Contestant.SlotRanges slotRanges;
                // slots is rebuilt from the saved index alone, so slotTables must keep its order.
                contestant1.slots = slotRanges = arrslotRanges[n];
                contestant1.graceDays = jsonValue3.getInt("i");
            } else if (className.equals(LapContestant.class.getSimpleName())) {
                JsonValue jsonValue4 = jsonValue2.child;
                int defaultIndex = LapContestant.defaultIndex;
                LapContestant lapContestant = new LapContestant(jsonValue4.getString("a"));
                contestant = lapContestant;
                lapContestant.number = jsonValue4.getInt("b");
                lapContestant.offset = jsonValue4.getInt("d");
                lapContestant.gender = jsonValue4.getInt("e");
                Array array = new Array();
                // Segment durations are read from the j array in order.
                JsonValue jsonValue5 = jsonValue4.getChild("j");
                while (jsonValue5 != null) {
                    array.add((Object)jsonValue5.asLong());
                    jsonValue5 = jsonValue5.next();
                }
                lapContestant.segments = new Long[array.size];
                for (int n = 0; n < lapContestant.segments.length; ++n) {
                    lapContestant.segments[n] = (Long)array.get(n);
                }
            } else if (!className.equals(LocalPlayer.class.getSimpleName())) {
                throw new GdxRuntimeException("read class name " + className + ". not found match");
            }else
                contestant = new LocalPlayer();
            int score = (int)jsonValue2.getInt("s");
            RaceEntry rankEntry = new RaceEntry(contestant, score);
            Object contestant2 = rankEntry.getContestant();
            // Every Contestant subclass, including LapContestant, is linked to this race; a second
            // LocalPlayer aborts the load.
            if (Contestant.class.isAssignableFrom(rankEntry.getContestant().getClass())) {
                ((Contestant) contestant2).race = this;
            } else if (contestant2 instanceof LocalPlayer && ++userContestants > 1) {
                throw new GdxRuntimeException("More than 1 user contestant");
            }
            this.entries.add(rankEntry);
            jsonValue2 = jsonValue2.next;
        }

        // Advances all contestants from the saved last update to now and sorts the entries.
        this.refresh();
    }
}
