// Stand-in for a Yandex DivKit internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.yandex.div.internal.parser;

public class JsonTemplateParserKt {
    public static boolean b(Object value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean c(com.yandex.div.json.JSONSerializable value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean e(Object value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean g(String value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean k(Object value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean l(Object value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean m(Object value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean n(Object value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean o(Object value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean p(Object value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean t(Object value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
