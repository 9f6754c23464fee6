package app.threads;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} implementation that creates named threads using a prefix and an incrementing counter.
 */
public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by every thread this factory makes, so names stay unique even when threads are
     * created concurrently.
     */
    public final AtomicInteger counter = new AtomicInteger();

    @Override
    public Thread newThread(final Runnable r) {
        Intrinsics.checkNotNullParameter(r, "r");
        // The English locale keeps the digits ASCII on any device; the first thread gets the
        // suffix "-1".
        final String format = String.format(
                Locale.ENGLISH, "%s-%d",
                "IronSourceThread",
                counter.incrementAndGet()
        );
        return new Thread(r, format);
    }
}
