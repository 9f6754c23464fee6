/*
 * Snapshot of several clocks, written to and read from a "TimeSignature:" string, that can be
 * compared across process starts. difference and compareTo pick one clock both stamps share: the
 * millisecond monotonic time when the start count (stage) matches or both are active with the same
 * variant, else startTime when both are non-zero, else wall-clock milliseconds. SystemClock2 fills
 * the wall time, monotonic time, AppServices.elapsedTime and AppServices.currentStage.
 */
package game.core;

import app.game2.GameData;

public final class TimeStamp implements Comparable {

    public long startTime;
    public long endTime;
    public long wallTimeMillis;
    public long nanoTime;
    public float elapsed;
    public int stage;
    public boolean active;
    public int variant;
    public static Clock clock = new SystemClock2();

    /**
     * Fields are read from the end. Eight parts include active and variant; with six, reading
     * starts at stage and variant stays 0 and active false. Example:
     * "TimeSignature:1,2,3,4,5.0,6,true,9" gives startTime 1 through variant 9. Any other prefix
     * returns null, and non-numeric parts throw NumberFormatException.
     */
    public static final TimeStamp parse(String s) {
        if (s.startsWith("TimeSignature:")) {
            String[] parts = s.substring("TimeSignature:".length()).split(",");
            TimeStamp stamp = new TimeStamp();
            int idx = parts.length - 1;

            if (idx == 7) {
                stamp.variant = Integer.parseInt(parts[idx--]);
                stamp.active = Boolean.parseBoolean(parts[idx--]);
            }

            stamp.stage = Integer.parseInt(parts[idx--]);
            stamp.elapsed = Float.parseFloat(parts[idx--]);
            stamp.nanoTime = Long.parseLong(parts[idx--]);
            stamp.wallTimeMillis = Long.parseLong(parts[idx--]);
            stamp.endTime = Long.parseLong(parts[idx--]);
            stamp.startTime = Long.parseLong(parts[idx--]);

            return stamp;
        } else {
            return null;
        }
    }


    /**
     * The result is b minus a in milliseconds, since nanoTime is stored as milliseconds; the
     * monotonic clock is used only when both stamps come from the same process start or the same
     * active variant.
     */
    public static final long difference(TimeStamp a, TimeStamp b) {

        long result;
        if (a.stage == b.stage) {
            result = b.nanoTime - a.nanoTime;
            return result;
        } else if (a.active && b.active && a.variant == b.variant) {
            result = b.nanoTime - a.nanoTime;
            return result;
        } else if (a.startTime != 0L && b.startTime != 0L) {
            result =  b.startTime - a.startTime;
        } else {
            result = b.wallTimeMillis - a.wallTimeMillis;
        }
        return result;
    }

    @Override
    public final int compareTo(Object obj) {
        TimeStamp other = (TimeStamp) obj;
        long result;
        if (other.stage == this.stage) {
            result = this.nanoTime - other.nanoTime;
        } else if (other.active && this.active && other.variant == this.variant) {
            result = this.nanoTime - other.nanoTime;
        } else if (other.startTime != 0L && this.startTime != 0L) {
            result = this.startTime - other.startTime;
        } else {
            result = this.wallTimeMillis - other.wallTimeMillis;
        }
        // Using the sign of the long difference keeps the int result correct when the gap is
        // larger than an int can hold.
        return Long.signum(result);
    }

    public final TimeStamp copy() {
        TimeStamp result = new TimeStamp();
        result.startTime = this.startTime;
        result.endTime = this.endTime;
        result.wallTimeMillis = this.wallTimeMillis;
        result.nanoTime = this.nanoTime;
        result.elapsed = this.elapsed;
        result.stage = this.stage;
        result.variant = this.variant;
        result.active = this.active;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Field order matches what parse expects, so toString output can be parsed back.
        sb.append("TimeSignature:").append(this.startTime).append(",").append(this.endTime).append(",").append(this.wallTimeMillis).append(",").append(this.nanoTime).append(",").append(this.elapsed).append(",").append(this.stage).append(",").append(this.active).append(",").append(this.variant);
        String timestamp = sb.toString();
        sb.setLength(0);
        return timestamp;
    }

    public interface Clock {
        long nowMillis();

        void stamp(TimeStamp b);
    }

    public static final class SystemClock2 implements Clock {

        @Override
        public final void stamp(TimeStamp b) {
            b.wallTimeMillis = System.currentTimeMillis();
            // nanoTime holds monotonic milliseconds, not nanoseconds, so it can be compared
            // directly with the wall-time fields.
            b.nanoTime = System.nanoTime() / 1000000L;
            GameData.getInstance().getClass();
            b.elapsed = AppServices.elapsedTime;
            GameData.getInstance().getClass();
            b.stage = AppServices.currentStage;
        }

        @Override
        public final long nowMillis() {
            return System.nanoTime() / 1000000L;
        }

    }

}
