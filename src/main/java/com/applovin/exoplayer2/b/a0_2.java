/*
 * Bundles a kind code, a target object and a long into a Runnable that later makes one static call
 * with them; run casts the target to whatever type the chosen case expects.
 */
package com.applovin.exoplayer2.b;

import com.yandex.mobile.ads.impl.ux;
import com.yandex.mobile.ads.impl.zc;

import timing.TimedListener;

// Runs one of several deferred calls that take a long, chosen by b.
public final class a0_2 implements Runnable {
    public final int b;
    public final Object d;
    public final long c;

    public a0_2(Object target, long time, int kind) {
        this.b = kind;
        this.d = target;
        this.c = time;
    }

    /**
     * Always sets kind 2, which run routes to ux.b, passing the time before the listener.
     */
    public a0_2(long time, TimedListener target) {
        b = 2;

        this.c = time;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0 :
                g_2.a_2.e((g_2.a_2)d, c);
                break;
            case 1 :
                com.applovin.impl.sdk.m.c((com.applovin.impl.sdk.m)d, c);
                break;
            case 2 :
                ux.b(c, (TimedListener)d);
                break;
            default :
                zc.a_2.h((zc.a_2)d, c);
                break;
        }
    }
}
