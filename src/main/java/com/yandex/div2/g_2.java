/*
 * Routes a value to one static check chosen by an int fixed at construction, implementing
 * ValueValidator. The checks come from DivDataTemplate, DivDisappearAction,
 * DivDisappearActionTemplate and DivEdgeInsets. Each branch casts the value to the type its check
 * takes and returns the check's result unchanged. Apart from the selector, no state is held, so an
 * instance has one fixed behavior for its lifetime.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class g_2 implements ValueValidator {

    /**
     * Final routing key. Values outside 0 to 28 are not rejected; they fall to the default branch.
     */
    public final int b;

    public g_2(int i) {
        this.b = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Only the first two cases and cases 4, 5, 12 and 13 cast to String; all other branches,
        // including the default, cast to Long. A value of the wrong type makes the cast throw
        // ClassCastException rather than making isValid return false.
        switch (this.b) {
            case 0:
                String str = (String) obj;
                return DivDataTemplate.f(str);
            case 1:
                String str2 = (String) obj;
                return DivDataTemplate.c(str2);
            case 2:
                Long l = (Long) obj;
                return DivDisappearAction.f(l);
            case 3:
                Long l2 = (Long) obj;
                return DivDisappearAction.a(l2);
            case 4:
                String str3 = (String) obj;
                return DivDisappearAction.g(str3);
            case 5:
                String str4 = (String) obj;
                return DivDisappearAction.c(str4);
            case 6:
                Long l3 = (Long) obj;
                return DivDisappearAction.h(l3);
            case 7:
                Long l4 = (Long) obj;
                return DivDisappearAction.d(l4);
            case 8:
                Long l5 = (Long) obj;
                return DivDisappearAction.b(l5);
            case 9:
                Long l6 = (Long) obj;
                return DivDisappearAction.e(l6);
            // From 10 to 17 the same DivDisappearAction checks continue on
            // DivDisappearActionTemplate. For example, new g_2(10).isValid(5L) returns
            // DivDisappearActionTemplate.d(5L).
            case 10:
                Long l7 = (Long) obj;
                return DivDisappearActionTemplate.d(l7);
            case 11:
                Long l8 = (Long) obj;
                return DivDisappearActionTemplate.g(l8);
            case 12:
                String str5 = (String) obj;
                return DivDisappearActionTemplate.h(str5);
            case 13:
                String str6 = (String) obj;
                return DivDisappearActionTemplate.e(str6);
            case 14:
                Long l9 = (Long) obj;
                return DivDisappearActionTemplate.a(l9);
            case 15:
                Long l10 = (Long) obj;
                return DivDisappearActionTemplate.f(l10);
            case 16:
                Long l11 = (Long) obj;
                return DivDisappearActionTemplate.b(l11);
            case 17:
                Long l12 = (Long) obj;
                return DivDisappearActionTemplate.c(l12);
            // Cases 18 onward all target DivEdgeInsets and all take a Long.
            case 18:
                Long l13 = (Long) obj;
                return DivEdgeInsets.d(l13);
            case 19:
                Long l14 = (Long) obj;
                return DivEdgeInsets.i(l14);
            case 20:
                Long l15 = (Long) obj;
                return DivEdgeInsets.b(l15);
            case 21:
                Long l16 = (Long) obj;
                return DivEdgeInsets.l(l16);
            case 22:
                Long l17 = (Long) obj;
                return DivEdgeInsets.k(l17);
            case 23:
                Long l18 = (Long) obj;
                return DivEdgeInsets.h(l18);
            case 24:
                Long l19 = (Long) obj;
                return DivEdgeInsets.g(l19);
            case 25:
                Long l20 = (Long) obj;
                return DivEdgeInsets.e(l20);
            case 26:
                Long l21 = (Long) obj;
                return DivEdgeInsets.c(l21);
            case 27:
                Long l22 = (Long) obj;
                return DivEdgeInsets.a(l22);
            case 28:
                Long l23 = (Long) obj;
                return DivEdgeInsets.f(l23);
            // The catch-all for 29 and any unmatched selector calls DivEdgeInsets.j. A Double or
            // String passed here throws at the cast.
            default:
                Long l24 = (Long) obj;
                return DivEdgeInsets.j(l24);
        }
    }
}
