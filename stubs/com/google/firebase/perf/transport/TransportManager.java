// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.perf.transport;

public class TransportManager {
    public static void f(com.google.firebase.perf.transport.TransportManager manager, com.google.firebase.perf.v1.TraceMetric metric, com.google.firebase.perf.v1.ApplicationProcessState state) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void e(com.google.firebase.perf.transport.TransportManager manager, com.google.firebase.perf.v1.NetworkRequestMetric metric, com.google.firebase.perf.v1.ApplicationProcessState state) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void a(com.google.firebase.perf.transport.TransportManager manager, com.google.firebase.perf.v1.GaugeMetric metric, com.google.firebase.perf.v1.ApplicationProcessState state) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
