/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks, using the static
 * flags isResumed and wasStopped in AppState. A pause clears both flags. A stop sets wasStopped
 * and, when no activity is resumed, posts a new ActionUtil and clears AppConfig.inForeground. A
 * resume that follows a stop starts the one-second tick task if none exists, posts a
 * ForegroundEvent and sets inForeground. Destroying the activity named by
 * AppState.mainActivityName unregisters the receiver and also marks the app as not in the
 * foreground.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.os.Bundle;

import app.config.AppConfig;
import util.ActionUtil;
import app.events.ForegroundEvent;
import app.scheduling.EventScheduler;
import app.scheduling.TickTask;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The receiver unregistered in onActivityDestroyed, at most once per registration because
     * AppState.receiverRegistered guards it.
     */
    public final BroadcastReceiver receiver;

    public ActivityLifecycleTracker(BroadcastEventReceiver broadcastEventReceiver) {
        this.receiver = broadcastEventReceiver;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing wasStopped here matters when moving between activities: A paused (false,
        // false), B resumed (no foreground post), A stopped (wasStopped true). B's next pause
        // clears that flag again, so a later resume of B does not count as a return from the
        // background.
        AppState.isResumed = false;
        AppState.wasStopped = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppState.isResumed = true;
        // resumed after a stop: the app came back to the foreground
        if (AppState.wasStopped) {
            AppConfig config = AppConfig.instance;
            EventScheduler scheduler = EventScheduler.instance;
            // The tick task is scheduled with no delay and a period of 1000 ms. Assigning the
            // field inside the call makes later resumes skip scheduling it again.
            if (scheduler.tickTask == null) {
                synchronized (scheduler) {
                    scheduler.scheduleAtFixedRate(scheduler.tickTask = new TickTask(), 0L, 1000L);
                }
            }
            EventScheduler.post(new ForegroundEvent());
            AppConfig.instance.inForeground = true;
        }
        // Resetting the flag means only a stop followed by a resume counts as coming back to the
        // foreground.
        AppState.wasStopped = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppState.wasStopped = true;
        // stopped without being resumed again: the app went to the background
        if (!AppState.isResumed) {
            AppConfig config = AppConfig.instance;
            EventScheduler.post(new ActionUtil());
            AppConfig.instance.inForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle inState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the activity whose canonical class name matches AppState.mainActivityName triggers
        // teardown. The flag check keeps the receiver from being unregistered twice.
        if (activity.getClass().getCanonicalName().equals(AppState.mainActivityName)) {
            if (AppState.receiverRegistered) {
                AppState.context.unregisterReceiver(this.receiver);
                AppState.receiverRegistered = false;
            }
            activity.toString();
            AppConfig config = AppConfig.instance;
            EventScheduler.post(new ActionUtil());
            AppConfig.instance.inForeground = false;
        }
    }
}
