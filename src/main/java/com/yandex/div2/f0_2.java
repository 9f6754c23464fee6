/*
 * Turns an int selector into a ListValidator whose isValid forwards the list to one static check
 * on DivState, DivState.State, DivStateTemplate, DivStateTemplate.StateTemplate or DivTabs, and
 * returns that check's result as is. The constructor fixes the selector in a final field and
 * nothing else is stored, so the check is chosen once and every later call follows it. No branch
 * casts anything; every one passes the raw List straight through.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ListValidator;

import java.util.List;

public final class f0_2 implements ListValidator {

    /**
     * Values 0 to 28 map to one case each; any other value, including negatives, uses the default
     * DivTabs.h branch.
     */
    public final int a;

    public f0_2(int i) {
        this.a = i;
    }

    @Override
    public final boolean isValid(List list) {
        // Each case copies the parameter into a new local that refers to the same List object. The
        // delegate therefore sees the caller's list itself, not a copy. An empty or null list is
        // forwarded as given, and the outcome is whatever the delegate returns for it.
        switch (this.a) {
            case 0:
                List list2 = list;
                return DivState.m(list2);
            case 1:
                List list3 = list;
                return DivState.p(list3);
            case 2:
                List list4 = list;
                return DivState.b(list4);
            case 3:
                List list5 = list;
                return DivState.h(list5);
            case 4:
                List list6 = list;
                return DivState.i(list6);
            case 5:
                List list7 = list;
                return DivState.g(list7);
            case 6:
                List list8 = list;
                return DivState.State.a(list8);
            // Selectors 7 to 24 go to DivStateTemplate and its nested StateTemplate. For example,
            // new f0_2(7).isValid(items) returns DivStateTemplate.t(items).
            case 7:
                List list9 = list;
                return DivStateTemplate.t(list9);
            case 8:
                List list10 = list;
                return DivStateTemplate.d(list10);
            case 9:
                List list11 = list;
                return DivStateTemplate.h(list11);
            case 10:
                List list12 = list;
                return DivStateTemplate.m(list12);
            case 11:
                List list13 = list;
                return DivStateTemplate.k(list13);
            case 12:
                List list14 = list;
                return DivStateTemplate.x(list14);
            case 13:
                List list15 = list;
                return DivStateTemplate.j(list15);
            case 14:
                List list16 = list;
                return DivStateTemplate.a(list16);
            case 15:
                List list17 = list;
                return DivStateTemplate.g(list17);
            case 16:
                List list18 = list;
                return DivStateTemplate.q(list18);
            case 17:
                List list19 = list;
                return DivStateTemplate.f(list19);
            case 18:
                List list20 = list;
                return DivStateTemplate.s(list20);
            case 19:
                List list21 = list;
                return DivStateTemplate.c(list21);
            case 20:
                List list22 = list;
                return DivStateTemplate.o(list22);
            case 21:
                List list23 = list;
                return DivStateTemplate.b(list23);
            case 22:
                List list24 = list;
                return DivStateTemplate.p(list24);
            case 23:
                List list25 = list;
                return DivStateTemplate.StateTemplate.a(list25);
            case 24:
                List list26 = list;
                return DivStateTemplate.StateTemplate.b(list26);
            // From selector 25 on, the checks come from DivTabs. Cases 25 to 28 are explicit, and
            // the default picks up every remaining int.
            case 25:
                List list27 = list;
                return DivTabs.g(list27);
            case 26:
                List list28 = list;
                return DivTabs.f(list28);
            case 27:
                List list29 = list;
                return DivTabs.l(list29);
            case 28:
                List list30 = list;
                return DivTabs.n(list30);
            default:
                List list31 = list;
                return DivTabs.h(list31);
        }
    }
}
