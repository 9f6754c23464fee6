/*
 * Selects one static value check by a stored int and exposes it as a ValueValidator. isValid
 * switches on the selector, casts the Object to the String, Long or Double that the chosen check
 * on DivState, DivStateTemplate, DivStretchIndicatorItemPlacement, DivStroke, their Template
 * classes or DivTabs accepts, and returns that check's answer. The selector is the sole state and
 * is final, so routing is decided by the constructor argument alone.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class g0 implements ValueValidator {

    /**
     * Any int is accepted. 0 to 28 name explicit cases, and the rest share the default, which
     * expects a String.
     */
    public final int b;

    public g0(int i) {
        this.b = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        // The value's runtime type must match the cast of the chosen case. A Long given to case 0
        // throws ClassCastException instead of returning false, and a null slips through every
        // cast to the delegate.
        switch (this.b) {
            case 0:
                String str = (String) obj;
                return DivState.e(str);
            case 1:
                Long l = (Long) obj;
                return DivState.l(l);
            case 2:
                Double d = (Double) obj;
                return DivStateTemplate.i(d);
            case 3:
                String str2 = (String) obj;
                return DivStateTemplate.n(str2);
            case 4:
                String str3 = (String) obj;
                return DivStateTemplate.w(str3);
            case 5:
                Long l2 = (Long) obj;
                return DivStateTemplate.r(l2);
            case 6:
                Long l3 = (Long) obj;
                return DivStateTemplate.y(l3);
            case 7:
                String str4 = (String) obj;
                return DivStateTemplate.l(str4);
            case 8:
                String str5 = (String) obj;
                return DivStateTemplate.u(str5);
            case 9:
                Double d2 = (Double) obj;
                return DivStateTemplate.e(d2);
            case 10:
                Long l4 = (Long) obj;
                return DivStateTemplate.z(l4);
            case 11:
                Long l5 = (Long) obj;
                return DivStateTemplate.v(l5);
            // Cases 12 to 19 split evenly between DivStretchIndicatorItemPlacement, its Template,
            // DivStroke and DivStrokeTemplate, two Long checks each.
            case 12:
                Long l6 = (Long) obj;
                return DivStretchIndicatorItemPlacement.b(l6);
            case 13:
                Long l7 = (Long) obj;
                return DivStretchIndicatorItemPlacement.a(l7);
            case 14:
                Long l8 = (Long) obj;
                return DivStretchIndicatorItemPlacementTemplate.a(l8);
            case 15:
                Long l9 = (Long) obj;
                return DivStretchIndicatorItemPlacementTemplate.b(l9);
            case 16:
                Long l10 = (Long) obj;
                return DivStroke.b(l10);
            case 17:
                Long l11 = (Long) obj;
                return DivStroke.a(l11);
            case 18:
                Long l12 = (Long) obj;
                return DivStrokeTemplate.b(l12);
            case 19:
                Long l13 = (Long) obj;
                return DivStrokeTemplate.a(l13);
            // Cases 20 to 29 all call DivTabs. For example, new g0(20).isValid(1.5) boxes 1.5 and
            // returns DivTabs.o(1.5), while new g0(21) with a Long goes to DivTabs.d.
            case 20:
                Double d3 = (Double) obj;
                return DivTabs.o(d3);
            case 21:
                Long l14 = (Long) obj;
                return DivTabs.d(l14);
            case 22:
                Long l15 = (Long) obj;
                return DivTabs.r(l15);
            case 23:
                Long l16 = (Long) obj;
                return DivTabs.p(l16);
            case 24:
                Long l17 = (Long) obj;
                return DivTabs.k(l17);
            case 25:
                Double d4 = (Double) obj;
                return DivTabs.e(d4);
            case 26:
                Long l18 = (Long) obj;
                return DivTabs.i(l18);
            case 27:
                Long l19 = (Long) obj;
                return DivTabs.j(l19);
            case 28:
                String str6 = (String) obj;
                return DivTabs.c(str6);
            // Reached for 29 and for every other unmatched selector, such as 100 or -1, so such
            // instances always call DivTabs.b with a String.
            default:
                String str7 = (String) obj;
                return DivTabs.b(str7);
        }
    }
}
