/*
 * Abstract base for the session tasks TaskManager keeps and orders by priority; subclasses supply
 * the state checks, reset, config and reward data and the button actor for a panel, and isHidden()
 * defaults to false.
 */
package app.session;

import game.rewards.RewardItem;
import game.ui.shop.CombineSpinePanel;
import game.ui.shop.SpineButton;

import app.popup2.ContestRewardBase;

/**
 * Base of the tasks kept by the task manager.
 * ----------------------------------------
 */
abstract public class PrioritizedTask implements TaskManager.Prioritized {

    public boolean isHidden() {
        return false;
    }

    public abstract boolean refresh(boolean canGetNew);
    public abstract boolean isActive();
    public abstract boolean isReady();
    public abstract boolean isComplete();
    public abstract void reset();
    public abstract ContestRewardBase getConfig();
    public abstract RewardItem getStats();

    public abstract SpineButton createActor(CombineSpinePanel panel);
}
