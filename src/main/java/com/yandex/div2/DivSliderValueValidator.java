/*
 * Static value checks are dispatched through one ValueValidator class. The variant fixed at
 * construction chooses the check, and isValid casts the Object to that check's parameter type.
 * Targets run through DivSeparatorTemplate for variants 0 to 7, DivShadow for 8 to 11,
 * DivShadowTemplate for 12 to 15, DivSlideTransition for 16 to 19 and DivSlideTransitionTemplate
 * for 20 to 23. DivSlider handles 24 onward.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class DivSliderValueValidator implements ValueValidator {

    /** Selects which validator is applied. */
    public final int variant;

    /**
     * The variant is final and unchecked, so the instance's check and expected type never change
     * after construction.
     */
    public DivSliderValueValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object value) {
        // The expected type shifts in runs: String for 0 and 1, Long for 2 and 3, Double for 4 and
        // 5, and so on. A wrong type throws ClassCastException. For example, variant 4 given Long
        // 7L throws, while variant 6 accepts it. Variants 27, 28 and the default take String.
        switch (variant) {
            case 0:
                return DivSeparatorTemplate.d((String) value);
            case 1:
                return DivSeparatorTemplate.x((String) value);
            case 2:
                return DivSeparatorTemplate.u((Long) value);
            case 3:
                return DivSeparatorTemplate.p((Long) value);
            case 4:
                return DivSeparatorTemplate.B((Double) value);
            case 5:
                return DivSeparatorTemplate.r((Double) value);
            case 6:
                return DivSeparatorTemplate.o((Long) value);
            case 7:
                return DivSeparatorTemplate.b((Long) value);
            case 8:
                return DivShadow.c((Double) value);
            case 9:
                return DivShadow.b((Double) value);
            case 10:
                return DivShadow.a((Long) value);
            case 11:
                return DivShadow.d((Long) value);
            case 12:
                return DivShadowTemplate.b((Double) value);
            case 13:
                return DivShadowTemplate.d((Double) value);
            case 14:
                return DivShadowTemplate.c((Long) value);
            case 15:
                return DivShadowTemplate.a((Long) value);
            case 16:
                return DivSlideTransition.a((Long) value);
            case 17:
                return DivSlideTransition.d((Long) value);
            case 18:
                return DivSlideTransition.b((Long) value);
            case 19:
                return DivSlideTransition.c((Long) value);
            case 20:
                return DivSlideTransitionTemplate.b((Long) value);
            case 21:
                return DivSlideTransitionTemplate.a((Long) value);
            case 22:
                return DivSlideTransitionTemplate.d((Long) value);
            case 23:
                return DivSlideTransitionTemplate.c((Long) value);
            case 24:
                return DivSlider.n((Double) value);
            case 25:
                return DivSlider.l((Long) value);
            case 26:
                return DivSlider.q((Long) value);
            case 27:
                return DivSlider.p((String) value);
            case 28:
                return DivSlider.d((String) value);
            // Variant 29 and every out-of-range number reach DivSlider.b as a String.
            default:
                return DivSlider.b((String) value);
        }
    }
}
