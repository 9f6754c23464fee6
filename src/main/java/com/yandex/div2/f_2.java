/*
 * Holds a fixed int selector as a ListValidator. isValid switches on that selector and hands the
 * list, unchanged, to one static check on DivCustomTemplate, DivData, DivDataTemplate or
 * DivDownloadCallbacks, returning its boolean. There is no other state and no cast. The only
 * decision made here is which of the thirty routes an instance takes, and that never changes after
 * construction.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ListValidator;

import java.util.List;

public final class f_2 implements ListValidator {

    /**
     * Read on every isValid call. Because it is final it cannot be retargeted, so a differently
     * routed validator needs a new instance.
     */
    public final int a;

    public f_2(int i) {
        this.a = i;
    }

    @Override
    public final boolean isValid(List list) {
        // Routing by selector: 0 to 15 go to DivCustomTemplate, 16 to 19 to DivData, 20 to 27 to
        // DivDataTemplate, and 28 plus every unmatched value to DivDownloadCallbacks.
        switch (this.a) {
            case 0:
                List list2 = list;
                return DivCustomTemplate.h(list2);
            case 1:
                List list3 = list;
                return DivCustomTemplate.l(list3);
            case 2:
                List list4 = list;
                return DivCustomTemplate.v(list4);
            case 3:
                List list5 = list;
                return DivCustomTemplate.s(list5);
            case 4:
                List list6 = list;
                return DivCustomTemplate.m(list6);
            case 5:
                List list7 = list;
                return DivCustomTemplate.i(list7);
            case 6:
                List list8 = list;
                return DivCustomTemplate.c(list8);
            case 7:
                List list9 = list;
                return DivCustomTemplate.x(list9);
            case 8:
                List list10 = list;
                return DivCustomTemplate.w(list10);
            case 9:
                List list11 = list;
                return DivCustomTemplate.g(list11);
            case 10:
                List list12 = list;
                return DivCustomTemplate.f(list12);
            case 11:
                List list13 = list;
                return DivCustomTemplate.d(list13);
            case 12:
                List list14 = list;
                return DivCustomTemplate.r(list14);
            case 13:
                List list15 = list;
                return DivCustomTemplate.u(list15);
            case 14:
                List list16 = list;
                return DivCustomTemplate.q(list16);
            case 15:
                List list17 = list;
                return DivCustomTemplate.b(list17);
            case 16:
                List list18 = list;
                return DivData.c(list18);
            // For example, new f_2(17).isValid(list) returns DivData.d(list). The extra local is
            // only another reference to the argument.
            case 17:
                List list19 = list;
                return DivData.d(list19);
            case 18:
                List list20 = list;
                return DivData.f(list20);
            case 19:
                List list21 = list;
                return DivData.e(list21);
            case 20:
                List list22 = list;
                return DivDataTemplate.h(list22);
            case 21:
                List list23 = list;
                return DivDataTemplate.a(list23);
            case 22:
                List list24 = list;
                return DivDataTemplate.g(list24);
            case 23:
                List list25 = list;
                return DivDataTemplate.j(list25);
            case 24:
                List list26 = list;
                return DivDataTemplate.i(list26);
            case 25:
                List list27 = list;
                return DivDataTemplate.b(list27);
            case 26:
                List list28 = list;
                return DivDataTemplate.d(list28);
            case 27:
                List list29 = list;
                return DivDataTemplate.e(list29);
            case 28:
                List list30 = list;
                return DivDownloadCallbacks.b(list30);
            // Any selector not matched above, such as 29 or -5, reaches this branch. An
            // out-of-range selector therefore does not throw here but is routed to
            // DivDownloadCallbacks.a.
            default:
                List list31 = list;
                return DivDownloadCallbacks.a(list31);
        }
    }
}
