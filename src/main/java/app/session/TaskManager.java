/*
 * Singleton holding the session tasks and the daily events. The constructor registers the contest
 * handler, piggy bank and spin wheel as tasks, shows the latter two, sizes the slot and layout
 * arrays from those list sizes, and sorts each list by ascending priority. buildLayouts() then
 * fills the layout array with actors for the active tasks.
 */
package app.session;

import app.piggybank.PiggyBankFeature;
import app.spinwheel.SpinWheelFeature;
import game.rewards.RewardItem;
import game.ui.shop.CombineSpinePanel;
import game.ui.shop.SpineButton;
import leaderboard.LeaderBoardContest;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds the session tasks, sorted by priority, and the daily events.
 * ----------------------------------------
 */
final public class TaskManager {

    public interface Prioritized {
        int  getPriority();
    }

    public interface ActivatableTask extends Prioritized {
        boolean isEnabled();
    }

    public static TaskManager instance;
    public PriorityComparator comparator = new PriorityComparator();

    public ArrayList<PrioritizedTask> tasks = new ArrayList<PrioritizedTask>();
    public ArrayList<ActivatableTask> activatables = new ArrayList<ActivatableTask>();
    public ArrayList<PrioritizedTask> extraTasks = new ArrayList<PrioritizedTask>();
    public DailyEvents dailyEvents = new DailyEvents();
    public ArrayList<PrioritizedTask> lateTasks = new ArrayList<PrioritizedTask>();
    public ArrayList<PrioritizedTask> displayed   = new ArrayList<PrioritizedTask>();

    public RewardItem[] slots;
    public SpineButton[] layouts;

    public int rollInterval;

    public TaskManager() {

        LeaderBoardContest.ContestHandler t1 = new LeaderBoardContest.ContestHandler();

        PiggyBankFeature t2 = PiggyBankFeature.getInstance();
        SpinWheelFeature t3 = SpinWheelFeature.getInstance();

        tasks.add(t1);
        tasks.add(t2);
        tasks.add(t3);

        displayed.add(t2);
        displayed.add(t3);

        // Sized from the list sizes at this point: (3 + 0) * 2 = 6 slots.
        slots = new RewardItem[(tasks.size() + extraTasks.size()) * 2];
        // Two displayed tasks and no late tasks give two layout entries.
        layouts = new SpineButton[displayed.size() + lateTasks.size()];

        Collections.sort(tasks, comparator);
        Collections.sort(extraTasks, comparator);
        Collections.sort(activatables, comparator);
        Collections.sort(displayed, comparator);
		Collections.sort(lateTasks, comparator);

        // MathUtils.random with two ints includes both ends, so the value is 2 to 5.
        rollInterval = MathUtils.random(2, 5);
    }

    public static synchronized TaskManager getInstance() {

        if (TaskManager.instance == null) {
            TaskManager.instance = new TaskManager();
        }

        return TaskManager.instance;
    }

    /**
     * Clears every entry first, so slots past the active tasks come back null; the list given must
     * hold no more active tasks than layouts has entries, kept in the list's order.
     */
    public final SpineButton[] buildLayouts(ArrayList<PrioritizedTask> tasks, CombineSpinePanel panel) {

        for (int i = 0; i < layouts.length; ++i) {
            layouts[i] = null;
        }

        int i = 0;

        for (PrioritizedTask task : tasks) {

            if (task.isActive()) {
                layouts[i++] = task.createActor(panel);
            }
        }

        return layouts;
    }
}
