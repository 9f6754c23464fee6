/*
 * Holds a kind code, a target, a string and two longs until run, which passes them in that same
 * order to one static method picked by the kind.
 */
package com.applovin.exoplayer2.b;

import com.yandex.mobile.ads.impl.mo1;
import com.yandex.mobile.ads.impl.zc;

// Runs one of several deferred calls that take a string and two longs, chosen by b.
public final class c0_2 implements Runnable {
    public final int b;
    public final Object f;
    public final String c;
    public final long d;
    public final long e;

    public c0_2(Object target, String key, long firstLong, long secondLong, int kind) {
        this.b = kind;
        this.f = target;
        this.c = key;
        this.d = firstLong;
        this.e = secondLong;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0 :
                g_2.a_2.j((g_2.a_2)f, c, d, e);
                break;
            case 1 :
                com.applovin.exoplayer2.m.n.a_2.e((com.applovin.exoplayer2.m.n.a_2)f, c, d, e);
                break;
            case 2 :
                mo1.a_2.c((mo1.a_2)f, c, d, e);
                break;
            // Every kind other than 0, 1 and 2 takes this branch, so the target must be a zc.a_2
            // or the cast fails.
            default :
                zc.a_2.d((zc.a_2)f, c, d, e);
                break;
        }
    }
}
