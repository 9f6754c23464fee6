/*
 * Value object for audio attributes (content type, flags, usage, spatialization behavior), built
 * through the nested builder or read from a Bundle keyed by field index in base 36. dA lazily
 * converts it to a platform AudioAttributes and caches it, while equals and hashCode use only the
 * four ints.
 */
package com.applovin.exoplayer2.b;

import android.media.AudioAttributes;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.applovin.exoplayer2.l.ai;

public final class d
implements com.applovin.exoplayer2.g_2 {
    public static final d jD;
    public static final com.applovin.exoplayer2.g_2.a_2<d> br;
    @Nullable
    private AudioAttributes jI;
    public final int jE;
    public final int jF;
    public final int jG;
    public final int jH;

    /**
     * Starts from builder defaults and overrides only keys the bundle holds, so an empty bundle
     * yields values equal to jD.
     */
    private static d t(Bundle bundle) {
        a_2 builder = new a_2();
        if (bundle.containsKey(d.t(0))) {
            builder.ar(bundle.getInt(d.t(0)));
        }
        if (bundle.containsKey(d.t(1))) {
            builder.as(bundle.getInt(d.t(1)));
        }
        if (bundle.containsKey(d.t(2))) {
            builder.at(bundle.getInt(d.t(2)));
        }
        if (bundle.containsKey(d.t(3))) {
            builder.au(bundle.getInt(d.t(3)));
        }
        return builder.dB();
    }

    /**
     * Builds the platform object on first call and returns the cached instance afterwards;
     * spatialization behavior is applied only when ai.acV is at least 29.
     */
    @RequiresApi(value=21)
    public AudioAttributes dA() {
        AudioAttributes.Builder builder;
        if (this.jI == null) {
            builder = new AudioAttributes.Builder().setContentType(this.jE).setFlags(this.jF).setUsage(this.jG);
            if (ai.acV >= 29) {
                androidx.webkit.internal.d.f(builder, this.jH);
            }
            this.jI = builder.build();
        }
        return this.jI;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        boolean equal = true;
        if (this == object) {
            return true;
        }
        if (object == null || d.class != object.getClass()) {
            return false;
        }
        object = (d) object;
        if (this.jE != ((d)object).jE || this.jF != ((d)object).jF || this.jG != ((d)object).jG || this.jH != ((d)object).jH) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination; for the defaults 0, 0, 1, 1 it yields 15699889.
        return (((527 + this.jE) * 31 + this.jF) * 31 + this.jG) * 31 + this.jH;
    }

    private d(int contentType, int flags, int usage, int spatializationBehavior) {
        this.jE = contentType;
        this.jF = flags;
        this.jG = usage;
        this.jH = spatializationBehavior;
    }

    /**
     * Bundle key for field index i in base 36, so indices 0 to 3 become the keys "0" to "3".
     */
    private static String t(int i) {
        return Integer.toString(i, 36);
    }

    public static d a(Bundle bundle) {
        return d.t(bundle);
    }

    static {
        // jD is the instance built with every builder default.
        jD = new a_2().dB();
        br = new com.applovin.exoplayer2.a.h(1);
    }

    public static final class a_2 {
        private int jE;
        private int jF;
        private int jG;
        private int jH;

        /**
         * Defaults: content type 0, flags 0, usage 1, spatialization behavior 1; each setter
         * returns this so calls chain.
         */
        public a_2() {
            this.jE = 0;
            this.jF = 0;
            this.jG = 1;
            this.jH = 1;
        }

        public a_2 ar(int value) {
            this.jE = value;
            return this;
        }

        public a_2 as(int value) {
            this.jF = value;
            return this;
        }

        public a_2 at(int value) {
            this.jG = value;
            return this;
        }

        public a_2 au(int value) {
            this.jH = value;
            return this;
        }

        public d dB() {
            return new d(this.jE, this.jF, this.jG, this.jH);
        }
    }
}
