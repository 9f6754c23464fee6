/*
 * A single ListValidator class wraps many static list checks. The final variant set in the
 * constructor decides which check isValid calls, and the check's boolean is returned as is.
 * Variants 0 to 21 go to DivContainerTemplate. Variants 22 to 28 and the default go to DivCustom.
 * The instance holds no other state, so calls do not affect each other.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ListValidator;

import java.util.List;

public final class DivContainerListValidator implements ListValidator {

    /** Selects which validator is applied. */
    public final int variant;

    /**
     * The variant is stored without any range check. Any number outside 0 to 28 is later served by
     * the default branch and does not cause an error.
     */
    public DivContainerListValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(List value) {
        // Each case from 0 to 28 calls one static check, and every other int falls to default. For
        // example, new DivContainerListValidator(22) checks lists with DivCustom.m, while new
        // DivContainerListValidator(100) and new DivContainerListValidator(-3) both use
        // DivCustom.o.
        switch (variant) {
            case 0:
                return DivContainerTemplate.r(value);
            case 1:
                return DivContainerTemplate.x(value);
            case 2:
                return DivContainerTemplate.B(value);
            case 3:
                return DivContainerTemplate.g(value);
            case 4:
                return DivContainerTemplate.s(value);
            case 5:
                return DivContainerTemplate.v(value);
            case 6:
                return DivContainerTemplate.a(value);
            case 7:
                return DivContainerTemplate.k(value);
            case 8:
                return DivContainerTemplate.y(value);
            case 9:
                return DivContainerTemplate.z(value);
            case 10:
                return DivContainerTemplate.d(value);
            case 11:
                return DivContainerTemplate.j(value);
            case 12:
                return DivContainerTemplate.A(value);
            case 13:
                return DivContainerTemplate.m(value);
            case 14:
                return DivContainerTemplate.h(value);
            case 15:
                return DivContainerTemplate.l(value);
            case 16:
                return DivContainerTemplate.i(value);
            case 17:
                return DivContainerTemplate.e(value);
            case 18:
                return DivContainerTemplate.w(value);
            case 19:
                return DivContainerTemplate.C(value);
            case 20:
                return DivContainerTemplate.p(value);
            case 21:
                return DivContainerTemplate.D(value);
            case 22:
                return DivCustom.m(value);
            case 23:
                return DivCustom.a(value);
            case 24:
                return DivCustom.c(value);
            case 25:
                return DivCustom.l(value);
            case 26:
                return DivCustom.j(value);
            case 27:
                return DivCustom.n(value);
            case 28:
                return DivCustom.e(value);
            // The default branch is reached by variant 29 and by every out-of-range number.
            default:
                return DivCustom.o(value);
        }
    }
}
