/*
 * Represents a deadline as a base TimeStamp plus an offset, and has a text form that parse reads
 * back. delta measures the time left from another stamp on the clock the two stamps can share, and
 * isReady reports when the deadline has passed.
 */
package game.core;

public final class SignatureTimer {
    public TimeStamp baseSignature;
    public long offset;

    public SignatureTimer(TimeStamp baseSignature, long offset) {
        // Stores whatever copy returns, not the caller's object.
        this.baseSignature = baseSignature.copy();
        this.offset = offset;
    }

    public static SignatureTimer parse(String data) {
        if (data != null && data.startsWith("FutureNonTickableSignatureTimer:")) {
            // The split limit of 2 keeps any commas after the first inside the stamp text; the
            // offset comes first, as toString writes it.
            String[] parts = data.substring("FutureNonTickableSignatureTimer:".length()).split(",", 2);
            SignatureTimer timer = new SignatureTimer();
            if (parts.length == 2) {
                timer.baseSignature = TimeStamp.parse(parts[1]);
                // A non-numeric offset throws NumberFormatException. Text that is null, lacks the
                // prefix or has no comma yields null instead.
                timer.offset = Long.parseLong(parts[0]);
                return timer;
            }
        }
        return null;
    }

    // Uses the elapsed clock when both stamps share a session or boot, else server time, else system time.
    public final long delta(TimeStamp time) {
        if (this.baseSignature.stage == time.stage) {
            // With base nanoTime 1,000, offset 500 and a current nanoTime of 1,200, delta is 300;
            // at 1,600 it is -100.
            return this.baseSignature.nanoTime + this.offset - time.nanoTime;
        } else if (this.baseSignature.active && time.active && this.baseSignature.variant == time.variant) {
            return this.baseSignature.nanoTime + this.offset - time.nanoTime;
        } else {
            // Stamp start times are used only when both are nonzero; otherwise the wall-clock
            // milliseconds are compared.
            return this.baseSignature.startTime != 0L && time.startTime != 0L ? this.baseSignature.startTime + this.offset - time.startTime : this.baseSignature.wallTimeMillis + this.offset - time.wallTimeMillis;
        }
    }

    public final boolean isReady(TimeStamp time) {
        // Zero counts as ready, so the deadline is reached at the exact instant.
        return this.delta(time) <= 0L;
    }

    @Override
    public final String toString() {
        return "FutureNonTickableSignatureTimer:" + this.offset + "," + this.baseSignature;
    }

    /**
     * Leaves baseSignature null; parse fills it in before returning the timer.
     */
    public SignatureTimer() {
    }
}
