/*
 * Static helpers send a parsing exception to one of three places: a supplied logger, the debug
 * log, or an assertion failure. The last two act only when their global switch is enabled.
 */
package com.yandex.div.json;

import androidx.annotation.NonNull;

import com.yandex.div.internal.Assert;
import com.yandex.div.internal.Log;

public final class JsonParsingErrors {

    public static void logParsingError(
        ParsingErrorLogger logger,
        @NonNull Exception e,
        @NonNull String tagName
    ) {
        logger.logError(e);
    }

    public static void logParsingException(Exception e) {
        // The log call is skipped when logging is disabled, so a parsing error costs nothing
        // beyond this check in that case.
        if (Log.isEnabled()) {
            Log.e("ParsingErrorLogger", "An error occurred during parsing process", e);
        }
    }

    public static void assertParsingFailure(Exception e) {
        // Assert.fail runs only while assertions are enabled, and the exception's message and
        // cause are passed along. When assertions are off, this method does nothing.
        if (Assert.isEnabled()) {
            Assert.fail(e.getMessage(), e);
        }
    }
}
