/*
 * Wraps one int selector as a ValueValidator. The constructor stores the selector, and each
 * isValid call switches on it to pick one static check on DivSlider, DivSlider.TextStyle,
 * DivSliderTemplate, DivSliderTemplate.TextStyleTemplate or DivState. The call casts the incoming
 * value to the type that check takes and returns the check's boolean unchanged. The selector is
 * final and is the only state, so an instance sends every call to the same check for its whole
 * life.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class e0_2 implements ValueValidator {

    /**
     * Selector fixed at construction. Values 0 to 28 each pick an explicit case, and every other
     * int, negatives included, falls to the default branch.
     */
    public final int b;

    public e0_2(int i) {
        this.b = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        // No checking happens here; the whole result comes from the delegate. The cast in each
        // case must match what the caller supplies. Passing a Double where case 0 expects a String
        // throws ClassCastException before any check runs. A null passes any of these casts and
        // reaches the delegate as null.
        switch (this.b) {
            case 0:
                String str = (String) obj;
                return DivSlider.r(str);
            case 1:
                Double d = (Double) obj;
                return DivSlider.k(d);
            case 2:
                Long l = (Long) obj;
                return DivSlider.t(l);
            case 3:
                Long l2 = (Long) obj;
                return DivSlider.f(l2);
            case 4:
                String str2 = (String) obj;
                return DivSlider.g(str2);
            case 5:
                String str3 = (String) obj;
                return DivSlider.a(str3);
            case 6:
                Long l3 = (Long) obj;
                return DivSlider.TextStyle.b(l3);
            case 7:
                Long l4 = (Long) obj;
                return DivSlider.TextStyle.a(l4);
            // Cases 8 to 21 delegate to DivSliderTemplate and its nested TextStyleTemplate. For
            // example, new e0_2(8).isValid(0.5) boxes 0.5 to a Double and returns
            // DivSliderTemplate.y of it, while selector 1 would send the same Double to
            // DivSlider.k.
            case 8:
                Double d2 = (Double) obj;
                return DivSliderTemplate.y(d2);
            case 9:
                String str4 = (String) obj;
                return DivSliderTemplate.n(str4);
            case 10:
                String str5 = (String) obj;
                return DivSliderTemplate.d(str5);
            case 11:
                Long l5 = (Long) obj;
                return DivSliderTemplate.m(l5);
            case 12:
                Long l6 = (Long) obj;
                return DivSliderTemplate.l(l6);
            case 13:
                String str6 = (String) obj;
                return DivSliderTemplate.k(str6);
            case 14:
                String str7 = (String) obj;
                return DivSliderTemplate.p(str7);
            case 15:
                Double d3 = (Double) obj;
                return DivSliderTemplate.x(d3);
            case 16:
                String str8 = (String) obj;
                return DivSliderTemplate.e(str8);
            case 17:
                String str9 = (String) obj;
                return DivSliderTemplate.v(str9);
            case 18:
                Long l7 = (Long) obj;
                return DivSliderTemplate.b(l7);
            case 19:
                Long l8 = (Long) obj;
                return DivSliderTemplate.w(l8);
            case 20:
                Long l9 = (Long) obj;
                return DivSliderTemplate.TextStyleTemplate.b(l9);
            case 21:
                Long l10 = (Long) obj;
                return DivSliderTemplate.TextStyleTemplate.a(l10);
            case 22:
                Double d4 = (Double) obj;
                return DivState.o(d4);
            case 23:
                Long l11 = (Long) obj;
                return DivState.f(l11);
            case 24:
                String str10 = (String) obj;
                return DivState.k(str10);
            case 25:
                String str11 = (String) obj;
                return DivState.n(str11);
            case 26:
                Double d5 = (Double) obj;
                return DivState.d(d5);
            case 27:
                Long l12 = (Long) obj;
                return DivState.a(l12);
            case 28:
                Long l13 = (Long) obj;
                return DivState.q(l13);
            // This is the catch-all for any selector outside 0 to 28. new e0_2(29) and new
            // e0_2(-1) both land here, so the value must be a String or the cast throws.
            default:
                String str12 = (String) obj;
                return DivState.r(str12);
        }
    }
}
