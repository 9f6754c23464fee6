/*
 * Wraps a final int selector as a ValueValidator. isValid switches on it to reach one static check
 * on DivFixedCountTemplate, DivFixedLengthInputMask, its PatternElement,
 * DivFixedLengthInputMaskTemplate, its PatternElementTemplate, DivFixedSize, DivFixedSizeTemplate
 * or DivFocus.NextFocusIds. It casts the Object to that check's parameter type and returns the
 * check's result unchanged. The selector is the only state, so each instance keeps one route from
 * construction on.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ValueValidator;

public final class j_2 implements ValueValidator {

    /**
     * No bounds are enforced. 0 to 28 pick explicit cases, and everything else takes the default
     * NextFocusIds.g branch.
     */
    public final int b;

    public j_2(int i) {
        this.b = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Expected types by selector: 0 and 1 take a Long, 2 to 17 a String, 18 to 21 a Long, and
        // 22 onward, including the default, a String. A mismatch makes the cast throw
        // ClassCastException instead of returning false.
        switch (this.b) {
            case 0:
                Long l = (Long) obj;
                return DivFixedCountTemplate.b(l);
            case 1:
                Long l2 = (Long) obj;
                return DivFixedCountTemplate.a(l2);
            case 2:
                String str = (String) obj;
                return DivFixedLengthInputMask.a(str);
            case 3:
                String str2 = (String) obj;
                return DivFixedLengthInputMask.e(str2);
            case 4:
                String str3 = (String) obj;
                return DivFixedLengthInputMask.d(str3);
            case 5:
                String str4 = (String) obj;
                return DivFixedLengthInputMask.c(str4);
            // Cases 6 to 9 use the nested PatternElement, and 14 to 17 use the Template's nested
            // PatternElementTemplate, each with four String checks.
            case 6:
                String str5 = (String) obj;
                return DivFixedLengthInputMask.PatternElement.d(str5);
            case 7:
                String str6 = (String) obj;
                return DivFixedLengthInputMask.PatternElement.b(str6);
            case 8:
                String str7 = (String) obj;
                return DivFixedLengthInputMask.PatternElement.c(str7);
            case 9:
                String str8 = (String) obj;
                return DivFixedLengthInputMask.PatternElement.a(str8);
            case 10:
                String str9 = (String) obj;
                return DivFixedLengthInputMaskTemplate.e(str9);
            case 11:
                String str10 = (String) obj;
                return DivFixedLengthInputMaskTemplate.b(str10);
            case 12:
                String str11 = (String) obj;
                return DivFixedLengthInputMaskTemplate.a(str11);
            case 13:
                String str12 = (String) obj;
                return DivFixedLengthInputMaskTemplate.c(str12);
            case 14:
                String str13 = (String) obj;
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.b(str13);
            case 15:
                String str14 = (String) obj;
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.d(str14);
            case 16:
                String str15 = (String) obj;
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.c(str15);
            case 17:
                String str16 = (String) obj;
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.a(str16);
            // The Long cases 18 to 21 split between DivFixedSize and DivFixedSizeTemplate. For
            // example, new j_2(18).isValid(8L) returns DivFixedSize.a(8L).
            case 18:
                Long l3 = (Long) obj;
                return DivFixedSize.a(l3);
            case 19:
                Long l4 = (Long) obj;
                return DivFixedSize.b(l4);
            case 20:
                Long l5 = (Long) obj;
                return DivFixedSizeTemplate.b(l5);
            case 21:
                Long l6 = (Long) obj;
                return DivFixedSizeTemplate.a(l6);
            // From 22 to the end, every branch calls DivFocus.NextFocusIds with a String.
            case 22:
                String str17 = (String) obj;
                return DivFocus.NextFocusIds.a(str17);
            case 23:
                String str18 = (String) obj;
                return DivFocus.NextFocusIds.h(str18);
            case 24:
                String str19 = (String) obj;
                return DivFocus.NextFocusIds.j(str19);
            case 25:
                String str20 = (String) obj;
                return DivFocus.NextFocusIds.e(str20);
            case 26:
                String str21 = (String) obj;
                return DivFocus.NextFocusIds.d(str21);
            case 27:
                String str22 = (String) obj;
                return DivFocus.NextFocusIds.f(str22);
            case 28:
                String str23 = (String) obj;
                return DivFocus.NextFocusIds.i(str23);
            // Reached by 29 and by any unmatched selector, such as 64 or -3. Those instances need
            // a String value.
            default:
                String str24 = (String) obj;
                return DivFocus.NextFocusIds.g(str24);
        }
    }
}
