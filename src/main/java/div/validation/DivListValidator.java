/*
 * Implements ListValidator with a single class for many checks. The kind given to the constructor
 * picks which static list check isValid delegates to, so each kind value stands for a different
 * rule. Kinds 0 to 28 map to named methods, and any other value, negatives included, falls through
 * to the last one.
 */
package div.validation;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.template.FieldKt;
import com.yandex.div2.DivAction;
import com.yandex.div2.DivActionTemplate;
import com.yandex.div2.DivAnimation;
import com.yandex.div2.DivAnimationTemplate;
import com.yandex.div2.DivAppearanceSetTransition;
import com.yandex.div2.DivAppearanceSetTransitionTemplate;
import com.yandex.div2.DivChangeSetTransition;
import com.yandex.div2.DivChangeSetTransitionTemplate;
import com.yandex.div2.DivContainer;

import java.util.List;

public final class DivListValidator implements ListValidator {
    /**
     * Fixed at construction, so one instance applies the same check to every list it is given.
     */
    public final int kind;

    public DivListValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(List list) {
        // Each case returns the delegate's result unchanged; for example, kind 4 returns exactly
        // what DivAction.a(list) returns.
        switch (kind) {
            // Kinds 0 to 3 delegate to the shared field helpers, in the order c, d, a, b rather
            // than alphabetically.
            case 0:
                return FieldKt.c(list);
            case 1:
                return FieldKt.d(list);
            case 2:
                return FieldKt.a(list);
            case 3:
                return FieldKt.b(list);
            // Kinds 4 to 9 delegate to the action and menu item classes, first the model forms and
            // then the template forms.
            case 4:
                return DivAction.a(list);
            case 5:
                return DivAction.MenuItem.c(list);
            case 6:
                return DivActionTemplate.c(list);
            case 7:
                return DivActionTemplate.a(list);
            case 8:
                return DivActionTemplate.MenuItemTemplate.d(list);
            case 9:
                return DivActionTemplate.MenuItemTemplate.a(list);
            // Kinds 10 to 18 delegate to the animation, appearance transition and change
            // transition classes.
            case 10:
                return DivAnimation.e(list);
            case 11:
                return DivAnimationTemplate.c(list);
            case 12:
                return DivAnimationTemplate.d(list);
            case 13:
                return DivAppearanceSetTransition.a(list);
            case 14:
                return DivAppearanceSetTransitionTemplate.a(list);
            case 15:
                return DivAppearanceSetTransitionTemplate.b(list);
            case 16:
                return DivChangeSetTransition.a(list);
            case 17:
                return DivChangeSetTransitionTemplate.a(list);
            case 18:
                return DivChangeSetTransitionTemplate.b(list);
            // Kinds 19 to 28 all use container methods in an order that is not alphabetical, so a
            // new caller must look the number up here.
            case 19:
                return DivContainer.q(list);
            case 20:
                return DivContainer.r(list);
            case 21:
                return DivContainer.b(list);
            case 22:
                return DivContainer.p(list);
            case 23:
                return DivContainer.i(list);
            case 24:
                return DivContainer.a(list);
            case 25:
                return DivContainer.d(list);
            case 26:
                return DivContainer.k(list);
            case 27:
                return DivContainer.e(list);
            case 28:
                return DivContainer.j(list);
            // Any kind outside 0 to 28, such as 29 or -1, lands here, so no kind value is ever
            // rejected.
            default:
                return DivContainer.n(list);
        }
    }
}
