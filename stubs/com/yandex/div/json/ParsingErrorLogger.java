// Stand-in for DivKit's ParsingErrorLogger: the sink that JsonParsingErrors hands parsing failures to.
package com.yandex.div.json;

public interface ParsingErrorLogger {
    void logError(Exception e);
}
