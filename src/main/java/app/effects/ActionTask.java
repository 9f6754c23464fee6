package app.effects;

/**
 * Runs one of two actions on a ball: mode 0 lowers its energy, any other mode removes it from its group.
 */
public final class ActionTask implements Runnable {

    public final int mode;

    public final Bubble ball;

    public ActionTask(Bubble ball, int mode) {
        this.mode = mode;
        this.ball = ball;
    }

    @Override
    public void run() {
        // Any mode other than 0 removes the ball instead of lowering its energy.
        switch (mode) {
            case 0 -> {
                --ball.energy;
            }
            default -> {
                ball.removeFromGroup();
            }
        }
    }
}
