/*
 * Defers a call on a g_2.a_2 object with an exception: kind 0 goes to g_2.a_2.d, any other kind to
 * g_2.a_2.a.
 */
package com.applovin.exoplayer2.b;

public final class f0_2 implements Runnable {
    public final int b;
    public final g_2.a_2 c;
    public final Exception d;

    public f0_2(g_2.a_2 dispatcher, Exception exception, int kind) {
        this.b = kind;
        c = dispatcher;
        d = exception;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0 :
                g_2.a_2.d(c, d);
                break;
            default :
                g_2.a_2.a(c, d);
                break;
        }
    }
}
