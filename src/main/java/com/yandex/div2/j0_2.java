/*
 * Chooses, by an int fixed at construction, one static value check on
 * DivTabsTemplate.TabTitleStyleTemplate, DivText or DivText.Ellipsis, and exposes it as a
 * ValueValidator. Each isValid call casts the Object to the String, Long or Double that check
 * accepts and returns the check's boolean as is. No state besides the selector exists, so one
 * instance always applies one check.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class j0_2 implements ValueValidator {

    /**
     * Any int may be given. 0 to 28 map to explicit cases, and all others reach the default
     * DivText.Ellipsis.a.
     */
    public final int b;

    public j0_2(int i) {
        this.b = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        // A value whose runtime type differs from the case's cast throws ClassCastException here,
        // before any check runs. A null passes through the cast to the delegate.
        switch (this.b) {
            case 0:
                Long l = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.a(l);
            case 1:
                Long l2 = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.g(l2);
            case 2:
                String str = (String) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.h(str);
            case 3:
                String str2 = (String) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.b(str2);
            case 4:
                Long l3 = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.d(l3);
            case 5:
                Long l4 = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.f(l4);
            case 6:
                Long l5 = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.l(l5);
            case 7:
                Long l6 = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.j(l6);
            // Cases 8 to 27 all call DivText. Only 16 and 24 take a Double. For example, new
            // j0_2(16).isValid(1.25) returns DivText.g(1.25).
            case 8:
                String str3 = (String) obj;
                return DivText.j(str3);
            case 9:
                Long l7 = (Long) obj;
                return DivText.d(l7);
            case 10:
                Long l8 = (Long) obj;
                return DivText.c(l8);
            case 11:
                String str4 = (String) obj;
                return DivText.i(str4);
            case 12:
                String str5 = (String) obj;
                return DivText.a(str5);
            case 13:
                Long l9 = (Long) obj;
                return DivText.m(l9);
            case 14:
                Long l10 = (Long) obj;
                return DivText.o(l10);
            case 15:
                Long l11 = (Long) obj;
                return DivText.k(l11);
            case 16:
                Double d = (Double) obj;
                return DivText.g(d);
            case 17:
                Long l12 = (Long) obj;
                return DivText.f(l12);
            case 18:
                Long l13 = (Long) obj;
                return DivText.p(l13);
            case 19:
                Long l14 = (Long) obj;
                return DivText.C(l14);
            case 20:
                Long l15 = (Long) obj;
                return DivText.w(l15);
            case 21:
                Long l16 = (Long) obj;
                return DivText.y(l16);
            case 22:
                String str6 = (String) obj;
                return DivText.t(str6);
            case 23:
                String str7 = (String) obj;
                return DivText.u(str7);
            case 24:
                Double d2 = (Double) obj;
                return DivText.D(d2);
            case 25:
                Long l17 = (Long) obj;
                return DivText.z(l17);
            case 26:
                Long l18 = (Long) obj;
                return DivText.B(l18);
            case 27:
                String str8 = (String) obj;
                return DivText.r(str8);
            // Case 28 and the default both go to DivText.Ellipsis and both take a String.
            case 28:
                String str9 = (String) obj;
                return DivText.Ellipsis.b(str9);
            // Selectors such as 29, 40 or -2 end here, so they need a String argument.
            default:
                String str10 = (String) obj;
                return DivText.Ellipsis.a(str10);
        }
    }
}
