/*
 * Stores a kind code, a target and a flag, and run forwards the target and flag to the static
 * method the kind selects.
 */
package com.applovin.exoplayer2.b;

import android.view.ViewGroup;

import com.yandex.mobile.ads.impl.mp1;
import com.yandex.mobile.ads.impl.zc;

// Runs one of several deferred calls that take a boolean, chosen by b.
public final class e0_2 implements Runnable {
    public final int b;
    public final Object d;
    public final boolean c;

    public e0_2(int kind, Object target, boolean flag) {
        this.b = kind;
        this.d = target;
        this.c = flag;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0 :
                g_2.a_2.c((g_2.a_2)d, c);
                break;
            case 1 :
                com.applovin.impl.sdk.a.g_2.w((com.applovin.impl.sdk.a.g_2)d, c);
                break;
            case 2 :
                mp1.c((ViewGroup)d, c);
                break;
            // Every kind other than 0, 1 and 2 falls here, so the target must then be a zc.a_2.
            default :
                zc.a_2.a((zc.a_2)d, c);
                break;
        }
    }
}
