/*
 * Defers a call taking a g_2.a_2 object and a c.e argument: kind 0 goes to g_2.a_2.f, any other
 * kind to g_2.a_2.i.
 */
package com.applovin.exoplayer2.b;

public final class g0 implements Runnable {
    public final int b;
    public final g_2.a_2 c;
    public final com.applovin.exoplayer2.c.e d;

    public g0(g_2.a_2 dispatcher, com.applovin.exoplayer2.c.e argument, int kind) {
        this.b = kind;
        c = dispatcher;
        d = argument;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0 :
                g_2.a_2.f(c, d);
                break;
            default :
                g_2.a_2.i(c, d);
                break;
        }
    }
}
