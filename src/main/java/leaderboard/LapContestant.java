/*
 * A Contestant that scores one point per finished segment: segments holds durations in
 * milliseconds, used up front to back by elapsed time. It saves only the identity fields and the
 * segment list, not the pending or grace fields.
 */
package leaderboard;

import java.util.Date;

import app.util.JsonBuilder;

public final class LapContestant extends Contestant {

    public Long[] segments;

    @Override
    public final void start(int n, long l) {
        // Calling start on a LapContestant throws, so segments are set directly, as JsonRace.load
        // does.
        throw new NullPointerException();
    }

    public static final int defaultIndex = 0;

    public LapContestant(String contestantId) {
        super(contestantId, 1);
    }

    @Override
    public final void writeTo(JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(LapContestant.class.getSimpleName(), "c");
        jsonBuilder.putValue(this.getId(), "a");
        jsonBuilder.putValue(number, "b");
        jsonBuilder.putValue(offset, "d");
        jsonBuilder.putValue(gender, "e");
        jsonBuilder.putValueArray("j", this.segments);
    }

    @Override
    public final int consumeDueAmount(Date date, double delta) {
        int adjustment = 0;
        if (this.segments != null) {
            int n2 = 0;
            while (n2 < this.segments.length && delta > 0) {
                if (this.segments[n2] <= delta) {
                    delta -= this.segments[n2];
                    this.segments[n2] = 0L;
                    ++adjustment;
                } else {
                    this.segments[n2] = (long)((double)this.segments[n2] - delta);
                    delta = 0;
                }
                ++n2;
            }
        }
        // Finished segments always sit at the front, so they are dropped by copying the tail.
        if (adjustment > 0) {
            Long[] lArray = new Long[this.segments.length - adjustment];
            for (int n3 = 0; n3 < lArray.length; ++n3) {
                lArray[n3] = this.segments[adjustment + n3];
            }
            this.segments = lArray;
        }
        return (int) adjustment;
    }
}
