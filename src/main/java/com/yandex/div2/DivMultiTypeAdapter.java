/*
 * One class implements ValueValidator plus seven interfaces from com.yandex.mobile.ads.impl, so a
 * single object can be handed wherever any of those types is expected. The final variant field is
 * read only by fromBundle and isValid. Each of the other methods delegates to one fixed static
 * call or constructor no matter what the variant is. Because both switches share the same number,
 * one instance picks its bundle reader and its value check together.
 */
package com.yandex.div2;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.by1;
import com.yandex.mobile.ads.impl.dh;
import com.yandex.mobile.ads.impl.e10;
import com.yandex.mobile.ads.impl.en;
import com.yandex.mobile.ads.impl.ex;
import com.yandex.mobile.ads.impl.fc0;
import com.yandex.mobile.ads.impl.fz;
import com.yandex.mobile.ads.impl.ix;
import com.yandex.mobile.ads.impl.mf1;
import com.yandex.mobile.ads.impl.mg1;
import com.yandex.mobile.ads.impl.nz;
import com.yandex.mobile.ads.impl.pq;
import com.yandex.mobile.ads.impl.r9;
import com.yandex.mobile.ads.impl.rz;
import com.yandex.mobile.ads.impl.s81;
import com.yandex.mobile.ads.impl.sf0;
import com.yandex.mobile.ads.impl.sz1;
import com.yandex.mobile.ads.impl.t40;
import com.yandex.mobile.ads.impl.uf1;
import com.yandex.mobile.ads.impl.up;
import com.yandex.mobile.ads.impl.v01;
import com.yandex.mobile.ads.impl.vf0;
import com.yandex.mobile.ads.impl.vj;
import com.yandex.mobile.ads.impl.wh;
import com.yandex.mobile.ads.impl.wr;
import com.yandex.mobile.ads.impl.yk;

import java.util.Map;

public final class DivMultiTypeAdapter implements
        ValueValidator, dh.a_2, ix,
        fc0.b_2, en, t40.a_2,
        wh, e10 {

    /** Selects which implementation is applied. */
    public final int variant;

    /**
     * Only fromBundle and isValid consult this number. For example, an instance built with 6 reads
     * bundles through nz.b and checks values with BoolVariableTemplate.b.
     */
    public DivMultiTypeAdapter(int variant) {
        this.variant = variant;
    }

    @Override
    public void onInitializationCompleted() {
        // This call runs for every instance, whatever its variant.
        s81.b();
    }

    @Override
    public dh fromBundle(Bundle bundle) {
        // Only 12 numbers have their own bundle reader: 0, 1, 6, 13, 14, 15, 16, 20, 21, 22, 23
        // and 27. Every other variant, such as 2, 5 or 28, falls to yk.b.
        switch (variant) {
            case 0:
                return mf1.d(bundle);
            case 1:
                return mg1.b(bundle);
            case 6:
                return nz.b(bundle);
            case 13:
                return sf0.b(bundle);
            case 14:
                return sf0.b_2.b(bundle);
            case 15:
                return sf0.e.b(bundle);
            case 16:
                return sf0.h.b(bundle);
            case 20:
                return uf1.b_2.b(bundle);
            case 21:
                return uf1.d.b(bundle);
            case 22:
                return v01.c(bundle);
            case 23:
                return vf0.b(bundle);
            case 27:
                return wr.d.b(bundle);
            // The default is much broader here than in isValid. Many variants that have their own
            // value check still share this one bundle reader.
            default:
                return yk.b(bundle);
        }
    }

    @Override
    public boolean isValid(Object value) {
        // Variants 0 to 15 cast the value to String, and 16 onward, default included, cast to
        // Long. A value of the wrong class throws ClassCastException before any check runs. For
        // example, variant 16 given the String "4" throws.
        switch (variant) {
            case 0:
                return ArrayVariable.a((String) value);
            case 1:
                return ArrayVariable.b((String) value);
            case 2:
                return ArrayVariableTemplate.b((String) value);
            case 3:
                return ArrayVariableTemplate.a((String) value);
            case 4:
                return BoolVariable.a((String) value);
            case 5:
                return BoolVariable.b((String) value);
            case 6:
                return BoolVariableTemplate.b((String) value);
            case 7:
                return BoolVariableTemplate.a((String) value);
            case 8:
                return ColorVariable.b((String) value);
            case 9:
                return ColorVariable.a((String) value);
            case 10:
                return ColorVariableTemplate.b((String) value);
            case 11:
                return ColorVariableTemplate.a((String) value);
            case 12:
                return DictVariable.a((String) value);
            case 13:
                return DictVariable.b((String) value);
            case 14:
                return DictVariableTemplate.b((String) value);
            case 15:
                return DictVariableTemplate.a((String) value);
            case 16:
                return DivAbsoluteEdgeInsets.b((Long) value);
            case 17:
                return DivAbsoluteEdgeInsets.h((Long) value);
            case 18:
                return DivAbsoluteEdgeInsets.c((Long) value);
            case 19:
                return DivAbsoluteEdgeInsets.g((Long) value);
            case 20:
                return DivAbsoluteEdgeInsets.a((Long) value);
            case 21:
                return DivAbsoluteEdgeInsets.f((Long) value);
            case 22:
                return DivAbsoluteEdgeInsets.d((Long) value);
            case 23:
                return DivAbsoluteEdgeInsets.e((Long) value);
            case 24:
                return DivAbsoluteEdgeInsetsTemplate.a((Long) value);
            case 25:
                return DivAbsoluteEdgeInsetsTemplate.g((Long) value);
            case 26:
                return DivAbsoluteEdgeInsetsTemplate.e((Long) value);
            case 27:
                return DivAbsoluteEdgeInsetsTemplate.c((Long) value);
            case 28:
                return DivAbsoluteEdgeInsetsTemplate.b((Long) value);
            default:
                return DivAbsoluteEdgeInsetsTemplate.f((Long) value);
        }
    }

    @Override
    public String a(up loadState) {
        // The load state is passed straight through, and the result is returned unchanged.
        return sz1.a(loadState);
    }

    @Override
    public boolean a(int position, int firstPartPlaceholdersCount,
                     int count, int secondPartPlaceHoldersCount,
                     int loadCount
    ) {
        // All five counts are forwarded in the same order they arrive. Reordering them here would
        // silently change what is computed.
        return t40.c(
                position, firstPartPlaceholdersCount,
                count, secondPartPlaceHoldersCount,
                loadCount);
    }

    @Override
    public void a(Object data, fz statusListener) {
        // The cast means data must be an r9 instance. Any other class throws ClassCastException
        // before pq.O is reached.
        pq.O((r9) data, statusListener);
    }

    @Override
    public ex[] a() {
        return rz.b();
    }

    @Override
    public ex[] a(Uri uri, Map map) {
        // The adapter passes itself as the first argument, so by1.a receives this same object
        // along with the uri and map.
        return by1.a(this, uri, map);
    }

    @Override
    public Object apply(Object value) {
        // A new pq is created on every call, wrapping the value cast to vj. A non-vj argument
        // throws ClassCastException.
        return new pq((vj) value);
    }
}
