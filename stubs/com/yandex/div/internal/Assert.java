// Stand-in for DivKit's internal assertions: on when the JVM's assertions are on for it; a failure throws.
package com.yandex.div.internal;

public final class Assert {
    public static boolean isEnabled() {
        return Assert.class.desiredAssertionStatus();
    }

    public static void fail(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }
}
