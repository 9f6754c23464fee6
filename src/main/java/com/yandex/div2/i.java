/*
 * Maps a fixed int selector to one static value check on DivEdgeInsetsTemplate, DivExtension,
 * DivExtensionTemplate, DivFadeTransition, DivFadeTransitionTemplate or DivFixedCount, behind the
 * ValueValidator interface. isValid casts its Object to the parameter type of the chosen check and
 * returns that check's result directly. Only the final selector is stored, so routing depends on
 * the constructor argument and nothing else.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class i implements ValueValidator {

    /**
     * Cases 0 to 28 match exactly; every other int uses the default DivFixedCount.a branch.
     */
    public final int b;

    public i(int i) {
        this.b = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Expected types by selector: 0 to 11 take a Long, 12 to 15 a String, 16 and 17 a Double,
        // 18 to 21 a Long, 22 and 23 a Double, and 24 onward a Long. A mismatched value throws
        // ClassCastException at the cast instead of returning false.
        switch (this.b) {
            case 0:
                Long l = (Long) obj;
                return DivEdgeInsetsTemplate.i(l);
            case 1:
                Long l2 = (Long) obj;
                return DivEdgeInsetsTemplate.h(l2);
            case 2:
                Long l3 = (Long) obj;
                return DivEdgeInsetsTemplate.f(l3);
            case 3:
                Long l4 = (Long) obj;
                return DivEdgeInsetsTemplate.d(l4);
            case 4:
                Long l5 = (Long) obj;
                return DivEdgeInsetsTemplate.k(l5);
            case 5:
                Long l6 = (Long) obj;
                return DivEdgeInsetsTemplate.b(l6);
            case 6:
                Long l7 = (Long) obj;
                return DivEdgeInsetsTemplate.e(l7);
            case 7:
                Long l8 = (Long) obj;
                return DivEdgeInsetsTemplate.a(l8);
            case 8:
                Long l9 = (Long) obj;
                return DivEdgeInsetsTemplate.c(l9);
            case 9:
                Long l10 = (Long) obj;
                return DivEdgeInsetsTemplate.j(l10);
            case 10:
                Long l11 = (Long) obj;
                return DivEdgeInsetsTemplate.g(l11);
            case 11:
                Long l12 = (Long) obj;
                return DivEdgeInsetsTemplate.l(l12);
            // The four String cases are split between DivExtension and DivExtensionTemplate.
            case 12:
                String str = (String) obj;
                return DivExtension.b(str);
            case 13:
                String str2 = (String) obj;
                return DivExtension.a(str2);
            case 14:
                String str3 = (String) obj;
                return DivExtensionTemplate.a(str3);
            case 15:
                String str4 = (String) obj;
                return DivExtensionTemplate.b(str4);
            // For example, new i(16).isValid(0.3) boxes 0.3 to a Double and returns
            // DivFadeTransition.b(0.3). Giving that instance a Long would fail the cast.
            case 16:
                Double d = (Double) obj;
                return DivFadeTransition.b(d);
            case 17:
                Double d2 = (Double) obj;
                return DivFadeTransition.c(d2);
            case 18:
                Long l13 = (Long) obj;
                return DivFadeTransition.e(l13);
            case 19:
                Long l14 = (Long) obj;
                return DivFadeTransition.f(l14);
            case 20:
                Long l15 = (Long) obj;
                return DivFadeTransition.a(l15);
            case 21:
                Long l16 = (Long) obj;
                return DivFadeTransition.d(l16);
            case 22:
                Double d3 = (Double) obj;
                return DivFadeTransitionTemplate.d(d3);
            case 23:
                Double d4 = (Double) obj;
                return DivFadeTransitionTemplate.f(d4);
            case 24:
                Long l17 = (Long) obj;
                return DivFadeTransitionTemplate.c(l17);
            case 25:
                Long l18 = (Long) obj;
                return DivFadeTransitionTemplate.e(l18);
            case 26:
                Long l19 = (Long) obj;
                return DivFadeTransitionTemplate.a(l19);
            case 27:
                Long l20 = (Long) obj;
                return DivFadeTransitionTemplate.b(l20);
            case 28:
                Long l21 = (Long) obj;
                return DivFixedCount.b(l21);
            // Besides 29, any unmatched selector, such as 50, arrives here and needs a Long.
            default:
                Long l22 = (Long) obj;
                return DivFixedCount.a(l22);
        }
    }
}
