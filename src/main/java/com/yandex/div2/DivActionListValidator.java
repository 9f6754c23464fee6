/*
 * A single ListValidator class stands in for many static list checks. Each instance is built with
 * a fixed variant number, and isValid hands the list to the check that number selects, returning
 * that check's answer unchanged. Variants 0 to 3 go to DivSelectTemplate, 4 to 13 go to
 * DivSeparator, and 14 onward, including the default, go to DivSeparatorTemplate. The same
 * instance can be reused freely because its only state is that final number.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ListValidator;

import java.util.List;

public final class DivActionListValidator implements ListValidator {

    /** Selects which validator is applied. */
    public final int variant;

    /**
     * The constructor does not check the range. A number with no matching case is only handled
     * later, when isValid falls into its default branch.
     */
    public DivActionListValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(List value) {
        // Cases 0 to 28 each map to exactly one static check, and every other int, including
        // negatives and 29 and above, reaches default. For example, variant 4 sends each list to
        // DivSeparator.i, while variant -1 and variant 40 both end up in DivSeparatorTemplate.a.
        switch (variant) {
            case 0:
                return DivSelectTemplate.m(value);
            case 1:
                return DivSelectTemplate.g(value);
            case 2:
                return DivSelectTemplate.c(value);
            case 3:
                return DivSelectTemplate.v(value);
            case 4:
                return DivSeparator.i(value);
            case 5:
                return DivSeparator.l(value);
            case 6:
                return DivSeparator.g(value);
            case 7:
                return DivSeparator.c(value);
            case 8:
                return DivSeparator.k(value);
            case 9:
                return DivSeparator.a(value);
            case 10:
                return DivSeparator.j(value);
            case 11:
                return DivSeparator.e(value);
            case 12:
                return DivSeparator.f(value);
            case 13:
                return DivSeparator.o(value);
            case 14:
                return DivSeparatorTemplate.q(value);
            case 15:
                return DivSeparatorTemplate.l(value);
            case 16:
                return DivSeparatorTemplate.j(value);
            case 17:
                return DivSeparatorTemplate.w(value);
            case 18:
                return DivSeparatorTemplate.e(value);
            case 19:
                return DivSeparatorTemplate.z(value);
            case 20:
                return DivSeparatorTemplate.m(value);
            case 21:
                return DivSeparatorTemplate.c(value);
            case 22:
                return DivSeparatorTemplate.k(value);
            case 23:
                return DivSeparatorTemplate.h(value);
            case 24:
                return DivSeparatorTemplate.A(value);
            case 25:
                return DivSeparatorTemplate.g(value);
            case 26:
                return DivSeparatorTemplate.y(value);
            case 27:
                return DivSeparatorTemplate.v(value);
            case 28:
                return DivSeparatorTemplate.n(value);
            // The default branch acts as the entry for variant 29 and also catches any
            // out-of-range number, so isValid has no path that leaves a variant unhandled.
            default:
                return DivSeparatorTemplate.a(value);
        }
    }
}
