// Stand-in for an SDK's once-a-second task, named app.scheduling.TickTask by the first commit's SDK fragment
// app/lifecycle2: type only; its work is the SDK's own and throws. No game job reaches it.
package app.scheduling;

import java.util.TimerTask;

public final class TickTask extends TimerTask {
    @Override
    public void run() {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
