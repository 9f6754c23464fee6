/*
 * Wraps one int selector as a ValueValidator. isValid uses the selector to choose a static check
 * on DivTabs.Item, DivTabs.TabTitleStyle, DivTabsTemplate, DivTabsTemplate.ItemTemplate or
 * DivTabsTemplate.TabTitleStyleTemplate, casts the argument to String, Long or Double as that
 * check needs, and returns its answer. The selector is final and is the class's only field, so
 * routing stays fixed per instance.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class i0_2 implements ValueValidator {

    /**
     * Not range-checked; values beyond 0 to 28 are handled by the default TabTitleStyleTemplate.k
     * branch.
     */
    public final int b;

    public i0_2(int i) {
        this.b = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        // The runtime type of the value decides whether the cast succeeds. For example, selector 0
        // needs a String, so passing 12L throws ClassCastException. A null passes the cast and
        // goes to the delegate as null.
        switch (this.b) {
            case 0:
                String str = (String) obj;
                return DivTabs.Item.b(str);
            case 1:
                String str2 = (String) obj;
                return DivTabs.Item.a(str2);
            // Selectors 2 to 13 all go to DivTabs.TabTitleStyle and take a Long, except 8 and 9,
            // which take a String.
            case 2:
                Long l = (Long) obj;
                return DivTabs.TabTitleStyle.h(l);
            case 3:
                Long l2 = (Long) obj;
                return DivTabs.TabTitleStyle.l(l2);
            case 4:
                Long l3 = (Long) obj;
                return DivTabs.TabTitleStyle.g(l3);
            case 5:
                Long l4 = (Long) obj;
                return DivTabs.TabTitleStyle.b(l4);
            case 6:
                Long l5 = (Long) obj;
                return DivTabs.TabTitleStyle.i(l5);
            case 7:
                Long l6 = (Long) obj;
                return DivTabs.TabTitleStyle.a(l6);
            case 8:
                String str3 = (String) obj;
                return DivTabs.TabTitleStyle.k(str3);
            case 9:
                String str4 = (String) obj;
                return DivTabs.TabTitleStyle.f(str4);
            case 10:
                Long l7 = (Long) obj;
                return DivTabs.TabTitleStyle.d(l7);
            case 11:
                Long l8 = (Long) obj;
                return DivTabs.TabTitleStyle.e(l8);
            case 12:
                Long l9 = (Long) obj;
                return DivTabs.TabTitleStyle.c(l9);
            case 13:
                Long l10 = (Long) obj;
                return DivTabs.TabTitleStyle.j(l10);
            // Cases 14 to 23 call DivTabsTemplate directly. Only 14 and 21 expect a Double; for
            // example, new i0_2(21).isValid(2.0) returns DivTabsTemplate.z(2.0).
            case 14:
                Double d = (Double) obj;
                return DivTabsTemplate.g(d);
            case 15:
                String str5 = (String) obj;
                return DivTabsTemplate.q(str5);
            case 16:
                String str6 = (String) obj;
                return DivTabsTemplate.p(str6);
            case 17:
                Long l11 = (Long) obj;
                return DivTabsTemplate.x(l11);
            case 18:
                Long l12 = (Long) obj;
                return DivTabsTemplate.r(l12);
            case 19:
                Long l13 = (Long) obj;
                return DivTabsTemplate.t(l13);
            case 20:
                Long l14 = (Long) obj;
                return DivTabsTemplate.k(l14);
            case 21:
                Double d2 = (Double) obj;
                return DivTabsTemplate.z(d2);
            case 22:
                Long l15 = (Long) obj;
                return DivTabsTemplate.m(l15);
            case 23:
                Long l16 = (Long) obj;
                return DivTabsTemplate.y(l16);
            // Cases 24 and 25 go to ItemTemplate with Strings, and 26 through the default go to
            // TabTitleStyleTemplate with Longs.
            case 24:
                String str7 = (String) obj;
                return DivTabsTemplate.ItemTemplate.b(str7);
            case 25:
                String str8 = (String) obj;
                return DivTabsTemplate.ItemTemplate.a(str8);
            case 26:
                Long l17 = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.i(l17);
            case 27:
                Long l18 = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.e(l18);
            case 28:
                Long l19 = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.c(l19);
            // The same branch serves 29 and every unmatched selector, so new i0_2(31) also calls
            // TabTitleStyleTemplate.k.
            default:
                Long l20 = (Long) obj;
                return DivTabsTemplate.TabTitleStyleTemplate.k(l20);
        }
    }
}
