/*
 * Opens an InputStream for a URL string through Firebase Performance's URL wrapper, so the request
 * is measured, and exposes this as a shared singleton implementing a_2.
 */
package app.stream;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class UrlStreamLoader implements com.ironsource.sdk.utils.loaders.a_2 {
    public static final UrlStreamLoader instance = new UrlStreamLoader();

    @Override
    public InputStream a(String url) throws IOException {
        Intrinsics.checkNotNullParameter(url, "url");
        InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(url));
        Intrinsics.checkNotNullExpressionValue(inputStream, "URL(url).openStream()");
        return inputStream;
    }
}
