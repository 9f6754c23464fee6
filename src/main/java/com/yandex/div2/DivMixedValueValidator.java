/*
 * A single ValueValidator class fronts many static value checks. The variant stored at
 * construction picks a check, and isValid casts the Object to the type that check accepts. Most
 * variants expect Long. The exceptions are 2, 9, 10 and 11, which expect String, and 5, 6, 14 and
 * 15, which expect Double. Targets run from DivChangeBoundsTransitionTemplate for variants 0 and
 * 1, through DivContainer, DivContainerTemplate and DivCornersRadius, to DivCornersRadiusTemplate
 * from 26 onward.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class DivMixedValueValidator implements ValueValidator {

    /** Selects which validator is applied. */
    public final int variant;

    /**
     * The field is final, so the chosen check and its expected type stay fixed for the life of the
     * instance.
     */
    public DivMixedValueValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object value) {
        // A mismatched type throws ClassCastException and does not return false. For example,
        // variant 5 requires a Double, so Long 2L throws, while variant 3 accepts 2L and calls
        // DivContainer.l. Every case from 18 onward, including default, casts to Long.
        switch (variant) {
            case 0:
                return DivChangeBoundsTransitionTemplate.d((Long) value);
            case 1:
                return DivChangeBoundsTransitionTemplate.a((Long) value);
            case 2:
                return DivContainer.s((String) value);
            case 3:
                return DivContainer.l((Long) value);
            case 4:
                return DivContainer.g((Long) value);
            case 5:
                return DivContainer.f((Double) value);
            case 6:
                return DivContainer.m((Double) value);
            case 7:
                return DivContainer.h((Long) value);
            case 8:
                return DivContainer.o((Long) value);
            case 9:
                return DivContainer.c((String) value);
            case 10:
                return DivContainerTemplate.o((String) value);
            case 11:
                return DivContainerTemplate.c((String) value);
            case 12:
                return DivContainerTemplate.u((Long) value);
            case 13:
                return DivContainerTemplate.t((Long) value);
            case 14:
                return DivContainerTemplate.f((Double) value);
            case 15:
                return DivContainerTemplate.b((Double) value);
            case 16:
                return DivContainerTemplate.n((Long) value);
            case 17:
                return DivContainerTemplate.q((Long) value);
            case 18:
                return DivCornersRadius.b((Long) value);
            case 19:
                return DivCornersRadius.g((Long) value);
            case 20:
                return DivCornersRadius.c((Long) value);
            case 21:
                return DivCornersRadius.h((Long) value);
            case 22:
                return DivCornersRadius.f((Long) value);
            case 23:
                return DivCornersRadius.a((Long) value);
            case 24:
                return DivCornersRadius.e((Long) value);
            case 25:
                return DivCornersRadius.d((Long) value);
            case 26:
                return DivCornersRadiusTemplate.a((Long) value);
            case 27:
                return DivCornersRadiusTemplate.c((Long) value);
            case 28:
                return DivCornersRadiusTemplate.b((Long) value);
            // The default branch handles variant 29 and any number outside 0 to 28.
            default:
                return DivCornersRadiusTemplate.g((Long) value);
        }
    }
}
