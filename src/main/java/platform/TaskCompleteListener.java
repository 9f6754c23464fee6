/*
 * One OnCompleteListener serving two Play tasks, chosen by kind: kind 0 stores the ReviewInfo on a
 * ReviewController or logs the failure, and any other kind sends TRUE to a release listener.
 */
package platform;

import com.applovin.exoplayer2.m.t_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import game.core.FirebaseLogs;
import game.core.ReleasableHolder;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int kind;
    /**
     * Must match kind: a ReviewController for kind 0, a t_2 otherwise, or the casts below throw
     * ClassCastException.
     */
    public final Object target;

    public TaskCompleteListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                ReviewController reviewController = (ReviewController) target;
                if (task.isSuccessful()) {
                    reviewController.reviewInfo = (ReviewInfo) task.getResult();
                } else {
                    Exception e = task.getException();
                    FirebaseLogs.logger.logException(e);
                }
                break;
            default:
                // TRUE is sent whether or not the review flow task succeeded.
                ReleasableHolder.ReleaseListener releaseListener =
                        (ReleasableHolder.ReleaseListener) target;
                ((t_2) releaseListener).a(Boolean.TRUE);
                break;
        }
    }
}
