package game.core;

import com.applovin.exoplayer2.m.t_2;

/**
 * Static slot shared process-wide; holds null until assigned.
 */
public final class ReleasableHolder {

    /** Current launcher. */
    public static ReviewLauncher callback;

    public interface ReviewLauncher {

        /**
         * @param target the target to pass on
         */
        void accept(t_2 target);
    }

    public interface ReleaseListener {
        void release();
    }
}
