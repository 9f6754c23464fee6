/*
 * Drives the Play in-app review flow: the constructor asks for a ReviewInfo right away, and a
 * kind-0 TaskCompleteListener stores it once the request succeeds. accept launches the flow only
 * when that info has arrived and reports to the given listener through its a method.
 */
package platform;

import com.applovin.exoplayer2.m.t_2;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.match.three.game.AndroidLauncher;

import game.core.ReleasableHolder;

public final class ReviewController implements ReleasableHolder.ReviewLauncher {

    public AndroidLauncher activity;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    public ReviewController(AndroidLauncher activity) {
        this.activity = activity;
        this.reviewManager = ReviewManagerFactory.create(activity);

        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // Stays null until the asynchronous request succeeds, so an early accept call reports
        // FALSE.
        this.reviewInfo = null;
        request.addOnCompleteListener(new TaskCompleteListener(this, 0));
    }

    @Override
    public final void accept(t_2 releaseListener) {
        ReviewInfo info = reviewInfo;
        if (info != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(activity, info);
            flow.addOnCompleteListener(new TaskCompleteListener(releaseListener, 1));
        } else {
            // FALSE is sent straight away when no flow starts; when a flow was started, TRUE follows on
            // completion.
            releaseListener.a(Boolean.FALSE);
        }
    }
}
