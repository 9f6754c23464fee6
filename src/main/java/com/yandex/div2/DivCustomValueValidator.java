/*
 * A single ValueValidator class exposes many static value checks. The variant fixed at
 * construction picks one check. isValid casts the Object to the type that check needs, then
 * returns its result. The expected type depends on the variant: 0 to 3 take Long, 4 to 11 take
 * String, and 12 onward mix Long, String and Double. The checks come from the
 * DivCornersRadiusTemplate, DivCurrencyInputMask, DivCustom and DivData families.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class DivCustomValueValidator implements ValueValidator {

    /** Selects which validator is applied. */
    public final int variant;

    /**
     * Because the variant is final, a given instance cannot move to a different check or a
     * different expected type.
     */
    public DivCustomValueValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object value) {
        // The cast must match the variant exactly, since Long and Double are not interchangeable.
        // For example, variant 12 given Long 3L throws ClassCastException, while variant 13 given
        // 3L passes it to DivCustom.h. Variants that take Double are 12, 15, 20 and 25. A null
        // value gets past any of these casts.
        switch (variant) {
            case 0:
                return DivCornersRadiusTemplate.h((Long) value);
            case 1:
                return DivCornersRadiusTemplate.e((Long) value);
            case 2:
                return DivCornersRadiusTemplate.f((Long) value);
            case 3:
                return DivCornersRadiusTemplate.d((Long) value);
            case 4:
                return DivCurrencyInputMask.c((String) value);
            case 5:
                return DivCurrencyInputMask.b((String) value);
            case 6:
                return DivCurrencyInputMask.d((String) value);
            case 7:
                return DivCurrencyInputMask.a((String) value);
            case 8:
                return DivCurrencyInputMaskTemplate.c((String) value);
            case 9:
                return DivCurrencyInputMaskTemplate.b((String) value);
            case 10:
                return DivCurrencyInputMaskTemplate.d((String) value);
            case 11:
                return DivCurrencyInputMaskTemplate.a((String) value);
            case 12:
                return DivCustom.b((Double) value);
            case 13:
                return DivCustom.h((Long) value);
            case 14:
                return DivCustom.k((Long) value);
            case 15:
                return DivCustom.p((Double) value);
            case 16:
                return DivCustom.d((Long) value);
            case 17:
                return DivCustom.g((Long) value);
            case 18:
                return DivCustom.i((String) value);
            case 19:
                return DivCustom.f((String) value);
            case 20:
                return DivCustomTemplate.a((Double) value);
            case 21:
                return DivCustomTemplate.n((String) value);
            case 22:
                return DivCustomTemplate.k((String) value);
            case 23:
                return DivCustomTemplate.j((Long) value);
            case 24:
                return DivCustomTemplate.p((Long) value);
            case 25:
                return DivCustomTemplate.e((Double) value);
            case 26:
                return DivCustomTemplate.o((Long) value);
            case 27:
                return DivCustomTemplate.t((Long) value);
            case 28:
                return DivData.b((String) value);
            // The default branch covers variant 29 and any number outside 0 to 28, and it expects
            // a String.
            default:
                return DivData.a((String) value);
        }
    }
}
