/*
 * Exposes one of thirty static list checks, chosen by a constructor-supplied int, through the
 * ListValidator interface. isValid switches on the stored selector and forwards the list untouched
 * to DivTabs, DivTabsTemplate or DivText, then returns whatever boolean comes back. The final
 * selector is all the state there is, so each instance always applies the same check.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ListValidator;

import java.util.List;

public final class h0_2 implements ListValidator {

    /**
     * The constructor takes it as is with no range check; unmatched values reach the default
     * DivText.e branch.
     */
    public final int a;

    public h0_2(int i) {
        this.a = i;
    }

    @Override
    public final boolean isValid(List list) {
        // The list is passed by reference through a same-typed local, with no cast and no copy.
        // Changes the delegate makes to the list would be seen by the caller.
        switch (this.a) {
            case 0:
                List list2 = list;
                return DivTabs.m(list2);
            case 1:
                List list3 = list;
                return DivTabs.q(list3);
            case 2:
                List list4 = list;
                return DivTabs.a(list4);
            // Selectors 3 to 18 all call DivTabsTemplate. For example, new h0_2(3).isValid(list)
            // returns DivTabsTemplate.s(list).
            case 3:
                List list5 = list;
                return DivTabsTemplate.s(list5);
            case 4:
                List list6 = list;
                return DivTabsTemplate.l(list6);
            case 5:
                List list7 = list;
                return DivTabsTemplate.v(list7);
            case 6:
                List list8 = list;
                return DivTabsTemplate.h(list8);
            case 7:
                List list9 = list;
                return DivTabsTemplate.f(list9);
            case 8:
                List list10 = list;
                return DivTabsTemplate.e(list10);
            case 9:
                List list11 = list;
                return DivTabsTemplate.w(list11);
            case 10:
                List list12 = list;
                return DivTabsTemplate.u(list12);
            case 11:
                List list13 = list;
                return DivTabsTemplate.i(list13);
            case 12:
                List list14 = list;
                return DivTabsTemplate.c(list14);
            case 13:
                List list15 = list;
                return DivTabsTemplate.a(list15);
            case 14:
                List list16 = list;
                return DivTabsTemplate.o(list16);
            case 15:
                List list17 = list;
                return DivTabsTemplate.j(list17);
            case 16:
                List list18 = list;
                return DivTabsTemplate.b(list18);
            case 17:
                List list19 = list;
                return DivTabsTemplate.n(list19);
            case 18:
                List list20 = list;
                return DivTabsTemplate.d(list20);
            // From 19 on, every branch calls DivText, including the default, which serves 29 and
            // any out-of-range selector.
            case 19:
                List list21 = list;
                return DivText.q(list21);
            case 20:
                List list22 = list;
                return DivText.x(list22);
            case 21:
                List list23 = list;
                return DivText.v(list23);
            case 22:
                List list24 = list;
                return DivText.b(list24);
            case 23:
                List list25 = list;
                return DivText.F(list25);
            case 24:
                List list26 = list;
                return DivText.A(list26);
            case 25:
                List list27 = list;
                return DivText.l(list27);
            case 26:
                List list28 = list;
                return DivText.h(list28);
            case 27:
                List list29 = list;
                return DivText.E(list29);
            case 28:
                List list30 = list;
                return DivText.s(list30);
            // new h0_2(-1) lands here, the same as selector 29.
            default:
                List list31 = list;
                return DivText.e(list31);
        }
    }
}
