/*
 * Checks Play purchase data against its Base64 signature using an embedded RSA public key.
 * verifySignature rejects empty inputs, builds the key through generatePublicKey, decodes the
 * signature and verifies SHA1withRSA over the data bytes, returning true only when verification
 * passes. A key that fails to parse surfaces as IOException, which PurchaseObserver catches and
 * treats as a failed check.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {
    public static boolean verifySignature(
        String signedData,
        String signature /* Base64-encoded signature */
    ) throws IOException {

        // Must hold a Base64 X.509 RSA public key, which generatePublicKey decodes.
        String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE_64_ENCODED_PUBLIC_KEY) ||
                TextUtils.isEmpty(signature)) {
            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }

        PublicKey key = generatePublicKey(BASE_64_ENCODED_PUBLIC_KEY.getBytes());

        byte[] signatureBytes;
        try {
            // A malformed signature string is caught and returns false rather than throwing.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Base64 decoding failed.");
            return false;
        }

        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                Log.w("IABUtil/Security", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            // A missing SHA1withRSA algorithm is rethrown unchecked, while key and signature
            // errors are only logged and fall through to false.
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            Log.w("IABUtil/Security", "Invalid key specification.");
        } catch (SignatureException e) {
            Log.w("IABUtil/Security", "Signature exception.");
        }
        return false;
    }

    /**
     * Decodes the Base64 key bytes into an X.509 spec for an RSA KeyFactory; an invalid spec is
     * turned into IOException so the caller of verifySignature can catch it.
     */
    private static PublicKey generatePublicKey(byte[] encodedPublicKey) throws IOException {
        try {
            final KeyFactory keyFactory = KeyFactory.getInstance(KEY_TYPE);
            return keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.DEFAULT)));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            Log.w("IABUtil/Security", msg);
            throw new IOException(msg);
        }
    }

    private static final String KEY_TYPE = "RSA";
}
