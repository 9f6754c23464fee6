/*
 * Runnable bound to a WeeklyContestEndPopup. Steps 0 and 1 both run the popup's onDismiss and then
 * have PopupManager dismiss it. Any other step calls clear on its dimBackground.
 */
package app.popup2;

import app.popup.PopupManager;

public final class DismissAction implements Runnable {
    public final int step;
    public final WeeklyContestEndPopup popup;

    public DismissAction(WeeklyContestEndPopup weeklyContestEndPopup, int i10) {
        this.step = i10;
        this.popup = weeklyContestEndPopup;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                ContestRewardBase contestPopup = this.popup;
                // onDismiss runs first, while the popup is still first in the queue. dismiss then
                // hides it and shows the next popup if it is not showing.
                contestPopup.onDismiss();
                PopupManager.getInstance().dismiss(contestPopup);
                return;
            case 1:
                ContestRewardBase contestPopup2 = this.popup;
                contestPopup2.onDismiss();
                PopupManager.getInstance().dismiss(contestPopup2);
                return;
            default:
                this.popup.dimBackground.clear();
                return;
        }
    }
}
