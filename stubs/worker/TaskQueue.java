// Stand-in for the GameAnalytics SDK's worker thread: posted tasks run in order on one background thread.
package worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskQueue {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "analytics");
        thread.setDaemon(true);
        return thread;
    });

    private TaskQueue() {
    }

    public static void post(Runnable task) {
        executor.execute(task);
    }
}
