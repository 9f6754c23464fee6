// Stand-in for an internal of the Yandex Mobile Ads media player (com.monetization.*): type only, with the members that
// the first commit's SDK fragments call. The SDK is not rebuilt here and no game code reaches it; a member whose work
// is the SDK's own throws.
package com.monetization.ads.exo.drm;

public class d {
    public void a(Object a, Object b) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public void b(Object a, Object b) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public void c(Object a, Object b) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public void d(Object a, Object b) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public void a(Object a, Object b, Exception error) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    /** A pending event: the two values handed to the chosen method of d. */
    public static class a_2 {
        public Object a;
        public Object b;

        public void a() {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public void c(Exception error) {
            throw new UnsupportedOperationException("SDK stand-in");
        }
    }
}
