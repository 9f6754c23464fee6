/*
 * A single ListValidator class routes list checks by a variant number fixed at construction, and
 * isValid returns whatever the selected static check returns. Variants 0 to 3 go to
 * DivSeparatorTemplate, 4 to 11 go to DivSlider, and 12 to 27 go to DivSliderTemplate. Variant 28
 * and the default go to DivState. The instance's only state is that final number.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ListValidator;

import java.util.List;

public final class DivSliderListValidator implements ListValidator {

    /** Selects which validator is applied. */
    public final int variant;

    /**
     * No range check is made here. An unknown number is not rejected and simply uses the default
     * branch.
     */
    public DivSliderListValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(List value) {
        // Each of cases 0 to 28 calls exactly one static check, and every other int goes to
        // default. For example, variant 12 sends lists to DivSliderTemplate.z, while variant 29
        // and variant -5 both reach DivState.c.
        switch (variant) {
            case 0:
                return DivSeparatorTemplate.i(value);
            case 1:
                return DivSeparatorTemplate.f(value);
            case 2:
                return DivSeparatorTemplate.s(value);
            case 3:
                return DivSeparatorTemplate.t(value);
            case 4:
                return DivSlider.h(value);
            case 5:
                return DivSlider.m(value);
            case 6:
                return DivSlider.s(value);
            case 7:
                return DivSlider.i(value);
            case 8:
                return DivSlider.o(value);
            case 9:
                return DivSlider.j(value);
            case 10:
                return DivSlider.e(value);
            case 11:
                return DivSlider.c(value);
            case 12:
                return DivSliderTemplate.z(value);
            case 13:
                return DivSliderTemplate.t(value);
            case 14:
                return DivSliderTemplate.u(value);
            case 15:
                return DivSliderTemplate.A(value);
            case 16:
                return DivSliderTemplate.q(value);
            case 17:
                return DivSliderTemplate.h(value);
            case 18:
                return DivSliderTemplate.o(value);
            case 19:
                return DivSliderTemplate.B(value);
            case 20:
                return DivSliderTemplate.g(value);
            case 21:
                return DivSliderTemplate.f(value);
            case 22:
                return DivSliderTemplate.r(value);
            case 23:
                return DivSliderTemplate.a(value);
            case 24:
                return DivSliderTemplate.j(value);
            case 25:
                return DivSliderTemplate.s(value);
            case 26:
                return DivSliderTemplate.c(value);
            case 27:
                return DivSliderTemplate.i(value);
            case 28:
                return DivState.j(value);
            // The default branch catches variant 29 as well as every number outside 0 to 28.
            default:
                return DivState.c(value);
        }
    }
}
