/*
 * Wraps a popup and a step number so scene2d run actions can call popup lifecycle hooks at a
 * chosen point in a show or hide sequence.
 */
package app.popup;

public final class PopupStep implements Runnable {
    public final int step;
    public final AbstractPopup popup;

    public PopupStep(AbstractPopup abstractPopup, int i10) {
        this.step = i10;
        this.popup = abstractPopup;
    }

    @Override
    public final void run() {
        // Only step 1 (onHideFinished) and step 3 (onShowFinished) call hooks. Every other value
        // does nothing beyond touching the popup.
        switch (this.step) {
            case 0:
                this.popup.getClass();
                return;
            case 1:
                this.popup.onHideFinished();
                return;
            case 2:
                this.popup.getClass();
                return;
            case 3:
                this.popup.onShowFinished();
                return;
            default:
                this.popup.getClass();
                return;
        }
    }
}
