/*
 * Purchase callback that hides the loading spinner on failure, cancel and success alike, and only
 * on success then calls TaskQueue.runAll to run queued follow-up tasks.
 */
package app.popup2;

import app.purchase.PurchaseService;
import app.task.TaskQueue;

public final class AdCallbackHandler implements PurchaseService.PurchaseCallback {
    public AdCallbackHandler() {
    }

    @Override
    public final void onFailure() {
        LoadingSpinner.hide2();
    }

    @Override
    public final void onCancelled() {
        LoadingSpinner.hide2();
    }

    @Override
    public final void onSuccess() {
        LoadingSpinner.hide2();
        TaskQueue.runAll();
    }
}
