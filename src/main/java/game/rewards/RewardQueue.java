/*
 * Holds static reward-flow state: a pending queue of RewardItem entries, the active list, counters
 * and the rewardStats id source. refresh rebuilds the queue from TaskManager tasks, adding
 * confetti and review items when needsRefresh is set, the tutorial until its flag is set, task
 * stats, and ResourceReward popups for completed tasks. resetAll resets and empties all of it.
 * Items are prepared before they join pendingQueue, and enqueueUnique skips an item whose exact
 * class is already queued.
 */
package game.rewards;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import app.session.PrioritizedTask;
import app.session.TaskManager;

import app.game2.GameData;

import game.ConfettiTask;
import game.CoinRewardTask;
import game.ReviewPromptTaskImpl;
import game.TutorialTask;
import game.core.AppServices;

import app.util.Countdown;

import java.util.HashMap;
import java.util.Iterator;
import java.util.PriorityQueue;

public final class RewardQueue {
    public static PriorityQueue<RewardItem> pendingQueue;
    public static Array<RewardItem> activeItems = new Array<>(true, 16, RewardItem.class);
    public static HashMap pendingMap;
    public static Countdown rewardStats = new Countdown();
    public static int rewardCount;
    public static boolean needsRefresh = false;
    public static long lastTimestamp;
    public static int level;
    public static int pendingCount;
    
    public static void enqueueDefault() {
        // Falls back to a coin task only when nothing is pending, counted or awaiting a count.
        if (pendingMap.size() == 0 && rewardCount == 0 && pendingCount == 0) {
            CoinRewardTask task = Pools.obtain(CoinRewardTask.class);
            task.prepare();
            pendingQueue.add(task);
        }
    }
    
    public static void enqueueUnique(RewardItem item) {
        for (RewardItem queued : pendingQueue) {
            // Exact class match, so subclasses count as different.
            if (item.getClass().equals(queued.getClass())) {
                return;
            }
        }
        item.prepare();
        pendingQueue.add(item);
    }
    
    public static void addCount(int increment) {
        // The first increment from zero queues a coin task, unless one is already queued.
        if (rewardCount == 0) {
            CoinRewardTask task = Pools.obtain(CoinRewardTask.class);
            enqueueUnique(task);
        }
        
        rewardCount += increment;
    }
    
    public static void resetAll() {
        rewardStats.clear();
        
        Array<RewardItem> active = activeItems;

        // Every active and pending item is reset before its collection is cleared; pendingQueue
        // and pendingMap may still be null here.
        if (active.size > 0) {
            for (RewardItem item : active) {
                item.reset();
            }
        }

        active.clear();
        PriorityQueue<RewardItem> pending = pendingQueue;
        
        if (pending != null) {
            if (pending.size() > 0) {
                for (RewardItem item : pendingQueue) {
                    item.reset();
                }
            }
            pendingQueue.clear();
        }
        
        rewardCount = 0;
        
        if (GameData.getInstance().progress != null) {
            // level keeps its old value when no progress is loaded.
            level = GameData.getInstance().progress.cumulativeLevel;
        }
        
        needsRefresh = false;
        
        HashMap map = pendingMap;
        
        if (map != null) {
            map.clear();
        }
    }
        
    /** Entering the menu: the queue is rebuilt for what happened since (a win, a full bank ...). */
    public static void onEnter() {
        refresh();
    }

    public static void refresh() {
        TaskManager manager = TaskManager.getInstance();
        // Day rollover and task resets happen before any task state is read.
        manager.dailyEvents.refreshDay();
        
        for (PrioritizedTask task : manager.tasks) {
            task.reset();
        }
        
        for (PrioritizedTask task : manager.extraTasks) {
            task.reset();
        }
        
        if (needsRefresh) {
            ConfettiTask confetti = Pools.obtain(ConfettiTask.class);
            confetti.prepare();
            pendingQueue.add(confetti);
            
            // The review prompt comes 15 levels after the stored last.review.job stat, for example
            // at stat 20 and level 35, and only while review.request is unset.
            if (AppServices.gameData.progress.cumulativeLevel >= ((GameData) AppServices.gameData).getProfile().getStat("last.review.job") + 15) {
                if (!((GameData) AppServices.gameData).getProfile().prefs.getBoolean("review.request", false)) {
                    ReviewPromptTaskImpl reviewTask = Pools.obtain(ReviewPromptTaskImpl.class);
                    reviewTask.prepare();
                    pendingQueue.add(reviewTask);
                }
            }
        }
        
        if (!GameData.getSettings().loadFlag("flag.first.advance")) {
            enqueueUnique(new TutorialTask());
        }
        
        // Snapshot passed to every task.refresh; the static flag is cleared only at the end.
        boolean needsRefresh = RewardQueue.needsRefresh;
        RewardItem[] slots = manager.slots;
        
        // Slots are reused across calls, so stale entries are cleared first.
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
        
        // priority limit set by the first enabled activatable task
        int highestPriority = 10000000;
        Iterator iter = manager.activatables.iterator();
        
        while (iter.hasNext()) {
            TaskManager.ActivatableTask activate = (TaskManager.ActivatableTask) iter.next();

            if (activate.isEnabled()) {
                // Only the first enabled activatable counts; with none enabled, the limit of
                // 10000000 lets every priority through.
                highestPriority = activate.getPriority();
                break;
            }
        }
        
        int index = 0;
        
        for (PrioritizedTask task : manager.tasks) {
            if (task.refresh(needsRefresh)) {
                // Tasks fill slots in order through a shared index, main tasks before extras, and
                // reward popups follow after them.
                manager.slots[index] = task.getStats();
                index++;
            }
        }
        
        for (PrioritizedTask task : manager.extraTasks) {
            if (task.refresh(needsRefresh)) {
                manager.slots[index] = task.getStats();
                index++;
            }
        }
        
        boolean hasCompleted = false;
        
        for (PrioritizedTask task : manager.tasks) {
            // A completed main task is shown if it is ready or within the priority limit, and
            // several can be added in one pass.
            if (task.isComplete() && (task.isReady() || highestPriority >= task.getPriority())) {
                hasCompleted = true;
                boolean hidden = task.isHidden();
                manager.slots[index++] = new ResourceReward(task.getConfig(), task.getPriority(), hidden ? rewardStats.nextId() : 0);
            }
        }
        
        for (PrioritizedTask task : manager.extraTasks) {
            if (task.isComplete()) {
                // A completed extra task that is not ready also needs no reward added earlier in
                // this pass and a zero rollInterval, so at most one such task gets in per pass.
                if (task.isReady() || (highestPriority >= task.getPriority() && !hasCompleted && manager.rollInterval == 0)) {
                    boolean hidden = task.isHidden();
                    manager.slots[index++] = new ResourceReward(task.getConfig(), task.getPriority(), hidden ? rewardStats.nextId() : 0);
                    // Sets a cooldown of 2 to 5 passes, both bounds inclusive.
                    manager.rollInterval = MathUtils.random(2, 5);
                    hasCompleted = true;
                }
            }
        }
        
        if (!hasCompleted) {
            int interval = manager.rollInterval;
            // Counts down only on passes that add no completed reward: from 3, three empty passes
            // reach 0 and the next pass may add an extra task.
            if (interval > 0) {
                manager.rollInterval = --interval;
            }
        }
        
        for (RewardItem item : manager.slots) {
            if (item != null) {
                // Entries are prepared and added in slot order; the order they come out is set by
                // pendingQueue's own ordering.
                item.prepare();
                pendingQueue.add(item);
            }
        }
        
        // Cleared so the confetti and review items are added only once per flagged event.
        RewardQueue.needsRefresh = false;
    }
}
