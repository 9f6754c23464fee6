/*
 * Simulates an opponent whose leaderboard score grows as time passes. The constructor picks a
 * random gender, offset and gain table, and maps small seeds to shuffled name numbers. start can
 * then load a fixed amount to pay out over pendingTime. Race.advance calls consumeDueAmount with
 * the elapsed time: it pays the pending amount out linearly, or calls accrue to add random gains
 * for each four-hour slot of the day. Partial points wait in fraction between calls, and writeTo
 * emits the keys that JsonRace.load reads back.
 */
package leaderboard;

import com.badlogic.gdx.math.MathUtils;

import java.util.Date;

import app.game2.GameData;
import app.util.JsonBuilder;
import app.util3.ArrayUtils;
import game.core.TimeStamp;

public class Contestant implements Participant {

    public String contestantId;

    /**
     * Kept equal to slotTables[slotIndex] by the constructor, start and JsonRace.load.
     */
    public SlotRanges slots;
    /**
     * Length in milliseconds, counted from rules.baseSignature, of the window over which amount is
     * paid out; reset to 0 once paid.
     */
    public long pendingTime;
    /**
     * While above zero, consumeDueAmount takes the pending payout path instead of accrue.
     */
    public int amount;
    public int slotIndex;
    public RaceHost race;
    public int gender;
    public int number;
    public int offset;
    /**
     * Points earned but not yet returned; consumeDueAmount hands out the whole part and keeps the
     * rest here.
     */
    public double fraction = 0;

    /**
     * A constructed contestant has 0 here, so accrue adds nothing until start or JsonRace.load
     * sets it.
     */
    public int graceDays;

    public Contestant(String contestantId, int seed) {
        this.contestantId = contestantId;
        gender = 2;
        number = seed;
        // indexTable holds 0 to 49, so offset ends up in that range.
        offset = Contestant.indexTable[MathUtils.random(0, indexTable.length - 1)];
        if (MathUtils.randomBoolean()) {
            gender = 0;
            // Seeds below 10000 are replaced by the shuffled entry at seed modulo 191, e.g. seed
            // 400 uses index 18. Larger seeds are kept. A negative seed would give a negative
            // index here.
            if (number < 10000) {
                number = Contestant.maleNumbers[seed % maleNumbers.length];
            }
        } else {
            gender = 1;
            if (number < 10000) {
                number = Contestant.femaleNumbers[seed % femaleNumbers.length];
            }
        }
        // MathUtils.random(int) includes its bound, so any of the 12 tables, index 0 to 11, can be
        // picked.
        slotIndex = MathUtils.random(slotTables.length - 1);
        slots = Contestant.slotTables[slotIndex];
    }

    /**
     * Uses local time from Date's deprecated getters and ignores milliseconds. For example, at
     * 13:30:00 the slot has run 13 % 4 = 1 hour plus 30 minutes, so it returns 14400000 - 5400000
     * = 9000000 (2.5 hours).
     */
    public static double remainingSlotMillis(Date date) {
        int millis = date.getHours() % 4 * 1000 * 60 * 60;
        millis += date.getMinutes() * 1000 * 60;
        millis += date.getSeconds() * 1000;
        return 4 * 1000 * 60 * 60 - millis;
    }

    /**
     * Same as hours / 4, e.g. 13:30 falls in slot 3.
     */
    public static int slotIndexOf(Date date) {
        return date.getHours() < 4 ? 0
                : (date.getHours() < 8 ? 1
                : (date.getHours() < 12 ? 2
                : (date.getHours() < 16 ? 3 : (date.getHours() < 20 ? 4 : 5))));

    }

    @Override
    public void writeTo(JsonBuilder jsonBuilder) {
        // These keys must match what JsonRace.load reads; the simple class name under c decides
        // which type load rebuilds.
        jsonBuilder.putValue(Contestant.class.getSimpleName(), "c");
        jsonBuilder.putValue(this.contestantId, "a");
        jsonBuilder.putValue(number, "b");
        jsonBuilder.putValue(offset, "d");
        jsonBuilder.putValue(gender, "e");

        jsonBuilder.putValue(this.pendingTime, "f");
        jsonBuilder.putValue(this.amount, "g");
        jsonBuilder.putValue(this.slotIndex, "h");
        jsonBuilder.putValue(this.graceDays, "i");
    }

    /**
     * Returns the whole points earned during the delta milliseconds after the race's last update.
     * The date that Race.advance passes is that update's wall time.
     */
    public int consumeDueAmount(Date date, double delta) {
        int result = 0;
        double remainingTotalMillis;
        double limit;

        if (amount > 0) {

            // limit is the span from the base signature to the session time, capped at
            // rules.offset; the payout may not reach past it.
            remainingTotalMillis = TimeStamp.difference(((Race) race).rules.baseSignature, GameData.getInstance().getSessionThrottled(500L));

            limit = Math.min(remainingTotalMillis, ((Race) race).rules.offset);

            // Reused for the span up to the last update, i.e. how much of pendingTime was already
            // paid for.
            remainingTotalMillis = TimeStamp.difference(((Race)race).rules.baseSignature, ((Race) race).lastUpdate);

            // The step ends inside the window, so only the share between the last update and limit
            // is paid. For example, with amount 100, pendingTime 1000, 200 already covered and
            // limit 500, it pays (int)50 - (int)20 = 30.
            if (delta <= pendingTime - remainingTotalMillis) {
                
                limit = Math.min(limit, pendingTime);

                fraction += (((int)((limit / pendingTime) * amount)) - ((int)((remainingTotalMillis / pendingTime) * amount)));
                
                if (delta == pendingTime - remainingTotalMillis) {
                
                    pendingTime = 0L;
                    amount = 0;
                }
            } else {
                // The step runs past the window: the rest of amount is paid in full, and delta
                // minus pendingTime goes to accrue.
                fraction += (amount - ((remainingTotalMillis / pendingTime) * (int)amount));
                
                limit = remainingSlotMillis(date);
                
                int toSlotXPendingIndex = slotIndexOf(date);

                // The comparison picks the starting slot for the leftover time: the current slot
                // when limit is larger, the next slot when smaller. No accrual happens when the
                // two are equal.
                if (limit > pendingTime) {
                    
                    accrue(delta - pendingTime, limit - pendingTime, toSlotXPendingIndex);
                    
                } else if (limit < pendingTime) {
                    
                    accrue(delta - pendingTime, pendingTime - limit, (toSlotXPendingIndex + 1) % 6);

                }
                
                pendingTime = 0L;
                amount = 0;
            }

        } else {

            // With nothing pending, the whole step accrues; the time already spent in the current
            // slot (four hours minus what remains) is passed on.
            int index = slotIndexOf(date);

            double millis = remainingSlotMillis(date);

            accrue(delta, 4 * 1000 * 60 * 60 - millis, index);

        }

        // For example, 3.7 returns 3 and keeps 0.7. A negative total resets both values to zero.
        result = (int) fraction;
        
        if (fraction < 0 || result < 0) {
            result = 0;
            fraction = 0;
        }

        fraction -= result;

        return (int) result;
    }

    /**
     * Starts in slotIndex, with remainingSlotMillis of it already spent, and walks through the
     * following slots, wrapping after slot 5.
     */
    public final void accrue(double delta, double remainingSlotMillis, int slotIndex) {

        double accrualMillis = TimeStamp.difference(((Race) race).rules.baseSignature, ((Race) race).lastUpdate);
        
        double totalGraceMillis = graceDays * 24L * 60 * 60 * 1000;
        
        // delta is cut to the grace time left after the last update, so nothing accrues once
        // graceDays have passed since the base signature. The 24L keeps the arithmetic in long,
        // since 365 days is 31536000000 ms, beyond int.
        accrualMillis = accrualMillis >= totalGraceMillis ? 0 : totalGraceMillis - accrualMillis;

        delta = Math.min(delta, accrualMillis);

        if (delta > 0) {

            // A whole rate is drawn between min and max, both inclusive, as the points for a full
            // slot; an all-zero slot adds nothing.
            double ra = MathUtils.random(slots.ranges[slotIndex][0], slots.ranges[slotIndex][1]);

            // the first slot only counts the part of its 4 hours not yet covered
            double slotRest = 4 * 1000 * 60 * 60 - remainingSlotMillis;

            // For example, 1 hour of a slot drawn at 12 adds 12 / 4 = 3.
            fraction += (Math.min(delta, slotRest) / (4 * 1000 * 60.0 * 60)) * ra;

            delta -= slotRest;

            int i = (slotIndex + 1) % 6;

            // For example, 6 hours starting with 1 hour left in a slot covers that hour, then all
            // 4 hours of the next slot, then 1 hour of the one after; each slot draws its own
            // rate.
            while (delta > 0) {

                ra = MathUtils.random(slots.ranges[i][0], slots.ranges[i][1]);

                fraction += (Math.min(delta, 4 * 1000 * 60 * 60) / (4 * 1000 * 60.0 * 60)) * ra;

                delta -= 4 * 1000 * 60 * 60;

                i = (i + 1) % 6;

            }

        }

    }

    /**
     * slotTables[8] is r8, whose ranges are all zero, so accrue adds nothing and the score comes
     * only from amount paid over pendingTime.
     */
    public void start(int amount, long pendingTime) {
        slotIndex = 8;
        slots = slotTables[8];
        this.amount = amount;
        this.pendingTime = pendingTime;
        this.graceDays = 365;
    }

    /**
     * indexTable refers to this same array.
     */
    public static int[] indexes = new int[50];
    public static int[] indexTable;
    /**
     * Saved contestants store only an index into this array, so its order must stay fixed.
     */
    public static SlotRanges[] slotTables;

    /**
     * Per-slot [min, max] pairs for the six four-hour slots of the day; entries left unset stay
     * zero.
     */
    public static final class SlotRanges {
        SlotRanges(){
            this.ranges = new int [6][2];
        }
        public int[][] ranges;
    }

    /**
     * Shuffled once when the class loads, so the name a small seed maps to can differ between
     * runs; loaded contestants keep their saved number.
     */
    public static Integer[] maleNumbers = new Integer[191];
    public static Integer[] femaleNumbers = new Integer[191];

    static {

        {
            Object o = new Object(){};
        };

        for (int n = 0; n < indexes.length; n++) {
            indexes[n] = n;
        }

        indexTable = indexes;

        {

            SlotRanges r = new SlotRanges();
            r.ranges[0][0] = 12;
            r.ranges[0][1] = 16;

            SlotRanges r1 = new SlotRanges();
            r1.ranges[5][0] = 8;
            r1.ranges[5][1] = 10;

            SlotRanges r2 = new SlotRanges();
            r2.ranges[2][0] = 5;
            r2.ranges[2][1] = 10;

            SlotRanges r3 = new SlotRanges();
            r3.ranges[4][0] = 25;
            r3.ranges[4][1] = 35;

            SlotRanges r4 = new SlotRanges();
            r4.ranges[1][0] = 5;
            r4.ranges[1][1] = 10;

            SlotRanges r5 = new SlotRanges();
            r5.ranges[3][0] = 12;
            r5.ranges[3][1] = 15;

            SlotRanges r6 = new SlotRanges();
            r6.ranges[2][0] = 0;
            r6.ranges[2][1] = 5;
            r6.ranges[0][0] = 7;
            r6.ranges[0][1] = 11;

            SlotRanges r7 = new SlotRanges();
            r7.ranges[1][0] = 15;
            r7.ranges[1][1] = 20;
            r7.ranges[4][0] = 10;
            r7.ranges[4][1] = 15;

            SlotRanges r8 = new SlotRanges();

            SlotRanges r9 = new SlotRanges();
            r9.ranges[3][0] = 0;
            r9.ranges[3][1] = 6;

            SlotRanges r10 = new SlotRanges();
            r10.ranges[5][0] = 25;
            r10.ranges[5][1] = 35;

            // r11 is the only table that gives points in every slot.
            SlotRanges r11 = new SlotRanges();
            for (int n = 0; n < r11.ranges.length; n++) {
                r11.ranges[n][0] = 44;
                r11.ranges[n][1] = 80;
            }

            // Array order differs from the variable names: index 5 is r3, 6 is r7, 7 is r6, and 8
            // is the all-zero r8 used by start.
            slotTables = new SlotRanges[] {r, r1, r2, r4, r5, r3, r7, r6, r8, r9, r10, r11};
        }

        for (int n = 1; n <= maleNumbers.length; n++) {
            maleNumbers[n - 1] = n;
        }

        for (int n = 1; n <= femaleNumbers.length; n++) {
            femaleNumbers[n - 1] = n;
        }
        
        // randomize this number sequence
        ArrayUtils.shuffleArray(maleNumbers);
        ArrayUtils.shuffleArray(femaleNumbers);

    }


    @Override
    public final String getId() {
        return contestantId;
    }

    @Override
    public final String getName() {

        if (number > 10000) {
            return "Player" + number;
        }
        // gender 0 selects the male key; any other value selects the female key.
        return gender != 0?GameData.translateKey("contestant_female_name_" + String.valueOf(number))  : GameData.translateKey("contestant_male_name_" + String.valueOf(number));
    }



}
