/*
 * Defers one of eleven static g_2 calls on the stored target until run() is invoked, with the
 * action code fixed at construction. Codes 0 through 9 each select a distinct method, and any
 * other value goes to k.
 */
package ads.callback;

public final class SessionActionRunnable implements Runnable {
    public final com.applovin.impl.sdk.a.g_2 target;
    public final int action;

    public SessionActionRunnable(com.applovin.impl.sdk.a.g_2 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                com.applovin.impl.sdk.a.g_2.l(target);
                break;
            case 1:
                com.applovin.impl.sdk.a.g_2.t(target);
                break;
            case 2:
                com.applovin.impl.sdk.a.g_2.r(target);
                break;
            case 3:
                com.applovin.impl.sdk.a.g_2.s(target);
                break;
            case 4:
                com.applovin.impl.sdk.a.g_2.u(target);
                break;
            case 5:
                com.applovin.impl.sdk.a.g_2.p(target);
                break;
            case 6:
                com.applovin.impl.sdk.a.g_2.m(target);
                break;
            case 7:
                com.applovin.impl.sdk.a.g_2.q(target);
                break;
            case 8:
                com.applovin.impl.sdk.a.g_2.o(target);
                break;
            case 9:
                com.applovin.impl.sdk.a.g_2.n(target);
                break;
            // A code outside 0 to 9, for example 10 or -1, runs k rather than failing, so a
            // mistyped code still runs k without any error.
            default:
                com.applovin.impl.sdk.a.g_2.k(target);
                break;
        }
    }
}
