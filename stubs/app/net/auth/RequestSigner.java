// Stand-in for an SDK's request signer, named app.net.auth.RequestSigner by the first commit's SDK fragment
// app/net/firebase/HttpPostTask: type only; signing is the SDK's own work (with its own key) and throws.
package app.net.auth;

public final class RequestSigner {
    public static String sign(String clientGuid, byte[] body) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
