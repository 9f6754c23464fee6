/*
 * Click action for the out-of-space popup: mode 0 opens the give-up confirmation, and any other
 * mode spends coins to play on, passing the popup to itself.
 */
package app.popup2;

public final class ActionRunnable implements Runnable{

    public final int mode;

    public final OutOfSpacePopup popup;

    public ActionRunnable(OutOfSpacePopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void run() {
        switch(mode){
            case 0:
                popup.showGiveUpDialog(popup);
                break;

            default:
                popup.confirmPlayOn(popup);
        }
    }
}
