/*
 * Many static single-value checks are placed behind the ValueValidator interface. The variant
 * chosen at construction selects one check. isValid casts the incoming Object to the type that
 * check takes and returns the check's result. Variants 0 and 1 expect a Long and go to
 * DivAbsoluteEdgeInsetsTemplate. Every other variant, the default included, expects a String and
 * goes to the DivAccessibility, DivAction and DivActionSetVariable families.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class DivActionValueValidator implements ValueValidator {

    /** Selects which validator is applied. */
    public final int variant;

    /**
     * The variant cannot change after construction, so one instance applies the same check every
     * time it is called.
     */
    public DivActionValueValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object value) {
        // The cast runs before any check. A value of the wrong class therefore throws
        // ClassCastException instead of returning false: for example, variant 0 given the String
        // "5" throws. Callers must pair each variant with a value of the matching type. A null
        // passes the cast and reaches the check as null.
        switch (variant) {
            case 0:
                return DivAbsoluteEdgeInsetsTemplate.h((Long) value);
            case 1:
                return DivAbsoluteEdgeInsetsTemplate.d((Long) value);
            case 2:
                return DivAccessibility.d((String) value);
            case 3:
                return DivAccessibility.c((String) value);
            case 4:
                return DivAccessibility.a((String) value);
            case 5:
                return DivAccessibility.e((String) value);
            case 6:
                return DivAccessibility.f((String) value);
            case 7:
                return DivAccessibility.b((String) value);
            case 8:
                return DivAccessibilityTemplate.f((String) value);
            case 9:
                return DivAccessibilityTemplate.c((String) value);
            case 10:
                return DivAccessibilityTemplate.a((String) value);
            case 11:
                return DivAccessibilityTemplate.e((String) value);
            case 12:
                return DivAccessibilityTemplate.b((String) value);
            case 13:
                return DivAccessibilityTemplate.d((String) value);
            case 14:
                return DivAction.c((String) value);
            case 15:
                return DivAction.b((String) value);
            case 16:
                return DivAction.MenuItem.b((String) value);
            case 17:
                return DivAction.MenuItem.a((String) value);
            case 18:
                return DivActionArrayInsertValue.b((String) value);
            case 19:
                return DivActionArrayInsertValue.a((String) value);
            case 20:
                return DivActionArrayInsertValueTemplate.b((String) value);
            case 21:
                return DivActionArrayInsertValueTemplate.a((String) value);
            case 22:
                return DivActionArrayRemoveValue.b((String) value);
            case 23:
                return DivActionArrayRemoveValue.a((String) value);
            case 24:
                return DivActionArrayRemoveValueTemplate.a((String) value);
            case 25:
                return DivActionArrayRemoveValueTemplate.b((String) value);
            case 26:
                return DivActionSetVariable.b((String) value);
            case 27:
                return DivActionSetVariable.a((String) value);
            case 28:
                return DivActionSetVariableTemplate.a((String) value);
            // This branch covers variant 29 and every number outside 0 to 28, negatives included.
            default:
                return DivActionSetVariableTemplate.b((String) value);
        }
    }
}
