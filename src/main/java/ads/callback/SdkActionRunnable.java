/*
 * Defers one of three static b_2 calls on the stored target until run() is invoked: action 0
 * selects e, 1 selects c, and every other value, such as 2 or -1, selects d.
 */
package ads.callback;

public final class SdkActionRunnable implements Runnable {
    public final com.applovin.impl.sdk.a.b_2 target;
    public final int action;

    public SdkActionRunnable(com.applovin.impl.sdk.a.b_2 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                com.applovin.impl.sdk.a.b_2.e(target);
                break;
            case 1:
                com.applovin.impl.sdk.a.b_2.c(target);
                break;
            default:
                com.applovin.impl.sdk.a.b_2.d(target);
                break;
        }
    }
}
