/*
 * Holds a lazily created shared queue of Runnables; runAll runs them in insertion order and clears
 * the list only after all have run.
 */
package app.task;

import java.util.Iterator;
import java.util.LinkedList;

public final class TaskQueue {
    public static TaskQueue getInstance() {
        if (instance == null) instance = new TaskQueue();
        return instance;
    }
    public static TaskQueue instance;

    // Runs every queued task, then empties the queue.
    public static void runAll() {
        TaskQueue instance = getInstance();
        if (instance.tasks.size() > 0) {
            // If a task throws, the clear below is skipped, and every task, including those
            // already run, stays queued for the next runAll.
            Iterator<Runnable> it = instance.tasks.iterator();
            while (it.hasNext()) it.next().run();
        }

        getInstance().tasks.clear();
    }

    public LinkedList<Runnable> tasks = new LinkedList<>();
}
