/*
 * Many static value checks are dispatched through one ValueValidator class. The variant set at
 * construction selects the check, and isValid casts the Object to that check's parameter type
 * before returning its answer. Despite the class name, the expected types are mixed: Long, String
 * and Double all appear. Variants 0 to 3 go to DivSelect, 4 to 21 go to DivSelectTemplate, and 22
 * onward go to DivSeparator.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class DivIntValueValidatorDispatcher implements ValueValidator {

    /** Selects which validator is applied. */
    public final int variant;

    /**
     * The constructor stores the variant without validating it. Numbers with no case are handled
     * by the default branch.
     */
    public DivIntValueValidatorDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object value) {
        // The value must be of the exact type the chosen case casts to. For example, variant 4
        // needs a Double, so passing Long 1L throws ClassCastException, while variant 7 accepts
        // 1L. Double is expected only by variants 4, 15, 25 and 26. Null passes every cast.
        switch (variant) {
            case 0:
                return DivSelect.g((Long) value);
            case 1:
                return DivSelect.z((String) value);
            case 2:
                return DivSelect.f((String) value);
            case 3:
                return DivSelect.l((Long) value);
            case 4:
                return DivSelectTemplate.o((Double) value);
            case 5:
                return DivSelectTemplate.B((String) value);
            case 6:
                return DivSelectTemplate.p((String) value);
            case 7:
                return DivSelectTemplate.i((Long) value);
            case 8:
                return DivSelectTemplate.C((Long) value);
            case 9:
                return DivSelectTemplate.n((String) value);
            case 10:
                return DivSelectTemplate.q((String) value);
            case 11:
                return DivSelectTemplate.l((String) value);
            case 12:
                return DivSelectTemplate.a((String) value);
            case 13:
                return DivSelectTemplate.y((Long) value);
            case 14:
                return DivSelectTemplate.w((Long) value);
            case 15:
                return DivSelectTemplate.e((Double) value);
            case 16:
                return DivSelectTemplate.D((Long) value);
            case 17:
                return DivSelectTemplate.s((Long) value);
            case 18:
                return DivSelectTemplate.A((String) value);
            case 19:
                return DivSelectTemplate.f((String) value);
            case 20:
                return DivSelectTemplate.E((Long) value);
            case 21:
                return DivSelectTemplate.b((Long) value);
            case 22:
                return DivSeparator.n((String) value);
            case 23:
                return DivSeparator.r((Long) value);
            case 24:
                return DivSeparator.h((Long) value);
            case 25:
                return DivSeparator.b((Double) value);
            case 26:
                return DivSeparator.m((Double) value);
            case 27:
                return DivSeparator.d((Long) value);
            case 28:
                return DivSeparator.q((Long) value);
            // Variant 29 and every out-of-range number, negatives included, end up here and are
            // cast to String.
            default:
                return DivSeparator.p((String) value);
        }
    }
}
