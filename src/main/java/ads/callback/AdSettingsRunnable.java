/*
 * Defers a call on an f_2 instance until run() is invoked: action 0 passes the stored target to
 * f_2.a, and any other value, negatives included, passes it to f_2.b.
 */
package ads.callback;

public final class AdSettingsRunnable implements Runnable {
    public final int action;
    public final com.applovin.impl.sdk.a.f_2 target;

    public AdSettingsRunnable(com.applovin.impl.sdk.a.f_2 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                com.applovin.impl.sdk.a.f_2.a(target);
                break;
            default:
                com.applovin.impl.sdk.a.f_2.b(target);
                break;
        }
    }
}
