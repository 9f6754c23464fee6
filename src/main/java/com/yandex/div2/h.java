/*
 * Wraps one int selector as a ListValidator. Each isValid call picks, by that selector, a static
 * list check on DivDownloadCallbacksTemplate, DivFixedLengthInputMask,
 * DivFixedLengthInputMaskTemplate, DivFocus, DivFocusTemplate, DivGallery or DivGalleryTemplate,
 * and returns its boolean directly. Nothing is cast or copied on the way, and the selector is
 * final, so the instance's route is set once by the constructor.
 */
package com.yandex.div2;

import com.yandex.div.internal.parser.ListValidator;

import java.util.List;

public final class h implements ListValidator {

    /**
     * Every int is valid input. Cases 0 to 28 are explicit, and anything else, negative or above
     * 28, goes to DivGalleryTemplate.v.
     */
    public final int a;

    public h(int i) {
        this.a = i;
    }

    @Override
    public final boolean isValid(List list) {
        // The list reaches the delegate as the very object the caller passed. An empty or null
        // list gets no special handling here; the delegate's answer is returned as is.
        switch (this.a) {
            case 0:
                List list2 = list;
                return DivDownloadCallbacksTemplate.a(list2);
            case 1:
                List list3 = list;
                return DivDownloadCallbacksTemplate.d(list3);
            case 2:
                List list4 = list;
                return DivDownloadCallbacksTemplate.c(list4);
            case 3:
                List list5 = list;
                return DivDownloadCallbacksTemplate.b(list5);
            // Cases 4 to 6 split between DivFixedLengthInputMask and its Template. For example,
            // new h(5).isValid(list) returns DivFixedLengthInputMaskTemplate.d(list).
            case 4:
                List list6 = list;
                return DivFixedLengthInputMask.b(list6);
            case 5:
                List list7 = list;
                return DivFixedLengthInputMaskTemplate.d(list7);
            case 6:
                List list8 = list;
                return DivFixedLengthInputMaskTemplate.f(list8);
            case 7:
                List list9 = list;
                return DivFocus.b(list9);
            case 8:
                List list10 = list;
                return DivFocus.c(list10);
            case 9:
                List list11 = list;
                return DivFocus.a(list11);
            case 10:
                List list12 = list;
                return DivFocusTemplate.c(list12);
            case 11:
                List list13 = list;
                return DivFocusTemplate.a(list13);
            case 12:
                List list14 = list;
                return DivFocusTemplate.b(list14);
            case 13:
                List list15 = list;
                return DivFocusTemplate.f(list15);
            case 14:
                List list16 = list;
                return DivFocusTemplate.d(list16);
            case 15:
                List list17 = list;
                return DivFocusTemplate.e(list17);
            // Selectors 16 to 23 go to DivGallery, and 24 through the default go to
            // DivGalleryTemplate.
            case 16:
                List list18 = list;
                return DivGallery.t(list18);
            case 17:
                List list19 = list;
                return DivGallery.e(list19);
            case 18:
                List list20 = list;
                return DivGallery.c(list20);
            case 19:
                List list21 = list;
                return DivGallery.v(list21);
            case 20:
                List list22 = list;
                return DivGallery.x(list22);
            case 21:
                List list23 = list;
                return DivGallery.f(list23);
            case 22:
                List list24 = list;
                return DivGallery.k(list24);
            case 23:
                List list25 = list;
                return DivGallery.b(list25);
            case 24:
                List list26 = list;
                return DivGalleryTemplate.r(list26);
            case 25:
                List list27 = list;
                return DivGalleryTemplate.f(list27);
            case 26:
                List list28 = list;
                return DivGalleryTemplate.q(list28);
            case 27:
                List list29 = list;
                return DivGalleryTemplate.d(list29);
            case 28:
                List list30 = list;
                return DivGalleryTemplate.g(list30);
            // The default also covers every selector above 28, so new h(30) behaves exactly like
            // new h(29).
            default:
                List list31 = list;
                return DivGalleryTemplate.v(list31);
        }
    }
}
