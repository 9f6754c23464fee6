/*
 * Pairs a participant with its score, serialises both, and orders entries by ascending score.
 */
package leaderboard;

import app.util.JsonBuilder;
import app.util.KeyedValue;

public final class RaceEntry implements JsonBuilder.JsonSerializable, Comparable {

    public KeyedValue<Integer, Participant> pair;

    public RaceEntry(Participant contestant, Integer score) {
        this.pair = new KeyedValue<>(score, contestant);
    }

    @Override
    public final void writeTo(JsonBuilder jsonBuilder) {
        // The contestant must come first, because JsonRace.load reads it as the entry's first
        // child.
        jsonBuilder.putSerializable("i", this.getContestant());
        jsonBuilder.putValue(this.getScore(), "s");
    }

    @Override
    public final int compareTo(Object object) {
        RaceEntry raceEntry = (RaceEntry) object;
        int n = -1;
        // A null argument makes this entry compare as greater.
        boolean bl = raceEntry != null;
        if (bl) {
            return this.pair.key.compareTo(raceEntry.pair.key);
        }
        n = 1;
        return n;
    }

    public final Participant getContestant() {
        return (Participant)pair.value;
    }

    public final Integer getScore() {
        return (Integer)pair.key;
    }


}
